/*
 * Bottom-anchored dialog listing labelled checkboxes, optionally headed by a select-all row. The
 * checked array is held by reference and written in place as boxes toggle. The caller therefore
 * reads the result from its own array when the listener reports the positive or negative button.
 * ItemAdapter maps list positions onto the items and checked arrays, shifting by one when the
 * select-all row is present, and ButterKnife binds the list and both buttons in onCreate.
 */
package com.oblabex.partner.base.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.SpaceItemDecoration;

/**
 * 多选框dialog
 * */
public class MultiChoiceDialog extends Dialog {

    private Context mContext;
    /**
     * Labels, paired index by index with mChecked.
     */
    private CharSequence[] mItems;
    /**
     * The same array the caller passed in, so toggles here change the caller's values.
     */
    private boolean[] mChecked;
    private boolean mHasSelectAll;
    /**
     * Whether the select-all box shows as checked; the constructor sets it only when every entry
     * starts true.
     */
    private boolean mAllChecked;
    private DialogInterface.OnClickListener mListener;

    public MultiChoiceDialog(Context context, CharSequence[] items, boolean[] checked, DialogInterface.OnClickListener listener, boolean hasSelectAll) {
        super(context, R.style.dialog_array_picker_pop_up);
        mContext = context;
        mItems = items;
        mChecked = checked;
        mHasSelectAll = hasSelectAll;
        mListener = listener;
        if (hasSelectAll && checked != null) {
            int allChecked = 0;
            for (boolean c : checked) {
                allChecked += Boolean.valueOf(c) ? 1 : 0;
            }
            // An empty checked array also counts as all checked, since 0 equals its length.
            if (allChecked == mChecked.length) {
                mAllChecked = true;
            }
        }
    }

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_choice);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Makes the window full width and half the screen height, pinned to the bottom edge.
        lp.height = (int)(0.5 * ScreenUtil.getScreenHeight(mContext));
        lp.y = 0;
        getWindow().setAttributes(lp);
        // Must follow setContentView so the bound views exist; setupRecyclerView then relies on
        // recyclerView being set.
        ButterKnife.bind(this, this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ItemAdapter adapter = new ItemAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, false));
        recyclerView.setAdapter(adapter);
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_choice, parent, false);
            return new ItemViewHolder(view);
        }

        @Override public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            if (mHasSelectAll) {
                if (position == 0) {
                    // The old listener is cleared before setChecked, so a recycled holder does not
                    // write its previous row's state into the array while it is rebound.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(mAllChecked);
                    holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    holder.textView.setEnabled(mAllChecked);
                    holder.textView.setText("全选");
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mChecked == null) return;
                            // Sets every entry to the select-all state, then rebinds all rows so
                            // each box reflects it.
                            for (int i = 0; i < mChecked.length; i++) {
                                mAllChecked = isChecked;
                                mChecked[i] = mAllChecked;
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
                else {
                    // Row 0 is the select-all row, so item rows are shifted. With three items
                    // there are four rows, and position 2 shows item 1.
                    int i = position - 1;
                    if (mChecked != null) {
                        holder.checkBox.setOnCheckedChangeListener(null);
                        holder.checkBox.setChecked(mChecked[i]);
                        holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.input_content));
                        // The label's enabled state follows its box.
                        holder.textView.setEnabled(mChecked[i]);
                        holder.textView.setText(mItems[i]);
                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (mChecked != null) {
                                    mChecked[i] = isChecked;
                                    holder.textView.setEnabled(mChecked[i]);
                                }
                            }
                        });
                    }
                }
            }
            else {
                if (mChecked != null) {
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(mChecked[position]);
                    holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.input_content));
                    holder.textView.setEnabled(mChecked[position]);
                    holder.textView.setText(mItems[position]);
                    int i = position;
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mChecked != null) {
                                mChecked[i] = isChecked;
                                holder.textView.setEnabled(mChecked[i]);
                            }
                        }
                    });
                }
            }
        }

        @Override public int getItemCount() {
            // No items gives an empty list even with select-all on; otherwise one extra row is
            // counted for select-all.
            return mItems != null ? (mHasSelectAll ? mItems.length + 1 : mItems.length) : 0;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView textView;
            CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                textView = itemView.findViewById(R.id.tv_text);
                checkBox = rootView.findViewById(R.id.cb_check);
            }
        }
    }

    @OnClick(R.id.btn_cancel) public void onClick_cancel() {
        // The listener receives the negative button and must be non-null when either button is
        // tapped.
        mListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
    }

    @OnClick(R.id.btn_sure) public void onClick_sure() {
        mListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
    }
}
