/*
 * Wraps the default EventBus instance and defines the event posted on it, an integer code plus an
 * optional Bundle, as used with codes 20006 and 20007.
 */
package com.garmetor.partner.jsbridge.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public final class BridgeEventBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static class BridgeEvent {
        public int code;
        public Bundle data;

        public BridgeEvent(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }
    }
}
