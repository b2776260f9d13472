/*
 * Builds and shows a confirmation dialog from an inflated layout, wiring its confirm button so
 * that the dialog closes before the caller's listener runs.
 */
package com.oblabex.partner.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;

public class ConfirmDialogHelper extends AlertDialogs {

    /**
     * 弹出确认对话框，点击确认按钮后关闭对话框并回调 confirm
     */
    public static void showConfirmDialog(Context context,
                                         final View.OnClickListener confirm) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // here.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_signca_down, null);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the dialog is already closed when confirm runs; confirm
                // receives the clicked button view.
                dialog.dismiss();
                confirm.onClick(v);
            }
        });
        dialog.setContentView(view);
        // Outside taps leave the dialog open, but the back key still cancels it without calling
        // confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }
}
