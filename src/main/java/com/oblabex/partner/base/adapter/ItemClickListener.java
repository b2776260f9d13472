/*
 * Callback for a tap on a view at a list position.
 */
package com.oblabex.partner.base.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
