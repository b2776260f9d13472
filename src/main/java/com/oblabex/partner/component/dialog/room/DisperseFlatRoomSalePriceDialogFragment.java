/*
 * Shows a dialog where the user edits a room's sale price and saves it to the server. newInstance
 * packs the room id and current price into the arguments. onCreateDialog unpacks them into roomId
 * and salePrice, then builds the window through getDialog, which fills the price field. Confirm
 * checks the field text, which is parsed again on each read, and submits it. A successful response
 * dismisses the dialog and passes the saved price to the optional SalePriceListener.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.widget.form.PriceTextWatcher;
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditDisperseRoomPrice;

import java.math.BigDecimal;

/**
 * 分散式整租设置售价
 */
public class DisperseFlatRoomSalePriceDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Held per instance. It holds the activity of this dialog, set when it runs onCreateDialog,
     * and is read for the dialog width and as the request subscriber's activity.
     */
    Activity hostActivity;

    @BindView(R.id.et_price)
    EditText etPrice;

    private Integer roomId;
    /**
     * Holds the starting value for the price field, which is 0.00 when the argument is null or
     * empty; the submitted price is read back from the field instead.
     */
    private BigDecimal salePrice;

    private SalePriceListener listener;

    /**
     * putInt unboxes roomId, so a null id throws NullPointerException here; price must be null,
     * empty or parseable by BigDecimal, because onCreateDialog parses it.
     */
    public static final DisperseFlatRoomSalePriceDialogFragment newInstance(Integer roomId, String price) {
        DisperseFlatRoomSalePriceDialogFragment fragment = new DisperseFlatRoomSalePriceDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putString("price", price);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * at the cost that it may not be restored; the tag is empty.
     */
    public void show(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before getDialog runs, since getDialog reads it for the window width.
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        roomId = bundle.getInt("roomId");
        // TextUtils.isEmpty is also true for null, so a missing price key takes the 0.00 branch.
        if (!TextUtils.isEmpty(bundle.getString("price"))) {
            salePrice = new BigDecimal(bundle.getString("price"));
        } else {
            salePrice = new BigDecimal("0.00");
        }

        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_room_sale_price, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        // Takes 90% of the screen width, truncated, so a 1080 px screen gives 972 px.
        WMLP.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(WMLP);

        ButterKnife.bind(this, dialog);

        // setScale(2) with no rounding mode pads to two decimals, so 3500 shows as 3500.00 and
        // 3500.5 as 3500.50; a value that would need rounding makes it throw ArithmeticException.
        etPrice.setText(salePrice.setScale(2).toString());
        // The watcher is added after setText, so the initial value does not pass through it.
        etPrice.addTextChangedListener(new PriceTextWatcher(etPrice));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before acting on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        if (isInputValid()) {
            submitSalePrice();
        }
    }

    /**
     * Both bounds are inclusive, so 100 and 35000.00 pass while 99.99 and 35000.01 fail; on
     * failure the field gets focus, a toast is shown and nothing is sent.
     */
    private boolean isInputValid() {
        if (getInputPrice() == null) {
            etPrice.requestFocus();
            ToastUtils.show("请输入房源租金");
            return false;
        } else if (getInputPrice().doubleValue() < 100 || getInputPrice().doubleValue() > 35000) {
            etPrice.requestFocus();
            ToastUtils.show("租金范围只能为100~35000");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for text that is blank after trimming; non-numeric text makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private BigDecimal getInputPrice() {
        String input = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return null;
        } else {
            return new BigDecimal(input);
        }
    }

    private void submitSalePrice() {
        ReqEditDisperseRoomPrice reqEditDisperseRoomPrice = new ReqEditDisperseRoomPrice();
        reqEditDisperseRoomPrice.roomId = roomId;
        reqEditDisperseRoomPrice.salePrice = getInputPrice();

        ApiClient.create(RoomApi.class).editDisperseRoomPrice(reqEditDisperseRoomPrice).d(new ApiResultFilter()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
            @Override
            public void onSuccess(RespBody<Object> resp) {
                // The listener gets the field parsed again after dismiss, and toString keeps the
                // typed scale, so an input of 3500.5 arrives as "3500.5".
                dismiss();
                if (listener != null) {
                    listener.onPriceSaved(getInputPrice().toString());
                }
            }
        });
    }

    public void setListener(SalePriceListener listener) {
        this.listener = listener;
    }

    public interface SalePriceListener {
        void onPriceSaved(String price);
    }
}
