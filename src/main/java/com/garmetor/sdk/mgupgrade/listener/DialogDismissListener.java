package com.garmetor.sdk.mgupgrade.listener;

import android.content.DialogInterface;

/**
 * Called with the dialog when the cancel button of an optional update dialog is pressed.
 */
public interface DialogDismissListener {
    void onDialogDismiss(DialogInterface dialog);
}
