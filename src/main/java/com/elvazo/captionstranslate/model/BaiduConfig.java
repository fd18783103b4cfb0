/*
 * Plain holder for the app_id and key strings that getBaiduConfig delivers.
 */
package com.elvazo.captionstranslate.model;

public class BaiduConfig {
    public String app_id;
    public String key;
}
