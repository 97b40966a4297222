/*
 * Draws the 26 letters in equal horizontal bands down the view and maps a touch's Y to a band.
 * While a finger is down, the view is tinted and the touched letter is drawn orange. The listener
 * hears each change of letter once, and lifting or cancelling clears the choice.
 */
package com.miratro.haoche.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引 A-Z，手指按住滑动时报告所指的字母。
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private LetterChangeListener listener;
    /**
     * -1 means no letter is chosen; any index 0..25 is highlighted in onDraw.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface LetterChangeListener {
        void onTouchingLetterChanged(String letter);
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#ff8903") : Color.DKGRAY);
            // The baseline sits a quarter band above the band's bottom edge: in a 520px view each
            // band is 20px, so A's baseline is at 15px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band comes from the fraction of the height. With height 520 and y 130, 130 / 520 ×
        // 26 = 6.5 truncates to 6, which is "G". The clamp keeps drags above or below the view on
        // A or Z.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Only a change of letter fires the listener, so holding still on one letter
                // reports it once.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP keep arriving here.
        return true;
    }
}
