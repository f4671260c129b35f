package com.garverix.android.ywmj.client;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
    private HttpServer errors;

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(8080);
    }

    @After
    public void stopServer() throws Exception {
        // runs ButterKnife's posted click re-enable, which is static and would drop the next test's clicks
        try {
            shadowOf(getMainLooper()).idle();
        } finally {
            if (server != null) {
                server.stop();
            }
            if (errors != null) {
                errors.stop(0);
            }
        }
    }

    /** In the stand-in's place, a server that answers every request with HTTP 500 and no body. */
    protected void answerErrors() throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
        errors = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        errors.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        errors.start();
    }

    /** Moves the stand-in to 8081; the app's requests to 8080 wait unanswered until {@link #answer}. */
    protected ServerSocket hold() throws Exception {
        server.stop();
        server = ApiStubServer.start(8081);
        return new ServerSocket(8080, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Hands each held connection, and each later one, on to the stand-in on 8081, until closed. */
    protected static void answer(ServerSocket held) {
        new Thread(() -> {
            try {
                while (true) {
                    Socket app = held.accept(), stub = new Socket("127.0.0.1", 8081);
                    pipe(app, stub);
                    pipe(stub, app);
                }
            } catch (IOException closed) {
            }
        }).start();
    }

    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException closed) {
            }
        }).start();
    }

    /** Opens the screen that host started and leaves it at once, before its requests are answered. */
    protected static void leaveAtOnce(Activity host, Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().pause().stop().destroy();
    }

    /** Answers the held requests, then runs the main looper for a second so that their callbacks run. */
    protected static void answerAndWait(ServerSocket held) throws Exception {
        answer(held);
        long t = System.currentTimeMillis();
        waitUntil("the answers", () -> System.currentTimeMillis() - t > 1000);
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
