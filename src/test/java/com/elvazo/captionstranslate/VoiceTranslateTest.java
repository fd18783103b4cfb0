/*
 * Drives voice translation under Robolectric on a 360x720 dp screen. Setup opens the voice page
 * from MainFragment as a VIP user and records the type of every DataChangeManager event. The tests
 * cover the language pair stored under its own keys, the VIP and token checks, the microphone and
 * overlay permission flow, and VoiceTranslateWindowService. The service is started from the intent
 * the page sends and is driven through its two overlay windows. Several tests clear the system
 * property center.http.baseUrl to make server calls fail. Teardown restores it, along with the
 * audio source, HTTP logging and the service.
 */
package com.elvazo.captionstranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvazo.captionstranslate.ui.main.LanguageSelectDialog;
import com.elvazo.captionstranslate.ui.main.MainFragment;
import com.elvazo.captionstranslate.ui.main.VoiceTranslateFragment;
import com.elvazo.captionstranslate.ui.translateWindow.voice.VoiceTranslateWindowService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import ps.center.centerinterface.constant.CenterConstant;
import ps.center.utils.Save;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;
import standin.StandInServers;

/** Voice translation from the voice page of MainFragment to the floating windows of its service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class VoiceTranslateTest {
    private MainActivity main;
    private VoiceTranslateFragment page;
    private ServiceController<VoiceTranslateWindowService> service;
    private final List<Integer> events = new ArrayList<>();
    /**
     * Only event types are kept, so tests check which broadcasts happened, not their values.
     */
    private final DataChangeCallBack recorder = (type, value) -> events.add(type);
    private String baseUrl;

    @Before
    public void openVoicePage() {
        AppTestSupport.startServers();
        // Kept so that teardown, and the service test in the middle of its run, can restore the
        // address after clearing it.
        baseUrl = System.getProperty("center.http.baseUrl");
        main = AppTestSupport.launch(MainActivity.class).get();
        // The voice page only opens pickers and fetches tokens for VIP users, as the tests below
        // show, so setup starts as VIP.
        CenterConstant.getUser().isVip = true;
        fragment(main, MainFragment.class).requireView().findViewById(R.id.voiceTranslateBtn).performClick();
        // The page may be a child of another fragment; the fragment helper searches one level of
        // child managers for it.
        assertTrue(AppTestSupport.idleUntil(() -> (page = fragment(main, VoiceTranslateFragment.class)) != null
                && page.getView() != null && page.getView().isShown(), 10000));
        DataChangeManager.get().registerChangCallBack(recorder);
    }

    @After
    public void tearDown() {
        // Restores the address that startNeedsVipAndAToken and the service test clear.
        System.setProperty("center.http.baseUrl", baseUrl);
        DataChangeManager.get().unregisterChangCallBack(recorder);
        ShadowAudioRecord.clearSource();
        // The service test turns HTTP logging on to inspect request URLs, so it is turned off
        // again here.
        ps.center.library.http.LogUtils.DEBUG = false;
        // Only the service test builds a service; the others leave this field null.
        if (service != null) service.destroy();
    }

    @Test
    public void languagesArePickedAndSwappedUnderTheirOwnKeys() {
        assertEquals("英语", text(R.id.languageFrom));
        assertEquals("中文", text(R.id.languageTo));

        view(R.id.languageFrom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageSelectDialog);
        // The result of the wait is not asserted, but the next line dereferences the lookup, so a
        // missing entry still fails the test.
        AppTestSupport.idleUntil(() -> withText(dialog.getWindow().getDecorView(), "日语") != null, 3000);
        ((View) withText(dialog.getWindow().getDecorView(), "日语").getParent()).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("日语", text(R.id.languageFrom));
        // The choice is saved under the voice page's own key.
        assertEquals("日语", Save.instance.getString("voiceFromLanguage", null));

        // Swapping exchanges the two labels and rewrites both saved keys.
        view(R.id.languageTurn).performClick();
        assertEquals("中文", text(R.id.languageFrom));
        assertEquals("日语", text(R.id.languageTo));
        assertEquals("中文", Save.instance.getString("voiceFromLanguage", null));
        assertEquals("日语", Save.instance.getString("voiceToLanguage", null));
        // Fails if the voice page writes the caption page's key.
        assertNull("the caption page's pair is untouched", Save.instance.getString("zmFromLanguage", null));

        CenterConstant.getUser().isVip = false;
        view(R.id.languageTo).performClick();
        // No new dialog may appear, so the latest dialog is still the picker opened earlier, now
        // dismissed.
        assertSame("no picker without VIP", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startNeedsVipAndAToken() {
        // Token fetches are counted by the size of the server's token list.
        int tokens = StandInServers.state.baiduTokens.size();
        CenterConstant.getUser().isVip = false;
        view(R.id.zmTranslateBtn).performClick();
        // The condition never holds, so this call only gives queued work time to run before the
        // count is checked.
        AppTestSupport.idleUntil(() -> false, 500);
        assertEquals("no token without VIP", tokens, StandInServers.state.baiduTokens.size());

        CenterConstant.getUser().isVip = true;
        // With no server address, the token request fails and the toast is expected to name the
        // missing property.
        System.clearProperty("center.http.baseUrl");
        view(R.id.zmTranslateBtn).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("center.http.baseUrl"));
        assertEquals(View.GONE, view(R.id.permissionTipsText).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void startAsksForBothPermissionsThenStartsTheServiceWithTheToken() {
        int tokens = StandInServers.state.baiduTokens.size();
        view(R.id.zmTranslateBtn).performClick();
        // A tap with the permissions missing shows the tips text and still fetches one token.
        assertTrue(AppTestSupport.idleUntil(() -> view(R.id.permissionTipsText).getVisibility() == View.VISIBLE, 10000));
        assertEquals(tokens + 1, StandInServers.state.baiduTokens.size());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Only the microphone permission is requested at runtime; overlay access goes through a
        // settings screen.
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(asked.requestedPermissions));
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.idleUntil(() -> false, 200);
        // Even after the microphone is denied, the overlay settings screen is expected to be
        // launched for a result.
        Intent overlay = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        AppTestSupport.idleUntil(() -> false, 200);
        // After both refusals the page shows this toast, hides the tips and starts no service.
        assertEquals("权限获取失败，请前往设置开启录音权限后再试。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.permissionTipsText).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Intent started = startService();
        assertEquals(VoiceTranslateWindowService.class.getName(), started.getComponent().getClassName());
        assertTrue(StandInServers.state.baiduTokens.contains(started.getStringExtra("token")));
        // This test taps twice, once in the refused flow and once in startService, and each tap
        // adds one token.
        assertEquals("a fresh token on every tap", tokens + 2, StandInServers.state.baiduTokens.size());
        assertTrue("the caption windows are told to close", events.contains(9989982));
    }

    @Test
    public void serviceTranslatesTheMicrophoneWhileTheButtonIsOn() throws Exception {
        Intent started = startService();
        // It records in the foreground: at target SDK 34 that needs the microphone type and its permission.
        PackageManager pm = main.getPackageManager();
        // The manifest must declare the microphone foreground type for the service.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, pm.getServiceInfo(started.getComponent(), 0).getForegroundServiceType());
        String[] asked = pm.getPackageInfo(main.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(List.of(asked).contains(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE));
        // create and startCommand run the service as the system would with the captured intent,
        // including its token extra.
        service = Robolectric.buildService(VoiceTranslateWindowService.class, started).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = overlays(wm);
        // Exactly two overlay views are expected; the test takes the first as the floating button
        // and the second as the translation window.
        assertEquals(2, windows.size());
        View button = windows.get(0).findViewById(R.id.rootLayout);
        View window = windows.get(1);
        TextView translation = window.findViewById(R.id.translateText);
        assertEquals(View.GONE, window.getVisibility());

        // The key count before the taps, so the successful start can be shown to fetch exactly one
        // more key.
        int keys = StandInServers.state.tencentKeys.size();
        // A key error: toast, and the button stays idle.
        System.clearProperty("center.http.baseUrl");
        tap(button);
        assertTrue(AppTestSupport.idleUntil(() -> "语音识别初始化失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, window.getVisibility());
        System.setProperty("center.http.baseUrl", baseUrl);

        // 1.3 s of a loud tone, then quiet: one segment of speech.
        int[] read = {0};
        ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // At 16000 samples per second, 20800 samples of a sine with amplitude 8000 last
                // 20800 / 16000 = 1.3 s; every later sample is 0.
                for (int i = 0; i < size; i++, read[0]++) data[offset + i] = (short) (read[0] < 20800 ? 8000 * Math.sin(read[0] * 0.2) : 0);
                return size;
            }
        };
        ShadowAudioRecord.setSourceProvider(record -> microphone);
        // Sets the voice pair directly in storage; the request below expects these names as the
        // codes jp and en.
        Save.instance.put("voiceFromLanguage", "日语");
        Save.instance.put("voiceToLanguage", "英语");
        // With debug logging on, request URLs are written to the log and can be found under the
        // tag "ps.center.http".
        ps.center.library.http.LogUtils.DEBUG = true;
        press(button, 150, 0); // a tap held a little longer starts
        assertTrue(AppTestSupport.idleUntil(() -> window.getVisibility() == View.VISIBLE, 10000));
        assertEquals(keys + 1, StandInServers.state.tencentKeys.size());
        // The segment's translation: the stand-in's text for 1.3 s of voice, translated into en.
        assertTrue(translation.getText().toString(), AppTestSupport.idleUntil(
                () -> translation.getText().toString().matches("\\[en] \\d+） 秒，音量 1（1\\.[1-9] 语音片段"), 15000));
        // The query is expected to carry the page's token and the two language codes.
        String query = "texttrans/v1?access_token=" + started.getStringExtra("token") + "&from=jp&to=en&q=";
        assertTrue(ShadowLog.getLogsForTag("ps.center.http").stream().anyMatch(l -> l.msg.contains(query)));

        // An 80 px move without a hold must leave the translation running.
        press(button, 0, 80); // a quick drag only moves the button
        assertEquals(View.VISIBLE, window.getVisibility());
        tap(button);
        // Stopping hides the window and clears its text.
        assertEquals(View.GONE, window.getVisibility());
        assertEquals("", translation.getText().toString());
        AppTestSupport.idleUntil(() -> false, 300);
        // Two 300 ms waits with no change in the read counter show that the recorder has stopped.
        int stoppedAt = read[0];
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals("the microphone is no longer read", stoppedAt, read[0]);

        // After event 9989981 the test expects both overlays to be removed and the service to stop
        // itself.
        DataChangeManager.get().change(9989981, "");
        assertTrue(overlays(wm).isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** Grants both permissions and taps start; returns the intent that starts the service. */
    private Intent startService() {
        // Grants the microphone permission and overlay access up front, so one tap runs straight
        // through to the service start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.zmTranslateBtn).performClick();
        Intent[] started = new Intent[1];
        // The wait ends once a started service intent has been captured, and that intent is kept
        // for the caller.
        assertTrue(AppTestSupport.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 10000));
        return started[0];
    }

    /** A short press on the floating button, after the button's 1.2 s repeat guard. */
    private static void tap(View button) throws InterruptedException {
        press(button, 0, 0);
    }

    /** A press held for the given time and lifted dx to the right of where it went down. */
    private static void press(View button, long heldMs, float dx) throws InterruptedException {
        // Advancing the paused main looper by 1300 ms moves the clock past the button's guard
        // before each press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        long now = SystemClock.uptimeMillis();
        // All three events share the same timestamps, so the hold length comes only from the real
        // time spent in Thread.sleep between them.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(heldMs);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /**
     * Keeps only views added as application overlays, in the order the window manager holds them.
     */
    private static List<View> overlays(WindowManager wm) {
        List<View> out = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) out.add(v);
        }
        return out;
    }

    private View view(int id) {
        return page.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; returns the first match found,
     * or null.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Checks each top-level fragment and then its direct children only, returning the first
     * instance of the type, or null.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }
}
