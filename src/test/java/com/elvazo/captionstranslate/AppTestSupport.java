package com.elvazo.captionstranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServers;

/** Test helpers: the stand-in servers, the main looper, and the app's start as a user sees it. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in servers once per JVM; they set the settings that point the app at them. */
    public static synchronized void startServers() {
        if (System.getProperty("center.http.baseUrl") == null) {
            try {
                StandInServers.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the app at its launcher and follows it to the screen it opens next. */
    public static <A extends Activity> ActivityController<A> launch(Class<A> next) {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(welcome.get()).getNextStartedActivity()) != null, 10000);
        if (started[0] == null || !started[0].getComponent().getClassName().equals(next.getName())) {
            throw new AssertionError("the launcher did not open " + next.getSimpleName() + ": " + started[0]);
        }
        return Robolectric.buildActivity(next, started[0]).setup();
    }

    /** The texts of every visible TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
