/*
 * Callback interface that receives a changed position as an int.
 */
package com.garmetor.widget.mgbanner.listener;

public interface OnPositionListener {
    void onPositionChanged(int position);
}
