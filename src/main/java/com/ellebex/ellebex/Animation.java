/*
 * Drives a view's layout height between two values with a ValueAnimator, writing each animated
 * value into the layout params and asking for a new layout. expand first zeroes the height and
 * makes the view visible, so growth starts from nothing. collapse starts from the current measured
 * height and hides the view only when the target is zero.
 */
package com.ellebex.ellebex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animates a view's height, for the panel of category links.
 */
public class Animation {

    /**
     * Shows the view and grows its height to targetHeight over duration milliseconds.
     */
    public static void expand(View v, int duration, int targetHeight) {
        // Set before VISIBLE so that the first layout after showing measures the view at zero
        // height, which matches the animation's start value.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animateHeight(v, duration, 0, targetHeight, false);
    }

    /**
     * Shrinks the view's height to targetHeight over duration milliseconds; at zero it is hidden.
     */
    public static void collapse(View v, int duration, int targetHeight) {
        // For example, collapse(v, 1000, 0) animates from the current height down to 0 and then
        // sets GONE; a non-zero target leaves the view visible at that height.
        animateHeight(v, duration, v.getHeight(), targetHeight, targetHeight == 0);
    }

    private static void animateHeight(final View v, int duration, int from, int to, final boolean hide) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing the params alone does not remeasure the view, so every frame also calls
                // requestLayout.
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // hide is fixed when the animator is built; onAnimationEnd also runs when the
                // animator is cancelled, so a cancelled collapse to zero still hides the view.
                if (hide) {
                    v.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
