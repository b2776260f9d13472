/*
 * Makes a row slide up and fade in: the view is moved down by translationOffset and made
 * transparent, then animated back to its place and full opacity over duration ms on a decelerating
 * curve. Each row starts itemDelay ms later per position.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * sliding in item animator
 */
public class SlideInAnimator implements BaseRecyclerAdapter.ItemAppearAnimator {

    long itemDelay = 25;
    long duration = 300;
    float translationOffset = 160;
    boolean animateFirst;

    @Override
    public void animate(final View view, int position) {
        view.setTranslationY(translationOffset);
        view.setAlpha(0);

        // With animateFirst set, position 0 starts in place and opaque, so it shows no movement;
        // the field is false unless set.
        if (position == 0 && animateFirst){
            view.setTranslationY(0);
            view.setAlpha(1);
        }

        // Example: position 4 waits 4 × 25 = 100 ms before its 300 ms slide.
        view.animate()
                .translationY(0)
                .alpha(1)
                .setStartDelay(position * itemDelay)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Pins the final offset and opacity once the animation ends.
                        view.setTranslationY(0);
                        view.setAlpha(1);
                    }
                })
                .start();
    }

}
