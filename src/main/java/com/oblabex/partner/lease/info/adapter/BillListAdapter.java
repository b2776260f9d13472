/*
 * Shows the bills of one SelectBillListData as checkable rows, with the data's title shown only
 * above the first row. setBillData must be called before the list is drawn. It caches the bill
 * list and title, and keeps the SelectBillListData object itself, whose selectNum counter the row
 * checkboxes raise and lower as bills are checked or unchecked. Each change goes to the optional
 * BillActionListener as a full selection, a partial selection or a deselection, and then every row
 * is rebound. A selection is full when the bill's amount equals its unpaid amount.
 */
package com.oblabex.partner.lease.info.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.widget.TextViewWithBorder;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillItem;
import com.oblabex.partner.lease.info.data.model.SelectBillListData;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillViewHolder> {
    /**
     * Held so checkbox changes can update its selectNum in place; any other holder of the same
     * object sees the new count.
     */
    private SelectBillListData billData;

    private List<LeaseDetailBillItem> billList;
    private String title;

    public BillListAdapter() {
    }

    /**
     * billData must be non-null, since its fields are read directly; the whole list is replaced
     * and every row redrawn.
     */
    public void setBillData(SelectBillListData billData) {
        this.billData = billData;
        this.billList = billData.billList;
        this.title = billData.showTiltleName;
        notifyDataSetChanged();
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_info_item_bill_list, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder viewHolder, int position) {
        viewHolder.titleView.setText(title);
        // Rows are recycled, so visibility is set in both branches; otherwise a reused first-row
        // holder would keep its title on a later row.
        if(position==0&&!TextUtils.isEmpty(title)){
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleDivider.setVisibility(View.VISIBLE);
        }else{
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.titleDivider.setVisibility(View.GONE);
        }
        LeaseDetailBillItem item = billList.get(position);
        viewHolder.nameView.setText(item.billName);
        viewHolder.statusView.setText(item.statusDesc);
        viewHolder.amountView.setText(item.unpayAmout);
        viewHolder.dateView.setText(item.dealine);

        if(TextUtils.isEmpty(item.billDateRange)){
            viewHolder.dateRangeView.setVisibility(View.GONE);
        }else{
            viewHolder.dateRangeView.setText(item.billDateRange);
            viewHolder.dateRangeView.setVisibility(View.VISIBLE);
        }

        // Stays 0 for a status outside 1 to 7, and the color calls below are then skipped; the
        // parsed colors here are fully opaque, so none of them is 0.
        int resId = 0;
        switch (item.status){
            case 1:
                resId = Color.parseColor("#3EC0A1");
                break;
            case 2:
                resId = Color.parseColor("#F9A739");
                break;
            case 3:
                resId = Color.parseColor("#F9A739");
                break;
            case 4:
                resId = Color.parseColor("#FF4750");
                break;
            case 5:
                resId = Color.parseColor("#909090");
                break;
            case 6:
                resId = Color.parseColor("#909090");
                break;
            case 7:
                resId = Color.parseColor("#909090");
                break;
        }
        if(resId!=0){
            viewHolder.statusView.setTextColor(resId);
            viewHolder.statusView.setBorderColor(resId);
        }

        // Detaching the listener before setChecked stops the binding itself from firing the
        // previous item's callback and changing selectNum.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(item.isChecked);
        viewHolder.checkBox.setOnCheckedChangeListener(( checkBox,  isChecked)->{
            // For a disabled bill the toggle is reverted to the stored state, so a click from the
            // row body cannot change it either.
            if(!item.isEnable){
                checkBox.setChecked(item.isChecked);
                return;
            }
            item.isChecked = isChecked;
            if(isChecked) {
                billData.selectNum++;
                // Amounts are compared as strings: "100.00" and "100.00" is a full selection,
                // "100.00" and "40.00" a partial one.
                if(TextUtils.equals(item.amout, item.unpayAmout)){
                    if(listener!=null){
                        listener.onFullSelected(item);
                    }
                }else{
                    if(listener!=null){
                        listener.onPartialSelected(item);
                    }
                    //部分选
                    item.isEnable = true;
                }
            } else{
                // The guard keeps the counter from going below zero, and no deselect callback
                // fires when it is already 0.
                if(billData.selectNum>0) {
                    billData.selectNum--;
                    if(listener!=null){
                        listener.onDeselected(item);
                    }
                }
            }
            // Rebinds every row, not only this one; the listener has already run, so any item
            // fields it changed are shown.
            notifyDataSetChanged();
        });

        viewHolder.checkBox.setEnabled(item.isEnable);

        // A tap anywhere in the row goes through the checkbox click, so the same listener and
        // enable check apply.
        viewHolder.content.setOnClickListener(view -> {
            viewHolder.checkBox.performClick();
        });

    }

    @Override
    public int getItemCount() {
        // Zero until setBillData supplies a list.
        return billList == null? 0 : billList.size();
    }

    /**
     * Optional; every callback checks it for null.
     */
    private BillActionListener listener;
    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout content;
        AppCompatTextView titleView;
        View titleDivider;
        CheckBox checkBox;
        AppCompatTextView nameView;
        TextViewWithBorder statusView;
        AppCompatTextView amountView;
        AppCompatTextView dateRangeView;
        AppCompatTextView dateView;
        public BillViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.ll_content);
            titleView = itemView.findViewById(R.id.tv_title);
            titleDivider = itemView.findViewById(R.id.tv_title_divider);
            checkBox = itemView.findViewById(R.id.cb_select);
            nameView = itemView.findViewById(R.id.tv_name);
            statusView = itemView.findViewById(R.id.tv_status);
            amountView = itemView.findViewById(R.id.tv_amount);
            dateRangeView = itemView.findViewById(R.id.tv_bill_date_range);
            dateView = itemView.findViewById(R.id.tv_date);

        }
    }

    /**
     * Callbacks run after item.isChecked is updated and, for selections, after selectNum is
     * incremented.
     */
    public interface BillActionListener{
        void onPartialSelected(LeaseDetailBillItem item);
        void onFullSelected(LeaseDetailBillItem item);
        void onDeselected(LeaseDetailBillItem item);
    }

}
