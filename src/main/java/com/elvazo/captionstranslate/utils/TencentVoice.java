/*
 * Runs one Tencent recognition session over the microphone and sends each recognised piece of text
 * to Baidu for translation asynchronously. startRecording builds the request from the saved voice
 * source code, and the SDK calls back into this object as both result and state listener. Slice
 * results and segment results both go through translate. The text field holds the finished
 * segments' translations, each ending in a newline. Every callback to the listener shows that text
 * followed by the newest translation.
 */
package com.elvazo.captionstranslate.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.BaiduTranslateResult;
import com.tencent.aai.AAIClient;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import ps.center.library.http.base.Result;
import ps.center.utils.LogUtils;

/**
 * 腾讯语音识别 + 百度翻译: recognises the microphone in the saved voice "from" language and hands
 * the listener each recognised text translated into the voice "to" language, after the
 * translations of the finished sentences.
 */
public class TencentVoice implements AudioRecognizeResultListener, AudioRecognizeStateListener {
    private final Context context;
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final String baiduToken;
    /**
     * Created with the object and given to each request as its PCM source.
     */
    private final MyAudioRecord myAudioRecord = new MyAudioRecord();
    private AAIClient aaiClient;
    private TencentVoice2.VoiceListener voiceListener;
    /**
     * Committed translations, one per line; it is only ever appended to and is not reset.
     */
    private String text = "";

    public TencentVoice(Context context, String secretId, String secretKey, String token, String baiduToken) {
        this.context = context;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.baiduToken = baiduToken;
    }

    public void setVoiceListener(TencentVoice2.VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void startRecording() {
        // While a client exists, further calls build no new session.
        if (aaiClient != null) {
            return;
        }
        // Tencent names Korean and Japanese engines ko / ja where Baidu's codes are kor / jp.
        String from = LanguageUtils.getVoiceFromLanguageCode();
        // Example: a saved 日语 gives jp and the engine 16k_ja; 英语 gives 16k_en; 中文 gives 16k_zh.
        AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(myAudioRecord)
                .setEngineModelType("16k_" + (from.equals("kor") ? "ko" : from.equals("jp") ? "ja" : from))
                .setNeedvad(1)
                .build();
        AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .build();
        // Failures here are only printed; the listener gets no error call.
        try {
            aaiClient = new AAIClient(context, 1311860368, 0, secretId, secretKey, token);
            aaiClient.startAudioRecognize(request, this, this, configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        // Does nothing if no session was started; exceptions from release are only printed.
        try {
            if (aaiClient != null) {
                aaiClient.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A slice's translation is shown after the finished sentences; a segment's translation joins them.
     */
    private void translate(String str, boolean isEnd) {
        // Null or empty recognised text sends no request.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The languages are read from Save on every call, so a change during a session applies to
        // the next request. The text is Uri-encoded before it is passed.
        Http.get().baiduTranslate(baiduToken, LanguageUtils.getVoiceFromLanguageCode(),
                LanguageUtils.getVoiceToLanguageCode(), Uri.encode(str), new Result<BaiduTranslateResult>() {
                    @Override
                    public void success(BaiduTranslateResult result) {
                        // Baidu answers an error without a result.
                        if (result == null || result.trans_result == null) {
                            return;
                        }
                        // Example: text "A\n" and a slice translated as "B" give the listener
                        // "A\nB". A later segment translated as "BC" sets text to "A\nBC\n" and
                        // gives the listener "A\nBC".
                        StringBuilder shown = new StringBuilder(text);
                        // All returned parts are joined with no separator.
                        for (BaiduTranslateResult.TransResultBean bean : result.trans_result) {
                            shown.append(bean.dst);
                        }
                        // Only a segment commits its translation; a slice's translation is shown
                        // once and then superseded.
                        if (isEnd) {
                            text = shown + "\n";
                        }
                        if (voiceListener != null) {
                            voiceListener.success(shown.toString());
                        }
                    }

                    @Override
                    public void err(int code, String msg) {
                        // Translation errors are only logged; the listener is not told.
                        LogUtils.e("翻译失败：%s", msg);
                    }
                });
    }

    @Override
    public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        translate(result.getText(), false);
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        translate(result.getText(), true);
    }

    @Override
    public void onSuccess(AudioRecognizeRequest request, String outputMsg) {
    }

    @Override
    public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String outputMsg) {
        // Recognition failures are only logged; the session is not restarted and the listener gets
        // nothing.
        LogUtils.e("语音识别失败：%s %s %s", clientException, serverException, outputMsg);
    }

    @Override
    public void onStartRecord(AudioRecognizeRequest request) {
    }

    @Override
    public void onStopRecord(AudioRecognizeRequest request) {
    }

    @Override
    public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
    }

    @Override
    public void onVoiceDb(float db) {
    }

    @Override
    public void onNextAudioData(short[] audioDatas, int readBufferLength) {
    }

    @Override
    public void onSilentDetectTimeOut() {
    }
}
