/*
 * Compound view of three number pickers for year, month and day, with its state kept in calendar.
 * refreshPickers copies calendar into the pickers and fits the day range to the month. The
 * constructor and setCalendar both call it; getDate reads the pickers, while the get methods read
 * calendar.
 */
package com.miratro.haoche.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miratro.haoche.R;

import java.util.Calendar;

/**
 * 日期选择器
 */
public class DatePicker extends FrameLayout {

    private Context context;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    private String[] displayedMonths;
    Calendar calendar;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        calendar = Calendar.getInstance();
        initMonthNames();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.date_picker, this, true);

        yearPicker = (NumberPicker) findViewById(R.id.date_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_day);

        yearPicker.setMinValue(1950);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(calendar.YEAR));

        // Month values are zero-based like Calendar.MONTH and are shown through displayedMonths as
        // 1 to 12.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(displayedMonths);
        monthPicker.setValue(calendar.get(calendar.MONTH));

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        // This fixed value and the 1 to 31 range are replaced by refreshPickers at the end of the
        // constructor.
        dayPicker.setValue(20);
        dayPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        monthPicker.setOnValueChangedListener(new MonthChangeListener(this));
        dayPicker.setOnValueChangedListener(new DayChangeListener(this));
        yearPicker.setOnValueChangedListener(new YearChangeListener(this));

        refreshPickers();
    }

    private void initMonthNames() {

        displayedMonths = new String[12];
        for (int i = 0; i < 12; i++) {
            displayedMonths[i] = "" + (i + 1);
        }
    }

    final void refreshPickers() {
        yearPicker.setValue(calendar.get(calendar.YEAR));
        monthPicker.setValue(calendar.get(calendar.MONTH));
        // The range is set before the value so the day fits the current month, e.g. 28 or 29 for
        // February and 30 for April.
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(calendar.DAY_OF_MONTH));
    }

    public String getDate() {
        // The month is shifted back to one-based and no part is zero-padded, e.g. month index 2
        // and day 5 give year-3-5.
        return yearPicker.getValue() + "-" + (monthPicker.getValue() + 1) + "-" + dayPicker.getValue();
    }

    public int getDay()     {return this.calendar.get(Calendar.DAY_OF_MONTH);}

    public int getMonth()   {return this.calendar.get(Calendar.MONTH);}

    public int getYear()    {return this.calendar.get(Calendar.YEAR);}

    public void setCalendar(Calendar calendar) {
        // Keeps the given instance rather than a copy; a null calendar fails inside
        // refreshPickers.
        this.calendar = calendar;
        refreshPickers();
    }
}
