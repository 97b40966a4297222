/*
 * Draws a round skip button: a translucent dark disc, an orange arc starting at 12 o'clock whose
 * sweep is progress degrees, and centered text that defaults to 跳过. Nothing moves until
 * setProgressFinishListener is called, which starts a Timer and hooks clicks. progress, step,
 * timer and finishListener are package-private, within reach of the timer task, handler and click
 * listener created there.
 */
package com.miratro.haoche.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miratro.haoche.R;

import java.util.Timer;

/**
 * 开屏广告的跳过按钮：圆环按 duration 毫秒倒走一圈，走完或点击时回调。
 * progress 是剩余角度（360 → 0），每 PERIOD 毫秒减 step。
 */
public class CircleProgressView extends View {
    private static final int PERIOD = 100;

    Timer timer;
    float progress = 360;
    float step;
    ProgressFinishListener finishListener;

    private String text;
    private float ringWidth;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        int duration = a.getInteger(R.styleable.CircleProgressView_duration, 3000);
        text = a.getString(R.styleable.CircleProgressView_text);
        // length 是圆环的宽度
        ringWidth = a.getDimension(R.styleable.CircleProgressView_length, 3 * getResources().getDisplayMetrics().density);
        a.recycle();
        if (text == null) {
            text = "跳过";
        }
        // With the default duration of 3000 ms, step = 360 × 100 / 3000 = 12 degrees per tick, so
        // the ring empties in 30 ticks.
        step = 360f * PERIOD / duration;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface ProgressFinishListener {
        void onProgressFinished();
    }

    /**
     * Each call creates and schedules a new Timer: the first tick comes after one PERIOD, then one
     * every PERIOD ms.
     */
    public void setProgressFinishListener(ProgressFinishListener listener) {
        finishListener = listener;
        timer = new Timer();
        timer.schedule(new ProgressTimerTask(this, new CompletionHandler(this)), PERIOD, PERIOD);
        setOnClickListener(new ProgressCancelListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing uses the smaller side, so it fits a square at the top-left corner. rect is inset
        // by half the stroke so the ring stays inside that square.
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        rect.set(half, half, size - half, size - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#ff8903"));
        // Negative progress is clamped so the arc never sweeps below zero.
        canvas.drawArc(rect, -90, Math.max(progress, 0), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        // Shifting the baseline by half of descent + ascent (ascent is negative) centers the
        // glyphs vertically on the disc.
        canvas.drawText(text, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
