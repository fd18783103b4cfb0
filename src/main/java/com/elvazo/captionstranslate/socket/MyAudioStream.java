/*
 * Captures 16 kHz mono 16-bit PCM and streams it to a TranslateSocket. On Android 10 and later it
 * captures other apps' playback through a MediaProjection; on older versions it records the
 * microphone. start builds the recorder, starts it and launches a background thread. That thread
 * reads buffers and passes them to sendBytes, but only while the socket's isSuccess flag is true.
 * stop ends the loop and releases the recorder. isRecording begins true and nothing sets it back,
 * so a stopped instance cannot stream again.
 */
package com.elvazo.captionstranslate.socket;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;

public class MyAudioStream {
    private final TranslateSocket translateSocket;
    private AudioRecord audioRecord;
    byte[] buffer;
    /**
     * Written by stop on the caller's thread and read by the reader thread on every pass, so it is
     * volatile.
     */
    private volatile boolean isRecording = true;
    int sampleRateInHz = 16000; //录音的采样频率
    int channelConfig = AudioFormat.CHANNEL_IN_MONO; //录制通道
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 录制编码格式
    /**
     * The read loop uses this unrounded size. The recorder gets the even-rounded value from start,
     * so when the minimum is odd each read asks for one byte less than the recorder's buffer.
     */
    int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat); // 录制缓冲区大小


    public MyAudioStream(TranslateSocket translateSocket) {
        this.translateSocket = translateSocket;
    }

    public void start(MediaProjection mediaProjection) {
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

            // Rounds up to an even byte count so the buffer holds whole 16-bit mono samples of 2
            // bytes each. For example, 1281 becomes 1282.
            if (minBufferSize % 2 != 0) {
                ++minBufferSize;
            }
            // Playback capture needs API 29 (Q). Older devices fall back to the microphone with
            // the same format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only playback tagged with these three usages is captured. Audio with any other
                // usage is not included.
                AudioPlaybackCaptureConfiguration config =
                        new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                                .addMatchingUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build();
                audioRecord = new AudioRecord.Builder()
                        .setAudioPlaybackCaptureConfig(config)
                        .setBufferSizeInBytes(minBufferSize)
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(audioFormat)
                                .setSampleRate(sampleRateInHz)
                                .setChannelMask(channelConfig)
                                .build())
                        .build();
            } else {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, minBufferSize);
            }

            // Recording has to be running before the reader thread starts calling read.
            audioRecord.startRecording();//开始录制

            startReadThread();

        } catch (Exception e) {
            // Any failure here is only printed. That includes recorder construction, and a missing
            // projection or permission. No read thread starts, and audioRecord may be left null or
            // not recording.
            e.printStackTrace();
        }
    }

    /**
     * Each pass allocates a fresh buffer, blocks in read, and forwards it when data arrived.
     * Exceptions are caught per pass, so a single failed read does not end the loop. Only the
     * isRecording flag does.
     */
    private void startReadThread() {
        new Thread() {
            @Override
            public void run() {
                while (isRecording) {
                    try {
                        buffer = new byte[bufferSizeInBytes];

                        int length = audioRecord.read(buffer, 0, bufferSizeInBytes);

                        // Audio read before the server's STA reply, or after the session flags are
                        // cleared, is dropped rather than queued.
                        if (length > 0 && translateSocket != null && translateSocket.isSuccess) {
                            translateSocket.sendBytes(buffer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }.start();

    }

    /**
     * The flag is cleared first so the reader loop exits after its current pass. The recorder is
     * then stopped and released. If start never built a recorder, only the flag changes.
     */
    public void stop() {
        isRecording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface NumberListener {
        void dbCallback(byte[] data, double number);
    }

}
