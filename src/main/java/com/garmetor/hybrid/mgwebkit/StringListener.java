/*
 * Single-method callback that receives one string value.
 */
package com.garmetor.hybrid.mgwebkit;

public interface StringListener {
    void onString(String v);
}
