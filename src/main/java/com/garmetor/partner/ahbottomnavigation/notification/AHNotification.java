package com.garmetor.partner.ahbottomnavigation.notification;

/**
 * The badge of a tab: its text and, when set (not 0), its own colours.
 */
public class AHNotification {
    private String text;
    private int textColor;
    private int backgroundColor;

    public AHNotification(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
