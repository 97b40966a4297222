package com.miratro.haoche;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.data.CacheDbHelper;
import com.miratro.haoche.stub.StubServer;
import com.miratro.haoche.ui.login.LoginActivity;
import com.miratro.haoche.ui.login.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What every job test shares: the backend stand-in on a free local port, to which the app's server
 * setting points, and ways to drive the app as a person would (taps, typing, waiting for answers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {

    protected static StubServer server;
    private static long lastTap;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        for (int mode = 0; mode < 3; mode++) {
            System.setProperty("haoche.server." + mode, server.baseUrl());
        }
    }

    /** The app's statics outlive a test under Robolectric; a new process would start without them. */
    @After
    public void endProcess() {
        UserSession.clearUser();
        CacheDbHelper.getInstance(RuntimeEnvironment.getApplication()).closeDatabase();
        ImageLoader.getInstance().destroy();
        AppConfig.serverMode = 2;
        AppConfig.globalParameter = null;
        AppConfig.cityName = null;
        AppConfig.locatedCity = null;
    }

    /** Runs the main looper until the condition holds: answers come back from other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A tap; the app drops taps that come within 500 ms of the previous one. */
    protected static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** The device registers with the server, as the first launch does; the splash then closes. */
    protected static void registerDevice() {
        SplashActivity splash = launch(SplashActivity.class);
        waitFor("device registration", () -> AppConfig.deviceId != null);
        splash.finish();
    }

    /** Signs in through the login screen with the code that the server sent. */
    protected static void signIn(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        String before = server.lastSmsCode(mobile);
        type(login, R.id.name, mobile);
        tap(login, R.id.get_code);
        waitFor("the SMS code", () -> !java.util.Objects.equals(server.lastSmsCode(mobile), before));
        type(login, R.id.code, server.lastSmsCode(mobile));
        tap(login, R.id.login);
        waitFor("login", login::isFinishing);
    }
}
