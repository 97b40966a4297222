/*
 * Covers SettingActivity and AboutActivity: clearing the image loader's disk cache, the version
 * check, logout, the push switch, feedback, and the server-mode chooser opened by three taps on
 * the about icon. The helpers read the state the screens leave behind: a private static flag in
 * JPushInterface, read by reflection, and the files in the image loader's disk-cache directory.
 * The mode tests check the cached mode and device id, which activities are finishing, and whether
 * the process was killed.
 */
package com.miratro.haoche.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.MyApplication;
import com.miratro.haoche.R;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Settings, feedback, and the about screen with its server-mode switch. */
public class SettingsTest extends JobBase {

    /**
     * Reads the static boolean pushStopped by reflection; getBoolean(null) works because the field
     * is static, and a missing field throws NoSuchFieldException out of the test.
     */
    private static boolean pushStopped() throws Exception {
        Field flag = JPushInterface.class.getDeclaredField("pushStopped");
        flag.setAccessible(true);
        return flag.getBoolean(null);
    }

    /**
     * listFiles returns null when the directory is missing or unreadable; that case becomes an
     * empty array so callers can use length.
     */
    private static File[] diskCache() {
        File[] files = ImageLoader.getInstance().getDiskCache().getDirectory().listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void userTabSettingsClearCacheCheckVersionAndLogout() {
        registerDevice();
        signIn("13900000015");
        MainActivity main = launch(MainActivity.class);
        // the home banners fill the image loader's disk cache
        waitFor("cached images", () -> diskCache().length > 0);
        tap(main, R.id.btm_mycar);
        tap(main, R.id.setting);
        SettingActivity settings = next(main, SettingActivity.class);
        // Any size other than 0 KB confirms that the cache had content before clearing.
        assertNotEquals("0 KB", text(settings, R.id.cacheSize));

        tap(settings, R.id.clear);
        // Clearing completes after the tap returns, so the label is polled until it reads 0 KB.
        waitFor("the cache cleared", () -> "0 KB".equals(text(settings, R.id.cacheSize)));
        assertEquals(0, diskCache().length);
        // The latest dialog is the one shown after clearing, and its content view holds the
        // success text.
        assertEquals("清除成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        tap(settings, R.id.check_version);
        waitFor("the update answer", () -> "已是最新版本".equals(lastToast()));
        assertEquals("已是最新版本", text(settings, R.id.update_version_text));

        assertTrue(settings.findViewById(R.id.logout).isShown());
        tap(settings, R.id.logout);
        assertFalse(UserSession.isLoggedIn());
        // Logout removes the cached user record as well as the session.
        assertNull(DataCache.getInstance().get(false, "user", null));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void pushSwitchStopsAndResumesPushAndIsRestoredLoggedOutHidesLogout() throws Exception {
        registerDevice();
        SettingActivity settings = launch(SettingActivity.class);
        // When logged out, the logout button is not shown.
        assertFalse(settings.findViewById(R.id.logout).isShown());
        CheckBox push = (CheckBox) settings.findViewById(R.id.noticeSwitch);
        assertTrue(push.isChecked());

        tap(push);
        assertTrue(pushStopped());
        // A newly launched SettingActivity reads the switch back, showing that the setting was
        // saved.
        assertFalse(((CheckBox) launch(SettingActivity.class).findViewById(R.id.noticeSwitch)).isChecked());

        tap(push);
        assertFalse(pushStopped());
        assertTrue(((CheckBox) launch(SettingActivity.class).findViewById(R.id.noticeSwitch)).isChecked());
    }

    @Test
    public void clearingAnEmptyCacheIsSkipped() {
        registerDevice();
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("0 KB", text(settings, R.id.cacheSize));
        // If tapping clear opened any dialog, the latest dialog would change; assertSame proves
        // that none opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(settings, R.id.clear);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        registerDevice();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.fb);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());

        // Sending with empty text only shows a toast and keeps the dialog open.
        tap(feedback.findViewById(R.id.right));
        assertEquals("请输入反馈意见", lastToast());
        assertTrue(feedback.isShowing());

        ((TextView) feedback.findViewById(R.id.edit)).setText("希望多些奥迪车源");
        tap(feedback.findViewById(R.id.right));
        waitFor("the feedback sent", () -> "意见反馈成功".equals(lastToast()));
        assertFalse(feedback.isShowing());
    }

    /**
     * Opens About from the settings screen and taps its icon three times to bring up the mode
     * chooser, which is returned after checking that it lists three entries.
     */
    private static AlertDialog openModeChooser(SettingActivity settings) {
        tap(settings, R.id.about);
        AboutActivity about = next(settings, AboutActivity.class);
        for (int i = 0; i < 3; i++) {
            tap(about, R.id.icon);
        }
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        assertEquals(3, chooser.getListView().getCount());
        return chooser;
    }

    @Test
    public void aboutIconThreeTapsSwitchModeWipesUserAndExits() {
        registerDevice();
        signIn("13900000017");
        MainActivity main = launch(MainActivity.class);
        SettingActivity settings = launch(SettingActivity.class);
        AlertDialog chooser = openModeChooser(settings);
        // 生产 (2) is the built-in mode
        assertEquals(2, chooser.getListView().getCheckedItemPosition());

        // Copied before the click, because choosing a mode finishes these screens and may change
        // the application's own list.
        List<Activity> open = new ArrayList<>(MyApplication.getInstance().getActivities());
        // Item 0 differs from the current mode, so choosing it saves the mode, drops the device id
        // and the user, finishes every open screen and kills the process.
        shadowOf(chooser).clickOnItem(0);
        assertFalse(chooser.isShowing());
        assertEquals("0", DataCache.getInstance().getString(false, "mode", null));
        assertNull(DataCache.getInstance().getString(false, "DID_KEY", null));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(open.contains(main));
        for (Activity screen : open) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void choosingTheCurrentModeOnlyCloses() {
        registerDevice();
        SettingActivity settings = launch(SettingActivity.class);
        AlertDialog chooser = openModeChooser(settings);
        // Item 2 is the mode already in use, so nothing is saved: mode stays unset and DID_KEY
        // keeps AppConfig.deviceId.
        shadowOf(chooser).clickOnItem(2);
        assertFalse(chooser.isShowing());
        assertNull(DataCache.getInstance().getString(false, "mode", null));
        assertEquals(com.miratro.haoche.AppConfig.deviceId, DataCache.getInstance().getString(false, "DID_KEY", null));
        assertFalse(settings.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
