/*
 * Event carrying either a RespFindZhimaScore result or a step number, with each one-argument
 * constructor setting only one of them.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

public class ZmxyViewEvent {

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;

    public RespFindZhimaScore zhimaScore;
    public int step;

    public ZmxyViewEvent() {}

    public ZmxyViewEvent(RespFindZhimaScore zhimaScore) {
        this.zhimaScore = zhimaScore;
    }

    /**
     * step stays 0 unless this constructor sets it.
     */
    public ZmxyViewEvent(int step) {
        this.step = step;
    }
}
