/*
 * Placeholder view with a message and an add button. It inflates its layout into itself, binds the
 * views with ButterKnife, and passes add clicks to an optional listener. A click with no listener
 * set does nothing.
 */
package com.oblabex.partner.business.bankcard.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;

public class BankCardEmptyView extends RelativeLayout {

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private OnAddBankCardListener listener;

    public BankCardEmptyView(Context context) {
        super(context);

        initView(context);
    }

    void initView(Context context) {
        // Inflating with this view as the root attaches the layout's views directly to this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_bank_card_empty, this);

        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.tvAdd)
    void onAdd() {
        if (listener != null) {
            listener.onAddBankCard();
        }
    }

    public void setOnAddBankCardListener(OnAddBankCardListener listener) {
        this.listener = listener;
    }

    public interface OnAddBankCardListener {
        void onAddBankCard();
    }
}
