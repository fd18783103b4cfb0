/*
 * Drives the caption translation feature end to end under Robolectric. Each test starts the local
 * servers from StandInServers, launches the app to MainActivity, finds the ZmTranslateFragment
 * among the child fragments of the hosted fragments, and taps its views. Membership is set
 * directly on CenterConstant's user. Bought and used seconds are written into StandInServers.state
 * keyed by the saved uid, so the server's answers follow them. Dialogs are found through
 * ShadowDialog and started activities and services through shadows. The translation window service
 * is built by hand from the intent that the start flow yields.
 */
package com.elvazo.captionstranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvazo.captionstranslate.ui.main.GuideActivity;
import com.elvazo.captionstranslate.ui.main.LanguageSelectDialog;
import com.elvazo.captionstranslate.ui.main.TranslateRecordDialog;
import com.elvazo.captionstranslate.ui.main.TwoPayListDialog;
import com.elvazo.captionstranslate.ui.main.TwoPayTipsDialog;
import com.elvazo.captionstranslate.ui.main.WindowPermissionRequestDialog;
import com.elvazo.captionstranslate.ui.main.ZmLanguageTipsDialog;
import com.elvazo.captionstranslate.ui.main.ZmTranslateFragment;
import com.elvazo.captionstranslate.ui.translateWindow.BaseWindowView;
import com.elvazo.captionstranslate.ui.translateWindow.zm.PhotoRecord;
import com.elvazo.captionstranslate.ui.translateWindow.zm.ZmSelectWindowView;
import com.elvazo.captionstranslate.ui.translateWindow.zm.ZmTranslateWindowService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ps.center.centerinterface.constant.CenterConstant;
import ps.center.utils.Save;
import ps.center.views.DataChanger.DataChangeManager;
import standin.StandInServers;

