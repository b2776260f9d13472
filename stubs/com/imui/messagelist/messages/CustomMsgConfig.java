/* Stand-in for the IMUI chat widget library (not served): an item type that the app draws itself: its
 * layout and its view holder class (constructed with (View itemView, boolean isSender)). */
package com.imui.messagelist.messages;

public class CustomMsgConfig {
    private final int viewType;
    private final int resourceId;
    private final boolean isSender;
    private final Class<? extends BaseMessageViewHolder> clazz;

    public CustomMsgConfig(int viewType, int resourceId, boolean isSender, Class<? extends BaseMessageViewHolder> clazz) {
        this.viewType = viewType;
        this.resourceId = resourceId;
        this.isSender = isSender;
        this.clazz = clazz;
    }

    public int getViewType() {
        return viewType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public Class<? extends BaseMessageViewHolder> getClazz() {
        return clazz;
    }
}
