/*
 * Drives CarListActivity from MainActivity against the test server's cars: paging, the sort rows,
 * the brand series and city filters, and how the located or chosen city sets the list's city.
 * openList prepares a first start and laterStart a later one. fromHome waits for the home tab's
 * globals before it taps through. ids and sorted read the loaded dataList, so waitFor can tell
 * when a reload has landed.
 */
package com.miratro.haoche.ui.carcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.CarBrands;
import com.miratro.haoche.entity.City;
import com.miratro.haoche.entity.Car;
import com.miratro.haoche.ui.login.SplashActivity;
import com.miratro.haoche.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/** The car list from the home tab, with its brand/series, city and sort panels and paging. */
public class CarListTest extends JobBase {

    /** From the home tab's button, with empty caches so that the list screen loads lines and cities itself. */
    static CarListActivity openList(int button) {
        // The cleared line and city caches make the list screen fetch them itself, which the brand
        // and city panel test then checks.
        registerDevice();
        AppConfig.benzCarLines.clear();
        AppConfig.bmwCarLines.clear();
        AppConfig.audiCarLines.clear();
        AppConfig.saleCities.clear();
        return fromHome(launch(MainActivity.class), button);
    }

    /** From the home tab's button once the location came (stand-in: 上海). */
    private static CarListActivity fromHome(MainActivity main, int button) {
        // The tap waits until both globals are set, so every list opens after the home tab has its
        // parameters and location.
        waitFor("global parameters and the location", () -> AppConfig.globalParameter != null
                && AppConfig.locatedCity != null);
        tap(main, button);
        CarListActivity list = next(main, CarListActivity.class);
        // The list is ready once the first page has put cars into dataList.
        waitFor("the first page", () -> !list.dataList.isEmpty());
        return list;
    }

    /** A later start: the splash preloads the sale cities before the home tab opens. */
    private static MainActivity laterStart() {
        registerDevice();
        // With saleCities emptied, the wait below can only pass once this splash has loaded them
        // again.
        AppConfig.saleCities.clear();
        launch(SplashActivity.class);
        waitFor("the sale cities", () -> !AppConfig.saleCities.isEmpty());
        return launch(MainActivity.class);
    }

    private static List<String> ids(CarListActivity list) {
        List<String> ids = new ArrayList<>();
        for (Object car : list.dataList) {
            ids.add(((Car) car).getId());
        }
        return ids;
    }

    /**
     * Checks each pair of neighbours: an ascending check fails on a pair that goes down, a
     * descending one on a pair that goes up, and equal neighbours pass.
     */
    private static boolean sorted(CarListActivity list, Function<Car, Comparable> key, boolean asc) {
        for (int i = 1; i < list.dataList.size(); i++) {
            int c = key.apply((Car) list.dataList.get(i - 1)).compareTo(key.apply((Car) list.dataList.get(i)));
            if (asc ? c > 0 : c < 0) {
                return false;
            }
        }
        // A list of zero or one car returns false, so a wait on it keeps going until a sorted page
        // of at least two cars is there.
        return list.dataList.size() > 1;
    }

    private static View footer(CarListActivity list) {
        // The load-more footer; its parent is the row that is tapped to load the next page.
        return list.listView.findViewById(R.id.xlistview_footer_content);
    }

    @Test
    public void findCarListsAllCarsAndLoadsMoreUntilCount() {
        CarListActivity list = openList(R.id.findcar);
        // The first page holds ten cars, and the footer shows while more exist.
        assertEquals(10, list.dataList.size());
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        tap((View) footer(list).getParent());
        waitFor("the second page", () -> list.dataList.size() == 12);
        // pageNo counts from zero, so after the second page it is 1, and car 1011 opens that page
        // at index 10.
        assertEquals(1, list.pageNo);
        assertEquals("1011", ids(list).get(10));
        // all 12 are loaded: no more pages
        assertEquals(View.GONE, footer(list).getVisibility());
        System.out.println("[app] car list shows " + list.listView.getAdapter().getCount() + " rows");
    }

