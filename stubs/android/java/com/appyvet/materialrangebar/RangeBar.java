/*
 * Stands in for com.appyvet.materialrangebar.RangeBar (library "com.appyvet:materialrangebar"),
 * which no registry serves. Only the members the app calls: a bar of ticks from tickStart to
 * tickEnd (step tickInterval) with two thumbs that the user drags; the listener hears the
 * thumbs' indices and values and the start and end of each touch.
 * XML attributes, declared in res/values/attrs_stubs.xml: mrb_tickStart, mrb_tickEnd,
 * mrb_tickInterval, mrb_rangeBar, mrb_rangeBarColor, mrb_connectingLineColor, mrb_selectorColor,
 * mrb_pinColor, mrb_tickColor, mrb_barWeight, mrb_connectingLineWeight, mrb_selectorSize.
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private boolean isRangeBar = true;
    private int leftIndex;
    private int rightIndex;

    private int barColor = Color.LTGRAY;
    private int connectingLineColor = 0xFF0F6E8C;
    private int selectorColor = 0xFF0F6E8C;
    private int tickColor = Color.GRAY;
    private float barWeight;
    private float connectingLineWeight;
    private float selectorRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;
    /** the thumb being dragged: -1 none, 0 left, 1 right */
    private int dragging = -1;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWeight = 2 * density;
        connectingLineWeight = 4 * density;
        selectorRadius = 10 * density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int attrId = attrs.getAttributeNameResource(i);
                if (attrId == 0) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                switch (attrs.getAttributeName(i)) {
                    case "mrb_tickStart":
                        tickStart = a.getFloat(0, tickStart);
                        break;
                    case "mrb_tickEnd":
                        tickEnd = a.getFloat(0, tickEnd);
                        break;
                    case "mrb_tickInterval":
                        tickInterval = a.getFloat(0, tickInterval);
                        break;
                    case "mrb_rangeBar":
                        isRangeBar = a.getBoolean(0, true);
                        break;
                    case "mrb_rangeBarColor":
                        barColor = a.getColor(0, barColor);
                        break;
                    case "mrb_connectingLineColor":
                        connectingLineColor = a.getColor(0, connectingLineColor);
                        break;
                    case "mrb_selectorColor":
                    case "mrb_pinColor":
                        selectorColor = a.getColor(0, selectorColor);
                        break;
                    case "mrb_tickColor":
                        tickColor = a.getColor(0, tickColor);
                        break;
                    case "mrb_barWeight":
                        barWeight = a.getDimension(0, barWeight);
                        break;
                    case "mrb_connectingLineWeight":
                        connectingLineWeight = a.getDimension(0, connectingLineWeight);
                        break;
                    case "mrb_selectorSize":
                        selectorRadius = a.getDimension(0, selectorRadius);
                        break;
                    default:
                        break;
                }
                a.recycle();
            }
        }
        if (tickInterval <= 0) {
            tickInterval = 1f;
        }
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The value of the first tick; the thumbs keep their indices within the new tick count. */
    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        clampPins();
        invalidate();
    }

    /** The value of the last tick; the thumbs keep their indices within the new tick count. */
    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        clampPins();
        invalidate();
    }

    /**
     * Puts the thumbs on the ticks nearest to the two values (kept within the bar, left not past
     * right) and tells the listener.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // Out-of-range values are clamped to the nearest end tick and a reversed pair is swapped
        // in this stub, whereas the library's setRangePinsByValue throws IllegalArgumentException
        // for a value outside tickStart to tickEnd.
        int left = indexOf(leftPinValue);
        int right = indexOf(rightPinValue);
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        leftIndex = isRangeBar ? left : 0;
        rightIndex = right;
        invalidate();
        notifyChange();
    }

    private int getTickCount() {
        if (tickEnd <= tickStart) {
            return 1;
        }
        return (int) Math.floor((tickEnd - tickStart) / tickInterval + 1e-6) + 1;
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    private void clampPins() {
        int last = getTickCount() - 1;
        rightIndex = Math.max(0, Math.min(last, rightIndex));
        leftIndex = Math.max(0, Math.min(rightIndex, leftIndex));
    }

    /** "50" for whole values (the app parses them as integers), "2.5" otherwise. */
    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueText(leftIndex), valueText(rightIndex));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + selectorRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - selectorRadius;
    }

    private float xOf(int index) {
        int segments = getTickCount() - 1;
        if (segments <= 0) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / segments;
    }

    private int indexAtX(float x) {
        int segments = getTickCount() - 1;
        float width = barRight() - barLeft();
        if (segments <= 0 || width <= 0) {
            return 0;
        }
        int index = Math.round((x - barLeft()) / width * segments);
        return Math.max(0, Math.min(segments, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(selectorRadius * 2 + connectingLineWeight) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (selectorRadius * 10);
        }
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(barColor);
        paint.setStrokeWidth(barWeight);
        canvas.drawLine(barLeft(), y, barRight(), y, paint);

        int ticks = getTickCount();
        // ticks only while they stay apart
        if (ticks > 1 && (barRight() - barLeft()) / (ticks - 1) >= 4 * barWeight) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tickColor);
            for (int i = 0; i < ticks; i++) {
                canvas.drawCircle(xOf(i), y, barWeight, paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(connectingLineWeight);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectorColor);
        if (isRangeBar) {
            canvas.drawCircle(xOf(leftIndex), y, dragging == 0 ? selectorRadius * 1.2f : selectorRadius, paint);
        }
        canvas.drawCircle(xOf(rightIndex), y, dragging == 1 ? selectorRadius * 1.2f : selectorRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb is taken; on a tie, the one that can move toward the touch
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                if (!isRangeBar || toRight < toLeft || (toRight == toLeft && x > xOf(rightIndex))) {
                    dragging = 1;
                } else {
                    dragging = 0;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                moveDragged(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveDragged(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    dragging = -1;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onTouchEnded(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDragged(float x) {
        int index = indexAtX(x);
        boolean changed;
        if (dragging == 0) {
            index = Math.min(index, rightIndex);
            changed = index != leftIndex;
            leftIndex = index;
        } else {
            index = Math.max(index, isRangeBar ? leftIndex : 0);
            changed = index != rightIndex;
            rightIndex = index;
        }
        invalidate();
        if (changed) {
            notifyChange();
        }
    }
}
