/*
 * Opens the microphone as 16-bit mono PCM at 16 kHz when the recognition SDK calls start, hands
 * over short samples on each read, and releases the recorder on stop. start must come before read,
 * because read uses the recorder that start creates.
 */
package com.elvazo.captionstranslate.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;

/**
 * Microphone PCM (16 kHz, 16-bit mono) that the Tencent recogniser reads.
 */
public class MyAudioRecord implements PcmAudioDataSource {
    private static final int SAMPLE_RATE = 16000;
    private AudioRecord audioRecord;

    @Override
    public void start() throws ClientException {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Asks for twice the platform's minimum buffer, so reads that lag briefly have room before
        // the recorder fills.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        // A recorder that failed to construct reports an uninitialised state; throwing here keeps
        // startRecording from being called on it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new ClientException(-1, "录音初始化失败");
        }
        audioRecord.startRecording();
    }

    @Override
    public int read(short[] audioPcmData, int length) {
        return audioRecord.read(audioPcmData, 0, length);
    }

    @Override
    public void stop() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            // Clearing the field makes a second stop do nothing.
            audioRecord = null;
        }
    }
}
