package com.garmetor.widget.mgbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base ViewPager page transformer: resets the page before the subclass
 * transform is applied.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /**
     * The reset runs first so a subclass starts from an untouched page. Post-processing runs last.
     */
    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
        onPostTransform(page, position);
    }

    /**
     * Get the max of two float values
     *
     * @param val The value to compare
     * @param max The minimum allowable return value
     * @return The larger of {@code val} or {@code max}
     */
    protected static final float max(float val, float max) {
        // Clamps val from below. The parameter named max is the floor.
        return val < max ? max : val;
    }

    /**
     * Indicates whether the page's alpha should be modified when it is
     * offscreen. The default if this method is not implemented is to
     * return true.
     *
     * @return True if the pager should hide offscreen pages via alpha.
     */
    protected boolean isAlphaEnabled() {
        return true;
    }

    /**
     * Indicates whether the page's translation is left at zero instead of
     * being offset by -position * pageWidth.
     *
     * @return True to keep the translation at zero, false to translate by
     * -position * pageWidth.
     */
    protected boolean isFixedTranslation() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0.0F);
        page.setRotationY(0.0F);
        page.setRotation(0.0F);
        page.setScaleX(1.0F);
        page.setScaleY(1.0F);
        page.setPivotX(0.0F);
        page.setPivotY(0.0F);
        page.setTranslationY(0.0F);
        // Cancels the pager's own offset so pages sit stacked in place. For example, width 1000 at
        // position 0.5 gives -500.
        page.setTranslationX(this.isFixedTranslation() ? 0.0F : -width * position);
        if (this.isAlphaEnabled()) {
            // Pages a full width or more away are hidden, so stacked pages don't show through.
            page.setAlpha(position <= -1.0F || position >= 1.0F ? 0.0F : 1.0F);
        } else {
            page.setAlpha(1.0F);
        }

    }

    protected abstract void onTransform(View page, float position);

    protected void onPostTransform(View page, float position) {
    }
}
