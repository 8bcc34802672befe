/*
 * Circular reveal and hide animations for a view. Both are centered on the anchor's right and
 * bottom edge values and last 1200 ms.
 */
package it.bper.smartbperzone.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationUtils {
    public static void circularRevealView(View viewToReveal, View anchor) {
        // The anchor's right and bottom are read in its parent's coordinates but used as a center
        // inside viewToReveal. The radius grows from 0 to the view's diagonal, so a 300 by 400
        // view gives 500, enough to cover it from a corner.
        Animator reveal = android.view.ViewAnimationUtils.createCircularReveal(viewToReveal,
                anchor.getRight(),
                anchor.getBottom(),
                0, (int) Math.hypot(viewToReveal.getWidth(), viewToReveal.getHeight()));
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.setDuration(1200);
        // The view must be visible when the animation starts for the clipped reveal to show. A
        // view not yet laid out has zero size, and so a zero radius.
        viewToReveal.setVisibility(View.VISIBLE);
        reveal.start();
    }

    public static void circularHideView(final View viewToHide, View anchor) {
        Animator hide = android.view.ViewAnimationUtils.createCircularReveal(viewToHide,
                anchor.getRight(),
                anchor.getBottom(),
                (int) Math.hypot(viewToHide.getWidth(), viewToHide.getHeight()), 0);
        hide.setInterpolator(new AccelerateDecelerateInterpolator());
        hide.setDuration(1200);
        // Setting INVISIBLE when the animation ends stops the view from showing again at full size
        // once the clip is removed.
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewToHide.setVisibility(View.INVISIBLE);
            }
        });
        hide.start();
    }
}
