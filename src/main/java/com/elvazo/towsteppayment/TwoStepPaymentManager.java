/*
 * Runs a follow-up payment for one function ID. start runs at most once per instance and registers
 * a lifecycle observer that subscribes to data-change events while the activity lives. It then
 * either calls callPay directly or, when a view was set, shows a TwoStepPayDialog with that view
 * and hands the dialog's root layout to the loader. callPay finds the price entry whose pay2_gnid
 * matches the function ID and launches the native payment. Success arrives later as data-change
 * type 5, which closes the dialog and notifies the listener.
 */
package com.elvazo.towsteppayment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ps.center.application.manager.PayManager;
import ps.center.application.manager.WeChat;
import ps.center.centerinterface.bean.PayPage;
import ps.center.utils.LogUtils;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;

public class TwoStepPaymentManager {

    private final AppCompatActivity activity;

    private final String functionId;

    private final TwoPayStepListener twoPayStepListener;

    private TwoStepPayDialog twoStepPayDialog;

    private View view;

    private TwoStepPaymentLayoutLoader twoStepPaymentLayoutLoader;

    /**
     * This flag is set before the activity null check, so a start that fails on a null activity
     * still blocks every later call.
     */
    private boolean isStart = false;


    public TwoStepPaymentManager(AppCompatActivity activity, String functionId, TwoPayStepListener twoPayStepListener) {
        this.activity = activity;
        this.functionId = functionId;
        this.twoPayStepListener = twoPayStepListener;
    }

    /**
     * Takes effect only if called before start, because start reads view once.
     */
    public void setTwoStepPaymentLayoutLoader(View view, TwoStepPaymentLayoutLoader twoStepPaymentLayoutLoader) {
        this.view = view;
        this.twoStepPaymentLayoutLoader = twoStepPaymentLayoutLoader;
    }

    public void start() {
        if (isStart) {
            return;
        }
        isStart = true;
        if (activity == null) {
            LogUtils.e("activity == null");
            return;
        }
        //支付成功广播接受
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(LifecycleOwner owner) {
                DataChangeManager.get().registerChangCallBack(dataChangeCallBack);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DataChangeManager.get().unregisterChangCallBack(dataChangeCallBack);
            }
        });

        if (view == null) {
            if (twoPayStepListener != null) {
                twoPayStepListener.startCallPay();
            }
            callPay();
        } else {
            // In this branch startCallPay is not fired, and payment begins only when callPay is
            // called on this manager.
            twoStepPayDialog = new TwoStepPayDialog(activity, view);
            twoStepPayDialog.show();
            if (twoStepPaymentLayoutLoader != null) {
                twoStepPaymentLayoutLoader.initView(this, twoStepPayDialog.getRootLayout());
            }
        }
    }

    public void callPay() {
        if (functionId == null) {
            LogUtils.e("functionId == null, 请设置（需要后端以及产品经历提供功能ID）");
            return;
        }
        new PayManager(activity, "后置付费", 0, (bean, list) -> {
            PayPage.GroupsBean.PriceInfoBean priceInfoBean = null;
            // The first entry whose pay2_gnid equals functionId wins. The ids of that entry and of
            // its group become the two pay type strings.
            for (PayPage.GroupsBean.PriceInfoBean p : bean.price_info) {
                if (p.pay2_gnid.equals(functionId)) {
                    priceInfoBean = p;
                    break;
                }
            }
            if (priceInfoBean != null) {
                if (twoPayStepListener != null) {
                    // endCallPay fires just before the pay call is launched, not when payment
                    // completes, and never fires when no entry matches.
                    twoPayStepListener.endCallPay();
                }
                String payType1 = String.valueOf(priceInfoBean.id);
                String payType = String.valueOf(bean.id);
                WeChat.getInstance().payNativeNew(activity, payType1, payType, "1", bean.pay_type);
            } else {
                LogUtils.e("二次付费未配置, 功能ID为：%s", functionId);
            }
        }).go();
    }

    public void dismiss() {
        // Does nothing if no dialog was shown or it is already closed.
        if (twoStepPayDialog != null && twoStepPayDialog.isShowing()) {
            twoStepPayDialog.dismiss();
        }
    }

    // type 5: payment succeeded
    private final DataChangeCallBack dataChangeCallBack = new DataChangeCallBack() {
        @Override
        public void change(int type, Object data) {
            switch (type) {
                case 5:
                    // With no listener set, a success event neither closes the dialog nor notifies
                    // anyone.
                    if (twoPayStepListener != null) {
                        if (twoStepPayDialog != null && twoStepPayDialog.isShowing()) {
                            twoStepPayDialog.dismiss();
                        }
                        twoPayStepListener.success();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
