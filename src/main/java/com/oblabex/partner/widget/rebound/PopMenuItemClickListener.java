/*
 * Callback that PopMenuLayout invokes when a menu item without sub-items is tapped.
 */
package com.oblabex.partner.widget.rebound;

public interface PopMenuItemClickListener {
    void onItemClick(PopMenuItemView poMenuItemBView);
}
