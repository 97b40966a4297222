/*
 * Writes the picked day into the owning DatePicker's calendar with set, then has the owner refresh
 * its pickers from the new date.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class DayChangeListener implements NumberPicker.OnValueChangeListener {
    final DatePicker owner;

    DayChangeListener(DatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.set(Calendar.DAY_OF_MONTH, newValue);
        this.owner.refreshPickers();
    }
}
