// Stand-in for the maker's framework bean ps.center.centerinterface.bean.PayPage: the business
// server's pay page, {"groups":[{"id","pay_type","price_info":[{"id","pay2_gnid","is_top",
// "top_label","bottom_label","price"}]}]}.
package ps.center.centerinterface.bean;

import java.util.ArrayList;
import java.util.List;

public class PayPage {
    public List<GroupsBean> groups = new ArrayList<>();

    public static class GroupsBean {
        public int id;
        public String pay_type = "";
        public List<PriceInfoBean> price_info = new ArrayList<>();

        public static class PriceInfoBean {
            public int id;
            public String pay2_gnid = "";
            public String is_top = "0";
            public String top_label = "";
            public String bottom_label = "";
            public String price = "0";
        }
    }
}
