/*
 * Single-column picker popup for any PickerItem type, with the cancel and OK buttons hidden.
 * setItems builds one adapter over the given list and adds it as a column. Picking a row passes
 * the item to the listener, or dismisses the popup when no listener is set.
 */
package com.oblabex.partner.business.bankcard.view.popup;

import android.content.Context;

import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPickerAdapter;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPickerItemView;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.PickerItem;

import java.util.ArrayList;

public class GenericPickerPopupWindow<T extends PickerItem> extends BasePickerPopupWindow {

    private ArrayList<T> items;

    private ItemPickerAdapter adapter;

    private OnItemPickedListener<T> listener;

    public GenericPickerPopupWindow(Context context) {
        super(context);

        setCancelVisible(false);
        setOkVisible(false);
    }

    /**
     * Each call adds another column to mpAddress instead of replacing the last one. The adapter
     * holds the caller's list itself.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;

        adapter = new ItemPickerAdapter(items);

        ArrayList<MultiPickerAdapter<?>> pickers = new ArrayList<>();
        pickers.add(adapter);

        mpAddress.addPickers(pickers);
    }

    public void setOnItemPickedListener(OnItemPickedListener<T> listener) {
        this.listener = listener;
    }

    private class ItemPickerAdapter extends MultiPickerAdapter<T> {
        ItemPickerAdapter(ArrayList<T> items) {
            super(items);
        }

        @Override
        protected void onItemSelected(MultiPickerItemView<T> itemView, T item) {
            // When set, the listener is responsible for dismissing the popup.
            if (listener != null) {
                listener.onItemPicked(item);
            } else {
                dismiss();
            }
        }
    }

    public interface OnItemPickedListener<T> {
        void onItemPicked(T item);
    }
}
