/*
 * Base for the screen tests. Each test gets a fresh MockWebServer, whose address is published as a
 * system property before the activity is built. start can seed a logged-in session; waitFor,
 * openDrawerRow and pull drive the UI through Robolectric's paused main looper. crouton, texts and
 * takeForm read back what the screen shows and what the app posted, and stop tears down the
 * activity, the queued messages and the server.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.Crouton;
import android.support.v7.SessionPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts MainActivity against a MockWebServer that answers each PHP file with the JSON put into
 * replies (500 for any other), through the tippspiel.server setting.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by file name only, and the dispatcher reads it for every request, so tests can replace
     * or remove an entry mid-test to change the next answer.
     */
    protected final Map<String, String> replies = new HashMap<String, String>();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = replies.get(request.getPath().substring(request.getPath().lastIndexOf('/') + 1));
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set before start builds the activity so the app picks up this port, and cleared in stop
        // so it does not leak into later tests.
        System.setProperty("tippspiel.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // cancelAllCroutons is static, so without this call messages queued by one test could
        // still appear in the next.
        Crouton.cancelAllCroutons();
        server.shutdown();
        System.clearProperty("tippspiel.server");
    }

    protected MainActivity start(String loggedInUser) {
        if (loggedInUser != null) {
            // The session is written before the activity is built, so MainActivity starts logged
            // in; the key follows key-<name>, which tests then find in posted forms.
            SessionPreferences.setUsername(RuntimeEnvironment.getApplication(), loggedInUser);
            SessionPreferences.setUserKey(RuntimeEnvironment.getApplication(), "key-" + loggedInUser);
            SessionPreferences.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected static String json(String s) {
        // Lets fixtures be written with single quotes; every apostrophe becomes a double quote, so
        // values cannot contain one.
        return s.replace('\'', '"');
    }

    /** The texts of all TextViews below view, in order. */
    protected static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    protected void waitFor(BooleanSupplier condition) {
        // Polls against a 10 s wall-clock limit while each round advances simulated time by 50 ms,
        // so the condition must be made true by posted work or background threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (activity != null) {
                // Robolectric draws no frames, so the drawers' slide is moved on here.
                activity.findViewById(R.id.dl1).computeScroll();
            }
        }
    }

    /** The left drawer; screens have their own lv1. */
    protected ListView drawer() {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.dl1)).getChildAt(1);
    }

    protected void openDrawerRow(int position) {
        drawer().performItemClick(null, position, 0);
        // idle runs only tasks that are already due, so work that waits on the server still needs
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the current screen's SwipeRefreshLayout down, as far as its listener is concerned. */
    protected SwipeRefreshLayout pull() throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl1).getView().findViewById(R.id.sl1);
        // The listener sits in the private field mListener and is fired by reflection;
        // setRefreshing(true) first sets the state a real pull would leave, which tests later see
        // cleared.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    /** The text of the crouton on screen, or null. */
    protected String crouton() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // A crouton is taken to be the last child of the content frame when that child is a
        // TextView; when only the activity layout is there, the result is null.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    protected String waitForCrouton() {
        waitFor(() -> crouton() != null);
        return crouton();
    }

    /** The form fields of the next request to that file; requests to others before it are skipped. */
    protected Map<String, String> takeForm(String file) throws Exception {
        RecordedRequest request;
        // takeRequest waits up to 5 s per request; if nothing arrives it returns null, getPath
        // then throws, and the test fails.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("/" + file));
        Map<String, String> form = new HashMap<String, String>();
        // Parses a URL-encoded body, so tag=login&username=anna gives tag to login and username to
        // anna; a pair without = would fail at kv[1].
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }
}
