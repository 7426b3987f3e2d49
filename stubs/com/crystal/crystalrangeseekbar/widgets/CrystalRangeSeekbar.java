// Stand-in for Crystal Range Seekbar 1.1.x's widgets.CrystalRangeSeekbar (data type long): a small
// two-thumb range bar. Like the library it keeps the thumbs as positions between 0 and 1 of the
// [min, max] span, so changing min or max moves the selected values with them.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.c.a.a.a_2;
import c.c.a.a.b_2;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = minValue;
    private float maxStartValue = maxValue;
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private a_2 changeListener;
    private b_2 finalValueListener;
    private boolean draggingMin;
    private boolean dragging;

    private final float thumbRadius;
    private final float barHeight;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * XML attributes are never read here; the library takes its bar and thumb colors, thumb
     * drawables and min and max values from such attributes, while this stub always draws a light
     * gray bar, blue range and dark blue circles of fixed size.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barHeight = 4 * density;
        barPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        thumbPaint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
    }

    /** setMinValue(float) */
    public CrystalRangeSeekbar e(float minValue) {
        this.minValue = minValue;
        invalidate();
        return this;
    }

    /** setMaxValue(float) */
    public CrystalRangeSeekbar c(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
        return this;
    }

    /** setMinStartValue(float) */
    public CrystalRangeSeekbar d(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** setMaxStartValue(float) */
    public CrystalRangeSeekbar b(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** apply(): puts the thumbs at the start values (kept inside [min, max]) and reports the change */
    public void a() {
        normalizedMin = clamp(valueToNormalized(minStartValue), 0d, 1d);
        normalizedMax = clamp(valueToNormalized(maxStartValue), normalizedMin, 1d);
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    public Number getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /** The listener hears the current pair at once, as in the library. */
    public void setOnRangeSeekbarChangeListener(a_2 listener) {
        this.changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(b_2 listener) {
        this.finalValueListener = listener;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.a(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private double valueToNormalized(float value) {
        if (maxValue == minValue) {
            return 0d;
        }
        return (value - minValue) / (double) (maxValue - minValue);
    }

    private Long normalizedToValue(double normalized) {
        return Math.round(minValue + normalized * (maxValue - minValue));
    }

    private static double clamp(double value, double low, double high) {
        return Math.max(low, Math.min(high, value));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float normalizedToX(double normalized) {
        return (float) (left() + normalized * usableWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = normalizedToX(normalizedMin);
        float maxX = normalizedToX(normalizedMax);
        canvas.drawRect(left(), cy - barHeight / 2, left() + usableWidth(), cy + barHeight / 2, barPaint);
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, rangePaint);
        canvas.drawCircle(minX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - normalizedToX(normalizedMin));
                float toMax = Math.abs(x - normalizedToX(normalizedMax));
                // Equal distances (thumbs on one spot): the side the touch lies on decides.
                draggingMin = toMin < toMax || (toMin == toMax && x < normalizedToX(normalizedMin));
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (finalValueListener != null) {
                        finalValueListener.a(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        double normalized = clamp((x - left()) / usableWidth(), 0d, 1d);
        // The value is rounded to a whole number, then held back where it would pass the other thumb.
        normalized = valueToNormalized(normalizedToValue(normalized));
        if (draggingMin) {
            normalizedMin = Math.min(normalized, normalizedMax);
        } else {
            normalizedMax = Math.max(normalized, normalizedMin);
        }
        invalidate();
        notifyChange();
    }
}
