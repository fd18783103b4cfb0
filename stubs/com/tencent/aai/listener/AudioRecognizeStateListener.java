// Stand-in for the Tencent speech recognition SDK's state listener; AAIClient calls it on the main thread.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    /** Loudness of the last slice in dB (relative to full scale + 90). */
    void onVoiceDb(float db);

    /** Loudness of the last slice, 0..100, at most once per configured minVolumeCallbackTime. */
    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onStopRecord(AudioRecognizeRequest request);

    /** A copy of the samples just read. */
    void onNextAudioData(short[] audioDatas, int readBufferLength);

    /** No voice for the configured audioFlowSilenceTimeOut (only when silent detection is on). */
    void onSilentDetectTimeOut();
}