    @Test
    public void sortRowsSendTheirSortAndTheListFollows() {
        CarListActivity list = openList(R.id.findcar);
        // One map is reused, because each addRequestParams call rewrites sort and direction with
        // the current choice.
        HashMap<String, Object> sent = new HashMap<>();

        tap(list, R.id.ll_order);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_order).getVisibility());
        tap(list, R.id.rl_order_price);
        // Advances the main looper's clock 300 ms, so work that the pick posted with a delay runs
        // before the reload is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor("cheapest first", () -> sorted(list, Car::getSalePrice, true));
        list.addRequestParams(sent);
        assertEquals("salePrice", sent.get("sort"));
        assertEquals("asc", sent.get("direction"));
        // Car 1007 is the cheapest; the order label takes the row's title, and the panel closes.
        assertEquals("1007", ids(list).get(0));
        assertEquals("价格最低", text(list, R.id.order));
        assertEquals(View.GONE, list.findViewById(R.id.layout_order).getVisibility());

        tap(list, R.id.ll_order);
        tap(list, R.id.rl_order_history);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.addRequestParams(sent);
        assertEquals("firstLicenseDate", sent.get("sort"));
        assertEquals("desc", sent.get("direction"));
        // 车龄最短: the newest licence first
        waitFor("newest first", () -> sorted(list, Car::getFirstLicenseDate, false));
        assertEquals("1011", ids(list).get(0));
        assertEquals("车龄最短", text(list, R.id.order));
    }

    @Test
    public void brandRowOpensThatBrandAndSeriesAndCityPicksFilterTheList() {
        CarListActivity list = openList(R.id.rl_benz);
        // The Benz button opens a list of its four cars with the brand label set.
        assertEquals(List.of("1001", "1002", "1003", "1010"), ids(list));
        assertEquals("奔驰", text(list, R.id.brands));

        // the parsers fill the caches that the panels show
        ListView series = (ListView) list.findViewById(R.id.brandslist);
        waitFor("the series", () -> series.getAdapter() != null && series.getAdapter().getCount() == 3);
        // All three brand caches hold three lines each, though only the Benz list was opened.
        assertEquals(3, AppConfig.benzCarLines.size());
        assertEquals(3, AppConfig.bmwCarLines.size());
        assertEquals(3, AppConfig.audiCarLines.size());
        tap(list, R.id.ll_brands);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_brands).getVisibility());
        CarBrands first = (CarBrands) series.getAdapter().getItem(0);
        assertEquals(AppConfig.benzCarLines.get(0).getLineName(), first.getLineName());
        // Each brand tab swaps the series list to that brand's lines; Benz is chosen again so that
        // row 0 is its first line.
        tap(list, R.id.ll_brands_bmw);
        assertEquals(AppConfig.bmwCarLines.get(0).getLineName(), ((CarBrands) series.getAdapter().getItem(0)).getLineName());
        tap(list, R.id.ll_brands_benz);

        // a series pick filters the list to that line (101: C级)
        series.performItemClick(null, 0, 0);
        waitFor("the C级 cars", () -> ids(list).equals(List.of("1001", "1010")));
        assertEquals(View.GONE, list.findViewById(R.id.layout_brands).getVisibility());

        // the city panel shows 全国 and the sale cities; no C级 is on sale in 杭州
        tap(list, R.id.ll_area);
        ListView cities = (ListView) list.findViewById(R.id.area_city_listview);
        // Eight rows: 全国 first, then the seven sale cities.
        waitFor("the sale cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 8);
        assertEquals(7, AppConfig.saleCities.size());
        assertEquals("全国", ((City) cities.getAdapter().getItem(0)).getCityName());
        // Starting at 1 skips 全国; the loop then finds 杭州's row.
        int hangzhou = 1;
        while (!"杭州".equals(((City) cities.getAdapter().getItem(hangzhou)).getCityName())) {
            hangzhou++;
        }
        cities.performItemClick(null, hangzhou, hangzhou);
        waitFor("an empty result", () -> list.dataList.isEmpty());
        assertEquals("杭州", text(list, R.id.area));
        TextView empty = (TextView) list.listView.findViewById(R.id.emptyText);
        assertEquals("暂无相关车源，看看其他好车吧~", empty.getText().toString());
        // Walks up from the empty text to the ViewAnimator child that holds it, then checks that
        // this child is the one displayed.
        View shown = empty;
        while (!(shown.getParent() instanceof ViewAnimator)) {
            shown = (View) shown.getParent();
        }
        assertTrue(((ViewAnimator) shown.getParent()).getCurrentView() == shown);
    }

    @Test
    public void withNoChosenCityTheLocatedCityIsTheListsCityOrNamedWhereNotOnSale() {
        CarListActivity list = fromHome(laterStart(), R.id.findcar);
        // No city was chosen, so the located 上海 sets the list's city and its five cars, and the
        // not-on-sale hint stays hidden.
        assertEquals("上海", text(list, R.id.area));
        assertEquals(List.of("1001", "1003", "1004", "1008", "1012"), ids(list));
        assertEquals(View.GONE, list.findViewById(R.id.nocar_info).getVisibility());

        // a start where the location stand-in reports a city that the server doesn't sell in
        AppConfig.cityName = AppConfig.locatedCity = null;
        System.setProperty("haoche.location.city", "南京");
        try {
            CarListActivity elsewhere = fromHome(launch(MainActivity.class), R.id.findcar);
            assertEquals(View.VISIBLE, elsewhere.findViewById(R.id.nocar_info).getVisibility());
            assertTrue(text(elsewhere, R.id.nocar_info_txt).startsWith("亲，您选择的定位城市 南京 暂未开通"));
            // The hint names 南京, and the list still fills a first page of ten cars, as it does
            // with no city at all.
            assertEquals(10, elsewhere.dataList.size());
        } finally {
            // Cleared in finally, so a failure here can't change the location for later tests.
            System.clearProperty("haoche.location.city");
        }
    }

    @Test
    public void aCityChosenOnTheHomeTabDecidesOverTheLocatedOne() {
        MainActivity main = laterStart();
        tap(main, R.id.top_city);
        // get consumes the picker's intent because the picker is never opened; the result is
        // handed back straight away with code 1 and 北京.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, 1, new Intent().putExtra("city", "北京"));
        CarListActivity list = fromHome(main, R.id.rl_bmw);
        assertEquals("北京", text(list, R.id.area));
        // The chosen 北京 wins over the located 上海: the BMW list holds only car 1011.
        assertEquals(List.of("1011"), ids(list));
    }
}
