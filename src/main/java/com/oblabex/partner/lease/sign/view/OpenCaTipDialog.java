/*
 * Shows a centered, non-cancelable prompt to apply for CA opening, in an expedited form or a
 * normal form. The constructor fixes the mode, onCreate inflates the layout and calls initViews to
 * wire it, and onStart sizes the window. The open button sends the request through SignApi. On
 * success the dialog dismisses itself and shows a result dialog whose button, like the close icon,
 * calls the DismissListener.
 */
package com.oblabex.partner.lease.sign.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.lease.sign.R;
import com.oblabex.partner.lease.sign.remote.api.SignApi;

import java.util.Objects;

public class OpenCaTipDialog extends Dialog {

    /**
     * Kept so that the result dialog, strings, image loading and routing can use it after this
     * dialog has been dismissed.
     */
    private Context context;
    /**
     * May be null; each call site checks it before calling onClose.
     */
    private DismissListener listener;
    private boolean expedite;

    public interface DismissListener {
        void onClose();
    }

    public OpenCaTipDialog(Context context, int openCaType, DismissListener dismissListener) {
        super(context, R.style.TransparentDialogStyle);
        this.context = context;
        this.listener = dismissListener;
        // type 1 means an expedited application
        this.expedite = (openCaType == 1);
    }

    /**
     * Must run after setContentView, since findViewById returns null until a layout is set.
     * Expedited mode hides the protocol row and shows the tip, and normal mode does the reverse.
     */
    private void initViews() {
        ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
        View layoutProtocol = findViewById(R.id.layout_protocol);
        CheckBox cbAccept = (CheckBox) findViewById(R.id.cb_accept);
        TextView tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        Button btnOpen = (Button) findViewById(R.id.btn_open);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        // The image URL comes from the metadata cache, and ca_img serves as both the placeholder
        // and the error image.
        GlideLoadUtils.getInstance().loadWithPlaceholderAndError(context, MetadataCache.getImage().image_open_ca_info, R.drawable.ca_img, R.drawable.ca_img, ivImage);
        if (expedite) {
            layoutProtocol.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            btnOpen.setText(context.getString(R.string.apply_open_ca_expedite));
        } else {
            layoutProtocol.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            btnOpen.setText(context.getString(R.string.apply_open_ca));
            // In normal mode the button starts disabled unless the box is already ticked, so an
            // unticked box blocks the request until the user accepts.
            btnOpen.setEnabled(cbAccept.isChecked());
        }
        // This listener is attached in both modes, but in expedited mode the protocol row is gone,
        // so the user cannot toggle the box.
        cbAccept.setOnCheckedChangeListener((buttonView, isChecked) -> btnOpen.setEnabled(isChecked));
        tvProtocol.setOnClickListener(v -> Router.getInstance().build(MetadataCache.getRedirect().caProtocolRedirect).navigate(context));
        btnOpen.setOnClickListener(v -> applyOpenCa());
        // The close icon only forwards to the listener; this dialog does not call dismiss here.
        ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    /**
     * Gets its result through DialogCallback built on this dialog's context; only the success path
     * is handled here.
     */
    private void applyOpenCa() {
        SignApi.getInstance().sendLandlordCaEmail(new DialogCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object result) {
                // Dismisses first so that the result dialog, built on the stored context, replaces
                // this one instead of stacking on top of it.
                dismiss();
                AlertDialogs.showResultDialogSimple(context, "申请成功", expedite ? "我们将优先处理你的开通申请，请耐心等待青禾业务员联系。" : "开通申请将在2-5个工作日内处理，请耐心等待青禾业务员联系。", v -> {
                    if (listener != null) {
                        listener.onClose();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_open_ca_tip_dialog);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks both back presses and outside taps, so the
        // close icon and the success path are the ways out.
        setCancelable(false);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // requireNonNull throws a NullPointerException if the dialog has no window.
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen; for example, a 1080 px screen gives (int)(0.85 × 1080) =
        // 918 px.
        lp.width = (int) (0.85 * ScreenUtil.getScreenWidth(context));
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }
}
