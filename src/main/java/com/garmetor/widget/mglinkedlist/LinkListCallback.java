package com.garmetor.widget.mglinkedlist;

import android.view.View;

/**
 * The host of a LinkListFragment: told when the list is created and when an entry is picked.
 */
public interface LinkListCallback {
    void onCreated(LinkListFragment fragment, boolean isLeafLevel);

    void onItemSelected(View itemView, Level level, int group);
}
