/*
 * Shows a dialog that edits a room's sale price and sends a ReqEditDisperseRoomPrice. The caller
 * supplies the room id and the current price as arguments. onCreateDialog parses them, and
 * getDialog pre-fills the field with two decimals. Confirm checks that the price is present and
 * within 100 to 35000 before sending the request. On success the dialog closes and the listener
 * gets the new price as a string. The static hostActivity is shared and cleared in the same way as
 * in the other room dialogs.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiFactory;
import com.oblabex.partner.base.net.handler.RespMapper;
import com.oblabex.partner.base.net.handler.RespSubscriber;
import com.oblabex.partner.base.net.handler.SchedulerTransformer;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.widget.form.PriceTextWatcher;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.model.room.req.ReqEditDisperseRoomPrice;

import java.math.BigDecimal;

public class ChargebackDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static and shared across instances: set in onCreateDialog and cleared in onDestroyView when
     * it still matches this fragment's activity.
     */
    static Activity hostActivity;

    @BindView(R.id.et_price)
    EditText etPrice;

    private Integer roomId;
    private BigDecimal price;
    private OnPriceChangedListener listener;

    public interface OnPriceChangedListener {
        void onPriceChanged(String newPrice);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = getActivity();
        // This class has no factory, so the caller must set arguments holding "roomId" and
        // "price"; getInt yields 0 when "roomId" is absent.
        Bundle arguments = getArguments();
        roomId = arguments.getInt("roomId");
        // A missing or empty price becomes 0.00, while a non-numeric string would make the
        // BigDecimal constructor throw.
        if (!TextUtils.isEmpty(arguments.getString("price"))) {
            price = new BigDecimal(arguments.getString("price"));
        } else {
            price = new BigDecimal("0.00");
        }
        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_room_sale_price, null);
        ButterKnife.bind(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(params);
        ButterKnife.bind(this, dialog);

        // setScale(2) has no rounding mode: "12.5" becomes "12.50" and "0" becomes "0.00", but a
        // value with more than two decimals, such as "12.345", throws ArithmeticException.
        etPrice.setText(price.setScale(2).toString());
        etPrice.addTextChangedListener(new PriceTextWatcher(etPrice));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                trySubmit();
                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void trySubmit() {
        if (isValid()) {
            submitRequest();
        }
    }


    private boolean isValid() {
        // getPrice parses the field again on each call; an empty field yields null, and the user
        // gets focus plus a toast asking for the rent.
        if (getPrice() == null) {
            etPrice.requestFocus();
            ToastUtils.show("请输入房源租金");
            return false;
        } else if (getPrice().doubleValue() < 100.0 || getPrice().doubleValue() > 35000.0) {
            etPrice.requestFocus();
            ToastUtils.show("租金范围只能为100~35000");
            return false;
        }

        return true;
    }

    /**
     * Returns null for empty trimmed text; text that is not a valid decimal makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private BigDecimal getPrice() {
        String priceInput = etPrice.getText().toString().trim();

        return TextUtils.isEmpty(priceInput) ? null : new BigDecimal(priceInput);
    }

    private void submitRequest() {
        ReqEditDisperseRoomPrice request = new ReqEditDisperseRoomPrice();
        request.roomId = roomId;
        request.salePrice = getPrice();

        ApiFactory.create(RoomApi.class).editDisperseRoomPrice(request).d(new RespMapper()).a(new SchedulerTransformer())
                .b(new RespSubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        ChargebackDialogFragment.this.dismiss();

                        if (listener != null) {
                            // Reads the price from the field again at success time rather than
                            // from the request, and passes its plain string form, for example
                            // "1500.00".
                            listener.onPriceChanged(getPrice().toString());
                        }
                    }
                });
    }
}
