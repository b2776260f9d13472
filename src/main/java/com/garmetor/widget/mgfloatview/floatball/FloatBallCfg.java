package com.garmetor.widget.mgfloatview.floatball;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * How the floating ball looks and behaves: its icon, tip text, size, starting edge and whether it
 * tucks itself half away after a delay.
 */
public class FloatBallCfg {

    public enum Gravity {
        LEFT_TOP(android.view.Gravity.LEFT | android.view.Gravity.TOP),
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER),
        LEFT_BOTTOM(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM),
        RIGHT_TOP(android.view.Gravity.RIGHT | android.view.Gravity.TOP),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER),
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);

        private final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }

        public int getGravity() {
            return gravity;
        }
    }

    public int iconRes;
    public Drawable background;
    public Bitmap iconBitmap;
    public String label;
    public int size;
    public Gravity gravity;
    public int offsetY;
    public boolean autoHide;
    public int autoHideDelay;

    private FloatBallCfg(Builder builder) {
        this.iconBitmap = builder.icon;
        this.label = builder.showTip ? builder.tipText : null;
        this.size = builder.size;
        this.autoHide = builder.showTip;
        this.autoHideDelay = builder.tipDuration;
        this.gravity = Gravity.RIGHT_CENTER;
    }

    public static class Builder {
        private Bitmap icon;
        private int size;
        private String tipText;
        private int tipDuration;
        private boolean showTip;

        public Builder setIcon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        /** The ball's size in pixels, or a LayoutParams constant such as WRAP_CONTENT (-2). */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        /** How long the tip shows before the ball tucks itself away, in milliseconds. */
        public Builder setTipDuration(int tipDuration) {
            this.tipDuration = tipDuration;
            return this;
        }

        public Builder setShowTip(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public FloatBallCfg build() {
            return new FloatBallCfg(this);
        }
    }
}
