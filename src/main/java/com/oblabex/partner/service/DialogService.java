package com.oblabex.partner.service;

import android.content.Context;

import com.oblabex.partner.dialog.AddHouseDialog;

public class DialogService {
    public static void addHouse(Context context) {
        // Opens AddHouseDialog in the given context.
        AddHouseDialog.show(context);
    }
}
