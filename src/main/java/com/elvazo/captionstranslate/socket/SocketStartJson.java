/*
 * Opening request of a translation session. TranslateSocket fills in the app id, key and from/to
 * language codes, and Gson serializes these public fields as the START message; the other defaults
 * are sent as written.
 */
package com.elvazo.captionstranslate.socket;

public class SocketStartJson {
    public String type = "START";
    public String from = "";
    public String to = "";
    public String app_id = "";
    public String app_key = "";
    /**
     * Matches the 16000 Hz sample rate that MyAudioStream captures at.
     */
    public String sampling_rate = "16000";
    public String tts_speaker = "woman";
    public String user_sn = "test";

    /**
     * Used only for readable output. Gson builds the sent JSON from the fields themselves, not
     * from this method.
     */
    @Override
    public String toString() {
        return "SocketStartJson{" +
                "type='" + type + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_key='" + app_key + '\'' +
                ", sampling_rate='" + sampling_rate + '\'' +
                ", tts_speaker='" + tts_speaker + '\'' +
                ", user_sn='" + user_sn + '\'' +
                '}';
    }
}
