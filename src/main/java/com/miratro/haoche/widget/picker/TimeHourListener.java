/*
 * Sets the 0–23 hour of the TimePicker's calendar to the picked value, then has all pickers resync
 * from the calendar.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class TimeHourListener implements NumberPicker.OnValueChangeListener {
    final TimePicker owner;

    TimeHourListener(TimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.set(Calendar.HOUR_OF_DAY, newValue);
        this.owner.syncPickers();
    }
}
