/*
 * Stands in for net.cachapa.expandablelayout.ExpandableLayout (library
 * "net.cachapa.expandablelayout:expandablelayout"), which no registry serves. Only the members
 * the app calls: a FrameLayout whose measured height (or width) is its content's times an
 * expansion fraction, animated between 0 (collapsed, gone) and 1 (expanded).
 * XML attributes, declared in res/values/attrs_stubs.xml: el_expanded, el_duration, el_parallax,
 * android:orientation.
 */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Expansion is not kept in the view's saved instance state in this stub, unlike the library's
 * ExpandableLayout, which saves and restores it. A recreated layout here starts again from
 * el_expanded.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int COLLAPSED = 0;
    private static final int COLLAPSING = 1;
    private static final int EXPANDING = 2;
    private static final int EXPANDED = 3;

    private int duration = 300;
    private float parallax;
    private int orientation = VERTICAL;
    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expanded = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int attrId = attrs.getAttributeNameResource(i);
                if (attrId == 0) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                switch (name) {
                    case "el_expanded":
                        expanded = a.getBoolean(0, false);
                        break;
                    case "el_duration":
                        duration = a.getInt(0, duration);
                        break;
                    case "el_parallax":
                        parallax = Math.max(0f, Math.min(1f, a.getFloat(0, 0f)));
                        break;
                    case "orientation":
                        orientation = a.getInt(0, VERTICAL);
                        break;
                    default:
                        break;
                }
                a.recycle();
            }
        }
        expansion = expanded ? 1f : 0f;
        state = expanded ? EXPANDED : COLLAPSED;
        if (!expanded) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == HORIZONTAL ? width : height;
        int hidden = size - Math.round(size * expansion);

        // children slide along with the edge, by the parallax share of the hidden part
        float offset = -hidden * parallax;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (orientation == HORIZONTAL) {
                child.setTranslationX(offset);
            } else {
                child.setTranslationY(offset);
            }
        }

        if (orientation == HORIZONTAL) {
            setMeasuredDimension(width - hidden, height);
        } else {
            setMeasuredDimension(width, height - hidden);
        }
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        setExpanded(!isExpanded(), true);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (animate && duration > 0) {
            animateTo(target);
        } else {
            settle(target);
        }
    }

    /** A frame of the animation: the state says which way it goes. */
    private void setExpansion(float value) {
        if (value == expansion) {
            return;
        }
        state = value < expansion ? COLLAPSING : EXPANDING;
        expansion = value;
        setVisibility(VISIBLE);
        requestLayout();
    }

    /** The end of a change: fully collapsed (gone) or fully expanded. */
    private void settle(float target) {
        expansion = target;
        state = target == 0f ? COLLAPSED : EXPANDED;
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
    }

    private void animateTo(final float target) {
        final ValueAnimator running = ValueAnimator.ofFloat(expansion, target);
        // This stub always animates with AccelerateDecelerateInterpolator and offers no way to
        // change it. The library defaults to FastOutSlowInInterpolator and lets callers set their
        // own.
        running.setInterpolator(new AccelerateDecelerateInterpolator());
        running.setDuration(duration);
        running.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        running.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    settle(target);
                }
                if (animator == running) {
                    animator = null;
                }
            }
        });
        animator = running;
        // the state follows the request at once, so isExpanded() answers the new side
        state = target == 0f ? COLLAPSING : EXPANDING;
        setVisibility(VISIBLE);
        running.start();
    }
}
