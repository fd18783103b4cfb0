/*
 * Gson target for every text frame the translation socket receives. The numeric code and the data
 * status choose the branch taken, and the result block's type with its translated text becomes the
 * caption.
 */
package com.elvazo.captionstranslate.socket;

public class ConnSuccessModel {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public String status;

        public ResultBean result;


        public static class ResultBean {
            public String sentence_trans;
            public String sentence;
            public String type;
            public String asr;
            public String asr_trans;

        }
    }
}
