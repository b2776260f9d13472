/*
 * Shrinks ViewPager pages and pulls them toward the centre the farther a page's centre lies from
 * the pager's centre. The offset is measured from the page's layout position and the pager's
 * scroll, not from the position argument. The pager is cached from the first page's parent.
 */
package com.oblabex.partner.zgg.banner;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private int maxTranslation;
    private ViewPager viewPager;

    public ScalePageTransformer(Context context) {
        /**
         * 水平偏移量的最大值
         */
        this.maxTranslation = dpToPx(context, 180);
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return ((int) (dp * density + 0.5f));
    }

    @Override
    public void transformPage(View page, float position) {
        if (this.viewPager == null) {
            this.viewPager = ((ViewPager) page.getParent());
        }

        int leftInScreen = page.getLeft() - this.viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + page.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - this.viewPager.getMeasuredWidth() / 2;

        // In a 1000 px pager, a page one full width to the right has offsetX 1000 and rate 0.38.
        // It is scaled to 0.62 and moved left by 0.38 of maxTranslation.
        float offsetRate = (0.38f * offsetX) / this.viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        // Pages more than about 2.6 pager widths away keep their previous scale and translation.
        // The elevation is still set for them, so more central pages draw on top.
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(-maxTranslation * offsetRate);
        }
        ViewCompat.setElevation(page, scaleFactor);
    }
}
