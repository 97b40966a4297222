/*
 * Moves the DatePicker's calendar by the year difference with add, which clamps the day: Feb 29
 * 2024 changed to 2025 becomes Feb 28.
 */
package com.miratro.haoche.widget.picker;

import java.util.Calendar;

class YearChangeListener implements NumberPicker.OnValueChangeListener {
    final DatePicker owner;

    YearChangeListener(DatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.add(Calendar.YEAR, newValue - this.owner.calendar.get(Calendar.YEAR));
        this.owner.refreshPickers();
    }
}
