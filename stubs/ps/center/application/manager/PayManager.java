// Stand-in for the maker's pay page ps.center.application.manager.PayManager (billing stand-in):
// go() fetches the business server's pay page; without a callback it shows a plain dialog listing
// the prices (choosing one goes to WeChat, which answers unpaid); with a callback it hands over the
// second-payment group (one with prices naming a pay2_gnid, else the first group) and its price list.
package ps.center.application.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import ps.center.business.http.base.BusHttp;
import ps.center.centerinterface.bean.PayPage;
import ps.center.library.http.base.Result;
import ps.center.utils.Super;
import ps.center.utils.ToastUtils;

public class PayManager {
    public interface PayPageCall {
        void call(PayPage.GroupsBean group, List<PayPage.GroupsBean.PriceInfoBean> list);
    }

    private final Activity activity;
    private final PayPageCall call;

    public PayManager(Activity activity, String scene, int type) {
        this(activity, scene, type, (PayPageCall) null);
    }

    /** The scene, type and flag (opened from a drama unlock) change nothing in this stand-in. */
    public PayManager(Activity activity, String scene, int type, boolean fromUnlock) {
        this(activity, scene, type, (PayPageCall) null);
    }

    public PayManager(Activity activity, String scene, int type, PayPageCall call) {
        this.activity = activity;
        this.call = call;
    }

    public void go() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BusHttp.config().getPayPage(new Result<PayPage>() {
            @Override
            public void success(PayPage payPage) {
                if (activity.isFinishing()) {
                    return;
                }
                PayPage.GroupsBean group = pick(payPage, call != null);
                if (group == null) {
                    ToastUtils.show("暂无可购买的项目");
                } else if (call != null) {
                    call.call(group, group.price_info);
                } else {
                    showPage(group);
                }
            }

            @Override
            public void err(int code, String msg) {
                super.err(code, msg);
                ToastUtils.show(msg);
            }
        });
    }

    /** A second-payment price names its function in pay2_gnid; "" or "0" means none. */
    private static boolean isSecond(PayPage.GroupsBean.PriceInfoBean price) {
        return price.pay2_gnid != null && !price.pay2_gnid.isEmpty() && !price.pay2_gnid.equals("0");
    }

    /** The first group holding a price of the wanted kind (second payment or not), else the first group. */
    private static PayPage.GroupsBean pick(PayPage payPage, boolean secondPayment) {
        if (payPage == null || payPage.groups == null || payPage.groups.isEmpty()) {
            return null;
        }
        for (PayPage.GroupsBean g : payPage.groups) {
            for (PayPage.GroupsBean.PriceInfoBean p : g.price_info) {
                if (isSecond(p) == secondPayment) {
                    return g;
                }
            }
        }
        return payPage.groups.get(0);
    }

    private void showPage(PayPage.GroupsBean group) {
        Dialog dialog = new Dialog(activity);
        int pad = Super.dp2px(16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("开通会员");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        for (PayPage.GroupsBean.PriceInfoBean price : group.price_info) {
            if (isSecond(price)) {
                continue;
            }
            Button item = new Button(activity);
            item.setAllCaps(false);
            item.setText(price.top_label + "  ¥" + price.price
                    + (price.bottom_label.isEmpty() ? "" : "\n" + price.bottom_label));
            item.setOnClickListener(v -> WeChat.getInstance().payNativeNew(activity,
                    String.valueOf(price.id), String.valueOf(group.id), "1", group.pay_type));
            root.addView(item);
        }

        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(root);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
