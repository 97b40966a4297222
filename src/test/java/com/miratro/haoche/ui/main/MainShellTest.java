package com.miratro.haoche.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The main shell (tabs, global parameters, location, update check, back-twice exit) and the
 * service phone on the user tab.
 */
public class MainShellTest extends JobBase {

    private MainActivity openMain() {
        registerDevice();
        AppConfig.globalParameter = null;
        return launch(MainActivity.class);
    }

    @Test
    public void mainShellSwitchesTabsLoadsParametersAndLocatesTheCity() {
        MainActivity main = openMain();
        BuyCarFragment buyCar = (BuyCarFragment) main.getFragmentManager().findFragmentByTag("f1");
        UserFragment user = (UserFragment) main.getFragmentManager().findFragmentByTag("f2");
        assertTrue(buyCar.isVisible());
        assertTrue(user.isHidden());

        tap(main, R.id.btm_mycar);
        assertTrue(user.isVisible());
        assertTrue(buyCar.isHidden());
        tap(main, R.id.btm_buycar);
        assertTrue(buyCar.isVisible());
        assertTrue(user.isHidden());

        // the server's parameters replace the blank ones and are cached for the next start
        waitFor("the global parameters", () -> AppConfig.globalParameter != null
                && AppConfig.globalParameter.getDomainName() != null);
        assertEquals("", AppConfig.globalParameter.getDomainName());
        assertNotNull(DataCache.getInstance().get(false, "globalParameter1", null));
        // the location client reports the city (stand-in: 上海); the update check answers quietly
        assertEquals("上海", AppConfig.locatedCity);
        assertEquals("上海", text(main, R.id.top_city));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsLaterAsksAgain() throws Exception {
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        // the second press comes after 2 s (the app reads the wall clock): it only asks again
        Thread.sleep(2100);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(null, lastToast());
    }

    @Test
    public void serviceItemOnUserTabDialsTheServicePhone() {
        MainActivity main = openMain();
        tap(main, R.id.btm_mycar);
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.phoneItem);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was dialled", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppConfig.servicePhone, dial.getDataString());
    }
}
