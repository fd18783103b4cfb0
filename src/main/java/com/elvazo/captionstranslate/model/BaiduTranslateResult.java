/*
 * Translation reply: source and target language, plus a list of src and dst text pairs.
 */
package com.elvazo.captionstranslate.model;

import java.util.List;

public class BaiduTranslateResult {
    public String from;
    public String to;
    public List<TransResultBean> trans_result;

    public static class TransResultBean {
        public String src;
        public String dst;
    }
}
