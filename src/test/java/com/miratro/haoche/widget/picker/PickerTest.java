/*
 * Builds the date and time pickers in a bare activity and steps their wheels through taps on each
 * wheel's increment and decrement buttons, long presses, and raw touch events. It then reads the
 * text each wheel shows and the values the picker reports. Calendars are built at 23:59 so the
 * hour and minute wheels start next to their wrap points.
 */
package com.miratro.haoche.widget.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;

/** The date and time pickers step with their buttons; the day range follows the month. */
public class PickerTest extends JobBase {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    private View button(int picker, int button) {
        return screen.findViewById(picker).findViewById(button);
    }

    private String shown(int picker) {
        // Reads the wheel's package-private editText directly; the shown text is zero-padded,
        // unlike getDate.
        return ((NumberPicker) screen.findViewById(picker)).editText.getText().toString();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds from the current time do
        // not carry in; months here are zero-based, while the wheels show them from 1.
        c.clear();
        c.set(year, month, day, 23, 59);
        return c;
    }

    private DatePicker showDate(Calendar calendar) {
        DatePicker picker = new DatePicker(screen, null);
        screen.setContentView(picker);
        picker.setCalendar(calendar);
        return picker;
    }

    @Test
    public void dateButtonsStepAndTheDayRangeFollowsTheMonth() {
        DatePicker picker = showDate(day(2024, Calendar.JANUARY, 1));

        tap(button(R.id.date_month, R.id.increment));
        assertEquals("2", shown(R.id.date_month));
        // below the 1st of February of a leap year comes the 29th
        tap(button(R.id.date_day, R.id.decrement));
        // Starting from 2024-1-1, the month step gives February 1, and stepping the day below 1
        // wraps to 29 because 2024 is a leap year.
        assertEquals("29", shown(R.id.date_day));
        assertEquals("2024-2-29", picker.getDate());
        assertEquals(29, picker.getDay());

        tap(button(R.id.date_month, R.id.increment));
        tap(button(R.id.date_day, R.id.increment));
        tap(button(R.id.date_day, R.id.increment));
        // The day stays 29 when the month becomes March, and two steps take it to 31.
        assertEquals("2024-3-31", picker.getDate());
        // the 31st into a shorter month is that month's last day
        tap(button(R.id.date_month, R.id.decrement));
        assertEquals("2024-2-29", picker.getDate());
        tap(button(R.id.date_day, R.id.increment));
        // From 29 in February the day wraps to 1, shown as "01".
        assertEquals("01", shown(R.id.date_day));

        picker.setCalendar(day(2023, Calendar.FEBRUARY, 1));
        tap(button(R.id.date_day, R.id.decrement));
        // In 2023 the same wrap below the 1st lands on 28.
        assertEquals("2023-2-28", picker.getDate());
    }

    @Test
    public void timeButtonsStepEachWheelInTwoDigits() {
        TimePicker picker = new TimePicker(screen, null);
        screen.setContentView(picker);
        picker.setCalendar(day(2024, Calendar.FEBRUARY, 28));
        assertEquals("23", shown(R.id.time_hours));

        tap(button(R.id.time_minutes, R.id.increment));
        // The minute wraps from 59 to 00 without carrying into the hour: the hour still steps down
        // from 23 to 22.
        assertEquals("00", shown(R.id.time_minutes));
        tap(button(R.id.time_hours, R.id.decrement));
        assertEquals("22", shown(R.id.time_hours));
        // The time picker also has the date wheels; this moves 2024-2-28 to the 29th.
        tap(button(R.id.date_day, R.id.increment));
        assertEquals("29", shown(R.id.date_day));
        assertEquals(22, picker.getHour());
        assertEquals(0, picker.getMinute());
        assertEquals("2024-2-29", picker.getDate());

        picker.setCalendar(day(2024, Calendar.MARCH, 31));
        tap(button(R.id.date_month, R.id.decrement));
        assertEquals("2024-2-29", picker.getDate());
        tap(button(R.id.date_year, R.id.decrement));
        // Stepping the year from 2024-2-29 to 2023 clamps the day to 28.
        assertEquals("2023-2-28", picker.getDate());
    }

    @Test
    public void longPressOnIncrementRepeatsUntilTheFingerLifts() {
        DatePicker picker = showDate(day(2024, Calendar.JANUARY, 15));
        View year = screen.findViewById(R.id.date_year);

        button(R.id.date_year, R.id.increment).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press makes one step at once, 2024 to 2025.
        assertEquals(2025, picker.getYear());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // Holding for 900 ms of looper time adds three more steps, reaching 2028.
        assertEquals(2028, picker.getYear());

        // The up event goes to the year wheel and stops the repeats; two more seconds leave 2028
        // in place.
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2028", shown(R.id.date_year));
    }

    @Test
    public void swipingUpStepsTheValueAndAFlingGoesOn() {
        DatePicker picker = showDate(day(2024, Calendar.JANUARY, 15));
        View year = screen.findViewById(R.id.date_year);
        // One step is 30 dp in pixels; the swipe rises from 4 steps to 0.5 steps in total.
        float step = 30 * screen.getResources().getDisplayMetrics().density;

        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 4 * step, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 0, 3.5f * step, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 0, 0.5f * step, 0));
        // The first move covers half a step and the second three, and the year rises by three,
        // 2024 to 2027.
        assertEquals(2027, picker.getYear());

        // The last move covered three steps in 50 ms, so lifting there is taken as a fling, which
        // keeps stepping while the looper runs.
        year.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(picker.getYear() > 2028);
    }
}
