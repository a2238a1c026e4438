package vn.evnoro.admin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URI;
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
        ApiServer.start(URI.create(url).getPort()).reset();
        User.saveInfo(new User()); // the in-memory user outlives the app between tests
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after ~10 s. */
    public static void waitUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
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
        waitUntil(() -> System.currentTimeMillis() > end, "nothing");
    }

    public static SplashScreenActivity launch() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** From the launcher: types the seed user's phone and password and logs in. */
    public static MainActivity loginAs(String phone, String password) {
        LoginActivity login = waitForActivity(launch(), LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.edt_login_phone_number) != null, "the login form");
        type(login, R.id.edt_login_phone_number, phone);
        type(login, R.id.edt_login_password, password);
        click(login, R.id.btn_login_continue);
        MainActivity main = waitForActivity(login, MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.tab_layout) != null, "the main tabs");
        return main;
    }

    /** Creates, starts and resumes the next activity started (by any activity); null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextStartedActivity(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the next started activity is of the given class and returns it, set up. */
    public static <T extends Activity> T waitForActivity(Activity from, Class<T> type) {
        List<Activity> got = new ArrayList<>();
        waitUntil(() -> {
            Activity next = nextStartedActivity(from);
            if (next != null) {
                got.add(next);
            }
            return next != null && type.isInstance(next);
        }, type.getSimpleName() + " (started: " + got + ")");
        return type.cast(got.get(got.size() - 1));
    }

    /** A view of the activity or, failing that, of the dialog shown last. */
    public static <V extends View> V find(Activity activity, int id) {
        V view = activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts and hints of the shown TextViews under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) {
            return out;
        }
        if (root instanceof TextView) {
            TextView text = (TextView) root;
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
}
