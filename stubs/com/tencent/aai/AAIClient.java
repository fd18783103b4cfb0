// Stand-in for the Tencent speech recognition SDK client: no recognition service is reached. It reads the request's
// PCM source on a worker thread (at most in real time), splits the audio into segments at pauses by loudness, and
// reports for each 1 s slice (onSliceSuccess) and each finished segment (onSegmentSuccess) a text computed from that
// audio: its number, length and loudness. Empty credentials fail through onFailure. Callbacks run on the main thread.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.Locale;

public class AAIClient {
    private static final int VOICE_MIN_VOLUME = 40; // a 20 ms frame at or above this volume (0..100) is voice
    private static final int PAUSE_MS = 600;         // this much quiet after voice ends a segment
    private static final int SLICE_MS = 1000;        // an interim result per this much audio of a segment

    private final int appId;
    private final String secretId;
    private final String secretKey;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;
    private Thread worker;

    /**
     * projectId and token are dropped here, while the real client uses its credentials to reach
     * the cloud recognition service.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, String token) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        // Credentials are only checked for being present, so wrong but non-empty keys still get
        // results here, whereas the real client's requests would be refused by the service.
        if (appId <= 0 || TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)) {
            fail(request, resultListener, new ClientException(1001, "appId, secretId and secretKey are required"));
            return;
        }
        if (request == null || request.getPcmAudioDataSource() == null) {
            fail(request, resultListener, new ClientException(1002, "the request has no PCM audio data source"));
            return;
        }
        if (worker != null) return;
        AudioRecognizeConfiguration config = configuration != null ? configuration : new AudioRecognizeConfiguration.Builder().build();
        worker = new Thread(() -> run(request, resultListener, stateListener, config), "aai-recognize");
        worker.start();
    }

    /** Stops reading and cancels: nothing is reported after this. */
    public void release() {
        released = true;
        if (worker != null) worker.interrupt();
    }

    private void fail(AudioRecognizeRequest request, AudioRecognizeResultListener l, ClientException e) {
        post(() -> l.onFailure(request, e, null, e.getMessage()));
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!released) r.run();
        });
    }

    private void run(AudioRecognizeRequest request, AudioRecognizeResultListener rl, AudioRecognizeStateListener sl,
                     AudioRecognizeConfiguration config) {
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        try {
            source.start();
        } catch (ClientException e) {
            fail(request, rl, e);
            return;
        } catch (RuntimeException e) {
            fail(request, rl, new ClientException(1003, "audio source failed to start: " + e));
            return;
        }
        post(() -> sl.onStartRecord(request));
        Segmenter seg = new Segmenter(request, rl, sl, config);
        short[] buffer = new short[request.getSampleRate() / 25]; // 40 ms
        long started = System.nanoTime();
        try {
            while (!released && !seg.timedOut) {
                int n = source.read(buffer, buffer.length);
                if (n < 0) break;
                if (n == 0) {
                    Thread.sleep(10);
                    continue;
                }
                short[] copy = new short[n];
                System.arraycopy(buffer, 0, copy, 0, n);
                post(() -> sl.onNextAudioData(copy, n));
                seg.feed(copy);
                // A source that answers at once (a file, a test) is taken in real time, as a microphone gives it.
                long ahead = seg.position * 1000 / seg.rate - (System.nanoTime() - started) / 1_000_000;
                if (ahead > 0) Thread.sleep(ahead);
            }
        } catch (InterruptedException ignored) {
            // released
        } finally {
            source.stop();
        }
        if (seg.timedOut) post(sl::onSilentDetectTimeOut);
        seg.endSegment();
        post(() -> sl.onStopRecord(request));
        String all = seg.all.toString();
        post(() -> rl.onSuccess(request, all));
    }

    /** Cuts the sample stream into 20 ms frames and segments them by loudness. */
    private class Segmenter {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener rl;
        final AudioRecognizeStateListener sl;
        final AudioRecognizeConfiguration config;
        final int rate, frameSamples;
        final StringBuilder all = new StringBuilder();
        double frameSquares;
        int frameFill;
        long position, lastVoice, lastVolumeCallback, segStart = -1;
        long volumeSum, voicedFrames;
        int slices, segments;
        boolean timedOut;

        Segmenter(AudioRecognizeRequest request, AudioRecognizeResultListener rl, AudioRecognizeStateListener sl,
                  AudioRecognizeConfiguration config) {
            this.request = request;
            this.rl = rl;
            this.sl = sl;
            this.config = config;
            rate = request.getSampleRate();
            frameSamples = rate / 50;
        }

        long samples(int millis) {
            return (long) rate * millis / 1000;
        }

        void feed(short[] data) {
            for (short s : data) {
                frameSquares += (double) s * s;
                position++;
                if (++frameFill == frameSamples) {
                    frame(Math.sqrt(frameSquares / frameSamples));
                    frameSquares = 0;
                    frameFill = 0;
                }
            }
        }

        void frame(double rms) {
            float db = rms < 1 ? 0f : (float) (20 * Math.log10(rms));
            int volume = (int) Math.min(100, Math.round(db * 100 / 90.3));
            if (position - lastVolumeCallback >= samples(config.getMinVolumeCallbackTime())) {
                lastVolumeCallback = position;
                post(() -> {
                    sl.onVoiceDb(db);
                    sl.onVoiceVolume(request, volume);
                });
            }
            if (volume >= VOICE_MIN_VOLUME) {
                if (segStart < 0) {
                    segStart = position - frameSamples;
                    slices = 0;
                    volumeSum = 0;
                    voicedFrames = 0;
                }
                lastVoice = position;
                volumeSum += volume;
                voicedFrames++;
                if (lastVoice - segStart >= samples(SLICE_MS) * (slices + 1)) {
                    slices++;
                    AudioRecognizeResult r = new AudioRecognizeResult(text());
                    int seq = segments;
                    post(() -> rl.onSliceSuccess(request, r, seq));
                }
            } else if (segStart >= 0 && request.isNeedVad() && position - lastVoice >= samples(PAUSE_MS)) {
                endSegment();
            }
            if (config.isSilentDetectTimeOut() && position - lastVoice >= samples(config.getAudioFlowSilenceTimeOut())) {
                timedOut = true;
            }
        }

        /**
         * The real service returns the words spoken; this label holds only the segment number
         * counted from 1, the voiced length in seconds and the average volume of the voiced
         * frames, such as segment 1 at 2.3 s and volume 55.
         */
        String text() {
            return String.format(Locale.ROOT, "语音片段 %d（%.1f 秒，音量 %d）", segments + 1,
                    (lastVoice - segStart) / (double) rate, volumeSum / voicedFrames);
        }

        void endSegment() {
            if (segStart < 0) return;
            String text = text();
            if (all.length() > 0) all.append('\n');
            all.append(text);
            AudioRecognizeResult r = new AudioRecognizeResult(text);
            int seq = segments++;
            segStart = -1;
            post(() -> rl.onSegmentSuccess(request, r, seq));
        }
    }
}
