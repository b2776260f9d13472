/*
 * Shows an editable list of TextInputItemVo rows, each with a title, a value field, an optional
 * unit label and a delete button, and keeps each item's itemValue in step with what the user
 * types. onCreateViewHolder inflates a row, and the holder applies the shared input type and
 * length limit once. onBindViewHolder then fills the row and attaches the edit watcher and the
 * delete handler. Deleting goes through removeItem, which edits the backing list in place,
 * notifies the RecyclerView and then calls the optional removal listener.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.base.widget.form.DecimalInputWatcher;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;

import java.util.List;

public class TextInputAdapter extends RecyclerView.Adapter<TextInputAdapter.TextInputViewHolder> {

    /**
     * Held by reference: removeItem deletes from it and the edit watcher writes into its items, so
     * the caller's list sees both changes.
     */
    private List<TextInputItemVo> items;
    private OnItemRemovedListener removeListener;
    /**
     * When false, rows are bound with the delete button hidden and the field disabled; it is read
     * only in onBindViewHolder, so set it before rows are bound.
     */
    private boolean deletable = true;
    /**
     * True for 300 ms after a removal; removeItem ignores calls while it is set.
     */
    private boolean isRemoving;
    /**
     * Static so the static nested holder can read it; each constructor call overwrites it and
     * maxLength, so every holder created afterwards, by any adapter instance, uses the most
     * recently given values.
     */
    private static int inputType;
    private static int maxLength;

    public TextInputAdapter(Context context, List<TextInputItemVo> items, int inputType,
        int maxLength) {
        this.items = items;
        this.inputType = inputType;
        this.maxLength = maxLength;
    }

    /**
     * Removes at most one item per 300 ms, so a second tap on delete within that time is dropped.
     * new Handler() binds to the calling thread's Looper, so this has to run on a Looper thread
     * such as the main thread.
     */
    public void removeItem(int position) {
        if (!isRemoving) {
            isRemoving = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRemoving = false;
                }
            }, 300);
            items.remove(position);
            notifyItemRemoved(position);
            // The listener gets the position the item had before removal; the list has already
            // shrunk by then.
            if (removeListener != null) {
                removeListener.onItemRemoved(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final TextInputViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).itemName);
        holder.valueEdit.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or text starting with a dot, stores null: ".5" gives null, while
                // "0.5" is stored as is. The position is read at edit time so the right item is
                // updated after rows above were removed.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    int position = holder.getAdapterPosition();
                    items.get(position).itemValue = s.toString();
                } else {
                    int position = holder.getAdapterPosition();
                    items.get(position).itemValue = null;
                }
            }
        });
        holder.valueEdit.setNewText(items.get(position).itemValue);
        holder.valueEdit.setHint(items.get(position).itemHint);
        if (TextUtils.isEmpty(items.get(position).itemUnit)) {
            holder.unitView.setVisibility(View.GONE);
        } else {
            holder.unitView.setVisibility(View.VISIBLE);
            holder.unitView.setText(items.get(position).itemUnit);
        }
        if (deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current position is used, not the bound one, because removals above this
                    // row shift its index.
                    int index = holder.getAdapterPosition();
                    removeItem(index);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.valueEdit.setEnabled(false);
        }
    }

    @Override
    public TextInputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_text_input_form, parent, false);
        return new TextInputViewHolder(view);
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setRemoveListener(OnItemRemovedListener listener) {
        this.removeListener = listener;
    }

    public interface OnItemRemovedListener {
        public void onItemRemoved(int position);
    }

    static class TextInputViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageButton deleteButton;
        OnlyInputChangeEditText valueEdit;
        TextView unitView;

        /**
         * Input type and length limit are applied once per holder, not per bind, so they stay when
         * the holder is reused.
         */
        public TextInputViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            unitView = itemView.findViewById(R.id.tv_unit);
            valueEdit = itemView.findViewById(R.id.et_value);
            deleteButton = itemView.findViewById(R.id.imgBtn_del);
            applyInputType(inputType);
            applyMaxLength(maxLength);
        }

        /**
         * Maps the adapter's codes: 2, 3 and 4 give plain numbers, 1 an email address, 9 decimals
         * with a DecimalInputWatcher, 6 a text password, 7 digits shown as dots. Other positive
         * values go to setInputType as raw InputType flags; zero or negative keeps the layout's
         * type.
         */
        public void applyInputType(int inputType) {
            if (inputType > 0) {
                switch (inputType) {
                    case 2:
                    case 3:
                    case 4:
                        valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 1:
                        valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    case 9:
                        valueEdit.setInputType(
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        valueEdit.addTextChangedListener(new DecimalInputWatcher(valueEdit));
                        break;
                    case 6:
                        valueEdit.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    case 7:
                        valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        valueEdit.setTransformationMethod(new PasswordTransformationMethod());
                        break;
                    default:
                        valueEdit.setInputType(inputType);
                        break;
                }
            }
        }

        /**
         * A positive limit sets the field's filters to a single LengthFilter built from the static
         * maxLength; zero or negative leaves the filters as they are.
         */
        public void applyMaxLength(int maxLength) {
            if (maxLength > 0) {
                valueEdit.setFilters(
                    new InputFilter[] {new InputFilter.LengthFilter(TextInputAdapter.maxLength)});
            }
        }
    }
}
