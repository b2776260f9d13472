/*
 * Single callback reporting that an item position changed.
 */
package com.oblabex.partner.lease.base.view.adapter;

public interface ItemPositionListener {
    void onPositionChanged(int position);
}
