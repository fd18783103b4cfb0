// Stand-in for the maker's WeChat pay entry ps.center.application.manager.WeChat (billing
// stand-in): no payment service exists here, so every payment reports that it did not complete
// and nothing is bought.
package ps.center.application.manager;

import android.app.Activity;

import ps.center.utils.LogUtils;
import ps.center.utils.ToastUtils;

public class WeChat {
    private static final WeChat INSTANCE = new WeChat();

    public static WeChat getInstance() {
        return INSTANCE;
    }

    public void payNativeNew(Activity activity, String priceId, String groupId, String orderCar, String payType) {
        LogUtils.e("payNativeNew price %s group %s: not paid", priceId, groupId);
        ToastUtils.show("支付未完成");
    }
}
