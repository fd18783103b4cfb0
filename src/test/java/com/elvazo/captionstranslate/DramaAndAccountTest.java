/*
 * Drives MainActivity under Robolectric through its 短剧 and 我的 tabs, with the servers started by
 * AppTestSupport before each test. The tests check which drama widget the csjsdk_tabletype switch
 * picks, that a VIP tap opens DramaDetailActivity while a non-VIP tap shows the pay dialog, and
 * what the account page shows. openTab taps a bottom tab, idles the main looper and returns that
 * page's view; find and row then walk the view tree by exact text.
 * tableTypeRulesAndTheFeedsLockedEpisode edits the JSON the business server holds in a static
 * field through serverData, so it restores both switches in a finally block.
 */
package com.elvazo.captionstranslate;

import static com.elvazo.captionstranslate.AppTestSupport.idleUntil;
import static com.elvazo.captionstranslate.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elvazo.captionstranslate.ui.video.DramaDetailActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ps.center.centerinterface.constant.CenterConstant;
import ps.center.utils.Save;
import standin.StandInServers;

/** The drama tab and the 我的 tab, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class DramaAndAccountTest {

    /**
     * Runs before every test so that each launch of MainActivity finds the servers up.
     */
    @Before
    public void servers() {
        AppTestSupport.startServers();
    }

    @Test
    public void dramaHomeOpensTappedDramaForVipAndItsDetailUnlocks() throws Exception {
        MainActivity main = AppTestSupport.launch(MainActivity.class).get();
        // The VIP flag is set on the shared user after launch and before the row tap, so the tap
        // opens the detail screen instead of the pay page seen in
        // dramaTabForNonVipOpensThePayPage.
        CenterConstant.getUser().isVip = true;
        View page = openTab(main, "短剧");
        // Only the draw feed shows a 下一集 button, so its absence tells the two widgets apart.
        assertFalse("data file's \"4\" gives the drama-home widget, not the draw feed", texts(page).contains("下一集"));

        row(page, "夜航船").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The drama arrives as a JSON string extra, and its id is read back from that string.
        assertEquals(1002, new JSONObject(intent.getStringExtra("drama")).getLong("id"));

        // Robolectric only records the start, so the captured intent is used to build and set up
        // the detail screen here.
        DramaDetailActivity detail = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).contains("夜航船"));
        assertTrue(texts(root).contains("第 1 集 / 共 30 集"));
        // Episode 4 is past the 3 free ones: DefaultDramaUnlockListener confirms this page's lock count, 6.
        find(root, "4🔒").performClick();
        assertTrue(texts(root).contains("已解锁第 4 集起共 6 集"));
        assertTrue(texts(root).contains("第 4 集 / 共 30 集"));
    }

    @Test
    public void dramaTabForNonVipOpensThePayPage() {
        MainActivity main = AppTestSupport.launch(MainActivity.class).get();
        row(openTab(main, "短剧"), "春日来信").performClick();
        // No activity is started; the pay dialog can show later, so it is polled for up to 10 s.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue("pay page", idleUntil(() -> dialogTexts().contains("开通会员"), 10000));
    }

    @Test
    public void accountTabShowsTheSignedInAccount() {
        MainActivity main = AppTestSupport.launch(MainActivity.class).get();
        View page = openTab(main, "我的");
        // The expected ID is the uid saved at sign-in; the 0 is only the fallback if none was
        // saved.
        assertTrue(texts(page).contains("账号ID：" + Save.instance.getLong("uid", 0)));
        assertTrue(texts(page).contains("会员：非会员"));
    }

    /** csjsdk_tabletype picks the widget and CHANNEL; is_active "0" drops the tab; the feed's lock opens the pay page. */
    @Test
    public void tableTypeRulesAndTheFeedsLockedEpisode() throws Exception {
        // Reaches the live csjsdk_control block that the server serves, so the switches can be
        // rewritten between launches.
        JsonObject control = serverData().getAsJsonObject("ability").getAsJsonObject("ability").getAsJsonObject("csjsdk_control");
        JsonObject func = control.getAsJsonObject("func");
        // Kept so that the finally block can put the served value back.
        String saved = func.get("csjsdk_tabletype").getAsString();
        try {
            // Each case is {csjsdk_tabletype, expected CHANNEL, widget}. For example, {"5", "3",
            // "draw"} expects CHANNEL 3 and the draw feed. Of the values tried here, only "4"
            // gives the drama-home widget.
            String[][] cases = {{"1", "1", "draw"}, {"5", "3", "draw"}, {"2", "0", "draw"}, {"4", "0", "home"}};
            for (String[] c : cases) {
                func.addProperty("csjsdk_tabletype", c[0]);
                // Each pass launches again, so launchSettled lets the previous MainActivity's
                // delayed pass run out first.
                MainActivity main = launchSettled();
                assertEquals("CHANNEL for " + c[0], Integer.parseInt(c[1]), main.CHANNEL);
                assertEquals("widget for " + c[0], c[2].equals("draw"), texts(openTab(main, "短剧")).contains("下一集"));
            }

            func.addProperty("csjsdk_tabletype", "1");
            MainActivity main = launchSettled();
            View feed = openTab(main, "短剧");
            // The feed plays 春日来信 (5 free); the 6th episode runs MainActivity's DefaultDramaUnlockListener.
            for (int i = 0; i < 5; i++) {
                find(feed, "下一集").performClick();
            }
            assertTrue(texts(feed).contains("已解锁第 6 集起共 1 集"));
            assertTrue("pay page", idleUntil(() -> dialogTexts().contains("开通会员"), 10000));

            // With is_active "0", the next launch builds the tab bar without 短剧, leaving three
            // tabs.
            control.getAsJsonObject("comm").addProperty("is_active", "0");
            main = AppTestSupport.launch(MainActivity.class).get();
            RecyclerView tabs = main.findViewById(R.id.tabList);
            assertEquals(3, tabs.getAdapter().getItemCount());
            assertFalse(texts(tabs).contains("短剧"));
        } finally {
            // Restores the served values even when an assertion failed, because the edited object
            // belongs to a static server field.
            func.addProperty("csjsdk_tabletype", saved);
            control.getAsJsonObject("comm").addProperty("is_active", "1");
        }
    }

    /** Launches and lets MainActivity's 200 ms finish-the-others pass, so it cannot close the next launch. */
    private static MainActivity launchSettled() {
        MainActivity main = AppTestSupport.launch(MainActivity.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** The stand-in business server's parsed data file (what it serves). */
    private static JsonObject serverData() throws Exception {
        // Reads two private fields by reflection: the static business MockWebServer and then its
        // dispatcher's data object. The test mutates that object in place.
        Field business = StandInServers.class.getDeclaredField("business");
        business.setAccessible(true);
        Object api = ((MockWebServer) business.get(null)).getDispatcher();
        Field data = api.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(api);
    }

    /** Taps the bottom tab with that name and returns its page. */
    private static View openTab(MainActivity main, String name) {
        RecyclerView tabs = main.findViewById(R.id.tabList);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(name)) {
                tabs.getChildAt(i).performClick();
                // Idling lets the click's page switch finish before the pager's current item is
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                ViewPager2 pager = main.findViewById(R.id.viewPager);
                assertEquals(i, pager.getCurrentItem());
                // The view comes from whatever the adapter's createFragment(i) returns; a fragment
                // that was never shown has no view, which the null check catches.
                View page = ((MainActivity.PageAdapter) pager.getAdapter()).createFragment(i).getView();
                assertNotNull(name + " page", page);
                return page;
            }
        }
        throw new AssertionError("no tab " + name + " in " + texts(tabs));
    }

    /** The list row that shows the drama title. */
    private static View row(View page, String title) {
        // Takes the title's grandparent as the clickable row, which depends on the title sitting
        // two levels inside the row layout.
        return (View) find(page, title).getParent().getParent();
    }

    private static TextView find(View view, String text) {
        TextView found = search(view, text);
        assertNotNull(text + " in " + texts(view), found);
        return found;
    }

    /**
     * Searches depth first and returns the first exact text match, or null; find turns null into a
     * failure that lists every text.
     */
    private static TextView search(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The loop condition also guards the cast, so a plain View ends after checking only
        // itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> dialogTexts() {
        // Only a dialog that is still showing counts, so a dismissed earlier dialog gives an empty
        // list instead of stale texts.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : texts(d.getWindow().getDecorView());
    }
}
