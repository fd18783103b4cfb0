/*
 * Runs as a foreground service that shows two overlays and switches speech recognition on and off
 * from the overlay button. onCreate adds the button and a result window that starts hidden, then
 * registers for data-change messages. onStartCommand posts the notification and reads the token.
 * The first tap fetches temporary credentials over HTTP. It then builds the recognizer from those
 * credentials and the token, and streams the recognized text into the result window. The next tap
 * stops the recognizer, drops it and hides the window. On one specific message the service removes
 * both overlays, stops recording and stops itself.
 */
package com.elvazo.captionstranslate.ui.translateWindow.voice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elvazo.captionstranslate.MainActivity;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.TencentKey;
import com.elvazo.captionstranslate.utils.TencentVoice;

import ps.center.library.http.base.Result;
import ps.center.utils.ToastUtils;
import ps.center.utils.ui.OnClickListener;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;

public class VoiceTranslateWindowService extends Service implements DataChangeCallBack {
    /**
     * A static flag that is set on each start command and cleared in onDestroy, so other code can
     * check whether the service is running.
     */
    public static boolean isStart = false;

    private WindowManager windowManager;
    private VoiceBtnWindowView voiceBtnWindowView;
    private VoiceTranslateView voiceTranslateView;
    private TencentVoice tencentVoice;
    private String token;
    /**
     * Saved so that stopSelfResult stops the service only if no newer start request has come in
     * since this one.
     */
    private int startId = 0;

    public VoiceTranslateWindowService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 26 and later this promotes the service to the foreground on every start command.
        // On older versions no notification is posted.
        createNotificationChannel();
        this.startId = startId;
        isStart = true;
        if (intent != null) {
            // A restarted service can get a null intent. In that case the token keeps its earlier
            // value, or stays null.
            token = intent.getStringExtra("token");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        initView();
        setListener();

        DataChangeManager.get().registerChangCallBack(this);
    }

    private void initView() {
        voiceBtnWindowView = new VoiceBtnWindowView(this, LayoutInflater.from(this).inflate(R.layout.window_zm_translate_btn2, null), windowManager);
        voiceBtnWindowView.show();

        voiceTranslateView = new VoiceTranslateView(this, LayoutInflater.from(this).inflate(R.layout.window_voice_translate_view, null), windowManager);
        // Both views are shown once here. After that, taps only call hide on the result window
        // rather than showing it again.
        voiceTranslateView.show();
        voiceTranslateView.hide(true);
    }

    private void setListener() {
        voiceBtnWindowView.setOnClickListener(new OnClickListener(1200) {
            @Override
            public void click(View v) {
                // A null recognizer means idle, so the tap starts recognition. A non-null one
                // means recording, so the tap stops it.
                if (tencentVoice==null){
                    Http.get().getTencentKey(new Result<TencentKey>() {
                        @Override
                        public void success(TencentKey obj) {
                            //开始识别语音
                            voiceBtnWindowView.getBtn().setImageResource(R.mipmap.zm_windows_translate_btn_status_22);
                            voiceTranslateView.hide(false);
                            // Checked again because two taps can send two key requests while the
                            // first is still pending. The first success builds the recognizer, and
                            // any later success only resets the icon and shows the window.
                            if (tencentVoice==null){
                                tencentVoice = new TencentVoice(getApplicationContext(),obj.Credentials.TmpSecretId
                                        , obj.Credentials.TmpSecretKey, obj.Credentials.Token,token);
                                // Each piece of recognized text replaces the content of the result
                                // window.
                                tencentVoice.setVoiceListener(text -> voiceTranslateView.setText(text));
                                tencentVoice.startRecording();
                            }
                        }

                        @Override
                        public void err(int code, String errMsg) {
                            // On failure the recognizer stays null, so the next tap tries the key
                            // request again.
                            ToastUtils.show("语音识别初始化失败");
                        }
                    });
                }else{
                    //停止语音
                    voiceBtnWindowView.getBtn().setImageResource(R.mipmap.zm_windows_translate_btn_status_11);
                    // The text is cleared before the window is hidden, so the next session starts
                    // with an empty view.
                    voiceTranslateView.setText("");
                    tencentVoice.stopRecording();
                    tencentVoice = null;
                    voiceTranslateView.hide(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart = false;
        DataChangeManager.get().unregisterChangCallBack(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id given to the notification builder below.
            NotificationChannel channel = new NotificationChannel("capture",
                    "capture",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager service =
                    (NotificationManager) this.getSystemService(Service.NOTIFICATION_SERVICE);
            service.createNotificationChannel(channel);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification =
                    new Notification.Builder(this, "capture")
                            .setContentIntent(pendingIntent)
                            .setContentTitle("悬浮翻译")
                            .setContentText("悬浮翻译正在运行..")
                            .build();
            // startForeground needs a non-zero notification id.
            startForeground(1, notification);
        }
    }

    @Override
    public void change(int what, Object obj) {
        // 关闭应用时移除悬浮窗并停止服务
        if (what == 9989981) {
            // If either removeView throws, the exception is printed and the steps after it,
            // including stopping the service, are skipped.
            try {
                windowManager.removeView(voiceBtnWindowView.rootView);
                windowManager.removeView(voiceTranslateView.rootView);

                if (tencentVoice!=null){
                    tencentVoice.stopRecording();
                }
                stopSelfResult(startId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
