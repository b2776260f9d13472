/*
 * Picks a notification's text or background color, falling back to the caller's default when the
 * notification reports 0, so a color of exactly 0 is never chosen.
 */
package com.garmetor.partner.ahbottomnavigation.notification;

public final class NotificationColorUtil {

    public static int textColorOrDefault(AHNotification notification, int defaultColor) {
        int color = notification.getTextColor();
        return color != 0 ? color : defaultColor;
    }

    public static int backgroundColorOrDefault(AHNotification notification, int defaultColor) {
        int color = notification.getBackgroundColor();
        return color != 0 ? color : defaultColor;
    }
}
