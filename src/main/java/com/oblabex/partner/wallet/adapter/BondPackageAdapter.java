/*
 * Lists bond packages as radio-button rows, optionally followed by one footer row, and keeps at
 * most one package checked. The selection lives in each BondPackageValue.isChecked of the list
 * given to setData, so the caller's own objects change as the user picks. A pick clears every
 * flag, marks the tapped package, redraws all rows and then tells the OnPackageSelectedListener.
 * The footer is a trailing view of type 1, counted by getItemCount whenever showFooter is set.
 */
package com.oblabex.partner.wallet.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mgexpandabletextview.ExpandableTextView;
import com.oblabex.partner.wallet.R;
import com.oblabex.partner.wallet.data.model.BondPackageValue;

import java.util.List;

public class BondPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BondPackageValue> packages;

    private boolean showFooter;
    /**
     * One map shared by every package row. It is handed to each row's description view together
     * with the adapter position on every bind.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Sets the footer flag and reports the change to RecyclerView; nothing is reported while
     * packages is null. With 3 packages, showing the footer makes the count 4 and reports an
     * insert at 3. Hiding it again makes the count 3 and reports a removal at 3.
     */
    public void setShowFooter(boolean showFooter) {
        boolean wasShown = this.showFooter;
        this.showFooter = showFooter;
        if (showFooter && packages != null) {
            notifyItemInserted(getItemCount() - 1);
        }
        if (wasShown && !this.showFooter && packages != null && getItemCount() == packages.size()) {
            notifyItemRemoved(getItemCount());
        }
    }

    private OnPackageSelectedListener selectListener;

    public void setOnPackageSelectedListener(OnPackageSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * Package count plus one when the footer is on. For example, 3 packages give 4 with the footer
     * and 3 without. A null list gives 1 or 0.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (packages != null) {
            size += packages.size();
        }
        if (showFooter) {
            size++;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1) only while showFooter is set. Every other
        // position is a package row (type 0), matching the two cases in onCreateViewHolder.
        if (showFooter && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders fall outside this check and keep their inflated layout unbound.
        if (holder instanceof PackageItemViewHolder) {
            final PackageItemViewHolder itemHolder = (PackageItemViewHolder) holder;

            // Captured for the listener below. Every pick calls notifyDataSetChanged, which
            // rebinds all rows, so the captured value is renewed on each redraw.
            final int packagePosition = position;
            final BondPackageValue items = packages.get(position);

            itemHolder.nameView.setText(items.title);

            StringBuilder price = new StringBuilder();
            // Adds the currency sign only when it is missing: "200.99" becomes "￥200.99", while
            // "￥200.99" stays as it is.
            if (!items.price.contains("￥")) {
                price.append("￥");
            }
            price.append(items.price);
            itemHolder.priceView.setText(price);
            itemHolder.subTitleView.setText(items.subTitle);
            // Joins outerDesc then innerDesc with no separator; a null part shows up as the text
            // "null".
            itemHolder.descView.bindState(items.outerDesc + items.innerDesc, expandedStates, position);

            // A false cityFlag shows the prompt; a true one hides it with GONE, so it takes no
            // space in the row.
            if (!items.cityFlag) {
                itemHolder.promptView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.promptView.setVisibility(View.GONE);
            }
            //清空监听，防止 RadioButton 复用时 setChecked 触发回调。
            itemHolder.radioButton.setOnCheckedChangeListener(null);
            itemHolder.radioButton.setChecked(items.isChecked);
            itemHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Clears every package first so only the tapped one can end up checked. The
                    // full redraw then pushes the new flags into every visible radio button before
                    // the listener runs.
                    for (BondPackageValue value : packages) {
                        value.isChecked = false;
                    }
                    items.isChecked = isChecked;
                    notifyDataSetChanged();

                    if (selectListener != null) {
                        selectListener.onPackageSelected(buttonView, packagePosition, items);
                    }
                }
            });

            // A tap anywhere on the row goes through the radio button, so the row and the button
            // share one checked-change path.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.radioButton.performClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_select_combos, parent, false);
                viewHolder = new PackageItemViewHolder(itemView);
                break;
            case 1:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_footer_showmore, parent, false);
                viewHolder = new FooterViewHolder(footerView);
                break;
        }
        return viewHolder;
    }

    /**
     * Stores the caller's list itself, not a copy, so isChecked writes land in those objects.
     */
    public void setData(List<BondPackageValue> values) {
        this.packages = values;
        notifyDataSetChanged();
    }

    public class PackageItemViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private TextView nameView;
        private TextView priceView;
        private TextView subTitleView;
        private ExpandableTextView descView;
        private TextView promptView;

        public PackageItemViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_check);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_subTitle);
            descView = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            promptView = (TextView) itemView.findViewById(R.id.tv_prompt);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called after the flags are updated and the redraw is requested, with the radio button, the
     * bound position and the package.
     */
    public interface OnPackageSelectedListener {
        void onPackageSelected(View view, int position, BondPackageValue packageValue);
    }
}
