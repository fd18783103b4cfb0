/*
 * Runs a realtime speech-translation session over an OkHttp WebSocket. init opens the socket and
 * queues the START request. When the server replies with code 0 and status STA, both flags turn
 * on. From then on, sendBytes forwards audio and TRN results are published through
 * DataChangeManager as partial (MID) or final (FIN) captions. On the first open, a timer runs
 * every 30 seconds to report usage and check the remaining time. When no time remains, it stops
 * the session and writes a notice into the TextView. Server code 20314 reconnects with the stored
 * credentials; stop, onClosing and onFailure clear the flags.
 */
package com.elvazo.captionstranslate.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.ObjectStatus;
import com.elvazo.captionstranslate.ui.translateWindow.zm.ZmConstant;
import com.elvazo.captionstranslate.utils.LanguageUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import ps.center.library.http.base.Result;
import ps.center.utils.LogUtils;
import ps.center.utils.ToastUtils;
import ps.center.views.DataChanger.DataChangeManager;

public class TranslateSocket {
    private WebSocket webSocket;
    private String appid;
    private String key;
    /**
     * Created only on the first onOpen. stop cancels it but leaves the field set, so a later
     * onOpen does not schedule a new one.
     */
    private Timer timer;

    private TextView textView;

     /**
      * Gates sendBytes and the timer's usage reporting. Only the STA reply sets it true.
      */
     private volatile boolean running;

    /**
     * Read by MyAudioStream's reader thread before each send, and also required before TRN results
     * are handled.
     */
    public volatile boolean isSuccess;

    /**
     * Keeps appid, key and textView for the timer callbacks and for the reconnect on code 20314.
     * Every call builds a new client and socket and replaces the webSocket field.
     */
    public void init(String appid, String key, TextView textView) {
        this.appid = appid;
        this.key = key;
        this.textView = textView;

        OkHttpClient client =
                new OkHttpClient();



        // The host comes from the baidu.ws.host system property, falling back to the default
        // shown. The realtime path is appended to either.
        Request request = new Request.Builder().url(System.getProperty("baidu.ws.host", "wss://aip.baidubce.com") + "/ws/realtime_speech_trans").build();
         webSocket = client.newWebSocket(request, webSocketListener);

        SocketStartJson json = new SocketStartJson();
        json.app_id = appid;
        json.app_key = key;
        json.from = LanguageUtils.getZmFromLanguageCode();
        json.to = LanguageUtils.getZmToLanguageCode();

        LogUtils.e("启动Socket：%s -> %s", json.from, json.to);

        // OkHttp queues this send until the connection opens. Audio is accepted only after the
        // server answers with STA.
        webSocket.send(new Gson().toJson(json));
    }

    /**
     * While running is false, the bytes are silently discarded.
     */
    public void sendBytes(byte[] bytes){
        if(running){
            webSocket.send(ByteString.of(bytes));
        }
    }

    /**
     * The flags are cleared first so sendBytes and the timer task stop acting. Then the timer is
     * cancelled and the socket is cancelled immediately without a close handshake. The timer's own
     * callbacks also call this method.
     */
    public void stop(){
        running = false;
        isSuccess = false;
        if(timer != null)
            timer.cancel();
        if(webSocket != null){
            webSocket.cancel();
        }
    }

