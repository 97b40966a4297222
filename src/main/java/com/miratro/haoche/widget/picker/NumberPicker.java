/*
 * Holds an int value between minValue and maxValue, shown in editText, that changes by button
 * clicks, long presses and vertical drags or flings. Button clicks, LongPressStep and drag or
 * fling steps all go through changeValueByOne, which applies setValue's clamp-or-wrap rule and
 * then notifies the listener. Drags and flings feed pixel distances to scrollSteps, which turns
 * each stepHeight into one step. The long-press repeat stops when the finger lifts, and both
 * posted runnables are removed on detach.
 */
package com.miratro.haoche.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.miratro.haoche.R;

/**
 * API 11 NumberPicker 的简化移植：上按钮加一，下按钮减一，长按连续变化，上下滑动（可甩动）逐个改值，中间显示当前值。
 * 像平台那样，max - min 大于 5 时首尾相接（max 之后回到 min）。setValue 不回调，只有按钮和滑动改值才回调。
 */
public class NumberPicker extends LinearLayout {
    public static final Formatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();
    /** 长按时每次变化的间隔 */
    private static final long LONG_PRESS_INTERVAL = 300;

    /**
     * Package-private, so StepClickListener can clear its focus before a step.
     */
    EditText editText;
    private int minValue;
    private int maxValue;
    private int value;
    /**
     * Indexed by value - minValue, so it needs at least maxValue - minValue + 1 entries.
     */
    private String[] displayedValues;
    private Formatter formatter;
    private OnValueChangeListener listener;
    private LongPressStep longPressStep = new LongPressStep();
    private FlingStep flingStep = new FlingStep();
    private final FlingScroller flingScroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    /** 上下滑过这么多像素改一次值 */
    private final int stepHeight;
    private float lastY;
    private boolean dragging;
    /**
     * Drag distance not yet turned into a step, carried between events; its sign gives the
     * direction.
     */
    private int scrolled;
    private int lastScrollerY;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        editText = (EditText) findViewById(R.id.numberpicker_input);
        View increment = findViewById(R.id.increment);
        View decrement = findViewById(R.id.decrement);
        increment.setOnClickListener(new StepClickListener(this));
        increment.setOnLongClickListener(new StepLongClickListener(this));
        decrement.setOnClickListener(new StepClickListener(this));
        decrement.setOnLongClickListener(new StepLongClickListener(this));
        flingScroller = new FlingScroller(context, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stepHeight = (int) (30 * getResources().getDisplayMetrics().density);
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
        // Only value is adjusted here. minValue is not checked against maxValue, and the listener
        // is not called.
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
        // Wrapping needs a range of more than 5: 0..59 wraps, 1..5 clamps. Out-of-range values
        // jump to the opposite end whatever the distance: with 0..59, both 60 and 75 become 0 and
        // -1 becomes 59; with 1..5, 6 becomes 5.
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

    /**
     * Reports only real changes. With 1..3 at 3, an increment asks for 4, is clamped back to 3,
     * and the listener stays silent. With 0..59 at 59, it wraps and reports 59 to 0.
     */
    static void changeValueByOne(NumberPicker picker, boolean increment) {
        int oldValue = picker.value;
        picker.setValue(oldValue + (increment ? 1 : -1));
        if (picker.value != oldValue && picker.listener != null) {
            picker.listener.onValueChanged(picker, oldValue, picker.value);
        }
    }

    /** 长按开始连续变化，手指抬起时停止 */
    static void changeValueAfterDelay(NumberPicker picker, boolean increment, long delayMillis) {
        // Removing first keeps only one LongPressStep queued. The direction is stored on the
        // shared runnable, which reposts itself every LONG_PRESS_INTERVAL until dispatchTouchEvent
        // or onDetachedFromWindow removes it.
        picker.removeCallbacks(picker.longPressStep);
        picker.longPressStep.increment = increment;
        picker.postDelayed(picker.longPressStep, delayMillis);
    }

    /** 上下拖动超过 touchSlop 时由本控件接管触摸，按钮上的点击不受影响 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // lastY is not moved on MOVE here, so the slop is measured from the DOWN point, and
            // that first stretch still counts as scroll in onTouchEvent.
            lastY = event.getY();
            dragging = false;
            flingScroller.setFinished(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragging = Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    /** 向上滑加一，向下滑减一；松手后按速度继续滑动 (FlingScroller) */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The difference is positive when the finger moves up, and scrollSteps treats
                // positive as increment.
                scrollSteps((int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                lastScrollerY = 0;
                // The velocity is negated so that an upward fling, which has a negative Y
                // velocity, is passed in with the same sign as an upward drag.
                flingScroller.fling(0, 0, 0, (int) -velocityTracker.getYVelocity(), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                post(flingStep);
            // UP falls through to this case, so the tracker is recycled after either ending.
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void scrollSteps(int dy) {
        scrolled += dy;
        // For example, at 3x density stepHeight is 90px. With 40 left over and a dy of 150,
        // scrolled reaches 190, giving two increments and keeping 10.
        for (; scrolled >= stepHeight; scrolled -= stepHeight) {
            changeValueByOne(this, true);
        }
        for (; scrolled <= -stepHeight; scrolled += stepHeight) {
            changeValueByOne(this, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // This runs before any child sees the event, so lifting the finger anywhere in the
            // picker ends a long-press repeat.
            removeCallbacks(longPressStep);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both runnables repost themselves, so they are removed here to stop them once the view
        // leaves the window.
        removeCallbacks(longPressStep);
        removeCallbacks(flingStep);
    }

    private class FlingStep implements Runnable {
        @Override
        public void run() {
            // Steps by the change in the scroller's Y since the last frame, and reposts about
            // every 16 ms while computeScrollOffset() returns true.
            if (flingScroller.computeScrollOffset()) {
                scrollSteps(flingScroller.getCurrY() - lastScrollerY);
                lastScrollerY = flingScroller.getCurrY();
                postDelayed(this, 16);
            }
        }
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
