/*
 * Provides one editable price row. It inflates its layout into itself and shows the device type
 * name for a PriceBean. On each text change it parses the input into that same bean, then notifies
 * an optional listener. The caller shares the bean, so edited prices are read from the bean rather
 * than from the view.
 */
package com.oblabex.partner.sdm.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.oblabex.partner.R;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.data.model.PriceBean;

public class SDMSetPricesItemView extends RelativeLayout {

    @BindView(R.id.edtValue)
    EditText edtValue;
    @BindView(R.id.tvName)
    TextView tvName;

    PriceBean priceBean;
    /**
     * Null until setOnChangePriceListener, so edits before that notify no one.
     */
    private PriceChangeListener changeListener;

    public SDMSetPricesItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // the bind that follows can find them.
        inflate(context, com.oblabex.partner.sdm.R.layout.sdm_item_price, this);
        ButterKnife.bind(this);
    }

    /**
     * A stored price is shown only if it is above zero. Zero or negative prices become null on
     * the bean and leave the field empty. For example, 0 becomes null and 12.5 is shown.
     */
    public void bindPrice(PriceBean priceBean) {
        // Assigned before setText below, because setText fires onInputTextChanged, which writes to
        // priceBean.
        this.priceBean = priceBean;
        this.tvName.setText(SDMUtils.getDeviceTypeName(getContext(), priceBean.wegTypeId));
        if (priceBean.price != null) {
            if (priceBean.price > 0) {
                edtValue.setText(String.valueOf(priceBean.price));
            } else {
                this.priceBean.price = null;
            }
        }
    }

    @OnTextChanged(value = 2131689855, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onInputTextChanged(Editable s) {
        // The text is first passed through SDMUtils.limitDecimalMax with 999999.99, and the parse
        // below reads whatever that call leaves.
        SDMUtils.limitDecimalMax(s, 999999.99);
        String priceStr = s.toString();
        try {
            // Empty text gives null and "12.5" gives 12.5f, while text such as "." that
            // Float.valueOf rejects falls to the catch and also gives null.
            priceBean.price = TextUtils.isEmpty(priceStr) ? null : Float.valueOf(priceStr);
        } catch (NumberFormatException e) {
            priceBean.price = null;
        }
        // The listener gets the raw string even when parsing produced null.
        if (changeListener != null)
            changeListener.onPriceChanged(priceBean.wegTypeId, priceStr);
    }

    public void setOnChangePriceListener(PriceChangeListener priceChange) {
        this.changeListener = priceChange;
    }

    public interface PriceChangeListener {
        void onPriceChanged(int type, String price);
    }

}
