/*
 * Runs a viewing booking from the car detail through SubmitOrderActivity and PayActivity to
 * PaySuccessActivity, checking that the name, phone, chosen day and slot, and price carry across
 * each screen. The first pay attempt is expected to come back cancelled from WXPayEntryActivity.
 * After WXAPIFactory.setPayResult(0), the second attempt sends the haoche.pay.success broadcast
 * and then starts the success screen. A second test builds a CarDetail by hand to check which days
 * are offered and the form's validation toasts.
 */
package com.miratro.haoche.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.CarDetail;
import com.miratro.haoche.ui.carcity.CarDetailActivity;
import com.miratro.haoche.ui.main.MainActivity;
import com.miratro.haoche.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Book a viewing from the car detail and pay its deposit by WeChat. */
public class BookAndPayTest extends JobBase {

    /**
     * The signed-in number, which the form should prefill and the success screen should show.
     */
    private static final String MOBILE = "13900000932";

    /**
     * Searches every broadcast the application has sent in this test for the pay-success action,
     * so the result stays true once the broadcast has been sent.
     */
    private static boolean paidBroadcastSent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "haoche.pay.success".equals(i.getAction()));
    }

    /** Signed in on a registered device. */
    private static void signedIn() {
        registerDevice();
        signIn(MOBILE);
    }

    @Test
    public void bookTomorrowThenPayByWeChatReachesPaySuccess() {
        signedIn();
        launch(MainActivity.class);
        CarDetailActivity detail = launch(CarDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("id", "1001"));
        View lookcar = detail.findViewById(R.id.lookcar);
        // The booking button is waited for until it is shown, which happens after the car detail
        // loads.
        waitFor("the car", () -> lookcar.getVisibility() == View.VISIBLE);
        tap(lookcar);

        SubmitOrderActivity submit = next(detail, SubmitOrderActivity.class);
        // Kept so the form can be opened again at the end to check the name prefill.
        Intent submitIntent = submit.getIntent();
        assertEquals(MOBILE, text(submit, R.id.phone));
        type(submit, R.id.name, "张三");
        tap(submit, R.id.txt_tomorrow);
        tap(submit, R.id.txt_time);
        ListView slots = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Position 1 in the slot dialog's list is the 10:00~11:00 slot, as the next line confirms.
        slots.performItemClick(null, 1, 1);
        assertEquals("10:00~11:00", text(submit, R.id.txt_time));
        // The tomorrow button's label is the date text that later screens put in front of the
        // slot.
        String day = text(submit, R.id.txt_tomorrow);
        tap(submit, R.id.submit);
        waitFor("the booking", submit::isFinishing);

        PayActivity pay = next(submit, PayActivity.class);
        assertEquals(day + " 10:00~11:00", text(pay, R.id.time));
        assertEquals("500元", text(pay, R.id.price));
        // WeChat answers "cancelled": back on the pay screen, nothing paid
        tap(pay, R.id.submit);
        // peek leaves the started activity in the queue for next to take.
        waitFor("WeChat", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(next(pay, WXPayEntryActivity.class).isFinishing());
        assertFalse(paidBroadcastSent());
        // After the cancel, the pay screen has started nothing else.
        assertNull(shadowOf(pay).getNextStartedActivity());

        WXAPIFactory.setPayResult(0);
        tap(pay, R.id.submit);
        waitFor("WeChat", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        // Success shows up as a further activity started from the pay screen; the broadcast is
        // checked once that activity appears.
        waitFor("the paid broadcast", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(paidBroadcastSent());
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertEquals("张三", text(success, R.id.name));
        assertEquals(MOBILE, text(success, R.id.phone));
        assertEquals(day + " 10:00~11:00", text(success, R.id.seeCarTime));
        tap(success, R.id.banner_right_text);
        // banner_right_text closes the success screen together with the pay and detail screens
        // behind it.
        assertTrue(success.isFinishing() && pay.isFinishing() && detail.isFinishing());

        // the next booking offers the name used last
        SubmitOrderActivity again = launch(SubmitOrderActivity.class, submitIntent);
        // Polled rather than asserted at once, since the prefill is only required to appear
        // eventually.
        waitFor("the name prefill", () -> "张三".equals(text(again, R.id.name)));
    }

    @Test
    public void wrongPhoneBlankNameOrNoTimeSlotIsNotSubmitted() {
        signedIn();
        CarDetail car = new CarDetail();
        car.setId("1003");
        // dayOne is now and dayTwo is one day (86,400,000 ms) later.
        car.setDayOne(System.currentTimeMillis());
        car.setDayTwo(System.currentTimeMillis() + 86_400_000L);
        // Tomorrow starts out closed, so the first form offers no tomorrow button.
        car.setDayTwoClosed(1);
        // a shop with no opening hours offers no time slot
        car.setMorningStartTime("");
        car.setMorningEndTime("");
        car.setAfternoonStartTime("");
        car.setAfternoonEndTime("");
        SubmitOrderActivity submit = launch(SubmitOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("data", car));
        assertEquals(View.GONE, submit.findViewById(R.id.txt_tomorrow).getVisibility());
        // a shop closed today but open tomorrow offers tomorrow
        car.setDayOneClosed(1);
        car.setDayTwoClosed(0);
        SubmitOrderActivity todayClosed = launch(SubmitOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("data", car));
        assertEquals(View.VISIBLE, todayClosed.findViewById(R.id.txt_tomorrow).getVisibility());

        // Validation runs on the first form; a ten-digit number fails the phone check before the
        // name is looked at.
        type(submit, R.id.phone, "1390000093");
        tap(submit, R.id.submit);
        assertEquals("请输入正确的手机号", lastToast());
        type(submit, R.id.phone, MOBILE);
        // A name of spaces alone counts as blank.
        type(submit, R.id.name, "  ");
        tap(submit, R.id.submit);
        assertEquals("请输入预约人的姓名", lastToast());
        type(submit, R.id.name, "李四");
        tap(submit, R.id.submit);
        // No slot was picked, so the last check refuses the form and the screen stays open.
        assertEquals("请选择看车时间", lastToast());
        assertFalse(submit.isFinishing());
    }
}
