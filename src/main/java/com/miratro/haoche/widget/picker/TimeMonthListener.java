package com.miratro.haoche.widget.picker;

import java.util.Calendar;

/**
 * On a lenient calendar, day 31 set into February rolls over into March before syncing.
 */
class TimeMonthListener implements NumberPicker.OnValueChangeListener {
    final TimePicker owner;

    TimeMonthListener(TimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        this.owner.calendar.set(Calendar.MONTH, newValue);
        this.owner.syncPickers();
    }
}
