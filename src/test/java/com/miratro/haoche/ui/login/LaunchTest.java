/*
 * Follows app start-up as a user meets it. SplashActivity registers the device and stores its id,
 * the guide leads to MainActivity with its banners, a later start preloads data and shows the
 * saved splash ad, and a failed registration shows a dialog whose cancel button ends the process.
 * show only prints each screen's class name.
 */
package com.miratro.haoche.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;

/**
 * The README's start: the app launches as its host does, registers the device, shows
 * the first-run guide and reaches the home tab with the server's banners.
 */
public class LaunchTest extends JobBase {

    private static void show(Activity screen) {
        System.out.println("[app] " + screen.getClass().getSimpleName());
    }

    @Test
    public void firstLaunchRegistersThenGuideThenHomeWithBanners() {
        SplashActivity splash = launch(SplashActivity.class);
        show(splash);
        waitFor("device registration", () -> AppConfig.deviceId != null);
        // The registered id is also kept in the global cache under DID_KEY.
        assertEquals(AppConfig.deviceId, DataCache.getInstance().getString(false, "DID_KEY", null));
        // Three seconds of main-looper time let the splash's delayed step start the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        GuideActivity guide = next(splash, GuideActivity.class);
        show(guide);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.guide);
        // The guide is moved to its last page before submit is tapped.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(guide, R.id.submit);

        MainActivity main = next(guide, MainActivity.class);
        show(main);
        ViewPager banners = (ViewPager) main.findViewById(R.id.banner_viewpager);
        waitFor("the home banners", () -> banners.getAdapter() != null);
        // two banners and a mirror page at each end
        assertEquals(4, banners.getAdapter().getCount());
        // The printed count leaves out the two mirror pages.
        System.out.println("[app] home tab shows " + (banners.getAdapter().getCount() - 2) + " banners");
    }

    @Test
    public void laterLaunchPreloadsAndShowsTheSavedAdBeforeHome() {
        registerDevice();
        // A saved guide_1 setting marks the guide as seen, so the splash below is a later start.
        new com.miratro.haoche.data.SettingStore().putSetting("guide_1", "true");
        // the home tab saves the server's next splash ad
        MainActivity home = launch(MainActivity.class);
        File ad = new File(home.getCacheDir(), "splashAd.jpg");
        // The ad counts as saved once the file exists and its cache entry is set.
        waitFor("the splash ad", () -> ad.exists()
                && DataCache.getInstance().getString(false, "splashAd", null) != null);
        // The caches are emptied so the wait below proves the splash loaded them again.
        AppConfig.benzCarLines.clear();
        AppConfig.saleCities.clear();

        SplashActivity splash = launch(SplashActivity.class);
        waitFor("car lines and sale cities", () -> !AppConfig.benzCarLines.isEmpty() && !AppConfig.saleCities.isEmpty());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.openScrenLayout).getVisibility());
        // the ring is the skip button
        tap(splash, R.id.progress);
        next(splash, MainActivity.class);
    }

    @Test
    public void failedRegistrationOffersRetryAndCancelExits() {
        AppConfig.baseUrl = server.baseUrl() + "offline/";
        SplashActivity splash = launch(SplashActivity.class);
        // The offline path makes registration fail, which shows this dialog.
        waitFor("the retry dialog", () -> splash.registerDialog != null && splash.registerDialog.isShowing());
        // baseUrl is restored at once, because endProcess does not reset it.
        AppConfig.baseUrl = server.baseUrl();
        // The dialog's right button cancels: the splash finishes, the process is killed, and no
        // device id is set.
        splash.registerDialog.findViewById(R.id.right).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(AppConfig.deviceId);
    }
}
