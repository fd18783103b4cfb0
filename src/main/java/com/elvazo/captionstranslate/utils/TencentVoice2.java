/*
 * Streams PCM audio from a MyAudioRecord into the AAI speech-recognition client and routes the
 * client's callbacks through two listeners. The constructor builds the recognition configuration
 * once. startRecording builds a request for that audio source and, if no client exists yet,
 * creates one and starts recognition. stopRecording releases the client and clears it so that a
 * later start can create a new one. Slice results and segment results both go to translate, with
 * slices flagged as not final and segments as final.
 */
package com.elvazo.captionstranslate.utils;

import android.content.Context;

import com.tencent.aai.AAIClient;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import ps.center.utils.LogUtils;

/**
 * 腾讯语音识别
 */
public class TencentVoice2 {

    private AAIClient aaiClient;
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private String text = "";
    private Context context;
    private MyAudioRecord myAudioRecord;
    private VoiceListener voiceListener;
    private String secretId;
    private String secretKey;
    private String token;
    /**
     * State callbacks for recording, volume, audio buffers and silence timeout; each one is empty,
     * so none of them affects recognition.
     */
    private final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(final AudioRecognizeRequest request) {
        }

        @Override
        public void onVoiceDb(final float db) {
        }

        @Override
        public void onVoiceVolume(final AudioRecognizeRequest request, final int volume)
        {

        }

        @Override
        public void onStopRecord(final AudioRecognizeRequest request) {

        }

        @Override
        public void onNextAudioData(final short[] audioDatas, final int  readBufferLength) {

        }

        @Override
        public void onSilentDetectTimeOut() {

        }
    };

    /* 识别回调监听器 */
    private final AudioRecognizeResultListener audioRecognizeResultListener = new AudioRecognizeResultListener() {
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            // Slice and segment callbacks differ only in the flag passed here: false for a slice,
            // true for a segment below.
            translate(result.getText(), false);
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            translate(result.getText(), true);
        }

        @Override
        public void onSuccess(final AudioRecognizeRequest request, final String outputMsg){

        }

        // Failures are only logged. Each source is null-checked on its own because any of them may
        // be absent. The client is not released here, so aaiClient stays set and further
        // startRecording calls return early until stopRecording runs.
        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String outputMsg) {
            if(clientException != null){
                LogUtils.e("cli:%s", clientException.toString());
            }
            if(serverException != null){
                LogUtils.e("ser:%s", serverException.toString());
            }
            if(outputMsg != null){
                LogUtils.e("resp:%s", outputMsg);
            }
        }
    };

    private void translate(String text, boolean isEnd) {
    }

    /**
     * Only stores the credentials and audio source and builds the configuration, whose audio-flow
     * silence timeout is 6 * 10 * 1000 = 60000. No client exists and nothing is recorded until
     * startRecording runs.
     */
    public TencentVoice2(final Context context, final MyAudioRecord myAudioRecord, String secretId, String secretKey, String token) {
        this.context = context;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.myAudioRecord = myAudioRecord;
        //安静后返回结果时间
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(6 * 10 * 1000)
                .minVolumeCallbackTime(80)
                .build();
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void startRecording() {
        // The request is rebuilt and the field overwritten on every call, even when the guard
        // below returns early and leaves the running client with the request it started with.
        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(myAudioRecord)
                .setEngineModelType("16k_zh")
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .build();
        try {
            // Only the first call creates a client and starts recognition. While aaiClient is set,
            // until stopRecording, later calls return here.
            if (aaiClient != null) {
                return;
            }
            //aai客户端初始化
            aaiClient = new AAIClient(context, 1311860368, 0, secretId, secretKey, token);
            // If the AAIClient constructor throws, aaiClient stays null and a retry is possible.
            // If this start call throws, aaiClient is already set, so later calls return early
            // until stopRecording.
            aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultListener, audioRecognizeStateListener, audioRecognizeConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        try {
            // The null check makes repeated or premature stop calls do nothing.
            if (aaiClient != null) {
                aaiClient.release();
                // Clearing the field is what lets the next startRecording pass its guard and
                // create a fresh client.
                aaiClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shape of the callback that setVoiceListener stores, carrying a recognized result string.
     */
    public interface VoiceListener {
        void success(String result);
    }
}
