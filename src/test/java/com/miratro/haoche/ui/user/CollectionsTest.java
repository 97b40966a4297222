/*
 * Collects cars as a signed-in user through CarDetailActivity, then checks CollectActivity. It
 * covers the list's order, deleting one row through a long press and its dialog, and clearing
 * everything after a confirm dialog. Each change is checked twice: on the open screen, and on a
 * newly launched CollectActivity that loads the list from the server again. The helpers read the
 * screen's dataList, look for the empty-state view, and open the list from the user tab.
 */
package com.miratro.haoche.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.CollectCar;
import com.miratro.haoche.ui.carcity.CarDetailActivity;
import com.miratro.haoche.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The user's collected cars, listed, removed one by one and cleared. */
public class CollectionsTest extends JobBase {

    /** Collects a car as the user does, from its detail screen. */
    private static void collect(String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("id", carId);
        CarDetailActivity detail = launch(CarDetailActivity.class, intent);
        // The progress dialog exists and is closed once the car has loaded, and only then is the
        // collect button tapped.
        waitFor("car " + carId, () -> detail.progressDialog != null && !detail.progressDialog.isShowing());
        // Counting toasts before the tap lets the wait tell a new 收藏成功 toast from one left by an
        // earlier collect.
        int toasts = ShadowToast.shownToastCount();
        tap(detail, R.id.collectCar);
        waitFor("收藏成功", () -> ShadowToast.shownToastCount() > toasts && "收藏成功".equals(lastToast()));
    }

    private static CollectActivity openFromUserTab(MainActivity main) {
        tap(main, R.id.btm_mycar);
        tap(main, R.id.collectItem);
        return next(main, CollectActivity.class);
    }

    private static List<String> ids(CollectActivity screen) {
        List<String> ids = new ArrayList<>();
        // dataList holds plain objects, hence the cast to CollectCar.
        for (Object car : screen.dataList) {
            ids.add(((CollectCar) car).getCarInfoId());
        }
        return ids;
    }

    private static boolean showsEmpty(CollectActivity screen) {
        // The empty view may be absent, and isShown also requires every ancestor to be visible.
        View skip = screen.findViewById(R.id.emptySkip);
        return skip != null && skip.isShown();
    }

    @Test
    public void listsCollectedCarsNewestFirstAndLongPressDeletesOne() {
        registerDevice();
        signIn("13900000012");
        MainActivity main = launch(MainActivity.class);
        collect("1001");
        collect("1005");
        collect("1007");

        CollectActivity list = openFromUserTab(main);
        waitFor("the collected cars", () -> list.dataList.size() == 3);
        // The car collected last comes first.
        assertEquals(List.of("1007", "1005", "1001"), ids(list));
        View row = list.adapter.getView(0, null, list.listView);
        // Row 0, built directly by the adapter, shows the first car's title.
        assertEquals("奥迪A4L 2014款", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // long-press the middle row → 删除
        int headers = list.listView.getHeaderViewsCount();
        // The listener is called directly; headers + 1 skips the header rows to reach car 1005,
        // and item 0 of the dialog it opens is the delete entry.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, headers + 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("成功取消收藏", () -> list.dataList.size() == 2);
        assertEquals("成功取消收藏", lastToast());
        assertEquals(List.of("1007", "1001"), ids(list));

        // the server dropped it too
        CollectActivity again = launch(CollectActivity.class);
        waitFor("the list again", () -> again.dataList.size() == 2);
        assertEquals(List.of("1007", "1001"), ids(again));
    }

    @Test
    public void clearAllAfterConfirmEmptiesListAndIsOfferedOnlyWhenNotEmpty() {
        registerDevice();
        signIn("13900001012");
        launch(MainActivity.class);
        collect("1002");

        CollectActivity list = launch(CollectActivity.class);
        waitFor("the collected car", () -> !list.dataList.isEmpty());
        // The right banner image is the clear-all button; it opens a confirm dialog whose right
        // button confirms.
        tap(list, R.id.banner_right_image);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.right).performClick();
        // The clear has finished when the list is empty and the empty view is shown.
        waitFor("the empty status", () -> list.dataList.isEmpty() && showsEmpty(list));

        // nothing left on the server, and on an empty list the clear button offers nothing
        CollectActivity again = launch(CollectActivity.class);
        waitFor("the empty status", () -> showsEmpty(again));
        // The latest dialog is remembered so the check below can tell whether the tap opened a new
        // one.
        Dialog latest = ShadowDialog.getLatestDialog();
        tap(again, R.id.banner_right_image);
        assertSame(latest, ShadowDialog.getLatestDialog());
        // The first confirm dialog was closed by confirming it.
        assertFalse(confirm.isShowing());
    }
}
