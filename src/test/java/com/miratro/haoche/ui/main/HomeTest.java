/*
 * Checks the home tab's BuyCarFragment against the test server: the banner pager, the tip dialog
 * that opens on the first load, the link a banner opens, and the static image shown when the home
 * request fails. The helpers find the fragment by its tag and find the tip dialog through
 * Robolectric's latest dialog. The tests then read and change the fragment's fields (bannerPager,
 * banners, bannerViews, topAds, tipUnchanged) directly. The offline test points AppConfig.baseUrl
 * at a failing path and restores it once the failure is seen.
 */
package com.miratro.haoche.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.ui.WebViewActivity;
import com.miratro.haoche.widget.BannerDialog;
import com.miratro.haoche.widget.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's banners, its tip dialog and a banner's link. */
public class HomeTest extends JobBase {

    /**
     * MainActivity holds the home tab under the tag f1; the cast fails if another fragment holds
     * that tag.
     */
    private static BuyCarFragment home(MainActivity main) {
        return (BuyCarFragment) main.getFragmentManager().findFragmentByTag("f1");
    }

    /**
     * Returns null unless the most recent dialog is a BannerDialog that is still showing, so a
     * dismissed tip dialog or a different dialog both count as no tips.
     */
    private static BannerDialog shownTips() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof BannerDialog && d.isShowing() ? (BannerDialog) d : null;
    }

    @Test
    public void homeShowsBannersAndTipsAndABannerOpensItsLink() {
        registerDevice();
        MainActivity main = launch(MainActivity.class);
        BuyCarFragment home = home(main);
        ViewPager pager = home.bannerPager;
        // The pager gets an adapter once the banners have been handled, so its presence marks the
        // response.
        waitFor("the home banners", () -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // first run: the server's tips open by themselves; top_ad opens them again
        BannerDialog tips = shownTips();
        assertTrue("the tip dialog did not open", tips != null);
        tips.dismiss();
        tap(main, R.id.top_ad);
        assertTrue("top_ad did not reopen the tips", shownTips() != null);
        shownTips().dismiss();

        // Tapping the view at index 1 must start a WebViewActivity whose WebView last loaded that
        // banner's URL.
        tap((View) home.bannerViews.get(1));
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("http://localhost/banner/1", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // one banner goes into the static image; its click type 2 opens the link, whatever its banner type
        ((HomeBanner) home.banners.get(0)).setBannerType(1);
        home.banners.subList(1, home.banners.size()).clear();
        // Calls the fragment's response callback directly, with null as the result, so the edited
        // banner list is drawn again without a new request.
        new BuyCarCallback(home).onSuccess(null);
        // Handling the response opens the tip dialog again; it must be closed before the image is
        // tapped.
        shownTips().dismiss();
        tap(home.defaultBannerImage);
        next(main, WebViewActivity.class);
    }

    @Test
    public void unchangedTipsDoNotOpenAgain() {
        registerDevice();
        MainActivity first = launch(MainActivity.class);
        waitFor("the home banners", () -> home(first).bannerPager.getAdapter() != null);
        shownTips().dismiss();

        // A second launch in the same test finds the same tips as the first, so tipUnchanged is
        // set and the dialog stays closed.
        MainActivity again = launch(MainActivity.class);
        waitFor("the home banners", () -> home(again).bannerPager.getAdapter() != null);
        assertTrue(home(again).tipUnchanged);
        assertNull("the same tips opened again", shownTips());
        // topAds still holds its single entry even though the tips did not open.
        assertEquals(1, home(again).topAds.size());
    }

    @Test
    public void failedHomeRequestShowsTheDefaultBannerAndTopAdDoesNothing() {
        registerDevice();
        // The offline/ path on the test server makes the home request fail.
        AppConfig.baseUrl = server.baseUrl() + "offline/";
        MainActivity main = launch(MainActivity.class);
        BuyCarFragment home = home(main);
        // the request's loading dialog closes when it fails
        waitFor("the failed request", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // Restored at once so that later requests in the run reach the server again.
        AppConfig.baseUrl = server.baseUrl();
        assertEquals(View.VISIBLE, home.defaultBannerImage.getVisibility());
        assertEquals(View.GONE, home.bannerPager.getVisibility());
        assertNull(home.bannerPager.getAdapter());
        // With no tips loaded, top_ad opens no dialog.
        tap(main, R.id.top_ad);
        assertNull(shownTips());
    }
}
