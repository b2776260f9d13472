package com.oblabex.partner.sdm.history;

import android.os.Bundle;

import com.oblabex.android.route.binder.RouteBinder;

public class SDMHistoryFragment$$RouteBinder implements RouteBinder {
    @Override
    public void bind(Object obj, Bundle extras) {
        SDMHistoryFragment rcvr = (SDMHistoryFragment) obj;
        // A missing key yields 0, so type and roomId default to 0.
        rcvr.type = extras.getInt("type");
        rcvr.roomId = extras.getInt("room_id");
    }
}
