/*
 * Lists refund packages as single-choice radio rows, each showing a title, the refund amount with
 * a currency sign and the outer description. setData stores the caller's list, and the selection
 * is written into each RefundPackage.isChecked, so the caller reads the pick from its own objects.
 * A pick clears all flags, sets the tapped one, redraws every row and then calls
 * OnPackageCheckedListener with the button, position and package.
 */
package com.oblabex.partner.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.wallet.R;
import com.oblabex.partner.wallet.data.model.RefundPackage;

import java.util.List;

public class RefundPackageAdapter extends RecyclerView.Adapter<RefundPackageAdapter.PackageViewHolder> {

    private List<RefundPackage> packages;

    private OnPackageCheckedListener checkedListener;

    public void setOnPackageCheckedListener(OnPackageCheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {

        final int packagePosition = position;
        final RefundPackage refundPackage = packages.get(position);

        holder.nameView.setText(refundPackage.title);
        // Always prefixes the sign, with no check for one already present. A refundAmount of
        // "5000" shows as "￥5000", and a null one as "￥null".
        holder.priceView.setText("￥" + refundPackage.refundAmount);
        holder.descView.setText(refundPackage.outerDesc);

        //清空监听，防止 RadioButton 复用时 setChecked 触发回调。
        holder.radioButton.setOnCheckedChangeListener(null);

        holder.radioButton.setChecked(refundPackage.isChecked);
        // Order matters here. Flags are reset before the tapped one is set. The redraw then
        // rebinds each row with its listener detached before setChecked, so the redraw does not
        // call back into this handler.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (RefundPackage pack : packages) {
                pack.isChecked = false;
            }
            refundPackage.isChecked = isChecked;
            notifyDataSetChanged();

            if (checkedListener != null) {
                checkedListener.onPackageChecked(buttonView, packagePosition, refundPackage);
            }
        });

        // Row taps go through the radio button, so both paths reach the same checked-change
        // handler.
        holder.itemView.setOnClickListener(v -> holder.radioButton.performClick());

    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_return_list, parent, false);
        return new PackageViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Stays 0 until setData is called with a non-null list.
        return packages == null ? 0 : packages.size();
    }

    public void setData(List<RefundPackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private TextView nameView;
        private TextView priceView;
        private TextView descView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_check);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    public interface OnPackageCheckedListener {
        void onPackageChecked(View view, int position, RefundPackage pack);
    }
}
