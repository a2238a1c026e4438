package vn.evnoro.admin;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.view.auth.activity.LoginActivity;
import vn.evnoro.admin.view.auth.activity.SplashScreenActivity;
import vn.evnoro.admin.view.main.activity.MainActivity;

/** Base of the Robolectric job tests: a fresh app and a reset stand-in API for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApi() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // The port comes from base_url, so the app and ApiServer talk to the same port. reset
        // clears state left by the previous test.
        ApiServer.start(URI.create(url).getPort()).reset();
        // new User() has no id, so only the in-memory user is cleared. A stored row stays.
        User.saveInfo(new User()); // the in-memory user outlives the app between tests
    }

    /** Stops the stand-in API (through its guard thread), so the app's next calls fail as without
     *  a network; the next test's startApi() starts it again, reset. */
    public static void apiDown() {
        // The guard thread is named "apistub-" plus the port. Interrupting it stops the server.
        String name = "apistub-" + URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(name)) {
                t.interrupt();
                try {
                    // Waits up to 5 s for the thread to end, so the server is down before the test
                    // continues.
                    t.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after ~10 s. */
    public static void waitUntil(BooleanSupplier condition, String what) {
        // The deadline uses real time, because each round moves the looper clock by its own 100 ms
        // regardless of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Advances the main looper clock 100 ms and runs what falls due. The 20 ms sleep below
            // lets other threads, such as network calls, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about ms of real time (and more of its own clock). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Runs at most one round per 20 ms slept. idle(1000) makes at most about 50 rounds, moving
        // the looper clock up to about 5 s.
        waitUntil(() -> System.currentTimeMillis() > end, "nothing");
    }

    public static SplashScreenActivity launch() {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** From the launcher: types the seed user's phone and password and logs in. */
    public static MainActivity loginAs(String phone, String password) {
        LoginActivity login = waitForActivity(launch(), LoginActivity.class);
        // The form comes from a fragment transaction, so it can appear after the activity does.
        waitUntil(() -> login.findViewById(R.id.edt_login_phone_number) != null, "the login form");
        type(login, R.id.edt_login_phone_number, phone);
        type(login, R.id.edt_login_password, password);
        click(login, R.id.btn_login_continue);
        MainActivity main = waitForActivity(login, MainActivity.class);
        // Waits for at least one tab, not just for the tab layout to exist.
        waitUntil(() -> main.findViewById(R.id.tab_layout) != null
                && ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() > 0, "the main tabs");
        return main;
    }

    /** Creates, starts and resumes the next activity started (by any activity); null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextStartedActivity(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Built with the intent that was started, so its extras reach the new activity.
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the next started activity is of the given class and returns it, set up. */
    public static <T extends Activity> T waitForActivity(Activity from, Class<T> type) {
        List<Activity> got = new ArrayList<>();
        // Every started activity is consumed and set up, even one of another class. They are
        // collected in got for the timeout message.
        waitUntil(() -> {
            Activity next = nextStartedActivity(from);
            if (next != null) {
                got.add(next);
            }
            return next != null && type.isInstance(next);
        }, type.getSimpleName() + " (started: " + got + ")");
        // The last one collected is the match, since the wait stops on it.
        return type.cast(got.get(got.size() - 1));
    }

    /** A view of the activity or, failing that, of the dialog shown last. */
    public static <V extends View> V find(Activity activity, int id) {
        V view = activity.findViewById(id);
        // Only the latest dialog is searched, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            // fail throws, so null is never returned.
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = find(activity, id);
        edit.setText(text);
    }

    public static void click(Activity activity, int id) {
        find(activity, id).performClick();
        // Runs the work the click posted for now. Delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts and hints of the shown TextViews under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        // Hidden subtrees are skipped whole. isShown is also false when any ancestor is hidden or
        // the view is detached.
        if (!root.isShown()) {
            return out;
        }
        if (root instanceof TextView) {
            TextView text = (TextView) root;
            // Text wins over the hint, and empty ones are left out.
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.add(text.getHint().toString());
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger drags the content of a SwipeRefreshLayout down far enough to refresh. */
    public static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // All events share the down time t. Each 50 px step down adds 50 ms, reaching y 400 at
        // t+400, and the up follows at t+450. The assert below checks this went far enough.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 50; y <= 400; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue("the pull starts a refresh", ((SwipeRefreshLayout) refresh).isRefreshing());
    }

    /** A plain HTTP call to the stand-in API; body null = none, "" = empty form, "{..." = JSON. */
    public static JsonObject api(String method, String path, String token, String body) {
        try {
            String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                // A body starting with "{" is sent as JSON. Anything else, including an empty
                // body, is sent as a form.
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For a status of 400 or above the error stream is read, so error bodies parse too.
            // The body must be a JSON object, or getAsJsonObject throws.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            // Wrapped so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
