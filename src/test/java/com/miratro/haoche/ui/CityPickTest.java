/*
 * Runs the city picker against the test server. MainActivity's top bar opens CityListActivity, and
 * a list row, the located-city row or the side letter index decides what the picker returns or
 * selects. Helpers find the list and send synthetic touches to the letter index. Every test
 * registers the device first. The last test points baseUrl at an unknown path to check what the
 * screen does when the request fails.
 */
package com.miratro.haoche.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.ui.main.MainActivity;

import org.junit.Test;

/** Picking the city from the home tab's top bar. */
public class CityPickTest extends JobBase {

    private static ListView cities(CityListActivity screen) {
        return (ListView) screen.findViewById(R.id.citylist_listview);
    }

    /** A finger on the side index at the given letter (A-Z spread over the view's height). */
    private static void touchLetter(CityListActivity screen, char letter) {
        View index = screen.findViewById(R.id.city_letter_listview);
        // Each letter owns 1/26 of the index's height, and the touch lands in its middle: for 'C'
        // on a 260 px view, (2 + 0.5) × 260 / 26 = 25 px.
        float y = (letter - 'A' + 0.5f) * index.getHeight() / 26f;
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void tappingACityReturnsItToTheHomeTab() {
        registerDevice();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.top_city);
        // peek leaves the started intent in the queue, so next() can still consume it; the request
        // is kept so the result can be handed back at the end.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CityListActivity pick = next(main, CityListActivity.class);
        waitFor("the sale cities", () -> cities(pick).getAdapter() != null);
        // Seven rows, one per sale city, and the fetched list is also written to the global cache.
        assertEquals(7, cities(pick).getCount());
        assertTrue(DataCache.getInstance().get(false, "allCityList", null) != null);

        // The last row named 广州 wins, and its index in allCities is used directly as its list
        // position.
        int guangzhou = -1;
        for (int i = 0; i < AppConfig.allCities.size(); i++) {
            if ("广州".equals(AppConfig.allCities.get(i).getCityName())) {
                guangzhou = i;
            }
        }
        shadowOf(cities(pick)).performItemClick(guangzhou);
        assertTrue(pick.isFinishing());
        // Result code 1 with a "city" extra is what receiveResult then gives MainActivity, which
        // updates its top bar and AppConfig.cityName.
        assertEquals(1, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("广州", result.getStringExtra("city"));

        shadowOf(main).receiveResult(request, 1, result);
        assertEquals("广州", text(main, R.id.top_city));
        assertEquals("广州", AppConfig.cityName);
    }

    @Test
    public void locatedCityRowReturnsTheLocatedCity() {
        registerDevice();
        // a first run: the splash skipped its preloads while it registered
        AppConfig.saleCities.clear();
        MainActivity main = launch(MainActivity.class);
        waitFor("the location", () -> AppConfig.locatedCity != null);
        tap(main, R.id.top_city);
        CityListActivity pick = next(main, CityListActivity.class);
        // The located city is already shown in the top row before the city list arrives.
        assertEquals(AppConfig.locatedCity, text(pick, R.id.order));
        // the located city is one the server sells in: no hint under it
        waitFor("the cities", () -> cities(pick).getAdapter() != null);
        assertEquals(View.GONE, pick.findViewById(R.id.area_info).getVisibility());
        // The located-city row returns the same way a list row does: result code 1 and a "city"
        // extra.
        tap(pick, R.id.ll_order);
        assertTrue(pick.isFinishing());
        assertEquals(1, shadowOf(pick).getResultCode());
        assertEquals(AppConfig.locatedCity, shadowOf(pick).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void letterIndexJumpsToItsFirstCityAndAnEmptyLetterDoesNothing() {
        registerDevice();
        CityListActivity pick = launch(CityListActivity.class);
        waitFor("the sale cities", () -> cities(pick).getAdapter() != null);
        // sorted by how the names are read: 重庆 (chongqing) in the C section after 成都
        String[] names = new String[AppConfig.allCities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = AppConfig.allCities.get(i).getCityName();
        }
        assertEquals("北京 成都 重庆 广州 杭州 上海 深圳", String.join(" ", names));

        touchLetter(pick, 'S');
        // The names sort as 北京 0, 成都 1, 重庆 2, 广州 3, 杭州 4, 上海 5, 深圳 6, so 'S' selects 上海 at 5.
        assertEquals(5, cities(pick).getSelectedItemPosition());
        touchLetter(pick, 'A');
        // No city starts with 'A', so the selection stays at 5.
        assertEquals(5, cities(pick).getSelectedItemPosition());
        touchLetter(pick, 'C');
        // 'C' jumps to 成都 at 1, the first of the two C cities.
        assertEquals(1, cities(pick).getSelectedItemPosition());

        // cities without a letter, next to each other, share the hot-cities header
        AppConfig.allCities.clear();
        // With allCities emptied, a new screen is expected to build its list at once from this
        // cached JSON; only 北京 carries a cityChar.
        DataCache.getInstance().put(false, "allCityList",
                "[{\"cityName\":\"北京\",\"cityChar\":\"B\"},{\"cityName\":\"上海\"},{\"cityName\":\"深圳\"}]");
        CityListActivity cached = launch(CityListActivity.class);
        assertEquals(3, cities(cached).getCount());
        assertEquals(View.VISIBLE, cities(cached).getAdapter().getView(2, null, cities(cached))
                .findViewById(R.id.item_city_line).getVisibility());
        // endProcess does not reset allCities, so the hand-made list is dropped here before later
        // tests run.
        AppConfig.allCities.clear();
    }

    @Test
    public void failedCityRequestSaysSoAndLeavesTheListEmpty() {
        registerDevice();
        // An unknown path on the test server makes the city request fail with the message checked
        // below.
        AppConfig.baseUrl = server.baseUrl() + "offline/";
        CityListActivity pick = launch(CityListActivity.class);
        // The progress dialog closing is the sign that the request has ended.
        waitFor("the failed request", () -> pick.progressDialog != null && !pick.progressDialog.isShowing());
        // baseUrl is put back before the assertions, because endProcess does not restore it and a
        // failed assertion would otherwise leave later tests offline.
        AppConfig.baseUrl = server.baseUrl();
        assertEquals("接口不存在", lastToast());
        // Nothing from the failed request reaches the list or the cache, and the screen stays
        // open.
        assertNull(cities(pick).getAdapter());
        assertNull(DataCache.getInstance().get(false, "allCityList", null));
        assertFalse(pick.isFinishing());
    }
}
