/*
 * Runs the floating translation as a foreground service that owns three overlay windows: a toggle
 * button, the selection box and a text display. onCreate builds and shows them and wires their
 * listeners; onStartCommand, which follows, posts the notification and takes appid and key from
 * the intent. Confirming a selection places the display at the box's vertical middle. It then
 * starts audio capture, through a MediaProjection from CaptureManager, into a TranslateSocket that
 * is given the display's TextView; the toggle button later stops this and resets the display. A
 * DataChangeManager message with code 9989982 removes all the windows and stops the service.
 */
package com.elvazo.captionstranslate.ui.translateWindow.zm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.elvazo.captionstranslate.MainActivity;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.socket.MyAudioStream;
import com.elvazo.captionstranslate.socket.TranslateSocket;
import com.elvazo.captionstranslate.utils.CaptureManager;

import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;

public class ZmTranslateWindowService extends Service implements DataChangeCallBack {

    /**
     * True from the first start command until onDestroy; being static, it can be read without a
     * reference to the service.
     */
    public static boolean isStart = false;

    private WindowManager windowManager;
    private ZmBtnWindowView zmBtnWindowView;
    private ZmSelectWindowView zmSelectWindowView;
    private ZmShowWindowView zmShowWindowView;

    private TranslateSocket translateSocket;
    private MyAudioStream myAudioStream;

    /**
     * The latest start id, kept for stopSelfResult.
     */
    private int startId;

    private String appid;
    private String key;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();

        this.startId = startId;

        isStart = true;
        // A null intent, as on a sticky restart, leaves appid and key unchanged.
        if (intent != null) {
            appid = intent.getStringExtra("appid");
            key = intent.getStringExtra("key");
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
        zmBtnWindowView = new ZmBtnWindowView(this,
                LayoutInflater.from(this)
                        .inflate(R.layout.window_zm_translate_btn, null),
                windowManager);
        zmBtnWindowView.show();

        zmSelectWindowView = new ZmSelectWindowView(this, windowManager);
        zmSelectWindowView.show();

        zmShowWindowView = new ZmShowWindowView(this,
                LayoutInflater.from(this)
                        .inflate(R.layout.window_zm_show, null),
                windowManager);
        zmShowWindowView.show();
        // The display window is added now but passed hide(true), so it stays out of view until a
        // selection is confirmed.
        zmShowWindowView.hide(true);
    }

    private void setListener() {
        zmBtnWindowView.setOnClickListener(v -> {
            // While translating, the button stops the socket and resets everything: it clears the
            // collected text and restores the placeholder text and the idle icon. Otherwise it
            // only brings up the selection box.
            if (PhotoRecord.getInstance().isTranslate()) {
                stopSocket();
                PhotoRecord.getInstance().setTranslate(false);
                zmShowWindowView.hide(true);
                zmSelectWindowView.hide(false);
                zmShowWindowView.getScanText().setText("正在识别中...");
                zmShowWindowView.clearContent();
                zmBtnWindowView.getBtn().setImageResource(R.mipmap.zm_windows_translate_btn_status_1);
            } else {
                zmSelectWindowView.hide(false);
            }
        });

        zmSelectWindowView.setOnClickListener(new ZmSelectWindowView.OnClickListener() {
            @Override
            public void ok() {
                PhotoRecord.getInstance().setTranslate(true);
                // Puts the display's top at the middle of the box: y 850 and height 300 give 1000.
                zmShowWindowView.setTopOffset(zmSelectWindowView.windowLayoutParams.y +
                        (zmSelectWindowView.windowLayoutParams.height / 2f));
                zmShowWindowView.hide(false);
                zmSelectWindowView.hide(true);
                zmBtnWindowView.getBtn().setImageResource(R.mipmap.zm_windows_translate_btn_status_2);
                // Started last, after the translate flag is set and the windows are switched.
                startSocket();
            }

            @Override
            public void close() {
                zmSelectWindowView.hide(true);
            }
        });
    }

    private void startSocket() {
        // Needs the capture permission result already stored in CaptureManager; a projection is
        // requested on each start.
        MediaProjection mediaProjection = CaptureManager.get().getMediaProjectionManager()
                .getMediaProjection(CaptureManager.get().getResultCode(), CaptureManager.get().getResultIntent());

        translateSocket = new TranslateSocket();
        translateSocket.init(appid, key, zmShowWindowView.getScanText());

        myAudioStream = new MyAudioStream(translateSocket);
        myAudioStream.start(mediaProjection);
    }

    private void stopSocket() {
        // Any exception from stopping, including when nothing was started, is caught and printed.
        try {
            translateSocket.stop();
            myAudioStream.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannel() {
        // Below API 26 no channel is made and startForeground is not called. Creating a channel
        // whose id already exists changes nothing, so repeated start commands need no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "capture";
            String channelName = "capture";
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);

            Intent pushIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(this, channelID)
                    .setContentIntent(pendingIntent)
                    .setContentTitle("悬浮翻译")
                    .setContentText("悬浮翻译正在运行..")
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The display registered itself in its constructor, so it is unregistered here as well.
        DataChangeManager.get().unregisterChangCallBack(this);
        DataChangeManager.get().unregisterChangCallBack(zmShowWindowView);
        isStart = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void change(int what, Object data) {
        // 9989982: request to close the translate windows
        if (what == 9989982) {
            stopSocket();
            try {
                windowManager.removeView(zmBtnWindowView.rootView);
                windowManager.removeView(zmSelectWindowView.rootView);
                windowManager.removeView(zmShowWindowView.rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PhotoRecord.getInstance().setRunning(false);
            // Stops only if startId is the latest start; a newer start command keeps the service
            // running.
            stopSelfResult(startId);
        }
    }
}
