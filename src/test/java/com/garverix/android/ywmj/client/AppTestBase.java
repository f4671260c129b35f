package com.garverix.android.ywmj.client;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ApiStubServer;

/**
 * Runs the app under Robolectric against a fresh API stand-in on 127.0.0.1:8080 (the app's api_base_url).
 * Glide's singleton is kept across tests: torn down, a late image result of the last test would rebuild it
 * from that test's dead Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(8080);
    }

    @After
    public void stopServer() throws Exception {
        // runs ButterKnife's posted click re-enable, which is static and would drop the next test's clicks
        shadowOf(getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
