/*
 * A dialog for editing a room's sale price. newInstance stores the room id and the price text.
 * onCreateDialog parses the price, or uses 0.00 when it is absent or empty, and getDialog shows it
 * with two decimals and attaches a DecimalInputWatcher. Confirm checks that the price is present
 * and within 100 to 35000, then posts it. After a successful reply the dialog dismisses itself and
 * the listener receives the price as text.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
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

public class DisperseFlatRoomSalePriceDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * Being static, this one field is shared by every instance. Each onCreateDialog sets it, and
     * each onDestroyView sets it back to null.
     */
    static Activity activity;
    private PriceSaveListener saveListener;
    /**
     * The starting price parsed in onCreateDialog, used only to prefill the input.
     */
    private BigDecimal price;
    private Integer roomId;

    /**
     * roomId is unboxed by putInt, so it must not be null. A null or empty price shows as 0.00.
     */
    public static final DisperseFlatRoomSalePriceDialogFragment newInstance(Integer roomId, String price) {
        DisperseFlatRoomSalePriceDialogFragment fragment = new DisperseFlatRoomSalePriceDialogFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        args.putString("price", price);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSaveListener(PriceSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    public interface PriceSaveListener {
        void onSuccess(String price);
    }

    /**
     * getPrice is read when the request is built and again in the success callback, so both values
     * come from whatever text the field holds at that moment.
     */
    private void submitPrice() {
        ReqEditDisperseRoomPrice request = new ReqEditDisperseRoomPrice();
        request.roomId = roomId;
        request.salePrice = getPrice();

        ApiClient.getService(RoomApi.class)
                .editDisperseFlatSalePrice(AppInfo.getInstance().getVersionName(), request)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> body) {
                        DisperseFlatRoomSalePriceDialogFragment.this.dismiss();
                        if (saveListener != null)
                            saveListener.onSuccess(getPrice().toString());
                    }
                });
    }

    /**
     * Returns null for empty or blank text. It parses the current text again on every call.
     */
    private BigDecimal getPrice() {
        String priceStr = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr))
            return null;
        return new BigDecimal(priceStr);
    }

    private void submit() {
        if (validatePrice()) {
            submitPrice();
        }
    }

    /**
     * Both bounds are inclusive: 100 and 35000 pass, while 99.99 and 35000.01 fail. The bounds are
     * checked through doubleValue. Each failure moves focus back to the price field and shows a
     * toast.
     */
    private boolean validatePrice() {
        if (getPrice() == null) {
            etPrice.requestFocus();
            ToastUtils.showToast("请输入房源租金");
            return false;
        }

        if (getPrice().doubleValue() < 100 || getPrice().doubleValue() > 35000) {
            etPrice.requestFocus();
            ToastUtils.showToast("租金范围只能为100~35000");
            return false;
        }
        return true;
    }

    @Override
    public Dialog getDialog() {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_room_sale_price, null);
        ButterKnife.bind(dialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(lp);
        ButterKnife.bind(this, dialog);

        // setScale(2) pads the value to two decimals, so a starting price of "1500" is shown as
        // "1500.00".
        etPrice.setText(price.setScale(2).toString());
        etPrice.addTextChangedListener(new DecimalInputWatcher(etPrice));
        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();

        Bundle args = getArguments();
        // getInt returns 0 if the key is absent, although newInstance always writes it.
        roomId = args.getInt("roomId");
        if (!TextUtils.isEmpty(args.getString("price"))) {
            price = new BigDecimal(args.getString("price"));
        } else {
            price = new BigDecimal("0.00");
        }

        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }
}
