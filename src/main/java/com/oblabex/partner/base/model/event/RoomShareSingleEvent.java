/*
 * Event with visibility, refresh and finish flags; the constructor takes visiable first, then
 * refresh, then finish.
 */
package com.oblabex.partner.base.model.event;

public class RoomShareSingleEvent {

    public boolean refresh;//是否刷新
    public boolean visiable;//是否显示
    public boolean finish;//是否退出

    public RoomShareSingleEvent(boolean visiable, boolean refresh, boolean finish) {
        this.visiable = visiable;
        this.refresh = refresh;
        this.finish = finish;
    }
}
