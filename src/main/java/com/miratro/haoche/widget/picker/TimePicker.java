/*
 * Shows a date and time as five number pickers (year, month, day, hour and minute) that mirror one
 * shared Calendar. Each picker has its own listener, which writes the picked field into calendar
 * and then calls syncPickers. syncPickers rewrites every picker's value from calendar and resets
 * the day, hour and minute ranges. getDate reads the pickers, the other getters read calendar, and
 * setCalendar swaps in a new calendar and resyncs.
 */
package com.miratro.haoche.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miratro.haoche.R;

import java.util.Calendar;

public class TimePicker extends FrameLayout {
    private String[] monthNames;
    /**
     * Package-private so the value listeners can change it; syncPickers reads from it alone.
     */
    Calendar calendar;
    boolean initialized;
    private Context context;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialized = true;
        this.context = context;
        this.calendar = Calendar.getInstance();
        this.initMonthNames();

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.time_picker, this, true);

        yearPicker = (NumberPicker) findViewById(R.id.date_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_day);
        hourPicker = (NumberPicker) findViewById(R.id.time_hours);
        minutePicker = (NumberPicker) findViewById(R.id.time_minutes);

        // Years run from 1950 to 2100. Months use Calendar's 0-based numbers 0 to 11, labelled 1
        // to 12 through monthNames.
        yearPicker.setMinValue(1950);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH));
        dayPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        hourPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        minutePicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        yearPicker.setOnValueChangedListener(new TimeYearListener(this));
        monthPicker.setOnValueChangedListener(new TimeMonthListener(this));
        dayPicker.setOnValueChangedListener(new TimeDayListener(this));
        hourPicker.setOnValueChangedListener(new TimeHourListener(this));
        minutePicker.setOnValueChangedListener(new TimeMinuteListener(this));

        // Runs after the listeners are attached and resets every value and the day, hour and
        // minute ranges from calendar, replacing the fixed 1 to 31 day range set above.
        syncPickers();
    }

    private void initMonthNames() {
        monthNames = new String[12];

        for (int i = 0; i < 12; i++) {
            // Labels are the 1-based month numbers as text, so index 0 shows "1".
            monthNames[i] = "" + (i + 1);
        }
    }

    final void syncPickers() {
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH));

        // Day range follows the calendar's month, e.g. 1 to 29 in February 2024 or 1 to 30 in
        // April, so after a month or year change the picker covers only that month's days.
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));

        // On a Gregorian calendar these give 0 to 23 and 0 to 59, the same as the constructor's
        // ranges.
        hourPicker.setMinValue(calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        hourPicker.setMaxValue(calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        
        minutePicker.setMinValue(calendar.getActualMinimum(Calendar.MINUTE));
        minutePicker.setMaxValue(calendar.getActualMaximum(Calendar.MINUTE));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    public String getDate() {
        // Built from the picker values without zero padding, with 1 added to the 0-based month:
        // year 2024, month 2, day 5 gives "2024-3-5".
        return yearPicker.getValue() + "-" + (monthPicker.getValue()+1) + "-" + dayPicker.getValue();
    }
    
    public int getYear() {
    	return calendar.get(Calendar.YEAR);
    }

    /**
     * 0-based like Calendar.MONTH, so March is 2.
     */
    public int getMonth() {
    	return calendar.get(Calendar.MONTH);
    }
    
    public int getDay() {
    	return calendar.get(Calendar.DATE);
    }
    
    public int getHour() {
    	return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
    	return calendar.get(Calendar.MINUTE);
    }

    public void setCalendar(Calendar calendar) {
    	// The given object itself is kept, so later picks also change the caller's Calendar.
    	this.calendar = calendar;
    	syncPickers();
    }    
}
