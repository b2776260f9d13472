/*
 * Assigns the six views of a repair list row to a RepairManageListAdapter.MyViewHolder by id, and
 * clears them again in unbind. Each lookup is required and type-checked, so a row layout missing
 * any of these ids fails at bind time. unbind may be called only once, because the holder
 * reference is nulled and a second call throws.
 */
package com.oblabex.partner.business.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RepairManageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RepairManageListAdapter.MyViewHolder holder;

    public RepairManageListAdapter$MyViewHolder_ViewBinding(RepairManageListAdapter.MyViewHolder holder, View source) {
        this.holder = holder;

        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        holder.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        holder.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        holder.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so unbinding only nulls the holder's view fields.
        RepairManageListAdapter.MyViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvTitle = null;
        holder.tvStatus = null;
        holder.imgIcon = null;
        holder.tvRenterName = null;
        holder.tvDate = null;
        holder.tvRepairContent = null;
    }
}
