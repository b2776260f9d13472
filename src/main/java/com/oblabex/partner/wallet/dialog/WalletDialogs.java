/*
 * Builds three modal dialogs for the wallet screens: an agreement page in a bridge web view, an
 * explanatory text dialog, and a titled message with one confirm button. Each static method
 * creates a fresh Dialog in the same style and takes its LayoutInflater from the context, so the
 * context must be an Activity. Each method wires its buttons to dismiss the dialog and then shows
 * it at once. A caller learns of a confirmation only through the listener it passes, and a null
 * listener turns the button into a plain close.
 */
package com.oblabex.partner.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.BridgeCallback;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.R;

public class WalletDialogs {
    public interface OnConfirmListener {
        void onConfirm();
    }


    /**
     * A non-Activity context throws ClassCastException at the cast below. Confirm dismisses the
     * dialog and then calls onConfirmListener. The close icon only dismisses, and nothing reports
     * that case.
     */
    public static void showAgreement(Context context, String agreementUrl, OnConfirmListener onConfirmListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();//调用Dialog对应的Activity的getLayoutInflater()
        View layout = inflater.inflate(R.layout.dialog_agreement, null);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText("《星辰保证金用户协议》");
        final BridgeWebView webView = layout.findViewById(R.id.webview);
        // The page starts hidden and only the bridge callback below makes it visible, 200 ms after
        // that callback runs. A null or empty URL loads nothing.
        webView.setVisibility(View.INVISIBLE);
        webView.setOnWebViewEvent(new BridgeCallback() {

            Dialog loadingDialog;

            @Override
            public boolean shouldOverride(String url) {
                return false;
            }

            @Override
            public void hideLoading() {
                loadingDialog = AlertDialogs.showLoadingDialog(context);
                new Handler().postDelayed(() -> loadingDialog.show(), 200);
            }

            @Override
            public void showLoading() {
                new Handler().postDelayed(() -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    webView.setVisibility(View.VISIBLE);
                }, 200);
            }

            @Override
            public void loadUrl(String url) {

            }

            @Override
            public void setProgress(int progress) {

            }
        });
        if (!TextUtils.isEmpty(agreementUrl)) {
            webView.loadUrl(agreementUrl);
        }
        Button btnConfirm = layout.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        ImageView ivCancel = layout.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(layout);
        // Back press and outside taps cannot close it, so the confirm button and the close icon
        // are the only ways out.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The size comes from the screen, not the layout: on a 1080 x 1920 screen the window
        // becomes 972 x 1344 px. The attributes are written back before show().
        layoutParams.width = (int) (0.90 * ScreenUtil.getScreenWidth(context));
        layoutParams.height = (int) (0.70 * ScreenUtil.getScreenHeight(context));
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * A null or empty title hides the whole title row. showText true picks the short string
     * resource and false the full one. The only button dismisses the dialog, and back press cannot
     * cancel it.
     */
    public static void showRightsIntroduce(Context context, CharSequence title, boolean showText) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();//调用Dialog对应的Activity的getLayoutInflater()
        View layout = inflater.inflate(R.layout.dialog_rights_introduce, null);
        View llTitle = layout.findViewById(R.id.ll_title);
        if (TextUtils.isEmpty(title)) {
            llTitle.setVisibility(View.GONE);//不显示title部分
        } else {
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        TextView tvContent = layout.findViewById(R.id.tv_content);
        if (showText) {
            tvContent.setText(context.getResources().getString(R.string.rights_introduce_title_1_content_short));
        } else {
            tvContent.setText(context.getResources().getString(R.string.rights_introduce_title_1_content));
        }
        Button btnConfirm = layout.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * cancelable decides whether back press can close the dialog. onClickListener runs after the
     * dismiss and receives the confirm button.
     */
    public static void showConfirm(Context context, String title, String msg, boolean cancelable, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();//调用Dialog对应的Activity的getLayoutInflater()
        View layout = inflater.inflate(R.layout.dialog_wallet_confirm, null);
        ImageView ivTip = layout.findViewById(R.id.iv_wallet_tip);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // A title containing this text also swaps the tip image for the withdrawal-success
            // icon; otherwise the layout's image stays.
            if (title.contains("提现")) {
                ivTip.setImageResource(R.mipmap.ic_withdrawal_success_tip);
            }
        }
        TextView tvMsg = layout.findViewById(R.id.tv_msg);
        if (!TextUtils.isEmpty(msg)) {
            // These literals are a backslash followed by r or n, not real line breaks, and each
            // pair becomes <br/> before HTML rendering. "\r\n" is tested first so that it does not
            // leave a stray "\r" behind. Text without them is set as plain text, so any markup in
            // it is not interpreted.
            if (msg.contains("\\r\\n")) {
                msg = msg.replace("\\r\\n", "<br/>");
                tvMsg.setText(Html.fromHtml(msg));
            } else if (msg.contains("\\n")) {
                msg = msg.replace("\\n", "<br/>");
                tvMsg.setText(Html.fromHtml(msg));
            } else {
                tvMsg.setText(msg);
            }
            // Length is measured after the replacement, so each <br/> counts as five characters.
            if (msg.length() > 30) {
                tvMsg.setGravity(Gravity.LEFT);//文字多时左对齐
            }
        }
        Button btnConfirm = layout.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
