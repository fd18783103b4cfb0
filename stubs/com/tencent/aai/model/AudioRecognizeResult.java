// Stand-in for the Tencent speech recognition SDK's recognition result (text of one slice or segment).
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;

    public AudioRecognizeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
