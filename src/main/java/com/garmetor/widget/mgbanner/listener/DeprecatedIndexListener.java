/*
 * Deprecated callback that receives one int index.
 */
package com.garmetor.widget.mgbanner.listener;

@Deprecated
public interface DeprecatedIndexListener {
    void onIndexChanged(int oldIndex);
}
