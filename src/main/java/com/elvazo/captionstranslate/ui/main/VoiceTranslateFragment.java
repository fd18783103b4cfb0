/*
 * Drives the voice translation screen: it shows and swaps the source and target languages kept in
 * Save, and starts the floating voice translation service. The language pickers and the translate
 * button first go through FreeManager for their ad scene. When use is allowed, the picker opens or
 * a Baidu token is fetched; when it is not, the pay page opens. With a token in hand,
 * touchTranslateBtn requests recording and overlay permissions if needed, and otherwise starts
 * VoiceTranslateWindowService with the token as an extra.
 */
package com.elvazo.captionstranslate.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elvazo.captionstranslate.databinding.FragmentVoiceTranslateBinding;
import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.BaiduToken;
import com.elvazo.captionstranslate.ui.translateWindow.voice.VoiceTranslateWindowService;

import java.util.List;

import ps.center.adsdk.adm.rule.Scenes;
import ps.center.application.manager.PayManager;
import ps.center.business.BusinessConstant;
import ps.center.business.bean.config.AppConfig;
import ps.center.business.utils.free.FreeManager;
import ps.center.library.http.base.Result;
import ps.center.utils.ActivityUtils;
import ps.center.utils.LogUtils;
import ps.center.utils.Save;
import ps.center.utils.Super;
import ps.center.utils.ToastUtils;
import ps.center.views.DataChanger.DataChangeManager;
import ps.center.views.fragment.BundleGet;
import ps.center.views.fragment.LoadingBaseFragment;

public class VoiceTranslateFragment extends LoadingBaseFragment<FragmentVoiceTranslateBinding> {
    @Override
    protected FragmentVoiceTranslateBinding getLayout() {
        return FragmentVoiceTranslateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(BundleGet bundleGet) {
        AppConfig config = BusinessConstant.getConfig();
        // The pay button appears only when both config flags equal the string "1"; any other value
        // hides it.
        if (config.standard_conf.pay_page.comm.is_active.equals("1") && config.standard_conf.pay_page.func.backpay_sw.equals("1")) {
            binding.vipBtn.setVisibility(View.VISIBLE);
        } else {
            binding.vipBtn.setVisibility(View.GONE);
        }

        // Missing preferences fall back to English as source and Chinese as target; the swap
        // listener reads the same keys and defaults, and the pickers write them.
        String from = Save.instance.getString("voiceFromLanguage", "英语");
        String to = Save.instance.getString("voiceToLanguage", "中文");

        binding.languageFrom.setText(from);
        binding.languageTo.setText(to);
    }

    @Override
    protected void setListener() {
        binding.guideBtn.setOnClickListener(view -> startActivity(new Intent(getActivity(), GuideActivity.class)));
        binding.backLife.setOnClickListener(view -> ActivityUtils.goAppSettings(getActivity()));
        binding.vipBtn.setOnClickListener(view -> new PayManager(getActivity(), "后置付费", 0).go());
        binding.languageTurn.setOnClickListener(view -> {
            // Reads the stored values rather than the TextViews, so swapping twice restores the
            // original pair, e.g. English→Chinese becomes Chinese→English and then back again.
            String from = Save.instance.getString("voiceFromLanguage", "英语");
            String to = Save.instance.getString("voiceToLanguage", "中文");

            Save.instance.put("voiceFromLanguage", to);
            Save.instance.put("voiceToLanguage", from);

            binding.languageFrom.setText(to);
            binding.languageTo.setText(from);
        });
        binding.languageFrom.setOnClickListener(view -> {
            // The picker opens only in FreeManager's success path for Scenes_29; notFree sends the
            // user to the pay page instead.
            FreeManager.get().adUs(getActivity(), Scenes.Scenes_29, new FreeManager.UsFreeListener<Object>() {
                @Override
                public void success(Object extendsViews) {
                    LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog(getContext());
                    // The choice is stored as its toString and shown with the same text, so
                    // initData restores it on the next launch.
                    languageSelectDialog.setCall(data -> {
                        Save.instance.put("voiceFromLanguage", data.toString());
                        binding.languageFrom.setText(data.toString());
                    });
                    languageSelectDialog.show();
                }
                @Override
                public void notFree() {
                    new PayManager(getActivity(), "后置付费", 0).go();
                }
            });
        });
        binding.languageTo.setOnClickListener(view -> {
            // Mirrors the source picker but writes voiceToLanguage and updates the target label.
            FreeManager.get().adUs(getActivity(), Scenes.Scenes_29, new FreeManager.UsFreeListener<Object>() {
                @Override
                public void success(Object extendsViews) {
                    LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog(getContext());
                    languageSelectDialog.setCall(data -> {
                        Save.instance.put("voiceToLanguage", data.toString());
                        binding.languageTo.setText(data.toString());
                    });
                    languageSelectDialog.show();
                }
                @Override
                public void notFree() {
                    new PayManager(getActivity(), "后置付费", 0).go();
                }
            });
        });

        binding.zmTranslateBtn.setOnClickListener(view -> {
            // Uses Scenes_28; a token is requested only after FreeManager allows use.
            FreeManager.get().adUs(getActivity(), Scenes.Scenes_28, new FreeManager.UsFreeListener<Object>() {
                @Override
                public void success(Object extendsViews) {
                    Http.get().getBaiduToken(new Result<BaiduToken>() {
                        @Override
                        public void success(BaiduToken baiduToken) {
                            touchTranslateBtn(baiduToken.token);
                        }

                        @Override
                        public void err(int code, String msg) {
                            // Failures reporting code 200 are not shown to the user; any other
                            // code toasts its message.
                            if (code != 200) {
                                ToastUtils.show(msg);
                            }
                        }
                    });
                }
                @Override
                public void notFree() {
                    new PayManager(getActivity(), "后置付费", 0).go();
                }
            });
        });
    }

    /**
     * Starts the voice window service with the given token once RECORD_AUDIO and
     * SYSTEM_ALERT_WINDOW are both granted. If either is missing, it shows a tip and requests
     * them, and the service does not start in that call even when the user grants them, so the
     * button must be pressed again. If the service already reports running, nothing happens.
     */
    private void touchTranslateBtn(String token) {
        // Without an attached context the permission check cannot run, so the request is only
        // logged.
        if (getContext() == null) {
            LogUtils.e("getContext == null");
        } else {
            if (!XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                binding.permissionTipsText.setVisibility(View.VISIBLE);
                XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        binding.permissionTipsText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        binding.permissionTipsText.setVisibility(View.GONE);
                        // A toast is shown only on permanent denial; an ordinary denial just hides
                        // the tip.
                        if (doNotAskAgain) {
                            ToastUtils.show("权限获取失败，请前往设置开启录音权限后再试。");
                        }
                    }
                });
            } else if (!VoiceTranslateWindowService.isStart) {
                // Broadcasts a change under key 9989982 with an empty payload before the service
                // starts, for any listener registered on that key.
                DataChangeManager.get().change(9989982, "");
                // On API 26 and above startForegroundService is used, which obliges the service to
                // call startForeground soon after starting; older versions use a plain
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Super.getContext().startForegroundService(new Intent(Super.getContext(), VoiceTranslateWindowService.class).putExtra("token", token));
                } else {
                    Super.getContext().startService(new Intent(Super.getContext(), VoiceTranslateWindowService.class).putExtra("token", token));
                }
            }
        }
    }
}
