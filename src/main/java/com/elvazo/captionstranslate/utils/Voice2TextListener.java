/*
 * Callbacks for speech start and stop, end, recognized text with a final flag, and a decibel
 * level.
 */
package com.elvazo.captionstranslate.utils;

public interface Voice2TextListener {
    void speakStart();

    void speakStop();

    void end();

    void onText(String text, boolean isEnd);

    void db(double db);
}
