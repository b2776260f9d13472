/*
 * A single callback that receives a DialogInterface when a click is reported.
 */
package com.garmetor.sdk.mgupgrade.listener;

import android.content.DialogInterface;

public interface DialogClickListener {
    void onDialogClick(DialogInterface dialog);
}
