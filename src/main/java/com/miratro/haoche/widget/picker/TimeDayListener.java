/*
 * Sets the day of month of the TimePicker's calendar to the picked value, then has all pickers
 * resync from the calendar.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class TimeDayListener implements NumberPicker.OnValueChangeListener {
    final TimePicker owner;

    TimeDayListener(TimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.set(Calendar.DAY_OF_MONTH, newValue);
        this.owner.syncPickers();
    }
}
