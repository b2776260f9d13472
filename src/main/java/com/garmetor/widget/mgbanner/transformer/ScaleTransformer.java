/*
 * Page transformer that shrinks pages right of center while pages to the left keep full size.
 */
package com.garmetor.widget.mgbanner.transformer;

import android.view.View;

/**
 * 缩放动画的实现方式
 */
public class ScaleTransformer extends BasePageTransformer {
  public ScaleTransformer() {
    super();
  }

  @Override
  protected void onTransform(View page, float position) {
    final float height = page.getHeight();
    final float width = page.getWidth();
    final float MIN_SCALE = 0.5F;
    // Pages at or right of center scale to |1 - position|, floored at 0.5. Position 0.3 gives 0.7;
    // position 0.8 gives 0.2, which becomes 0.5.
    float scaleFactor = !(position < 0.0F) ? Math.abs(1.0F - position) : 1.0F;
    scaleFactor = max(scaleFactor, MIN_SCALE);
    page.setScaleX(scaleFactor);
    page.setScaleY(scaleFactor);
    page.setPivotX(width * 0.5F);
    page.setPivotY(height * 0.5F);
    page.setTranslationX(position < 0.0F ? width * position : -width * position * 0.25F);
  }
}
