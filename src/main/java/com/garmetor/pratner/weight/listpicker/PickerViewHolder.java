/*
 * Holds one row's CheckedTextView and the item bound to it. A tap checks the view at once and
 * forwards this holder to the listener, which the adapter sets on each bind. getItem returns null
 * until bind has run.
 */
package com.garmetor.pratner.weight.listpicker;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public class PickerViewHolder<T extends PickerItem> extends RecyclerView.ViewHolder {
    CheckedTextView nameView;
    private ItemClickListener<T> listener;
    private T item;

    PickerViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.ctvName);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives immediate visual feedback; the adapter's rebind then sets the final state
                // from the items.
                nameView.setChecked(true);
                // With no listener set, only the view's checked state changes and the item is left
                // untouched.
                if (listener != null) listener.onItemClick(PickerViewHolder.this);
            }
        });
    }

    void bind(T pickerItem) {
        item = pickerItem;
        nameView.setText(pickerItem.getName());
        nameView.setChecked(pickerItem.isSelected());
    }

    public T getItem() {
        return item;
    }

    public void setListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface ItemClickListener<T extends PickerItem> {
        void onItemClick(PickerViewHolder<T> itemHolder);
    }
}
