/*
 * Checks MainActivity from launch onward. It covers which bottom tabs appear, how tabs draw their
 * selected state, the update prompt rules, the home page's type tabs and list, the details screen,
 * and the switch between the two translate pages. online starts the servers and launches normally.
 * offline points center.http.baseUrl at a port nothing listens on, so the config requests fail and
 * the app runs on what was put in Save and BusinessConstant beforehand. parcelled sends started
 * intents through a Parcel, so the details screens get them as a real start delivers them.
 */
package com.elvazo.captionstranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.djx.DJXDramaListFragment;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvazo.captionstranslate.model.Ability;
import com.elvazo.captionstranslate.model.VideoDetails;
import com.elvazo.captionstranslate.ui.main.MainFragment;
import com.elvazo.captionstranslate.ui.main.VideoDetailsActivity;
import com.elvazo.captionstranslate.ui.main.VoiceTranslateFragment;
import com.elvazo.captionstranslate.ui.main.ZmTranslateFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ps.center.business.BusinessConstant;
import ps.center.business.bean.config.AppConfig;
import ps.center.centerinterface.constant.CenterConstant;
import ps.center.utils.Save;
import standin.StandInServers;

/** Launch, bottom tabs, update prompt, home recommendations, video details, translate switch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {
    /**
     * System property used as the HTTP base URL. offline and the failed-load step swap it and put
     * it back in a finally block.
     */
    private static final String BASE_URL = "center.http.baseUrl";
    /**
     * Text color of the selected bottom tab; the unselected tabs use #333333.
     */
    private static final String SELECTED = "#705DEE";

    private static MainActivity online() {
        AppTestSupport.startServers();
        return AppTestSupport.launch(MainActivity.class).get();
    }

    /**
     * Launches with the business server out of reach (a port nothing listens on), so both config requests fail and the
     * app goes on with what an earlier run saved: the data file's ability and app config with the given switches
     * (a null drama switch: nothing saved, as on a very first start).
     */
    private static MainActivity offline(String dramaTab, String update, String updateVipOnly) {
        // Adapts the three-switch form to the callback form: update sets comm.is_active and
        // updateVipOnly sets func.is_vip on the updated block.
        return offline(dramaTab, u -> {
            u.comm.is_active = update;
            u.func.is_vip = updateVipOnly;
        });
    }

    private static MainActivity offline(String dramaTab, Consumer<AppConfig.StandardConfBean.UpdatedBean> update) {
        AppTestSupport.startServers();
        // A null dramaTab saves neither an ability nor a config, as on a first start.
        // launchOpensMainWithDramaTabPerAbility expects no 短剧 tab then.
        if (dramaTab != null) {
            // Builds the saved state from the same data file resource, so offline launches differ
            // only in the switches set here.
            JsonObject data = JsonParser.parseReader(new InputStreamReader(
                    LaunchAndHomeTest.class.getResourceAsStream("/standin-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            Ability ability = new Gson().fromJson(data.get("ability"), Ability.class);
            AppConfig config = new Gson().fromJson(data.get("appConfig"), AppConfig.class);
            ability.ability.csjsdk_control.comm.is_active = dramaTab;
            Save.instance.put("ability", ability);
            update.accept(config.standard_conf.updated);
            BusinessConstant.setConfig(config);
        }
        // Keeps the old base URL and restores it in finally, so later launches reach the server
        // again even if this launch throws.
        String base = System.getProperty(BASE_URL);
        System.setProperty(BASE_URL, "http://127.0.0.1:1/");
        try {
            return AppTestSupport.launch(MainActivity.class).get();
        } finally {
            System.setProperty(BASE_URL, base);
        }
    }

    private static RecyclerView tabs(MainActivity main) {
        return main.findViewById(R.id.tabList);
    }

    private static MainFragment home(MainActivity main) {
        // Looks only at the activity's top-level fragments. page, below, also looks one level
        // down.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        throw new AssertionError("no home page");
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            // Checks one level of child fragments too, for pages hosted inside another page; the
            // translate pages and the drama list are looked up this way.
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) return cls.cast(child);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView homeRecycler(MainActivity main, int id) {
        return home(main).requireView().findViewById(id);
    }

    /**
     * Compares the names of the rows currently laid out, in order, with the expected names. Any
     * extra, missing or reordered row gives false, which makes it usable as a polling condition
     * while a list loads.
     */
    private static boolean listShows(MainActivity main, String... names) {
        RecyclerView list = homeRecycler(main, R.id.list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return shown.equals(Arrays.asList(names));
    }

    private static int typeColor(RecyclerView types, int position) {
        // Returns the text color of the type tab's name. The tests expect white for the selected
        // type and #3D3D3D for the others.
        return ((TextView) types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.typeName)).getCurrentTextColor();
    }

    private static void tap(RecyclerView list, int position) {
        // The row must already be bound: findViewHolderForAdapterPosition gives null otherwise,
        // and the click then throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The intent as the started activity gets it on a device: written to a Parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // Writing the intent out and reading it back makes VideoDetails pass through
            // parceling, as it does across a real start.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Without this class loader, getParcelableExtra could not rebuild VideoDetails from
            // the copied bundle.
            copy.setExtrasClassLoader(VideoDetails.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private static Dialog updatePrompt(MainActivity main) {
        // Advances the main looper 600 ms so a prompt posted after launch gets shown. A missing or
        // dismissed dialog yields null.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    // Launch through sign-in and both configs to MainActivity; the ability's drama switch decides the 短剧 tab.
    @Test
    public void launchOpensMainWithDramaTabPerAbility() {
        // A first start with nothing saved and the server out of reach shows three tabs, without
        // 短剧.
        assertEquals(Arrays.asList("首页", "播放器", "我的"), AppTestSupport.texts(tabs(offline(null, "0", "0"))));
        MainActivity main = online();
        // The uid saved locally must be one of the users the server recorded, which shows sign-in
        // went through the server.
        assertTrue(StandInServers.state.users.contains(Save.instance.getLong("uid", 0)));
        assertEquals("1", Save.instance.getParcelable("ability", Ability.class).ability.csjsdk_control.comm.is_active);
        assertTrue(TTAdSdk.isSdkReady());
        assertFalse("the manifest's DEBUG is \"no\"", ps.center.utils.LogUtils.DEBUG || ps.center.library.http.LogUtils.DEBUG);
        assertEquals(Arrays.asList("首页", "播放器", "短剧", "我的"), AppTestSupport.texts(tabs(main)));
        assertTrue(AppTestSupport.texts(page(main, DJXDramaListFragment.class).requireView()).contains("春日来信"));

        // A saved ability with is_active "0" drops the tab when offline too.
        MainActivity offline = offline("0", "0", "0");
        assertEquals(Arrays.asList("首页", "播放器", "我的"), AppTestSupport.texts(tabs(offline)));
    }

    // A tapped tab shows its page and is the only one drawn selected.
    @Test
    public void tabsShowTheirPageAndOnlyTheyAreSelected() {
        MainActivity main = online();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Taps 播放器, then 我的, then 首页, so every tab is checked both as newly selected and after
        // losing the selection.
        int[] order = {1, 3, 0};
        for (int tab : order) {
            tap(tabs(main), tab);
            ShadowLooper.idleMainLooper();
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                View item = tabs(main).findViewHolderForAdapterPosition(i).itemView;
                int color = ((TextView) item.findViewById(R.id.name)).getCurrentTextColor();
                // All four tabs are checked on each pass, so a tab left selected by an earlier tap
                // fails here.
                assertEquals(i == tab ? Color.parseColor(SELECTED) : Color.parseColor("#333333"), color);
                int icon = shadowOf(((ImageView) item.findViewById(R.id.iconImage)).getDrawable()).getCreatedFromResId();
                int[] sel = {R.mipmap.main_tab_select_1, R.mipmap.main_tab_select_2, R.mipmap.main_tab_select_3, R.mipmap.main_tab_select_4};
                int[] no = {R.mipmap.main_tab_no_select_1, R.mipmap.main_tab_no_select_2, R.mipmap.main_tab_no_select_3, R.mipmap.main_tab_no_select_4};
                // Icons are compared by resource id: tab i must show main_tab_select_i+1 when
                // selected and main_tab_no_select_i+1 otherwise.
                assertEquals(i == tab ? sel[i] : no[i], icon);
            }
        }
    }

    // The update prompt follows the config's updated block.
    @Test
    public void updatePromptFollowsConfig() {
        // Online, the served config gives no prompt. Offline, comm.is_active "1" with is_vip "0"
        // shows the prompt for this non-VIP account.
        assertNull(updatePrompt(online()));
        Dialog prompt = updatePrompt(offline("1", "1", "0"));
        assertNotNull(prompt);
        assertTrue(AppTestSupport.texts(prompt.getWindow().getDecorView()).contains("修复已知问题，提升翻译稳定性。"));
    }

    // 韩剧 first; 日剧 shows loading then only its items; a failed load toasts and keeps the list.
    @Test
    public void homeListFollowsTypeTabs() {
        MainActivity main = online();
        // The list fills after launch, so the test polls up to 10 s for the three 韩剧 rows in this
        // order.
        assertTrue(AppTestSupport.idleUntil(() -> listShows(main, "海边的便利店", "第二次初雪", "首尔夜班医生"), 10000));
        RecyclerView types = homeRecycler(main, R.id.type);
        assertEquals(Color.WHITE, typeColor(types, 0));

        tap(types, 1);
        // The loading dialog must already be showing right after the tap, before any idling.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(Arrays.asList("加载中…"), AppTestSupport.texts(loading.getWindow().getDecorView()));
        assertTrue(AppTestSupport.idleUntil(() -> listShows(main, "京都猫咖啡", "终电之后", "便当侦探"), 10000));
        assertFalse(loading.isShowing());

        // With the base URL on a closed port, the request for the type at position 2 fails; the
        // URL is restored in finally.
        String base = System.getProperty(BASE_URL);
        System.setProperty(BASE_URL, "http://127.0.0.1:1/");
        try {
            tap(types, 2);
            assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        } finally {
            System.setProperty(BASE_URL, base);
        }
        assertEquals("网络请求超时!", ShadowToast.getTextOfLatestToast());
        assertTrue(listShows(main, "京都猫咖啡", "终电之后", "便当侦探"));
        // The loading closes, and the selection and the details' type stay with the 日剧 rows shown.
        assertFalse(loading.isShowing());
        for (int i = 0; i < 4; i++) {
            // Only position 1 (日剧) is white, and positions 0, 2 and 3 are #3D3D3D, so the failed
            // tap at 2 did not move the selection.
            assertEquals(i == 1 ? Color.WHITE : Color.parseColor("#3D3D3D"), typeColor(types, i));
        }
        tap(homeRecycler(main, R.id.list), 0);
        Intent intent = parcelled(shadowOf(main).getNextStartedActivity());
        assertEquals("日剧", intent.getStringExtra("type"));
    }

    // An item opens its details; the return button and the back key close them.
    @Test
    public void itemOpensDetailsThatCloseByButtonAndBackKey() {
        MainActivity main = online();
        assertTrue(AppTestSupport.idleUntil(() -> listShows(main, "海边的便利店", "第二次初雪", "首尔夜班医生"), 10000));
        // Pass 0 closes the screen with the return button and pass 1 with the back key; each pass
        // opens a fresh details screen from row 0.
        for (int way = 0; way < 2; way++) {
            tap(homeRecycler(main, R.id.list), 0);
            Intent intent = parcelled(shadowOf(main).getNextStartedActivity());
            VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
            View root = details.getWindow().getDecorView();
            List<String> texts = AppTestSupport.texts(root);
            assertTrue(texts.toString(), texts.contains("韩剧名称"));
            // Title and cast form one text, separated by a blank line.
            assertTrue(texts.toString(), texts.contains("海边的便利店\n\n金夏妍、朴道允"));
            assertTrue(texts.toString(), texts.contains("深夜便利店里，店员和常客一起解开小镇的旧谜。"));
            VideoDetails item = intent.getParcelableExtra("videoDetails");
            // Only the end of the image URL is checked, since the part before it depends on the
            // server's address.
            assertTrue(item.img, item.img.endsWith("/img/E57373.png"));
            ImageView image = details.findViewById(R.id.themeImage);
            // The image is polled for up to 10 s rather than expected as soon as setup returns.
            assertTrue(AppTestSupport.idleUntil(() -> image.getDrawable() != null, 10000));
            if (way == 0) {
                details.findViewById(R.id.returnBtn).performClick();
            } else {
                details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertTrue(details.isFinishing());
        }
    }

    // The two switch buttons page between the caption and the voice translation pages.
    @Test
    public void switchButtonsPageBetweenTranslatePages() {
        MainActivity main = online();
        View home = home(main).requireView();
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        // Idling after each click lets the ViewPager2 page change and the fragment lifecycle run
        // before the checks.
        home.findViewById(R.id.voiceTranslateBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        // Only the page in front is resumed, so isResumed shows which translate page is current.
        assertTrue(page(main, VoiceTranslateFragment.class).isResumed());
        assertFalse(page(main, ZmTranslateFragment.class).isResumed());
        home.findViewById(R.id.zmTranslateBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(main, ZmTranslateFragment.class).isResumed());
    }

    // The update rules: a VIP-only update skips other accounts; a forced one cannot be dismissed.
    @Test
    public void updatePromptVipOnlyAndForced() {
        // A VIP-only update shows nothing to a non-VIP user; the same config after isVip is set
        // shows the prompt.
        assertNull(updatePrompt(offline("1", "1", "1")));
        CenterConstant.getUser().isVip = true;
        assertNotNull(updatePrompt(offline("1", "1", "1")));
        // The forced case sets only comm.is_active and func.forced, so is_vip keeps the data
        // file's value.
        Dialog forced = updatePrompt(offline("1", u -> {
            u.comm.is_active = "1";
            u.func.forced = "1";
        }));
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(AppTestSupport.texts(forced.getWindow().getDecorView()).contains("取消"));
    }

    // The details' type: after switching to 日剧 an item opens as 日剧, with that item's texts.
    @Test
    public void detailsFollowTheSelectedType() {
        MainActivity main = online();
        assertTrue(AppTestSupport.idleUntil(() -> listShows(main, "海边的便利店", "第二次初雪", "首尔夜班医生"), 10000));
        tap(homeRecycler(main, R.id.type), 1);
        assertTrue(AppTestSupport.idleUntil(() -> listShows(main, "京都猫咖啡", "终电之后", "便当侦探"), 10000));
        // After the switch to 日剧, row 1 is 终电之后, and its details carry the 日剧 heading and that
        // row's own title and cast.
        tap(homeRecycler(main, R.id.list), 1);
        Intent intent = parcelled(shadowOf(main).getNextStartedActivity());
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        List<String> texts = AppTestSupport.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("日剧名称", "终电之后\n\n山田凉、小林早苗")));
    }
}
