/*
 * Creates an unpaid booking through ApiClient instead of the UI, then checks it in MyBookActivity
 * and BookDetailActivity. Each test starts PayActivity for a result from either the detail screen
 * or a list row, and payStarted checks the request code, the target and the booking carried along.
 * The test then marks the order paid on the server and hands RESULT_OK back with receiveResult.
 * This checks that the screen reloads the booking and hides its pay button.
 */
package com.miratro.haoche.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.entity.SubmitBook;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.ui.main.MainActivity;
import com.miratro.haoche.ui.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

/** My bookings, a booking's timeline, and paying an unpaid one. */
public class MyBookingsTest extends JobBase {

    private static final String MOBILE = "13900000933";

    /** Signed in with a new unpaid booking of car 1001 for today 09:00; returns it. */
    private static SubmitBook signedInWithBooking() {
        registerDevice();
        signIn(MOBILE);
        HashMap<String, Object> order = new HashMap<>();
        order.put("orderSource", "21");
        order.put("orderUserName", "王五");
        order.put("orderMobile", MOBILE);
        order.put("carInfoId", "1001");
        // BASIC_ISO_DATE on a LocalDate gives yyyyMMdd, and the start time is written as HHmm;
        // 0900 is the 09:00 slot.
        order.put("reserveDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        order.put("reserveStartTime", "0900");
        // A one-element array lets the anonymous callback hand its result out, since inner classes
        // can only capture effectively final locals.
        SubmitBook[] made = new SubmitBook[1];
        // Only onSuccess is overridden, so a failed request never fills made[0] and the wait below
        // does not end on a booking.
        ApiClient.requestAs(RuntimeEnvironment.getApplication(), "order/newOrder/", order, SubmitBook.class, false,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        made[0] = (SubmitBook) result;
                    }
                });
        waitFor("the booking", () -> made[0] != null);
        return made[0];
    }

    private static MyBookActivity openMyBookings(String newestId) {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.btm_mycar);
        tap(main, R.id.bookItem);
        MyBookActivity list = next(main, MyBookActivity.class);
        waitFor("my bookings", () -> !list.dataList.isEmpty());
        // The newest booking comes first, so the one just made is expected at index 0.
        assertEquals(newestId, ((Book) list.dataList.get(0)).getId());
        return list;
    }

    private static IntentForResult payStarted(Activity from, String orderId) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The same request code and intent are later passed to receiveResult to deliver the
        // payment result.
        assertEquals(98, started.requestCode);
        assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(orderId, ((Book) started.intent.getSerializableExtra("data")).getId());
        return started;
    }

    @Test
    public void bookingOpensItsTimelineAndPayingMovesItOn() {
        SubmitBook booking = signedInWithBooking();
        MyBookActivity list = openMyBookings(booking.getId());
        View row = list.adapter.getView(0, null, list.listView);
        // A position equal to the header count is the first booking row.
        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);

        BookDetailActivity detail = next(list, BookDetailActivity.class);
        // contentWrap becomes visible once the booking has loaded.
        waitFor("the booking", () -> detail.findViewById(R.id.contentWrap).getVisibility() == View.VISIBLE);
        assertEquals(booking.getOrderIdentity(), text(detail, R.id.info1));
        assertEquals("王五", text(detail, R.id.info4));
        assertEquals("预约成功，待支付意向金 500元", text(detail, R.id.step1Info));
        assertEquals(View.GONE, detail.findViewById(R.id.step2).getVisibility());

        tap(detail, R.id.pay);
        IntentForResult started = payStarted(detail, booking.getId());
        // PayActivity is launched from the captured intent only to check that it shows the order
        // number; no payment is made through it.
        PayActivity pay = launch(PayActivity.class, started.intent);
        assertEquals(booking.getOrderIdentity(), text(pay, R.id.orderNum));
        // paid: the screen reloads the booking
        server.markPaid(booking.getId());
        // Delivers RESULT_OK to the detail screen as if PayActivity had finished; the server was
        // marked paid first so that the reload sees the new state.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor("the reload", () -> detail.findViewById(R.id.step2).getVisibility() == View.VISIBLE);
        assertEquals("支付意向金 500元", text(detail, R.id.step2Info));
        assertEquals(View.GONE, detail.findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void listPaysOnlyUnpaidBookingsAndReloadsAfterPaying() {
        SubmitBook booking = signedInWithBooking();
        MyBookActivity list = openMyBookings(booking.getId());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("未支付意向金", ((TextView) row.findViewById(R.id.state)).getText().toString());
        // The row's own pay button starts payment straight from the list.
        tap(row.findViewById(R.id.pay));
        IntentForResult started = payStarted(list, booking.getId());

        server.markPaid(booking.getId());
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The wait ends when the reloaded first booking reports status 15.
        waitFor("the reload", () -> ((Book) list.dataList.get(0)).getStatus() == 15);
        // A new row is built because the old one was bound to the unpaid booking.
        View paid = list.adapter.getView(0, null, list.listView);
        assertEquals(View.GONE, paid.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.state).getVisibility());
        assertTrue(((TextView) paid.findViewById(R.id.bookTime)).getText().toString().startsWith("已预约：看车时间"));
    }
}
