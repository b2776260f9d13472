/*
 * Callback interface that receives the newly selected index as a single int.
 */
package com.garmetor.widget.mgbanner.listener;

/**
 * **************************************************
 * 用于监听index改变的情况
 * **************************************************
 */

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
