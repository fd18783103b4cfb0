/*
 * Runs continuous speech recognition with the Azure Speech SDK on audio read from a MyAudioRecord2
 * object, and passes its events to one Voice2TextListener on the Android main thread. Callers take
 * the shared instance from get(), call init() once with the audio source, set the listener, then
 * call start() and stop(). Interim text arrives as onText(text, false) and final text as
 * onText(text, true). Detected speech start and end map to speakStart and speakStop, and session
 * stop maps to end. start() and stop() use the recognizer that init() builds, so init() must come
 * first.
 */
package com.elvazo.captionstranslate.utils;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.Arrays;

import ps.center.utils.LogUtils;

public class AzureVoice2Text {

    /**
     * Null until init() runs; once it is set, later init() calls return at once, so the first
     * audio source stays in use.
     */
    private SpeechRecognizer speechRecognizer;
    private static volatile AzureVoice2Text azureVoice2Text;
    /**
     * Read each time an event fires, so a listener set after init() still gets later events; while
     * it is null, events reach no listener.
     */
    private Voice2TextListener voice2TextListener;
    private static final Object lock = new Object();
    private TencentVoice2.VoiceListener voiceListener;

    private final String[] fromLanguages = {"ko-KR"};
    private String text = "";

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AzureVoice2Text get() {
        if (azureVoice2Text == null) {
            synchronized (lock) {
                if (azureVoice2Text == null) {
                    azureVoice2Text = new AzureVoice2Text();
                }
            }
        }
        return azureVoice2Text;
    }

    public void init(MyAudioRecord2 myAudioRecord) {
        if (speechRecognizer != null) return;
        AutoDetectSourceLanguageConfig autoDetectSourceLanguageConfig = AutoDetectSourceLanguageConfig.fromLanguages(Arrays.asList(fromLanguages));
        SpeechConfig speechConfig = SpeechConfig.fromSubscription("YOUR_AZURE_SPEECH_KEY", "japaneast");
        // The SDK reads audio from the given object instead of from the microphone.
        AudioConfig audioConfig = AudioConfig.fromStreamInput(myAudioRecord);

        speechRecognizer = new SpeechRecognizer(speechConfig, autoDetectSourceLanguageConfig, audioConfig);
        // text recognizing
        speechRecognizer.recognizing.addEventListener((sender, eventArgs) -> {
            if (voice2TextListener != null) {
                // SDK events arrive off the main thread, so each callback is posted to the main
                // looper before the listener is called.
                new Handler(Looper.getMainLooper()).post(() -> {
                    voice2TextListener.onText(eventArgs.getResult().getText(), false);
                });
            }
        });
        // text recognized
        speechRecognizer.recognized.addEventListener((sender, eventArgs) -> {
            LogUtils.ee(eventArgs.getResult().getText());
            // Only results with recognized speech reach the listener; other reasons, such as no
            // match, are logged and dropped.
            if (eventArgs.getResult().getReason() == ResultReason.RecognizedSpeech) {
                if (voice2TextListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        voice2TextListener.onText(eventArgs.getResult().getText(), true);
                    });
                }
                translate(eventArgs.getResult().getText(), true);
            }
        });
        speechRecognizer.speechStartDetected.addEventListener((sender, eventArgs) -> {
            LogUtils.e("说话识别开始");
            if (voice2TextListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> voice2TextListener.speakStart());
            }
        });
        speechRecognizer.speechEndDetected.addEventListener((sender, eventArgs) -> {
            LogUtils.e("说话识别结束");
            if (voice2TextListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> voice2TextListener.speakStop());
            }
        });
        speechRecognizer.sessionStarted.addEventListener((sender, eventArgs) -> {
            LogUtils.e("连接开始");
        });
        speechRecognizer.sessionStopped.addEventListener((sender, eventArgs) -> {
            LogUtils.e("连接结束");
            if (voice2TextListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> voice2TextListener.end());
            }
        });
    }

    public void setVoice2TextListener(Voice2TextListener voice2TextListener) {
        this.voice2TextListener = voice2TextListener;
    }

    /**
     * get() blocks until the start has finished, which is why it runs on a new thread rather than
     * the caller's; any failure is only printed, including a null recognizer before init().
     */
    public void start() {
        new Thread(() -> {
            try {
                speechRecognizer.startContinuousRecognitionAsync().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Mirrors start(): the blocking get() runs on its own thread and failures are only printed.
     */
    public void stop() {
        new Thread(() -> {
            try {
                speechRecognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void cancel() {
    }

    public void setVoiceListener(TencentVoice2.VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    private void translate(String str,boolean web) {
    }

}
