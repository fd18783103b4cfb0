// Stand-in for the maker's framework bean ps.center.business.bean.config.AppConfig: the parts of
// the business server's app config the app reads. Every field defaults to "not active" ("0"/""),
// so a config that was never fetched, or lacks a block, reads as "nothing switched on".
package ps.center.business.bean.config;

public class AppConfig {
    public StandardConfBean standard_conf = new StandardConfBean();

    public static class StandardConfBean {
        public UpdatedBean updated = new UpdatedBean();
        public PayPageBean pay_page = new PayPageBean();
        public FreeControlBean free_control = new FreeControlBean();

        public static class CommBean {
            public String is_active = "0";
            public String conf_name = "";
        }

        public static class UpdatedBean {
            public CommBean comm = new CommBean();
            public FuncBean func = new FuncBean();

            public static class FuncBean {
                public String is_vip = "0";
                public String forced = "0";
                public String app_link = "";
                public String content = "";
            }
        }

        public static class PayPageBean {
            public CommBean comm = new CommBean();
            public FuncBean func = new FuncBean();

            public static class FuncBean {
                public String backpay_sw = "0";
            }
        }

        public static class FreeControlBean {
            public FuncBean func = new FuncBean();

            public static class FuncBean {
                public String free_num = "0";
            }
        }
    }
}
