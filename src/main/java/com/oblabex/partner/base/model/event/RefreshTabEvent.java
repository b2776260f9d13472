/*
 * Immutable event carrying one tab index, set in the constructor and read through getTabIndex.
 * toString shows it as RefreshTabEvent{tabIndex=2}.
 */
package com.oblabex.partner.base.model.event;

/**
 * 刷新某个标签页的事件，tabIndex 为 -1 时表示全部刷新
 */
public class RefreshTabEvent {

    private int tabIndex;

    public RefreshTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public String toString() {
        return "RefreshTabEvent{tabIndex=" + tabIndex + '}';
    }
}
