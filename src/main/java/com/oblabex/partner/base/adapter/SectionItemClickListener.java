/*
 * Callback for a tap on an item by section and position.
 */
package com.oblabex.partner.base.adapter;

import android.view.View;

public interface SectionItemClickListener {
    void onSectionItemClick(View view, int section, int position);
}
