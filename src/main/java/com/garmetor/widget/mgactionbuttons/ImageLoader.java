package com.garmetor.widget.mgactionbuttons;

/**
 * Loads the image at a URL into a DrawableTextView at the given width and height.
 */
public interface ImageLoader {

    public void load(DrawableTextView view, String url, int width, int height);

}