    private final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Reconnects go through onOpen again, so this check keeps a second schedule from being
            // added.
            if(timer == null){
                timer = new Timer();
                // The first run comes 30000 ms after opening, then one every 30000 ms. A tick
                // while running is false does nothing.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(running){
                            Http.get().uploadTime(30, new Result<Object>() {
                                @Override
                                public void end() {

                                    // The remaining-time query runs from the upload's end
                                    // callback, so it follows the upload attempt.
                                    Http.get().queryVideoTime(new Result<ObjectStatus>() {
                                        @Override
                                        public void success(ObjectStatus objectStatus) {
                                            // Any status other than "1" ends the session and shows
                                            // the exhausted-time notice.
                                            if(!objectStatus.status.equals("1")){
                                                stop();

                                                // Posted to the main looper because the view must be
                                                // changed on the UI thread, and this callback's
                                                // thread is not guaranteed to be that one.
                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    textView.setText("您当前购买的翻译服务时长已用尽，需要前往APP二次购买翻译时长包。如您不购买翻译时长包，将会自动暂停翻译服务，很抱歉这个操作可能会影响您的使用体验。谢谢您的理解与支持！");
                                                });
                                            }
                                        }
                                        @Override
                                        public void err(int code, String msg) {
                                            // Code 40079 is only logged and the session continues.
                                            // Code 40043 stops the session like an exhausted
                                            // status does. Any other code just shows its message
                                            // as a toast.
                                            if(code == 40079){
                                                LogUtils.e("40079 没配置二次付费的配置");
                                            }

                                            else if(code == 40043){
                                                stop();

                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    textView.setText("您当前购买的翻译服务时长已用尽，需要前往APP二次购买翻译时长包。如您不购买翻译时长包，将会自动暂停翻译服务，很抱歉这个操作可能会影响您的使用体验。谢谢您的理解与支持！");
                                                });
                                            }
                                            else{
                                                ToastUtils.show(msg);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                },30000,30000);
            }

            try {
                LogUtils.e("onOpen:",response.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * 消息
         *
         * @param webSocket webSocket
         * @param str       消息内容
         */
        @Override
        public void onMessage(WebSocket webSocket, String str) {
            try {
                System.out.printf("Socket -->: %s%n", str);

                // Malformed JSON throws here, and the catch at the end of this method swallows it.
                ConnSuccessModel connSuccessModel = new Gson().fromJson(str, ConnSuccessModel.class);
                // This code restarts the session by calling init again with the stored
                // credentials, which opens a new socket after dropping this one.
                if(connSuccessModel.code == 20314){//关闭了
                    // The current socket is dropped before init opens a replacement. The new
                    // socket must receive STA again before its results are handled.
                    webSocket.cancel();
                    init(appid, key, textView);
                    return;
                }
                // The STA handshake sets both flags. This enables audio forwarding, the timer's
                // reporting, and handling of later TRN messages.
                if(connSuccessModel.code == 0
                && connSuccessModel.data != null
                && connSuccessModel.data.status.equals("STA")){
                    isSuccess = true;
                    running = true;
                    return;
                }

                // MID results carry partial text in asr_trans and are published under
                // playTranslateText2. FIN results carry sentence_trans under playTranslateText. Empty
                // text is skipped in both cases.
                if(isSuccess
                && connSuccessModel.code == 0
                && connSuccessModel.data != null
                && connSuccessModel.data.status.equals("TRN")){
                    // Result types other than MID and FIN are ignored.
                    if(connSuccessModel.data.result.type.equals("MID")){
                        if(!TextUtils.isEmpty(connSuccessModel.data.result.asr_trans)){
                            LogUtils.e("翻译中：%s", connSuccessModel.data.result.asr_trans);
                            // 翻译中的文本
                            DataChangeManager.get().change(ZmConstant.playTranslateText2, connSuccessModel.data.result.asr_trans);
                        }
                    }
                    else if(connSuccessModel.data.result.type.equals("FIN")){
                        if(!TextUtils.isEmpty(connSuccessModel.data.result.sentence_trans)) {
                            // 翻译结果
                            DataChangeManager.get().change(ZmConstant.playTranslateText, connSuccessModel.data.result.sentence_trans);

                            LogUtils.e("翻译结果：%s", connSuccessModel.data.result.sentence_trans);
                        }
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 关闭之前
         *
         * @param webSocket  webSocket
         * @param code       code
         * @param reason     错误原因
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            try {
                LogUtils.e( "onClosing:%s",reason);
            }catch (Exception e){
                e.printStackTrace();
            }

            // A server-initiated close clears both flags, so MyAudioStream stops sending and
            // sendBytes drops anything already in flight.
            isSuccess = false;
            running = false;

        }

        /**
         * 关闭异常
         *
         * @param webSocket webSocket
         * @param t         t
         * @param response  response
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            try {
                // Only running is cleared here. isSuccess keeps its value, so MyAudioStream may
                // still call sendBytes, which then drops the bytes.
                running = false;


                LogUtils.e("onFailure:%s",t.getMessage());

                // OkHttp passes a null response when the failure happened before any HTTP reply.
                // The exception that causes here is caught below.
                LogUtils.e("onFailure:%s",response.body().string());


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

}
