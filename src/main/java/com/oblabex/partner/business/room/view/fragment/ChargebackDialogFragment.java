/*
 * Shows a dialog for editing a room's sale price and sends it to
 * RoomApi.editDisperseFlatSalePrice. onCreateDialog stores the activity in the static field, reads
 * roomId and the price argument, and builds the dialog with the field pre-filled to two decimals.
 * Confirm checks that the entry lies between 100 and 35000 before submitting. On success the
 * dialog dismisses itself and hands the listener the entered price as a string. onDestroyView
 * clears the static activity if it still belongs to this fragment.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.DecimalInputWatcher;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditDisperseRoomPrice;

import java.math.BigDecimal;

public class ChargebackDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Static, so it holds the activity of the most recently created instance. onCreateDialog
     * assigns it before buildDialog uses it, and onDestroyView clears it.
     */
    static Activity activity;
    @BindView(R.id.et_price)
    EditText etPrice;

    private Integer roomId;

    private PriceSaveListener listener;
	private BigDecimal price;

    public interface PriceSaveListener {
        void onSuccess(String price);
    }

    private void onConfirm() {
        if (isInputValid()) {
            submitPrice();
        }
    }

    /**
     * Returns null for blank input. Text that BigDecimal cannot parse throws
     * NumberFormatException.
     */
    private BigDecimal getInputPrice() {
        String priceStr = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            return null;
        }
        return new BigDecimal(priceStr);
    }

    private void submitPrice() {
        ReqEditDisperseRoomPrice request = new ReqEditDisperseRoomPrice();
        request.roomId = roomId;
        request.salePrice = getInputPrice();

        ApiClient.getService(RoomApi.class)
                .editDisperseFlatSalePrice(AppInfo.getInstance().getVersionName(), request)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        ChargebackDialogFragment.this.dismiss();
                        if (listener != null) {
                            // The price is re-read from the field, and BigDecimal keeps its scale,
                            // so an input of 1200.50 reaches the listener as "1200.50".
                            listener.onSuccess(getInputPrice().toString());
                        }
                    }
                });
    }

    /**
     * Both bounds are inclusive: 100 and 35000 pass, while 99.99 and 35000.01 are rejected with a
     * toast and focus on the field. Each check re-parses the field text.
     */
    private boolean isInputValid() {
        if (getInputPrice() == null) {
            etPrice.requestFocus();
            ToastUtils.showToast("请输入房源租金");
            return false;
        } else if (getInputPrice().doubleValue() < 100 || getInputPrice().doubleValue() > 35000) {
            etPrice.requestFocus();
            ToastUtils.showToast("租金范围只能为100~35000");
            return false;
        }
        return true;
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    private Dialog buildDialog() {
        View customDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_room_sale_price, null);
        ButterKnife.bind(customDialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(customDialogView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(layoutParams);

        ButterKnife.bind(this, dialog);
        // setScale(2) without a rounding mode throws ArithmeticException whenever rounding would
        // be needed, so the price argument must have at most two decimals. For example, 1200 shows
        // as 1200.00, while 12.345 throws.
        etPrice.setText(price.setScale(2).toString());
        // Added after setText, so the pre-filled value never passes through the watcher.
        etPrice.addTextChangedListener(new DecimalInputWatcher(etPrice));

        return dialog;
    }
    @Override
    @OnClick({R.id.btn_cancel,R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                onConfirm();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChargebackDialogFragment.activity = getActivity();
        Bundle arguments = getArguments();
        roomId = arguments.getInt("roomId");

        // A missing or empty price argument defaults to 0.00. The field then shows that value,
        // which fails validation if confirmed unchanged.
        if (!TextUtils.isEmpty(arguments.getString("price"))){
            price = new BigDecimal(arguments.getString("price"));
        }else{
            price = new BigDecimal("0.00");
        }

        return buildDialog();
    }

    @Override
    public void onDestroyView() {
        // Clears the shared field only when it still equals this fragment's activity, so an
        // instance created on another activity keeps its reference.
        if (ChargebackDialogFragment.activity == getActivity()) {
            ChargebackDialogFragment.activity = null;
        }
        super.onDestroyView();
    }
}
