/* Stand-in for the IMUI chat widget library (not served): pull-down container of the message list, over the
 * support library's SwipeRefreshLayout. */
package com.imui.messagelist.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(final PtrHandler handler) {
        setOnRefreshListener(() -> handler.onRefreshBegin(this));
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
