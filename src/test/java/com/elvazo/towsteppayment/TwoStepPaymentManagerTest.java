/*
 * Tests TwoStepPaymentManager under Robolectric, hosted by the library's own Test activity. Each
 * manager reports to one listener that appends callback names to events in call order, and the
 * tests check that list against dialogs, toasts and captured log lines. Payment success is
 * signalled by DataChangeManager.get().change(5, null). setUp must finish the activity's own
 * manager run before any test builds another manager.
 */
package com.elvazo.towsteppayment;

import static com.elvazo.captionstranslate.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvazo.captionstranslate.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ps.center.views.DataChanger.DataChangeManager;

/** The two-step payment library, hosted by its own Test activity. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepPaymentManagerTest {
    /**
     * JUnit 4 makes a new test instance per test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final TwoPayStepListener listener = new TwoPayStepListener() {
        @Override
        public void startCallPay() {
            events.add("startCallPay");
        }

        @Override
        public void endCallPay() {
            events.add("endCallPay");
        }

        @Override
        public void success() {
            events.add("success");
        }
    };
    /**
     * noMatchNullIdAndDestroyedHost drives this controller to destroyed, so each test needs a
     * fresh one from setUp.
     */
    private ActivityController<com.elvazo.towsteppayment.Test> host;

    @Before
    public void setUp() {
        AppTestSupport.startServers();
        ps.center.utils.LogUtils.DEBUG = true; // the library reports through the debug log
        // The demo activity starts its own manager for function "1", which the pay page does not configure.
        host = Robolectric.buildActivity(com.elvazo.towsteppayment.Test.class).setup();
        // Polls for up to 10000 ms until the activity's own manager has logged that its function
        // id has no setup, so that run's log lines are in place before the test begins.
        assertTrue(idleUntil(() -> logged("二次付费未配置, 功能ID为：1"), 10000));
    }

    @Test
    public void startWithoutViewCallsPayForTheMatchingPriceOnce() {
        // With no view set, start goes straight to paying for function "93".
        TwoStepPaymentManager manager = new TwoStepPaymentManager(host.get(), "93", listener);
        manager.start();
        // startCallPay is recorded inside start itself, before the looper runs, so it can be
        // checked with no idling.
        assertEquals(List.of("startCallPay"), events);
        // endCallPay comes only once the looper has run the billing reply, so the test idles until
        // it appears.
        assertTrue(idleUntil(() -> events.contains("endCallPay"), 10000));
        // The billing stand-in answers unpaid.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        manager.start();
        // The condition is never true, so this idles for the full 300 ms, giving any second
        // payment call time to show up.
        idleUntil(() -> false, 300);
        assertEquals(List.of("startCallPay", "endCallPay"), events);
    }

    @Test
    public void loaderDialogShowsTheViewAndClosesOnPaymentSuccess() {
        TwoStepPaymentManager manager = new TwoStepPaymentManager(host.get(), "93", listener);
        TextView offer = new TextView(host.get());
        offer.setText("解锁翻译时长");
        Object[] loaded = new Object[2];
        manager.setTwoStepPaymentLayoutLoader(offer, (m, root) -> {
            loaded[0] = m;
            loaded[1] = root;
        });
        manager.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(manager, loaded[0]);
        // The loader gets the parent that the manager gave the offer view when it put the view in
        // the dialog.
        assertSame(offer.getParent(), loaded[1]);
        // With a view set, start only shows the dialog, so no startCallPay has been recorded yet.
        assertTrue(events.isEmpty());
        assertFalse(shadowOf(dialog).isCancelable());
        // Both halves of a back press are sent, so the test covers a complete press and not just a
        // key-down.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back does not close it", dialog.isShowing());

        // The success signal closes the dialog and reports success once, with no pay-start or
        // pay-end events before it.
        DataChangeManager.get().change(5, null);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("success"), events);
    }

    /** Unmatched function ids and null ids never reach billing; success events stop with the activity. */
    @Test
    public void noMatchNullIdAndDestroyedHost() {
        // startCallPay is still recorded for an unmatched id, as the list check below shows.
        new TwoStepPaymentManager(host.get(), "94", listener).start();
        assertTrue(idleUntil(() -> logged("二次付费未配置, 功能ID为：94"), 10000));
        // A null id is logged at once, with no idling, and it also records startCallPay.
        new TwoStepPaymentManager(host.get(), null, listener).start();
        assertTrue(logged("functionId == null, 请设置（需要后端以及产品经历提供功能ID）"));
        assertEquals(List.of("startCallPay", "startCallPay"), events);
        // No toast means billing never answered either call.
        assertNull(ShadowToast.getTextOfLatestToast());

        // After the host is destroyed, the same success signal that closed the dialog in the other
        // test adds nothing.
        host.pause().stop().destroy();
        DataChangeManager.get().change(5, null);
        assertEquals(List.of("startCallPay", "startCallPay"), events);
    }

    /**
     * Matches the whole message of any captured log entry, whatever its tag or level.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> msg.equals(l.msg));
    }
}
