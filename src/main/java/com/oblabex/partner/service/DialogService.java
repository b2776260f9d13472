package com.oblabex.partner.service;

import android.content.Context;

import com.oblabex.partner.utils.RoomDialogs;

public class DialogService {
    public static void addHouse(Context context) {
        // Opens the add-house dialog in the given context.
        RoomDialogs.showAddHouseSourceDialog(context);
    }
}
