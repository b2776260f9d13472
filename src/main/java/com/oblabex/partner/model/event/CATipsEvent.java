package com.oblabex.partner.model.event;

/**
 * @description: 投保事件
 * @packPath: com.oblabex.partner.model.event
 */
public class CATipsEvent {

    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public CATipsEvent() {

    }

}
