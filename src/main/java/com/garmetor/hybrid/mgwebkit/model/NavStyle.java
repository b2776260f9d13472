package com.garmetor.hybrid.mgwebkit.model;

/**
 * wkNavStyle: colours of the navigation bar and its text (#RRGGBB); an empty one is left as it is.
 */
public class NavStyle {
    public String backgroundColor;
    public String textColor;
}
