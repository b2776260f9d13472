/*
 * ViewHolder for one picker row. bindItem shows the item's name and selected state in a
 * CheckedTextView. A click checks the row at once and then calls the listener that the adapter
 * supplied.
 */
package com.oblabex.partner.business.bankcard.view.widget.multilepicker;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;

public class MultiPickerItemView<T extends PickerItem> extends RecyclerView.ViewHolder {

	@BindView(R.id.ctvName)
	CheckedTextView ctvName;

	private T item;

	private OnItemClickListener<T> listener;

	MultiPickerItemView(View itemView) {
		super(itemView);
		ButterKnife.bind(MultiPickerItemView.this, itemView);
	}

	@OnClick(R.id.ctvName)
	void onItemClick() {
		// The row is checked right away, and the adapter's later refresh then resets every row
		// from the items' selected flags.
		ctvName.setChecked(true);
		if (listener != null) {
			listener.onItemClicked(this);
		}
	}

	void bindItem(T item) {

		this.item = item;

		ctvName.setText(item.getName());
		ctvName.setChecked(item.isSelected());
	}

	public T getItem() {
		return item;
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener<T extends PickerItem> {
		void onItemClicked(MultiPickerItemView<T> itemView);
	}
}
