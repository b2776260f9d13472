/*
 * Back navigation settings; the boxed Boolean lets visible stay unset.
 */
package com.garmetor.hybrid.mgwebkit.model;

public class NavBack {
    public Boolean visible;
    public String url;
}
