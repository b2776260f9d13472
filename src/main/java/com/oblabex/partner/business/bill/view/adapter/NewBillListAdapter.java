/*
 * Shows bills in a RecyclerView, one row per Bill, and opens a bill's detail screen when its row
 * is tapped. setData replaces the backing list and appendBills adds to it. Both end in
 * appendBills, whose notifyDataSetChanged rebinds every row. onBindViewHolder fills the text
 * fields, loads the pay-status icon and a strip of extra icons with Glide, and sets a click
 * handler. That handler casts context to NewBillListActivity, so the adapter only works when built
 * with that activity as its context.
 */
package com.oblabex.partner.business.bill.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.bill.view.BillDetailActivity_Router;
import com.oblabex.partner.business.bill.data.model.Bill;
import com.oblabex.partner.business.bill.data.model.PermissionCode;
import com.oblabex.partner.business.bill.view.NewBillListActivity;

import java.util.ArrayList;
import java.util.List;

public class NewBillListAdapter extends RecyclerView.Adapter<NewBillListAdapter.ViewHolder> {

    /**
     * Public and mutable. Changes made through this field directly are not followed by any notify
     * call.
     */
    public List<Bill> bills = new ArrayList<>();
    public Context context;

    public NewBillListAdapter(Context context) {
        this.context = context;
    }

    public void appendBills(List<Bill> bills){
        // A null list is ignored: nothing is added and the adapter is not notified.
        if(bills==null)
            return;
        this.bills.addAll(bills);
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Bill bill = bills.get(position);
        // Built by string concatenation, so a null address or renter name shows as the text
        // "null".
        String address = bill.roomAddress + " " + bill.renterName;
        holder.tvAddress.setText(address);
        holder.tvTitle.setText(bill.billTypeName);
        holder.tvData.setText(bill.billDeadLine);
        holder.tvAmount.setText(bill.billAmount);

        // Glide 3 builder: the white drawable shows both while the icon loads and if the load
        // fails. into() is called last, after error and placeholder are set.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(bill.payStatusIconNew).asBitmap();
        request.error(R.drawable.bg_white);
        request.placeholder(R.drawable.bg_white);
        request.into(holder.ivStatus);

        holder.tvStatus.setText(bill.payStatusName);
        // A null or empty color falls back to a fixed green. Any other value must be a form
        // Color.parseColor accepts, such as "#ff0000", or the call throws.
        String statuscolor = TextUtils.isEmpty(bill.payStatusColor) ? "#3ec0a1" : bill.payStatusColor;
        holder.tvStatus.setTextColor(Color.parseColor(statuscolor));


        List<String> statusIcons = bill.statusIcons;

        // Both branches clear the strip because rows are recycled. Without removeAllViews, icons
        // from a previously bound bill would stay and new ones would be added after them.
        if (statusIcons != null && statusIcons.size() > 0) {
            holder.mllImages.removeAllViews();
            for (String str : statusIcons) {
                // Empty URLs are skipped, so the strip can hold fewer views than statusIcons has
                // entries.
                if(!TextUtils.isEmpty(str)){
                    ImageView imageView = new ImageView(context);
                    int d4 = DensityUtil.dpToPx(context, 4.0f);
                    // Weight 1 with wrap-content width makes the icons share the row width. For
                    // example, three icons each get about a third of the strip. adjustViewBounds
                    // keeps each icon's aspect ratio, and the 4dp right margin spaces them.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
                    lp.setMargins(0,0,d4,0);
                    imageView.setLayoutParams(lp);
                    imageView.setAdjustViewBounds(true);
                    BitmapRequestBuilder<String, Bitmap> request1 = Glide.with(context).load(str).asBitmap();
                    request1.error(R.drawable.bg_white);
                    request1.placeholder(R.drawable.bg_white);
                    request1.into(imageView);
                    holder.mllImages.addView(imageView);
                }
            }
        } else {
            holder.mllImages.removeAllViews();
        }

        // A new listener is set on every bind so it captures the bill at this position, not one
        // from an earlier use of the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a user with BILL_DETAIL gets the detail screen, started for result with
                // request code 2 and the bill id as a string. Anyone else sees a toast.
                if(((NewBillListActivity)context).hasFunction(PermissionCode.BILL_DETAIL)){
                    BillDetailActivity_Router.intent(context).setBillId(String.valueOf(bill.billId)).startForResult(2);
                }else{
                    ToastUtils.showToast("无权限查看账单详情");
                }

            }
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_bill_list, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * A null argument empties the list. Clearing first lets the single notifyDataSetChanged in
     * appendBills cover both the removal and the addition.
     */
    public void setData(List<Bill> allBills) {
        if (allBills == null) {
            allBills = new ArrayList<>();
        }

        bills.clear();
        appendBills(allBills);
    }

    /**
     * The generated binding fills the annotated fields when ButterKnife.bind runs in the
     * constructor. The fields are package-private so that binding can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_images)
        LinearLayout mllImages;
        @BindView(R.id.tv_data)
        TextView tvData;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
