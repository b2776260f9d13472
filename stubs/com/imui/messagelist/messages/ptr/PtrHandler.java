/* Stand-in for the IMUI chat widget library (not served): told when the user pulls the message list down. */
package com.imui.messagelist.messages.ptr;

public interface PtrHandler {
    void onRefreshBegin(PullToRefreshLayout layout);
}
