/*
 * Stand-in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar), which no registry here
 * serves: a single-thumb horizontal slider over [min, max], optionally snapping to equal steps,
 * drawn as a track with a thumb and moved by touch or setProgress.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float value = 0f;
    private int steps = 0;
    private boolean stepsAutoBonding = false;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read here, unlike the library, which sets up its range, mode, steps
     * and looks from its rsb_ attributes; this bar always starts at 0 to 100 with value 0 and no
     * steps.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    float getValue() {
        return value;
    }

    public float getMinProgress() {
        return min;
    }

    public float getMaxProgress() {
        return max;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        value = clamp(value);
        invalidate();
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setStepsAutoBonding(boolean stepsAutoBonding) {
        this.stepsAutoBonding = stepsAutoBonding;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        moveTo(progress, false);
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private void moveTo(float target, boolean fromUser) {
        float v = clamp(target);
        if (steps > 0 && stepsAutoBonding && max > min) {
            float step = (max - min) / steps;
            v = min + Math.round((v - min) / step) * step;
        }
        value = v;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, fromUser);
        }
    }

    private float valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return value;
        }
        return min + (max - min) * (x - getPaddingLeft()) / width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(valueAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (28 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        float thumbX = left + (right - left) * fraction;
        // Track and thumb colours and sizes are fixed here, whereas the library takes them from
        // attributes and setters and can draw the thumb from a drawable.
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFD8D8D8);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, 9 * density, paint);
    }
}
