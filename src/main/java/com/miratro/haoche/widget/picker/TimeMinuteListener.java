/*
 * Sets the minute of the TimePicker's calendar to the picked value, then has all pickers resync
 * from the calendar.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class TimeMinuteListener implements NumberPicker.OnValueChangeListener {
    final TimePicker owner;

    TimeMinuteListener(TimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.set(Calendar.MINUTE, newValue);
        this.owner.syncPickers();
    }
}
