// Stand-in for the Tencent speech recognition SDK's result listener; AAIClient calls it on the main thread.
package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public interface AudioRecognizeResultListener {
    /** Interim result of the segment in progress (after each slice of audio). */
    void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    /** Final result of a segment (the audio up to a pause). */
    void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    /** The whole recognition ended; outputMsg holds every segment's text. */
    void onSuccess(AudioRecognizeRequest request, String outputMsg);

    void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String outputMsg);
}
