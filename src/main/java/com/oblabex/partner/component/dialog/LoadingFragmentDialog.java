/*
 * Shows a modal loading message in a dialog built from the dialog_loading layout and the Dialog
 * style.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblabex.partner.R;

/**
 * 加载提示框
 */
public class LoadingFragmentDialog extends DialogFragment {

    /**
     * Holds the dialog built by the most recent onCreateDialog call.
     */
    private Dialog loadingDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadingDialog = createLoadingDialog();
        return loadingDialog;
    }

    /**
     * Inflates the layout, fills its tv_msg text with the loading string and wraps it in a styled
     * Dialog; it needs the fragment attached, since it calls getActivity.
     */
    public Dialog createLoadingDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view

        TextView loadingText = (TextView) view.findViewById(R.id.tv_msg);// 提示文字
        loadingText.setText(getActivity().getString(R.string.loading));

        Dialog loadingDialog = new Dialog(getActivity(), R.style.Dialog);// 创建自定义样式dialog
        loadingDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
        loadingDialog.setContentView(view);// 设置布局

        return loadingDialog;
    }

}
