package com.miratro.haoche.widget.picker;

import java.util.Calendar;

/**
 * Moves the calendar to the picked month; a day past its end becomes its last day (31 into
 * February gives the 28th or 29th) before syncing.
 */
class TimeMonthListener implements NumberPicker.OnValueChangeListener {
    final TimePicker owner;

    TimeMonthListener(TimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.add(Calendar.MONTH, newValue - this.owner.calendar.get(Calendar.MONTH));
        this.owner.syncPickers();
    }
}
