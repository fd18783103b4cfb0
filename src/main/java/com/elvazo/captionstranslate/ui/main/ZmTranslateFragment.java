/*
 * Drives the caption-translation screen by showing the saved source and target languages, putting
 * language changes and the start button behind FreeManager.adUs with a pay-page fallback, and
 * showing the remaining time from queryVideoTime. Starting calls start(), which checks the time
 * status and then either opens the window flow or the second-payment path through checkTime and
 * openTwoPay. openWindow checks overlay permission, shows TranslateRecordDialog, fetches
 * credentials into appid and key, and then launches screen-capture consent. captureRequest hands
 * that result to CaptureManager and starts ZmTranslateWindowService with the credentials.
 */
package com.elvazo.captionstranslate.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elvazo.captionstranslate.databinding.FragmentZmTranslateBinding;
import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.BaiduConfig;
import com.elvazo.captionstranslate.model.ObjectStatus;
import com.elvazo.captionstranslate.ui.translateWindow.TranslateWindow;
import com.elvazo.captionstranslate.ui.translateWindow.zm.ZmTranslateWindowService;
import com.elvazo.captionstranslate.utils.CaptureManager;

import java.util.ArrayList;
import java.util.List;

import ps.center.adsdk.adm.rule.Scenes;
import ps.center.application.manager.PayManager;
import ps.center.application.manager.WeChat;
import ps.center.business.BusinessConstant;
import ps.center.business.bean.config.AppConfig;
import ps.center.business.utils.free.FreeManager;
import ps.center.centerinterface.bean.PayPage;
import ps.center.centerinterface.constant.CenterConstant;
import ps.center.library.http.base.Result;
import ps.center.utils.ActivityUtils;
import ps.center.utils.LogUtils;
import ps.center.utils.Save;
import ps.center.utils.Super;
import ps.center.utils.ToastUtils;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;
import ps.center.views.dialog.BaseDialogVB2;
import ps.center.views.fragment.BundleGet;
import ps.center.views.fragment.LoadingBaseFragment;

/**
 * Registers itself with DataChangeManager in initData, so change() receives events broadcast
 * elsewhere in the app.
 */
public class ZmTranslateFragment extends LoadingBaseFragment<FragmentZmTranslateBinding> implements DataChangeCallBack {
    /**
     * Created in initData; the listener set in setListener and the check in openWindow both use
     * it, so it must exist before either runs.
     */
    private WindowPermissionRequestDialog windowPermissionRequestDialog;
    /**
     * Built lazily by checkTime and set back to null in its own callback, so the next checkTime
     * builds a fresh dialog.
     */
    private TwoPayTipsDialog twoPayTipsDialog;
    /**
     * Credentials returned by getBaiduConfig in openWindow; they are null until that request
     * succeeds and are copied into the service intent extras once capture is granted.
     */
    private String appid, key;
    private boolean showTwoPayTipsDialog = true;

