package com.elvazo.captionstranslate.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

/**
 * Microphone PCM (16 kHz, 16-bit mono, the speech SDK's default stream format) pulled by
 * AzureVoice2Text's recognizer. Recording starts when the object is made.
 */
public class MyAudioRecord2 extends PullAudioInputStreamCallback {
    private static final int SAMPLE_RATE = 16000;
    private final AudioRecord audioRecord;

    public MyAudioRecord2() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        audioRecord.startRecording();
    }

    /**
     * Returns the bytes read; 0 (also on a recorder error) ends the stream.
     */
    @Override
    public int read(byte[] bytes) {
        return Math.max(audioRecord.read(bytes, 0, bytes.length), 0);
    }

    @Override
    public void close() {
        audioRecord.stop();
        audioRecord.release();
    }
}
