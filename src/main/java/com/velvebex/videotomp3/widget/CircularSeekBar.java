/*
 * Keeps one progress value clamped to 0..MAX, and each setProgress call invalidates the view so
 * onDraw repaints it. onDraw fits the largest square that the view allows, centred on the shorter
 * side. It draws the full ring first and then the progress arc over it, both in the same rectangle
 * and with the same stroke width.
 */
package com.velvebex.videotomp3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's own round progress view: a grey ring with an arc from the top, clockwise, for the
 * progress out of 100.
 */
public class CircularSeekBar extends View {
    public static final int MAX = 100;

    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp in pixels, so at density 2 it is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#E8772E"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * The ring only shows progress; with touch off it takes no touches at all.
     */
    public void setIsTouchEnabled(boolean touchEnabled) {
        setClickable(touchEnabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is drawn centred on its path, so the oval is pulled in by half the stroke width
        // to keep the ring inside the view; with a 200x100 view and a 16 px stroke, size is 100
        // and the bounds run from 58,8 to 142,92.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(bounds, ringPaint);
        // An angle of -90 is the top of the oval. Because 360f makes the sum float, a progress of
        // 25 sweeps exactly 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, arcPaint);
    }
}
