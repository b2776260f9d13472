package com.oblabex.partner.sdm.fragment;

import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;

public class SDMHistoryFragment$$RouteBinder implements RouteBinder {
    @Override
    public void bind(Object obj, Bundle extras) {
        SDMHistoryFragment target = (SDMHistoryFragment) obj;
        // A missing key yields 0, so wegTypeId and roomId default to 0.
        target.wegTypeId = extras.getInt("type");
        target.roomId = extras.getInt("room_id");
    }
}