    @Override
    protected FragmentZmTranslateBinding getLayout() {
        return FragmentZmTranslateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(BundleGet bundleGet) {
        windowPermissionRequestDialog = new WindowPermissionRequestDialog(getContext());
        AppConfig appConfig = BusinessConstant.getConfig();
        // Both switches must equal "1"; any other value hides the VIP and second-payment buttons
        // together.
        if (appConfig.standard_conf.pay_page.comm.is_active.equals("1") && appConfig.standard_conf.pay_page.func.backpay_sw.equals("1")) {
            binding.vipBtn.setVisibility(View.VISIBLE);
            binding.twoPay.setVisibility(View.VISIBLE);
        } else {
            binding.vipBtn.setVisibility(View.GONE);
            binding.twoPay.setVisibility(View.GONE);
        }

        // These keys and defaults are also read by the swap button, so the two places must stay in
        // step.
        String from = Save.instance.getString("zmFromLanguage", "英语");
        String to = Save.instance.getString("zmToLanguage", "中文");
        binding.languageFrom.setText(from);
        binding.languageTo.setText(to);

        DataChangeManager.get().registerChangCallBack(this);
    }

    @Override
    protected void setListener() {
        // Confirming the permission dialog sends the user to grant overlay permission; the context
        // check skips this when the fragment is detached.
        windowPermissionRequestDialog.setCall(o -> {
            if (getContext() != null) {
                TranslateWindow.requestWindowPermission(getContext());
            }
        });

        binding.languageFrom.setOnClickListener(v -> {
            // adUs decides per scene whether the action is free: success opens the language
            // picker, while notFree opens the pay page instead.
            FreeManager.get().adUs(getActivity(), Scenes.Scenes_29, new FreeManager.UsFreeListener<Object>() {

                @Override
                public void success(Object o) {
                    LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog(getContext());
                    languageSelectDialog.setCall(language -> {
                        // The choice is saved under the same key that initData and the swap button
                        // read, and only then is the label updated.
                        Save.instance.put("zmFromLanguage", language.toString());
                        binding.languageFrom.setText(language.toString());
                    });
                    languageSelectDialog.show();
                }

                @Override
                public void notFree() {
                    new PayManager(getActivity(), "后置付费", 0).go();
                }
            });

        });

        // Only VIP users reach the second-payment list; everyone else is sent to the regular pay
        // page.
        binding.twoPay.setOnClickListener(v -> {
            if (CenterConstant.getUser().isVip) {
                openTwoPay();
            } else {
                new PayManager(getActivity(), "后置付费", 0).go();
            }
        });

        binding.languageTo.setOnClickListener(v -> {
            FreeManager.get().adUs(getActivity(), Scenes.Scenes_29, new FreeManager.UsFreeListener<Object>() {

                @Override
                public void success(Object o) {
                    LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog(getContext());
                    languageSelectDialog.setCall(language -> {
                        Save.instance.put("zmToLanguage", language.toString());
                        binding.languageTo.setText(language.toString());
                    });
                    languageSelectDialog.show();
                }

                @Override
                public void notFree() {
                    new PayManager(getActivity(), "后置付费", 0).go();
                }
            });

        });

        // Both saved values are read before either is written, because reading after the first put
        // would copy one value into both keys; for example 英语→中文 becomes 中文→英语.
        binding.languageTurn.setOnClickListener(v -> {
            String from = Save.instance.getString("zmFromLanguage", "英语");
            String to = Save.instance.getString("zmToLanguage", "中文");
            Save.instance.put("zmFromLanguage", to);
            Save.instance.put("zmToLanguage", from);
            binding.languageFrom.setText(to);
            binding.languageTo.setText(from);
        });

        binding.backLife.setOnClickListener(v -> {
            ActivityUtils.goAppSettings(getActivity());
        });

        binding.vipBtn.setOnClickListener(v -> {
            new PayManager(getActivity(), "后置付费", 0).go();
        });

        binding.guideBtn.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), GuideActivity.class));
        });

        // The tips dialog appears only while zm_dialog_show is "0"; confirming it stores "1", so
        // later taps go straight to start().
        binding.zmTranslateBtn.setOnClickListener(v -> {
            if (Save.instance.getString("zm_dialog_show", "0").equals("0")) {
                ZmLanguageTipsDialog zmLanguageTipsDialog = new ZmLanguageTipsDialog(getActivity());
                zmLanguageTipsDialog.show();
                zmLanguageTipsDialog.binding.submit.setOnClickListener(v1 -> {
                    // 修改状态
                    zmLanguageTipsDialog.dismiss();
                    Save.instance.put("zm_dialog_show", "1");
                    start();
                });
            } else {
                start();
            }
        });
    }

    /**
     * Shows the remaining minutes as (total_duration − consume_time) / 60 with integer division,
     * so 3600 and 1530 give 2070 / 60 = 34. A null status or non-numeric fields fall into the
     * catch and show "-", and a request error leaves the label unchanged.
     */
    private void updateVipTime() {
        Http.get().queryVideoTime(new Result<ObjectStatus>() {
            @Override
            public void success(ObjectStatus o) {
                try {
                    if (o.status.equals("1")) {
                        int mTotalTime = (Integer.parseInt(o.total_duration) - Integer.parseInt(o.consume_time)) / 60;
                        binding.time.setText(String.format("剩余时间：%s 分钟", mTotalTime));
                    } else {
                        binding.time.setText(String.format("剩余时间：%s 分钟", "0"));
                    }
                } catch (Exception e) {
                    binding.time.setText("-");
                }

            }

            @Override
            public void err(int i, String s) {

            }
        });
    }

    /**
     * VIP users see the tips dialog, whose confirm runs openTwoPay; non-VIP users get the pay
     * page.
     */
    private void checkTime() {
        if (CenterConstant.getUser().isVip) {
            if (twoPayTipsDialog == null) {
                twoPayTipsDialog = new TwoPayTipsDialog(getActivity());
                twoPayTipsDialog.setCall(o -> {
                    // Clearing the field before openTwoPay means a later checkTime creates a new
                    // dialog instead of reshowing this one.
                    twoPayTipsDialog = null;
                    openTwoPay();
                });
            }
            twoPayTipsDialog.show();


        } else {
            new PayManager(getActivity(), "后置付费", 0).go();
        }
    }

    /**
     * First passes the adUs gate for Scenes_28, then queries the time. Status "1" opens the window
     * and any other status goes to checkTime. Error 40043 opens the second-payment list directly,
     * 40079 is only logged, and any other error is shown as a toast.
     */
    private void start() {
        FreeManager.get().adUs(getActivity(), Scenes.Scenes_28, new FreeManager.UsFreeListener<Object>() {

            @Override
            public void success(Object o) {
                Http.get().queryVideoTime(new Result<ObjectStatus>() {
                    @Override
                    public void success(ObjectStatus o) {
                        if (o.status.equals("1")) {
                            openWindow();
                        } else {
                            checkTime();
                        }
                    }

                    @Override
                    public void err(int i, String s) {
                        if (i == 40043) {
                            openTwoPay();
                        } else if (i == 40079) {
                            LogUtils.e("40079 没配置二次付费的配置");
                        } else {
                            ToastUtils.show(s);
                        }
                    }
                });
            }

            @Override
            public void notFree() {
                new PayManager(getActivity(), "后置付费", 0).go();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the remaining-time label each time the fragment resumes.
        updateVipTime();
    }

    /**
     * PayManager passes the loaded pay group to the callback, and only price entries whose
     * pay2_gnid is "93" are listed. Picking one starts a native payment with that entry's id, the
     * group id, order flag "1" and the group's pay_type. A null selection only dismisses the list.
     */
    private void openTwoPay() {
        // Filled inside the PayManager callback, not here.
        List<PayPage.GroupsBean.PriceInfoBean> list = new ArrayList<>();
        new PayManager(getActivity(), "后置付费", 0, (bean, list1) -> {

            for (PayPage.GroupsBean.PriceInfoBean bean1 : bean.price_info) {
                if (bean1.pay2_gnid.equals("93")) {
                    list.add(bean1);
                }
            }
            TwoPayListDialog twoPayListDialog = new TwoPayListDialog(getActivity(), list);
            twoPayListDialog.setCall(o -> {
                twoPayListDialog.dismiss();
                if (o != null) {
                    PayPage.GroupsBean.PriceInfoBean data = (PayPage.GroupsBean.PriceInfoBean) o;
                    String priceId = String.valueOf(data.id);
                    String groupId = String.valueOf(bean.id);
                    String orderCar = "1";
                    WeChat.getInstance().payNativeNew(getActivity(), priceId, groupId, orderCar, bean.pay_type);
                }

            });
            twoPayListDialog.show();
        }).go();
    }

    /**
     * Kept as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is started.
     */
    private final ActivityResultLauncher<Intent> captureRequest =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only a granted consent is stored; a cancelled request leaves
                            // CaptureManager and the service untouched.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                CaptureManager.get().setResultCode(result.getResultCode());
                                CaptureManager.get().setResultIntent(result.getData());
                                MediaProjectionManager manager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                                CaptureManager.get().setMediaProjectionManager(manager);
                                // isStart prevents starting the service a second time. From
                                // Android O onward it must be started as a foreground service,
                                // while older versions use startService.
                                if (!ZmTranslateWindowService.isStart) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // appid and key come from the fields that openWindow set
                                        // just before launching consent.
                                        Super.getContext().startForegroundService(new Intent(
                                                Super.getContext(), ZmTranslateWindowService.class)
                                                .putExtra("appid",appid)
                                                .putExtra("key",key));

                                    } else {
                                        Super.getContext().startService(new Intent(
                                                Super.getContext(), ZmTranslateWindowService.class)
                                                .putExtra("appid",appid)
                                                .putExtra("key",key));
                                    }
                                }

                            }
                        }
                    });

    /**
     * Without overlay permission only the request dialog is shown, and the user must press start
     * again after granting it. With permission, a record dialog opens and event 9989981 is
     * broadcast; confirming fetches credentials, stores them in appid and key, and launches the
     * system screen-capture consent, whose result reaches captureRequest.
     */
    private void openWindow() {
        if (getContext() != null) {
            if (!TranslateWindow.isOpenWindowPermission(getContext())) {
                windowPermissionRequestDialog.show();
            } else {
                TranslateRecordDialog translateRecordDialog = new TranslateRecordDialog(getActivity());
                translateRecordDialog.show();
                DataChangeManager.get().change(9989981, "");
                translateRecordDialog.setCall(new BaseDialogVB2.Call() {
                    @Override
                    public void call(Object o) {
                        Http.get().getBaiduConfig(new Result<BaiduConfig>() {
                            @Override
                            public void success(BaiduConfig baiduConfig) {

                                appid = baiduConfig.app_id;
                                key = baiduConfig.key;
                                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                                // The manager is stored here and stored again from the result
                                // callback in captureRequest.
                                CaptureManager.get().setMediaProjectionManager(mediaProjectionManager);
                                captureRequest.launch(mediaProjectionManager.createScreenCaptureIntent());

                            }

                            @Override
                            public void err(int code, String msg) {
                                ToastUtils.show(msg);
                            }
                        });

                    }
                });
            }
        }

    }

    @Override
    public void change(int type, Object o) {
        // Type 5 refreshes the time label and type 9949231 opens the second-payment list; the two
        // checks are independent, and every other type is ignored.
        if (type == 5) {
            updateVipTime();
        }
        if (type == 9949231) {
            openTwoPay();
        }
    }

}
