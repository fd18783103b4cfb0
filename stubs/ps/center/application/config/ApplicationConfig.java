// Stand-in for the maker's framework class ps.center.application.config.ApplicationConfig: the
// app's look settings for the framework's pages, kept by name; build() makes them the current ones.
package ps.center.application.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApplicationConfig {
    private static ApplicationConfig current;
    private final Map<String, Object> values = new HashMap<>();

    public static ApplicationConfig with(Context context) {
        return new ApplicationConfig();
    }

    /** A value of the current config by its setter's name without "set" (e.g. "mineNicknameColor"). */
    public static Object get(String name) {
        return current == null ? null : current.values.get(name);
    }

    private ApplicationConfig put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public void build() {
        current = this;
    }

    public ApplicationConfig setPayItemListOffsetTopLocation(float value) {
        return put("payItemListOffsetTopLocation", value);
    }

    public ApplicationConfig setPayPageDanMuMaxLine(int value) {
        return put("payPageDanMuMaxLine", value);
    }

    public ApplicationConfig setPayPageDefaultBackColor(String value) {
        return put("payPageDefaultBackColor", value);
    }

    public ApplicationConfig setPermissionDialogCancelDrawable(int value) {
        return put("permissionDialogCancelDrawable", value);
    }

    public ApplicationConfig setPay3ItemDefaultTitleTextColor(String value) {
        return put("pay3ItemDefaultTitleTextColor", value);
    }

    public ApplicationConfig setPay3ItemDefaultPriceTextColor(String value) {
        return put("pay3ItemDefaultPriceTextColor", value);
    }

    public ApplicationConfig setPay3ItemDefaultBottomTextColor(String value) {
        return put("pay3ItemDefaultBottomTextColor", value);
    }

    public ApplicationConfig setPay3ItemDefaultBackRes(int value) {
        return put("pay3ItemDefaultBackRes", value);
    }

    public ApplicationConfig setPay3ItemSelectTitleTextColor(String value) {
        return put("pay3ItemSelectTitleTextColor", value);
    }

    public ApplicationConfig setPay3ItemSelectPriceTextColor(String value) {
        return put("pay3ItemSelectPriceTextColor", value);
    }

    public ApplicationConfig setPay3ItemSelectBottomTextColor(String value) {
        return put("pay3ItemSelectBottomTextColor", value);
    }

    public ApplicationConfig setPay3ItemSelectBackRes(int value) {
        return put("pay3ItemSelectBackRes", value);
    }

    public ApplicationConfig setPaySubmitBtnDrawable(int value) {
        return put("paySubmitBtnDrawable", value);
    }

    public ApplicationConfig setPaySubmitBtnTextColor(String value) {
        return put("paySubmitBtnTextColor", value);
    }

    public ApplicationConfig setPayTypeWeChatTextColor(String value) {
        return put("payTypeWeChatTextColor", value);
    }

    public ApplicationConfig setPayTypeZFBTextColor(String value) {
        return put("payTypeZFBTextColor", value);
    }

    public ApplicationConfig setPayBigTitleFreeDayTextColor(String value) {
        return put("payBigTitleFreeDayTextColor", value);
    }

    public ApplicationConfig setPayFreeDayTextColor(String value) {
        return put("payFreeDayTextColor", value);
    }

    public ApplicationConfig setPaySpareLabelTextColor(String value) {
        return put("paySpareLabelTextColor", value);
    }

    public ApplicationConfig setMineVipTitleTextColor(String value) {
        return put("mineVipTitleTextColor", value);
    }

    public ApplicationConfig setMineVipTipsTextColor(String value) {
        return put("mineVipTipsTextColor", value);
    }

    public ApplicationConfig setMinePageThemeColor(String value) {
        return put("minePageThemeColor", value);
    }

    public ApplicationConfig setMineNicknameColor(String value) {
        return put("mineNicknameColor", value);
    }

    public ApplicationConfig setMineTopThemeImage(int value) {
        return put("mineTopThemeImage", value);
    }

    public ApplicationConfig setMineUserDefaultIcon(int value) {
        return put("mineUserDefaultIcon", value);
    }

    public ApplicationConfig setMineVipBtnDrawable(int value) {
        return put("mineVipBtnDrawable", value);
    }

    public ApplicationConfig setMineVipBtnTextColor(String value) {
        return put("mineVipBtnTextColor", value);
    }

    public ApplicationConfig setMineVipBannerLogoIcon(int value) {
        return put("mineVipBannerLogoIcon", value);
    }

    public ApplicationConfig setMineVipImage(int value) {
        return put("mineVipImage", value);
    }

    public ApplicationConfig setMineListTextColor(String value) {
        return put("mineListTextColor", value);
    }

    public ApplicationConfig setLoginCheckBoxSelectImage(int value) {
        return put("loginCheckBoxSelectImage", value);
    }

    public ApplicationConfig setServiceDialogContentColor(String value) {
        return put("serviceDialogContentColor", value);
    }

    public ApplicationConfig setToastController(int value) {
        return put("toastController", value);
    }
}
