/*
 * Callback interface that receives the web view and the NavMenu entry that was clicked.
 */
package com.garmetor.hybrid.mgwebkit;

import com.garmetor.hybrid.mgwebkit.model.NavMenu;

public interface OnMenuItemListener {
    void onMenuItemClick(MGWebView webView, NavMenu menu);
}
