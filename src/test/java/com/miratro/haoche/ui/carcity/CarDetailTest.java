/*
 * Opens car details from the list that CarListTest.openList builds and checks what the test
 * server's cars show: the texts, the photo banner, the sold badge, the full-screen photo browser's
 * taps, and collecting. openCar taps the list row for an id and waits for carDetail to load.
 * reload opens a fresh detail screen by id to read what the server stored. drawn reads back which
 * drawable resource an ImageView was given.
 */
package com.miratro.haoche.ui.carcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.Car;
import com.miratro.haoche.ui.adapter.ZoomImagePagerAdapter;
import com.miratro.haoche.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A car's detail from the list, its photos full screen, and collecting it. */
public class CarDetailTest extends JobBase {

    private static CarDetailActivity openCar(CarListActivity list, String id) {
        int i = 0;
        // A linear search of the loaded page; an id that isn't loaded runs past the end of
        // dataList and fails the test.
        while (!id.equals(((Car) list.dataList.get(i)).getId())) {
            i++;
        }
        // ListView positions count the header views first, so row i sits at the header count plus
        // i; i is passed as the row id.
        list.listView.performItemClick(null, list.listView.getHeaderViewsCount() + i, i);
        CarDetailActivity detail = next(list, CarDetailActivity.class);
        waitFor("car " + id, () -> detail.carDetail != null);
        return detail;
    }

    private static CarDetailActivity reload(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("id", id);
        // This new screen is separate from the one under test, so its carDetail reflects what the
        // server now holds.
        CarDetailActivity detail = launch(CarDetailActivity.class, intent);
        waitFor("car " + id, () -> detail.carDetail != null);
        return detail;
    }

    private static int drawn(CarDetailActivity detail, int id) {
        // Compares resource ids rather than drawables, which is how the sold badge and the collect
        // icon states are told apart.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listItemOpensTheCarsDetail() {
        CarDetailActivity detail = openCar(CarListTest.openList(R.id.findcar), "1001");
        assertEquals("奔驰C级 2016款", text(detail, R.id.car_title));
        assertEquals("上海", text(detail, R.id.car_city));
        assertEquals("23.5万", text(detail, R.id.car_price));
        assertEquals("新车购入价格24.3万(含税)", text(detail, R.id.tax));
        assertEquals("2016年03月", text(detail, R.id.firstLicenseDate));
        assertEquals("3.2万公里", text(detail, R.id.runKm));
        assertEquals("白色", text(detail, R.id.carColor));
        assertEquals("中型车", text(detail, R.id.carLevel));
        // two photos, plus a wrap-around page at each end
        assertEquals("1/2", text(detail, R.id.txt_carnum));
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
        // Car 1001 is not sold: there is no status badge, and the lookcar button stays enabled.
        assertEquals(View.GONE, detail.findViewById(R.id.img_carStatus).getVisibility());
        assertTrue(detail.findViewById(R.id.lookcar).isEnabled());
        System.out.println("[app] detail of " + text(detail, R.id.car_title));
    }

    @Test
    public void soldCarShowsItsBadgeAndCannotBeBookedButOneClosedDayCan() {
        CarListActivity list = CarListTest.openList(R.id.findcar);
        CarDetailActivity sold = openCar(list, "1004");
        assertEquals(View.VISIBLE, sold.findViewById(R.id.img_carStatus).getVisibility());
        // Car 1004 is sold: the badge shows R.drawable.sold, and lookcar is disabled.
        assertEquals(R.drawable.sold, drawn(sold, R.id.img_carStatus));
        assertFalse(sold.findViewById(R.id.lookcar).isEnabled());
        tap(sold, R.id.back);
        assertTrue(sold.isFinishing());

        CarDetailActivity tomorrowClosed = openCar(list, "1003");
        // Car 1003 has its second day closed (getDayTwoClosed is 1), and lookcar is still enabled.
        assertEquals(1, tomorrowClosed.carDetail.getDayTwoClosed());
        assertTrue(tomorrowClosed.findViewById(R.id.lookcar).isEnabled());
        assertEquals(View.GONE, tomorrowClosed.findViewById(R.id.img_carStatus).getVisibility());
    }

    @Test
    public void bannerTapShowsThePhotosFullScreenAndATapCloses() {
        CarDetailActivity detail = openCar(CarListTest.openList(R.id.findcar), "1001");
        ViewPager banner = (ViewPager) detail.findViewById(R.id.banner_viewpager);
        // The banner's pages exist only after layout, so the tap waits for the first child.
        waitFor("the banner pages", () -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));

        ImageBrowserActivity browser = next(detail, ImageBrowserActivity.class);
        ViewPager pager = (ViewPager) browser.findViewById(R.id.banner_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("1/2", text(browser, R.id.txt_carnum));
        // getZoomViews is indexed by page, so the current item's view is the photo on screen; it
        // needs a parent before touches reach it.
        View photo = ((ZoomImagePagerAdapter) pager.getAdapter()).getZoomViews().get(pager.getCurrentItem());
        waitFor("the shown photo", () -> photo.getParent() != null);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Right after the up the browser is still open, since a second tap could still follow.
        assertFalse(browser.isFinishing());
        // a single tap is confirmed once no second tap can follow
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(browser.isFinishing());

        // double taps zoom in and back out, also while no photo is set
        ((ImageView) photo).setImageDrawable(null);
        // The loop runs for t = now + 1000 and now + 2000. Each pass is a tap followed by a second
        // down 100 ms after the first up, which makes a double tap: the first pass zooms in and
        // the second zooms out. The test passes as long as neither pass throws with the drawable
        // cleared.
        for (long t = now + 1000; t < now + 3000; t += 1000) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        }
    }

    @Test
    public void collectAsksToSignInThenStoresAndASecondTapCancels() {
        CarDetailActivity detail = openCar(CarListTest.openList(R.id.findcar), "1002");
        tap(detail, R.id.collectCar);
        // With no signed-in user, the collect button starts LoginActivity.
        next(detail, LoginActivity.class);

        // signIn opens a login screen of its own; the detail screen stays open and is tapped again
        // once the user is signed in.
        signIn("13900000068");
        tap(detail, R.id.collectCar);
        waitFor("收藏成功", () -> "收藏成功".equals(lastToast()));
        // The collect icon switches to R.drawable.car_collect.
        assertEquals(R.drawable.car_collect, drawn(detail, R.id.collectCar));
        // A reloaded detail reports isCollected 1, so the server stored the collection.
        assertEquals(1, reload("1002").carDetail.getIsCollected());

        // A tap on a car that is already collected cancels it, which brings back
        // R.drawable.detail_share and isCollected 0.
        tap(detail, R.id.collectCar);
        waitFor("成功取消收藏", () -> "成功取消收藏".equals(lastToast()));
        assertEquals(R.drawable.detail_share, drawn(detail, R.id.collectCar));
        assertEquals(0, reload("1002").carDetail.getIsCollected());
    }
}
