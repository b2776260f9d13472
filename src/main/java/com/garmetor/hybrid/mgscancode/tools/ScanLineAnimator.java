/*
 * Slides the scan line from the top of its parent down to 90% of the parent's height over 4.5
 * seconds, at constant speed, forever.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 扫描线：在扫描框内自上而下往复移动
 */
public class ScanLineAnimator {

    public static void start(ImageView scanLine) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        // RESTART jumps the line back to the top each cycle instead of sliding it back up.
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
    }
}
