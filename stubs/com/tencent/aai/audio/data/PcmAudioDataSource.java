// Stand-in for the Tencent speech recognition SDK's PCM source: the app's recorder implements it;
// AAIClient calls start() once, then read() on its worker thread until it returns -1 or the client stops, then stop().
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {

    /** Opens the source; a failure is reported to the result listener's onFailure. */
    void start() throws ClientException;

    /** Fills audioPcmData with up to length 16-bit mono samples; returns how many, or -1 at the end. */
    int read(short[] audioPcmData, int length);

    void stop();
}
