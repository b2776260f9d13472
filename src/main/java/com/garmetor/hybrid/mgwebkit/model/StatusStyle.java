package com.garmetor.hybrid.mgwebkit.model;

/**
 * wkStatusBarStyle: whether the status bar area shows, and its colour (#RRGGBB). Fields stay null unless set.
 */
public class StatusStyle {
    public Boolean visible;
    public String color;
}
