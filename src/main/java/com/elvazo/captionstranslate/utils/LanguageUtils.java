/*
 * Turns the language names stored in Save under the zm and voice keys into translation codes; when
 * nothing is saved, the source defaults to 英语 and the target to 中文.
 */
package com.elvazo.captionstranslate.utils;

import ps.center.utils.Save;

/**
 * Maps the saved language names (中文 英语 韩语 日语 泰语) to the codes Baidu's translation services take.
 */
public class LanguageUtils {

    public static String getZmFromLanguageCode() {
        return getCode(Save.instance.getString("zmFromLanguage", "英语"));
    }

    public static String getZmToLanguageCode() {
        return getCode(Save.instance.getString("zmToLanguage", "中文"));
    }

    public static String getVoiceFromLanguageCode() {
        return getCode(Save.instance.getString("voiceFromLanguage", "英语"));
    }

    public static String getVoiceToLanguageCode() {
        return getCode(Save.instance.getString("voiceToLanguage", "中文"));
    }

    /**
     * Any name not matched falls to "zh", including 中文 and any unknown value; a null argument
     * throws NullPointerException in the string switch.
     */
    private static String getCode(String language) {
        switch (language) {
            case "英语":
                return "en";
            case "韩语":
                return "kor";
            case "日语":
                return "jp";
            case "泰语":
                return "th";
            default:
                return "zh";
        }
    }
}
