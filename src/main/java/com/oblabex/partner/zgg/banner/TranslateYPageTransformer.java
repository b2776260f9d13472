/*
 * Pushes ViewPager pages down in proportion to how far their centre lies from the pager's centre.
 * A page that is exactly centred is not moved.
 */
package com.oblabex.partner.zgg.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TranslateYPageTransformer implements ViewPager.PageTransformer {


    private ViewPager viewPager;

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) viewPager = (ViewPager) page.getParent();
        int leftInScreen = page.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + page.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        float offsetRate = (0.38f * offsetX) / viewPager.getMeasuredWidth();
        float offsetYRate = Math.abs(offsetRate);
        // For example, in a 1000 px pager a page one width away has rate 0.38 and moves down 152
        // px.
        float offsetY = 400 * offsetYRate;
        page.setTranslationY(offsetY);
    }
}
