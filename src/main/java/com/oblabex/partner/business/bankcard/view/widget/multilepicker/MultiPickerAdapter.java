/*
 * Base RecyclerView adapter for one picker column over a caller-owned list of PickerItem. Each
 * bound row gets a click listener that keeps a single selection within the column. The listener
 * then reports the pick through the abstract onItemSelected and redraws the column.
 */
package com.oblabex.partner.business.bankcard.view.widget.multilepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;

import java.util.ArrayList;

public abstract class MultiPickerAdapter<T extends PickerItem> extends RecyclerView.Adapter<MultiPickerItemView<T>> {

	private ArrayList<T> items;

	public MultiPickerAdapter(ArrayList<T> items) {
		this.items = items;
	}

	@Override
	public void onBindViewHolder(MultiPickerItemView<T> holder, int position) {
		holder.bindItem(items.get(position));
		holder.setOnItemClickListener(new MultiPickerItemView.OnItemClickListener<T>() {
			@Override
			public void onItemClicked(MultiPickerItemView<T> itemView) {
				// single selection: only the clicked item stays selected
				for (PickerItem item : items) {
					// Items are compared by reference, so only the exact clicked object stays
					// selected, and equal but distinct items are cleared.
					item.setSelected(item == itemView.getItem());
				}
				// The subclass hook runs before the refresh, so any change it makes to the list
				// right away is drawn too.
				onItemSelected(itemView, itemView.getItem());
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public MultiPickerItemView<T> onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
		return new MultiPickerItemView<T>(itemView);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	protected abstract void onItemSelected(MultiPickerItemView<T> itemView, T item);
}
