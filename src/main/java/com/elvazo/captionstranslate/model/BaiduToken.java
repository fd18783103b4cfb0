/*
 * Holds the single token string that getBaiduToken returns.
 */
package com.elvazo.captionstranslate.model;

public class BaiduToken {
    public String token;
}
