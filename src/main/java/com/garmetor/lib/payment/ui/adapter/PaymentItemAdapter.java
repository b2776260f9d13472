/*
 * Shows payment options as radio-button rows in a RecyclerView. The list passed to setData is used
 * directly, and each PaymentItem's isChecked flag holds the selection. Checking a row clears every
 * flag, sets that row's own flag and rebinds the list, so only that row stays checked. The
 * listener set through setOnPayWayClickListener hears both a newly checked radio and any tap on
 * the row.
 */
package com.garmetor.lib.payment.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.payment.R;
import com.garmetor.lib.payment.business.model.PaymentItem;

import java.util.List;

public class PaymentItemAdapter extends RecyclerView.Adapter<PaymentItemAdapter.PayWayViewHolder> {

    private List<PaymentItem>       items;
    private Context               context;
    private OnItemSelectedListener listener;

    public PaymentItemAdapter(Context context) {
        this.context = context;
    }

    public class PayWayViewHolder extends RecyclerView.ViewHolder {
        private View        root;
        private RadioButton radioButton;

        public PayWayViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_pay_way);
        }
    }

    /**
     * Clears isChecked on every item; a null or empty list is left as it is.
     */
    private void uncheckAll() {
        if (items != null && items.size() > 0) {

            for (PaymentItem item : items) {
                item.isChecked = false;
            }
        }
    }

    @Override
    public void onBindViewHolder(PayWayViewHolder holder, int position) {

        // items must be set before rows are bound; while it is null, getItemCount returns 0, so no
        // binding happens.
        final PaymentItem item = items.get(position);
        Drawable radiobuttonDrawable = context.getResources().getDrawable(R.drawable.payment_selector_radio_button);

        Drawable drawable;

        // Rows whose show name equals the 支付宝 literal get the Alipay icon; every other name gets
        // the WeChat icon.
        if (TextUtils.equals(item.payChannelShowName, "支付宝")) {
            drawable = context.getResources().getDrawable(R.mipmap.payment_ic_alipay);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.payment_ic_wechat);
        }

        // setCompoundDrawables draws nothing without bounds, so both drawables are first sized to
        // their minimum sizes: the channel icon goes on the left and the radio selector on the
        // right.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radiobuttonDrawable.setBounds(0, 0, radiobuttonDrawable.getMinimumWidth(), radiobuttonDrawable
                    .getMinimumHeight());

            holder.radioButton.setCompoundDrawables(drawable, null, radiobuttonDrawable, null);
        }
        holder.radioButton.setText(item.payChannelShowName);


        // The listener is detached before setChecked, so restoring a recycled holder's state does
        // not run the previous row's listener and change another item.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(item.isChecked);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing all flags and then setting this one keeps a single selection;
                // notifyDataSetChanged rebinds the other rows so their radios show as unchecked.
                uncheckAll();
                item.isChecked = isChecked;
                notifyDataSetChanged();
                // An uncheck only updates the flag, so the listener hears selections only.
                if (isChecked && listener != null) {
                    listener.onPayWayClick(item);
                }
            }
        });
        // Row clicks reach the listener too and pass the bound item.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path reports the item without changing isChecked.
                if (listener != null) {
                    listener.onPayWayClick(item);
                }
            }
        });
    }

    @Override
    public PayWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_pay_way, parent, false);
        PayWayViewHolder holder = new PayWayViewHolder(root);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnPayWayClickListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; the adapter keeps the caller's list, so later
     * changes to it show on the next bind.
     */
    public void setData(List<PaymentItem> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onPayWayClick(PaymentItem info);
    }
}