/** Caption translation through ZmTranslateFragment as MainFragment hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class CaptionTranslateTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    View zm;
    /**
     * The app's saved uid, 0 if none; it keys the per-user seconds in StandInServers.state.
     */
    long uid;

    @Before
    public void setUp() {
        AppTestSupport.startServers();
        ZmTranslateWindowService.isStart = false; // static state of an earlier test's service
        // PhotoRecord is reached through a shared instance, so its translate flag would also carry
        // over between tests.
        PhotoRecord.getInstance().setTranslate(false);
        controller = AppTestSupport.launch(MainActivity.class);
        main = controller.get();
        // The fragment and its view appear only after launch work runs on the looper, so this
        // waits for both.
        AppTestSupport.idleUntil(() -> zmFragment() != null && zmFragment().getView() != null, 10000);
        zm = zmFragment().getView();
        uid = Save.instance.getLong("uid", 0);
    }

    @After
    public void tearDown() {
        // startFlow grants the overlay permission; resetting it makes the next test see it missing
        // again.
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * Looks only one level down: ZmTranslateFragment sits inside a fragment that MainActivity
     * hosts, not directly in the activity. Returns null until it is attached.
     */
    Fragment zmFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ZmTranslateFragment) return child;
            }
        }
        return null;
    }

    TextView textView(int id) {
        return zm.findViewById(id);
    }

    /**
     * Draining the main looper after the click lets posted work, such as showing a dialog, run
     * before the assertions.
     */
    void tap(int id) {
        zm.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 10 s for the newest dialog to be of the given type and showing, then fails,
     * naming what was shown instead.
     */
    static <D extends Dialog> D awaitDialog(Class<D> type) {
        AppTestSupport.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(type.getSimpleName() + " expected, got " + d, type.isInstance(d) && d.isShowing());
        return type.cast(d);
    }

    /** The stand-in pay page (a plain dialog titled 开通会员) is showing. */
    static void assertPayPage() {
        // The pay page is recognised by its visible text 开通会员, not by its class.
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通会员"), 10000));
    }

    /**
     * RecyclerView binds rows only after layout, so this waits up to 5 s. If the row never
     * appears, the next line throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void languagePickAndSwap_vipOnly() {
        CenterConstant.getUser().isVip = true;
        // A VIP may pick any source language.
        tap(R.id.languageFrom);
        LanguageSelectDialog dialog = awaitDialog(LanguageSelectDialog.class);
        row(dialog.binding.list, 3).performClick(); // 日语
        assertEquals("日语", Save.instance.getString("zmFromLanguage", null));
        assertEquals("日语", textView(R.id.languageFrom).getText().toString());

        // Before the swap the source is 日语 and the target is the default 中文. After it, Save and
        // both labels read 中文>日语.
        tap(R.id.languageTurn);
        assertEquals("中文>日语 中文>日语", Save.instance.getString("zmFromLanguage", null) + ">" + Save.instance.getString("zmToLanguage", null)
                + " " + textView(R.id.languageFrom).getText() + ">" + textView(R.id.languageTo).getText());

        CenterConstant.getUser().isVip = false;
        // As a non-VIP, tapping the target opens the pay page and leaves the saved target
        // unchanged.
        tap(R.id.languageTo);
        assertPayPage();
        assertEquals("日语", Save.instance.getString("zmToLanguage", null));
    }

    @Test
    public void remainingTimeFromServer_refreshedOnResume() {
        TextView time = textView(R.id.time);
        // With nothing bought, the server reports no time, shown as 0 分钟.
        assertTrue(AppTestSupport.idleUntil(() -> time.getText().toString().equals("剩余时间：0 分钟"), 10000));
        StandInServers.state.boughtSeconds.put(uid, 3600);
        StandInServers.state.usedSeconds.put(uid, 1500);
        // Remaining time is bought minus used: 3600 − 1500 = 2100 s = 35 minutes. The label
        // changes only because resuming fetches it again.
        controller.pause().resume();
        assertTrue(time.getText().toString(), AppTestSupport.idleUntil(() -> time.getText().toString().equals("剩余时间：35 分钟"), 10000));
    }

    /** Taps start as a VIP with time left, through the tips dialog (once), the overlay permission and the consent. */
    Intent startFlow(boolean firstTime) {
        tap(R.id.zmTranslateBtn);
        // First time through, the tips dialog sets zm_dialog_show and the overlay dialog opens the
        // system settings. Granting the permission and tapping again then reaches the record
        // dialog.
        if (firstTime) {
            awaitDialog(ZmLanguageTipsDialog.class).binding.submit.performClick();
            assertEquals("1", Save.instance.getString("zm_dialog_show", "0"));
            awaitDialog(WindowPermissionRequestDialog.class).binding.submit.performClick();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
            ShadowSettings.setCanDrawOverlays(true);
            tap(R.id.zmTranslateBtn);
        }
        awaitDialog(TranslateRecordDialog.class).binding.submit.performClick();
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        // Only an entry with a non-negative request code counts, so a plain startActivity is
        // skipped.
        assertTrue(AppTestSupport.idleUntil(() -> (consent[0] = shadowOf(main).getNextStartedActivityForResult()) != null && consent[0].requestCode >= 0, 10000));
        // Returning RESULT_OK counts as the user agreeing. The fragment then starts the service,
        // whose intent is returned, or null if none was started.
        shadowOf(main).receiveResult(consent[0].intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    void vipWithTime(int seconds) {
        CenterConstant.getUser().isVip = true;
        StandInServers.state.boughtSeconds.put(uid, seconds);
    }

    @Test
    public void startFlow_startsServiceOnce() {
        vipWithTime(3600);
        Intent service = startFlow(true);
        assertEquals(ZmTranslateWindowService.class.getName(), service.getComponent().getClassName());
        assertEquals("standin-app-1001 standin-key-7f3a9c", service.getStringExtra("appid") + " " + service.getStringExtra("key"));
        // Creating and starting the service is the running state that the second flow must detect.
        Robolectric.buildService(ZmTranslateWindowService.class, service).create().startCommand(0, 1);

        assertNull(startFlow(false)); // a second consent while it runs starts no second service
    }

    /**
     * Sends a single-pointer event at view-local coordinates straight to the view, bypassing the
     * window, and recycles it afterwards.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Only one move is sent, so the whole offset arrives in a single step.
     */
    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A tap held for the given time. */
    static void hold(View v, long ms) throws InterruptedException {
        // The real-time sleep between down and up is what makes the view treat this as a held tap
        // rather than a quick one.
        touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        Thread.sleep(ms);
        touch(v, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down and up at the same point with no delay make a plain tap.
     */
    static void tapAt(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loud 16-bit PCM for 1.2 s then 0.8 s of silence, over and over, delivered at twice real time. */
    static final class Speech implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Sample bytes produced so far across reads. It is volatile because the recorder's thread
         * writes it and the test thread reads it.
         */
        volatile long bytes;

        @Override
        public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
            try {
                // Real time at 16 kHz × 2 bytes is 32 bytes per ms, so size/32 ms would be real
                // time; sleeping size/64 ms delivers twice as fast.
                Thread.sleep(size / 64);
            } catch (InterruptedException e) {
                // An interrupt ends the read with 0 bytes.
                return 0;
            }
            for (int i = offset; i + 1 < offset + size; i += 2, bytes += 2) {
                // Each 64000-byte cycle is 2 s: the first 38400 bytes (1.2 s) are a ±8000 square
                // wave that flips every 20 buffer bytes, and the rest are zeros.
                short sample = (short) (bytes % 64000 < 38400 ? (i % 40 < 20 ? 8000 : -8000) : 0);
                // Little-endian: low byte first.
                b[i] = (byte) sample;
                b[i + 1] = (byte) (sample >> 8);
            }
            // Always reports the full requested size as read.
            return size;
        }
    }

    /** Taps ok with the audio coming from the source (see below why SDK_INT is 28 meanwhile). */
    static void tapOk(ZmSelectWindowView select, Speech speech) {
        // The source is set on the shadow for all recorders, so whichever AudioRecord the tap
        // creates reads from it.
        ShadowAudioRecord.setSource(speech);
        int sdk = Build.VERSION.SDK_INT;
        // Restored in finally so the rest of the test sees the real SDK level even if the tap
        // throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // Ok sits in the top-right corner; 13 px in from the right and down from the top is
            // the centre of its 27 px button.
            tapAt(select, select.windowLayoutParams.width - 13, 13);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * The service with the intent the fragment builds. Playback capture needs a real MediaProjection and the system audio
     * policy service, which Robolectric lacks, so while ok is tapped MyAudioStream takes its microphone branch
     * (SDK_INT 28) and the PCM comes from Robolectric's AudioRecord shadow.
     */
    @Test
    public void service_selectTranslateStop() throws Exception {
        vipWithTime(30); // the first usage report (30 s) uses it up
        Save.instance.put("zmToLanguage", "日语");
        // Robolectric does not run started services by itself, so the service is built from the
        // intent that startFlow returned.
        ZmTranslateWindowService service = Robolectric.buildService(ZmTranslateWindowService.class, startFlow(true))
                .create().startCommand(0, 1).get();
        // The window views are private fields, so they are read by reflection.
        View btn = ((BaseWindowView) ReflectionHelpers.getField(service, "zmBtnWindowView")).rootView;
        ZmSelectWindowView select = ReflectionHelpers.getField(service, "zmSelectWindowView");
        View show = ((BaseWindowView) ReflectionHelpers.getField(service, "zmShowWindowView")).rootView;
        TextView scan = show.findViewById(R.id.scanText);
        assertTrue(AppTestSupport.idleUntil(() -> select.getWidth() > 0, 5000));
        int w = select.getWidth(); // 306 x 108 at 360 px; buttons 27 px in a strip 37 px high, handles 20 px

        // Close is left of ok: past the 27 px ok button and a 10 px gap, then 13 px more to
        // close's centre.
        tapAt(select, w - 27 - 10 - 13, 13); // close
        assertEquals(View.GONE, select.getVisibility());
        drag(btn.findViewById(R.id.rootLayout), 5, 5, 60, 5); // a quick drag only moves the button
        assertEquals(View.GONE, select.getVisibility());
        hold(btn.findViewById(R.id.rootLayout), 150); // a tap held a little longer opens the selector
        assertEquals(View.VISIBLE, select.getVisibility());

        WindowManager.LayoutParams lp = select.windowLayoutParams;
        int x = lp.x, y = lp.y;
        // Dragging inside the box moves the window by the drag delta, (+20, −10), without resizing
        // it.
        drag(select, 150, 70, 170, 60);
        assertEquals((x + 20) + "," + (y - 10), lp.x + "," + lp.y);
        // The bottom-right handle sets width and height to the release point, 250x150, and leaves
        // the position alone.
        drag(select, w - 10, 98, 250, 150); // bottom-right handle
        assertEquals((x + 20) + "," + (y - 10) + " 250x150", lp.x + "," + lp.y + " " + lp.width + "x" + lp.height);
        drag(select, 5, 42, 300, 200); // top-left handle, past the bottom-right corner
        // the box keeps room for close and ok side by side (64) and the strip above two handles (37 + 40)
        assertEquals((x + 206) + "," + (y + 63) + " 64x77", lp.x + "," + lp.y + " " + lp.width + "x" + lp.height);

        tapOk(select, new Speech());
        assertTrue(select.getVisibility() == View.GONE && show.getVisibility() == View.VISIBLE);
        // the stand-in checks app_id/key on START, then answers from the audio; "[jp]" is the saved target language
        assertTrue(scan.getText().toString(), AppTestSupport.idleUntil(() -> scan.getText().toString().startsWith("\n[jp] "), 15000));
        // This second wait holds only when the whole text is a single [jp] line with no newline at
        // all.
        assertTrue(scan.getText().toString(), AppTestSupport.idleUntil(() -> scan.getText().toString().matches("\\[jp\\] [^\n]+"), 15000));

        assertTrue(AppTestSupport.idleUntil(() -> scan.getText().toString().contains("时长已用尽"), 40000));
        // Exactly 30 s is recorded as used, so nothing more is counted after the time runs out.
        assertEquals(Integer.valueOf(30), StandInServers.state.usedSeconds.get(uid));

        // Tapping the floating button during a session resets the result text and brings the
        // selector back.
        tapAt(btn.findViewById(R.id.rootLayout), 5, 5);
        assertEquals("正在识别中...", scan.getText().toString());
        assertTrue(select.getVisibility() == View.VISIBLE && show.getVisibility() == View.GONE);
        tapOk(select, new Speech()); // started again: only the new session's text
        assertTrue(AppTestSupport.idleUntil(() -> !scan.getText().toString().equals("正在识别中..."), 15000));
        // A leading newline is allowed here, but only one [jp] line; nothing from the first
        // session may remain.
        assertTrue(scan.getText().toString(), scan.getText().toString().matches("\n?\\[jp\\] [^\n]+"));

        // Sending this DataChangeManager event must detach all three windows and stop the service
        // itself.
        DataChangeManager.get().change(9989982, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false, false, false]", Arrays.toString(new boolean[]{btn.isAttachedToWindow(), select.isAttachedToWindow(), show.isAttachedToWindow()}));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Reads a row's price label, waiting for the row to be bound.
     */
    static String price(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.price)).getText().toString();
    }

    @Test
    public void noTimeLeft_vipGetsSecondPaymentList_othersThePayPage() {
        // Setting zm_dialog_show to 1 skips the tips dialog. With no bought seconds, a VIP is
        // offered the second payment.
        Save.instance.put("zm_dialog_show", "1");
        CenterConstant.getUser().isVip = true;
        tap(R.id.zmTranslateBtn);
        awaitDialog(TwoPayTipsDialog.class).binding.submit.performClick();
        TwoPayListDialog dialog = awaitDialog(TwoPayListDialog.class);
        RecyclerView list = dialog.binding.list;
        assertEquals(3, list.getAdapter().getItemCount()); // only the pay2_gnid "93" prices
        assertEquals("¥30.00 ¥29.9 ¥12.5", price(list, 0) + " " + price(list, 1) + " " + price(list, 2));
        // Row 1 is drawn as selected with select_02, while row 0 uses select_01.
        assertEquals(R.drawable.two_pay_item_select_02, shadowOf(row(list, 1).findViewById(R.id.item).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.two_pay_item_select_01, shadowOf(row(list, 0).findViewById(R.id.item).getBackground()).getCreatedFromResId());
        // The pay attempt ends unfinished: a 支付未完成 toast appears, the dialog closes and no seconds
        // are bought.
        dialog.binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing() && !StandInServers.state.boughtSeconds.containsKey(uid));

        CenterConstant.getUser().isVip = false;
        // Without VIP, the same tap opens the pay page instead.
        tap(R.id.zmTranslateBtn);
        assertPayPage();
    }

    @Test
    public void vipGuideAndSettingsShortcuts() {
        tap(R.id.vipBtn);
        assertPayPage();

        // backLife opens the system details page for this app's own package.
        tap(R.id.backLife);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        tap(R.id.guideBtn);
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        View image = guide.findViewById(R.id.image);
        Bitmap art = BitmapFactory.decodeResource(guide.getResources(), R.mipmap.guide_image);
        // The guide image keeps the artwork's aspect, with height = width × artHeight / artWidth
        // truncated to int; for example, width 360 and a 1000×2000 image give 720.
        assertTrue(AppTestSupport.idleUntil(() -> image.getLayoutParams().height == (int) (image.getLayoutParams().width * (float) art.getHeight() / art.getWidth()), 5000));
        guide.findViewById(R.id.returnBtn).performClick();
        assertTrue(guide.isFinishing());

        // The back key is tried on a fresh instance, since the first one is already finishing.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void service_closedWhileTranslating_stopsAudioAndSocket() throws Exception {
        vipWithTime(3600);
        ZmTranslateWindowService service = Robolectric.buildService(ZmTranslateWindowService.class, startFlow(true))
                .create().startCommand(0, 1).get();
        ZmSelectWindowView select = ReflectionHelpers.getField(service, "zmSelectWindowView");
        assertTrue(AppTestSupport.idleUntil(() -> select.getWidth() > 0, 5000));
        Speech speech = new Speech();
        tapOk(select, speech);
        TextView scan = ((BaseWindowView) ReflectionHelpers.getField(service, "zmShowWindowView")).rootView.findViewById(R.id.scanText);
        // With no saved target, the default 中文 gives the [zh] label.
        assertTrue(AppTestSupport.idleUntil(() -> scan.getText().toString().contains("[zh]"), 15000));

        // the voice translation's start closes this one (9989982): nothing may go on recording and reporting usage
        DataChangeManager.get().change(9989982, "");
        // Allows 300 ms for shutdown, then requires that no more audio be pulled over the next 500
        // ms; a recorder still running would keep raising speech.bytes.
        Thread.sleep(300);
        long heard = speech.bytes;
        Thread.sleep(500);
        assertEquals(heard, speech.bytes);
    }
}
