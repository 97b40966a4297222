/*
 * Moves the DatePicker's calendar by the month difference with add, which clamps the day: Jan 31
 * changed to month 1 becomes Feb 28 or 29.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class MonthChangeListener implements NumberPicker.OnValueChangeListener {
    final DatePicker owner;

    MonthChangeListener(DatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.add(Calendar.MONTH, newValue - this.owner.calendar.get(Calendar.MONTH));
        this.owner.refreshPickers();
    }
}
