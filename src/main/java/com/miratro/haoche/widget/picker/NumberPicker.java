package com.miratro.haoche.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.miratro.haoche.R;

/**
 * API 11 NumberPicker 的简化移植：上按钮加一，下按钮减一，长按连续变化，中间显示当前值。
 * 像平台那样，max - min 大于 5 时首尾相接（max 之后回到 min）。setValue 不回调，只有按钮改值才回调。
 */
public class NumberPicker extends LinearLayout {
    public static final Formatter FORMATTER = new TwoDigitFormatter();
    public static final Formatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();
    /** 长按时每次变化的间隔 */
    private static final long LONG_PRESS_INTERVAL = 300;

    EditText editText;
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private Formatter formatter;
    private OnValueChangeListener listener;
    private LongPressStep longPressStep = new LongPressStep();

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        editText = (EditText) findViewById(R.id.numberpicker_input);
        View increment = findViewById(R.id.increment);
        View decrement = findViewById(R.id.decrement);
        increment.setOnClickListener(new IncrementClickListener(this));
        increment.setOnLongClickListener(new IncrementLongClickListener(this));
        decrement.setOnClickListener(new IncrementClickListener(this));
        decrement.setOnLongClickListener(new IncrementLongClickListener(this));
        updateText();
    }

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChanged(NumberPicker picker, int oldValue, int newValue);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        updateText();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        updateText();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        updateText();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        updateText();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        boolean wrap = maxValue - minValue > 5;
        if (value < minValue) {
            value = wrap ? maxValue : minValue;
        }
        if (value > maxValue) {
            value = wrap ? minValue : maxValue;
        }
        this.value = value;
        updateText();
    }

    private void updateText() {
        if (displayedValues != null) {
            editText.setText(displayedValues[value - minValue]);
        } else if (formatter != null) {
            editText.setText(formatter.format(value));
        } else {
            editText.setText(String.valueOf(value));
        }
    }

    static void changeValueByOne(NumberPicker picker, boolean increment) {
        int oldValue = picker.value;
        picker.setValue(oldValue + (increment ? 1 : -1));
        if (picker.value != oldValue && picker.listener != null) {
            picker.listener.onValueChanged(picker, oldValue, picker.value);
        }
    }

    /** 长按开始连续变化，手指抬起时停止 */
    static void changeValueAfterDelay(NumberPicker picker, boolean increment, long delayMillis) {
        picker.removeCallbacks(picker.longPressStep);
        picker.longPressStep.increment = increment;
        picker.postDelayed(picker.longPressStep, delayMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressStep);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(longPressStep);
    }

    private class LongPressStep implements Runnable {
        boolean increment;

        @Override
        public void run() {
            changeValueByOne(NumberPicker.this, increment);
            postDelayed(this, LONG_PRESS_INTERVAL);
        }
    }
}
