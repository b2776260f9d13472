/*
 * Builds a StateListDrawable whose per-state layers are GradientDrawables sharing one shape,
 * corner radius and stroke width but differing in fill and stroke colour. Setters record values
 * and return the builder for chaining. build() then emits a disabled, pressed, selected and
 * focused layer only for states whose colour was set explicitly, followed by a catch-all normal
 * layer. The base colour setters copy into every state not yet overridden, so base and per-state
 * setters can be called in any order.
 */
package com.garmetor.partner.selector;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorBuilder {

    /**
     * Each flag marks a per-state colour that was set explicitly; setColor and setStrokeColor skip
     * flagged states, and build() adds a layer only for flagged states.
     */
    private boolean hasEnabledColor = false;
    private boolean hasPressedColor = false;
    private boolean hasSelectedColor = false;
    private boolean hasFocusedColor = false;

    private boolean hasEnabledStrokeColor = false;
    private boolean hasPressedStrokeColor = false;
    private boolean hasSelectedStrokeColor = false;
    private boolean hasFocusedStrokeColor = false;

    // 形状(直线/圆形/长方形)
    private int shape = GradientDrawable.RECTANGLE;

    // 背景色
    private int normalColor = 0;
    private int enabledColor = 0;
    private int pressedColor = 0;
    private int selectedColor = 0;
    private int focusedColor = 0;

    // 描边
    // 描边宽度
    private int strokeWidth = 0;
    // 普通状态下边框颜色
    private int normalStrokeColor = 0;
    // 不可点击状态下边框颜色
    private int enabledStrokeColor = 0;
    // 按住状态下边框颜色
    private int pressedStrokeColor = 0;
    // 选中状态下边框颜色
    private int selectedStrokeColor = 0;
    // 聚焦状态下边框颜色
    private int focusedStrokeColor = 0;

    // 圆角半径
    private int cornerRadius = 0;


    /**
     * Makes one layer with the builder's values: a width of 0 draws no stroke, a radius of 0 gives
     * square corners and a colour of 0 is fully transparent.
     */
    private GradientDrawable createDrawable(int shape, int cornerRadius, int backgroundColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(shape);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColor);

        return drawable;
    }

    public StateListDrawable build() {
        StateListDrawable selector = new StateListDrawable();

        // StateListDrawable uses the first layer whose state spec matches, so order matters: the
        // disabled layer (negated state_enabled) wins over pressed, and pressed wins over selected
        // and focused.
        if (hasEnabledColor || hasEnabledStrokeColor) {
            GradientDrawable enableDrawable = createDrawable(shape, cornerRadius, enabledColor, strokeWidth, enabledStrokeColor);
            selector.addState(new int[]{-android.R.attr.state_enabled}, enableDrawable);
        }

        if (hasPressedColor || hasPressedStrokeColor) {
            GradientDrawable pressDrawable = createDrawable(shape, cornerRadius, pressedColor, strokeWidth, pressedStrokeColor);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        }

        if (hasSelectedColor || hasSelectedStrokeColor) {
            GradientDrawable selectDrawable = createDrawable(shape, cornerRadius, selectedColor, strokeWidth, selectedStrokeColor);
            selector.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
        }

        if (hasFocusedColor || hasFocusedStrokeColor) {
            GradientDrawable focusDrawable = createDrawable(shape, cornerRadius, focusedColor, strokeWidth, focusedStrokeColor);
            selector.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        }

        // The empty state array matches every state, so this layer must be added last or it would
        // hide all layers after it.
        GradientDrawable normalDrawable = createDrawable(shape, cornerRadius, normalColor, strokeWidth, normalStrokeColor);
        selector.addState(new int[]{}, normalDrawable);

        return selector;
    }

    public SelectorBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Example: setPressedColor(blue) then setColor(red) leaves pressed blue because its flag is
     * set; setColor(red) then setPressedColor(blue) gives the same result by overwriting.
     */
    public SelectorBuilder setColor(int color) {
        this.normalColor = color;
        if (!hasEnabledColor) {
            this.enabledColor = color;
        }
        if (!hasPressedColor) {
            this.pressedColor = color;
        }
        if (!hasSelectedColor) {
            this.selectedColor = color;
        }
        if (!hasFocusedColor) {
            this.focusedColor = color;
        }
        return this;
    }

    public SelectorBuilder setStrokeColor(int color) {
        this.normalStrokeColor = color;
        if (!hasEnabledStrokeColor) {
            this.enabledStrokeColor = color;
        }
        if (!hasPressedStrokeColor) {
            this.pressedStrokeColor = color;
        }
        if (!hasSelectedStrokeColor) {
            this.selectedStrokeColor = color;
        }
        if (!hasFocusedStrokeColor) {
            this.focusedStrokeColor = color;
        }
        return this;
    }

    public SelectorBuilder setPressedColor(int color) {
        this.pressedColor = color;
        this.hasPressedColor = true;
        return this;
    }


    public SelectorBuilder setPressedStrokeColor(int color) {
        this.pressedStrokeColor = color;
        this.hasPressedStrokeColor = true;
        return this;
    }

    public SelectorBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
