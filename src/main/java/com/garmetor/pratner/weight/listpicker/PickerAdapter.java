/*
 * Binds a list of PickerItem objects to rows and keeps the selection to the clicked item. A click
 * marks that item selected, clears every other one, reports it through onItemSelected, then
 * rebinds all rows so their checked state follows the items. The list is held by reference, so
 * changes the caller makes to it appear on the next bind.
 */
package com.garmetor.pratner.weight.listpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class PickerAdapter<T extends PickerItem> extends RecyclerView.Adapter<PickerViewHolder<T>> {

    private ArrayList<T> items;


    public PickerAdapter(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final PickerViewHolder<T> holder, final int position) {
        holder.bind(items.get(position));
        // A fresh listener on each bind replaces the one left from the holder's previous position.
        holder.setListener(new PickerViewHolder.ItemClickListener<T>() {
            @Override
            public void onItemClick(PickerViewHolder<T> itemHolder) {
                //通过绑定的对象判断是否选中
                for (T item : items) {
                    // Compares by identity, so only the exact clicked object stays selected; if
                    // the same reference sits in the list twice, both entries are selected.
                    item.setSelected(item == itemHolder.getItem());
                }
                onItemSelected(itemHolder, itemHolder.getItem());
                // A full refresh is needed so the row that was checked before is rebound
                // unchecked.
                PickerAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public PickerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mg_list_picker_item, parent, false);
        return new PickerViewHolder<>(itemView);
    }

    protected abstract void onItemSelected(PickerViewHolder<T> itemHolder, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }
}
