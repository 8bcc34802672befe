/*
 * Slides a view up as nested content scrolls down and back as it scrolls up, by adding up the
 * consumed vertical scroll and applying it as a negative translation. The maximum shift is reset
 * at each layout from the child's height.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * This class is a behavior for the Coordinator. It makes the target
 * hide when the list scrolls down and show when the list scrolls up
 */

public class HideOnScrollDownBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

    private int count = 0;
    private int height;

    public HideOnScrollDownBehavior () {

    }

    public HideOnScrollDownBehavior (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    @Override
    public boolean onLayoutChild (CoordinatorLayout parent, T child, int layoutDirection) {
        // The limit is the child height plus 60 pixels, so a 100 px child can move up by as much
        // as 160 px.
        height = child.getHeight() + 60;
        return super.onLayoutChild (parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        if (dyConsumed > 0) {
            count += dyConsumed;
            // count stays between 0 and height: with a 160 cap, scrolling down 50 and then 200
            // gives 50 and then 160, and scrolling up 300 returns it to 0.
            if (count > height) count = height;
            child.setTranslationY(-count);
        } else if (dyConsumed < 0) {
            count += dyConsumed;
            if (count < 0) count = 0;
            child.setTranslationY(-count);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int axes, int type) {
        return axes == View.SCROLL_AXIS_VERTICAL;
    }
}
