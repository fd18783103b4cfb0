/*
 * Sets up process-wide state when the application starts. A debug flag read from manifest
 * meta-data switches two logger classes and is passed to the HTTP setup, and the database manager
 * is initialized. The shared application UI library then gets its colors and images through one
 * builder chain. The short-drama SDK is initialized last: initDJX builds its config and gets the
 * settings file name from getJson, which keys off the CENTER_APP_ID meta-data.
 */
package com.elvazo.captionstranslate;

import android.content.Context;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.DJXToastType;
import com.bytedance.sdk.djx.IDJXToastController;
import com.elvazo.captionstranslate.manager.DaoManager;
import com.elvazo.captionstranslate.manager.HttpMaster;

import ps.center.application.BaseApplication;
import ps.center.application.config.ApplicationConfig;
import ps.center.utils.LogUtils;
import ps.center.utils.ManifestUtils;
import ps.center.utils.Super;

public class BaseApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // Debug is on only when the DEBUG meta-data value is exactly "yes"; the "" default keeps
        // equals from running on a missing value, so an absent or different value gives false.
        boolean debug = ManifestUtils.getMetaDataValue(this, "DEBUG", "").equals("yes");
        LogUtils.DEBUG = debug;
        // This is a separate LogUtils class from the HTTP library, and it gets the same flag as
        // the one above.
        ps.center.library.http.LogUtils.DEBUG = debug;

        HttpMaster.init(debug);
        DaoManager.getInstance().init(this);

        // The chain ends in build(). Colors are passed as #RRGGBB strings and images as drawable
        // or mipmap resource ids.
        ApplicationConfig.with(this)
                .setPayItemListOffsetTopLocation(1f)
                .setPayPageDanMuMaxLine(0)
                .setPayPageDefaultBackColor("#FFFFFF")
                .setPermissionDialogCancelDrawable(R.drawable.default_cancel_btn_bg)
                .setPay3ItemDefaultTitleTextColor("#333333")
                .setPay3ItemDefaultPriceTextColor("#333333")
                .setPay3ItemDefaultBottomTextColor("#999999")
                .setPay3ItemDefaultBackRes(R.mipmap.pay_3_no_select_item)
                .setPay3ItemSelectTitleTextColor("#333333")
                .setPay3ItemSelectPriceTextColor("#FF3F22")
                .setPay3ItemSelectBottomTextColor("#784F00")
                .setPay3ItemSelectBackRes(R.mipmap.pay_3_select_item)
                .setPaySubmitBtnDrawable(R.drawable.pay_btn_bg)
                .setPaySubmitBtnTextColor("#FFFFFF")
                .setPayTypeWeChatTextColor("#000501")
                .setPayTypeZFBTextColor("#000501")
                .setPayBigTitleFreeDayTextColor("#000000")
                .setPayFreeDayTextColor("#000501")
                .setPaySpareLabelTextColor("#000501")

                .setMineVipTitleTextColor("#FFFFFF")
                .setMineVipTipsTextColor("#FFFFFF")
                .setMinePageThemeColor("#FFFFFF")
                .setMineNicknameColor("#000000")
                .setMineTopThemeImage(R.mipmap.mine_top_image)
                .setMineUserDefaultIcon(R.mipmap.default_user_icon)
                .setMineVipBtnDrawable(R.drawable.business_default_dialog_bg_white)
                .setMineVipBtnTextColor("#7F37EC")
                .setMineVipBannerLogoIcon(R.mipmap.vip_banner_logo)
                .setMineVipImage(R.mipmap.vip_banner_bitmap)
                .setMineListTextColor("#727272")

                .setLoginCheckBoxSelectImage(R.mipmap.my_resume_checkbox_1)

                .setServiceDialogContentColor("#000000")

                .build();

        // Runs after super.onCreate and the setup above. The SDK is only initialized here;
        // DJXSdk.start is called later from WelcomeActivity.
        initDJX();
    }

    /**
     * SDK debug mode is hard-coded to true here and does not follow the manifest DEBUG flag read
     * in onCreate.
     */
    private void initDJX() {
        //设置sdk配置项
        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(true)  //是否开启debug模式
                .build();
        //设置自定义toast
        config.setToastController(new IDJXToastController() {
            // Returns true for every toast type without displaying anything itself.
            @Override
            public boolean onToast(Context context, String s, DJXToastType type) {
                //使用自定义toast
                return true;
            }
        });

        //设置sdk初始化配置json
        String json = getJson();
        //初始化
        DJXSdk.init(
                getApplicationContext(),//上下文，不要传activity，否者会导致内存泄漏
                json,//初始化json配置文件
                config//初始化配置项
        );
    }

    /**
     * Maps the CENTER_APP_ID meta-data value to a settings file name, and each matching case logs
     * the chosen name. An ID with no case returns the initial empty string and logs nothing.
     * Example: the value "1481" returns "1481-SDK_Setting_5617000.json".
     */
    private String getJson() {
        String json = "";
        switch (ManifestUtils.getMetaDataValue(Super.getContext(), "CENTER_APP_ID")) {
            case "1452":
                json = "1452-SDK_Setting_5608927.json";
                LogUtils.e("已应用json：%s", json);
                break;
            case "1481":
                json = "1481-SDK_Setting_5617000.json";
                LogUtils.e("已应用json：%s", json);
                break;
            case "1675":
                json = "1675-SDK_Setting_5676675.json";
                LogUtils.e("已应用json：%s", json);
                break;
            case "1401":
                json = "1401-SDK_Setting_5596240.json";
                LogUtils.e("已应用json：%s", json);
                break;
            case "1345":
                json = "1345-SDK_Setting_5580900.json";
                LogUtils.e("已应用json：%s", json);
                break;
        }
        return json;
    }
}
