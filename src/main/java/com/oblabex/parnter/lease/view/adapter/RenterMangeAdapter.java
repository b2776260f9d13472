/*
 * Shows a list of RenterEntity rows, each with name and sex, badge icons chosen from isRenter,
 * isReal and state, and an optional delete icon. The list passed to the constructor is kept and
 * changed in place by addRenters, setRenters and removeRenter, each followed by a change
 * notification. Tapping a row, when clickable, opens RenterOperateActivity with an operation code
 * derived from the entity. Tapping the delete icon hands the entity and its bound position to the
 * listener from setOnItemDeleteListener.
 */
package com.oblabex.parnter.lease.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.view.RenterOperateActivity_Router;

import java.util.ArrayList;
import java.util.List;

public class RenterMangeAdapter extends RecyclerView.Adapter<RenterMangeAdapter.ViewHolder> {

    private List<RenterEntity> renters;
    private Context context;
    /**
     * showDelete toggles the delete icon on every row; clickable gates row taps only, not the
     * delete icon.
     */
    private boolean showDelete;
    private boolean clickable;


    private OnItemDeleteListener itemDeleteListener;


    public RenterMangeAdapter(Context context, List<RenterEntity> renters,boolean showDelete,
                              boolean clickable) {
        this.context = context;
        this.renters = renters;
        this.showDelete = showDelete;
        this.clickable = clickable;
    }

    /**
     * A null list is ignored; otherwise rows are appended to the caller's list and the whole list
     * is redrawn.
     */
    public void addRenters(List<RenterEntity> renters) {
        if (renters == null) {
            return;
        }
        this.renters.addAll(renters);
        notifyDataSetChanged();
    }

    /**
     * Null is treated as empty, so setRenters(null) clears all rows.
     */
    public void setRenters(List<RenterEntity> renters) {
        if (renters == null) {
            renters = new ArrayList<>();
        }
        this.renters.clear();
        addRenters(renters);
    }

    /**
     * position must be a valid index or remove throws; the full refresh after notifyItemRemoved
     * rebinds the remaining rows so each delete listener's captured position matches the list
     * again.
     */
    public void removeRenter(int position) {
        this.renters.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    @Override
    public RenterMangeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View
                itemView =
                LayoutInflater.from(context).inflate(R.layout
                        .item_renter_info_lease, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RenterMangeAdapter.ViewHolder holder, int position) {
        final RenterEntity bean = renters.get(position);

        // Each view gets both its shown and hidden state because holders are recycled and would
        // otherwise keep a previous row's look.
        if (bean.isRenter) {
            holder.ivLogoLease.setVisibility(View.VISIBLE);
        }else{
            holder.ivLogoLease.setVisibility(View.GONE);
        }
        if(bean.isReal){
            holder.ivChecked.setImageResource(R.mipmap.ic_checked_lease);
            holder.ivChecked.setVisibility(View.VISIBLE);
        }else{
            holder.ivChecked.setVisibility(View.GONE);
        }
        if(showDelete){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else{
            holder.ivDelete.setVisibility(View.GONE);
        }
        // Any state other than 0 uses the second icon.
        if(bean.state==0){
            holder.ivStatus.setImageResource(R.mipmap.ic_status_live_lease);
        }else{
            holder.ivStatus.setImageResource(R.mipmap.ic_status_move_lease);

        }
        holder.tvName.setText(String.format("%s  (%s)",bean.name,bean.sexDesc));

        holder.itemView.setOnClickListener(view->{
            if (!clickable) {
                return;
            }
            // Example: a non-renter row with state 1 starts at 3 and becomes 4, which the activity
            // shows with the view title and, since status is also 1, without the move-out item.
            int operation = bean.isRenter ? 2 : 3;
            // 已退房的
            if(bean.state == 1){
                operation = 4;
            }

            // 跳转到入住人信息页面
            RenterOperateActivity_Router.intent(context)
                    .withSignedOrderId(bean.signedOrderId)
                    .withLivePeopleId(String.valueOf(bean.id))
                    .withOperation(operation)
                    .withStatus(bean.state)
                    .navigate();

        });

        // Delete taps do nothing until a listener has been set.
        holder.ivDelete.setOnClickListener(view->{
            if(itemDeleteListener!=null){
                itemDeleteListener.onDeleteClick(bean,position);


            }
        });
    }

    @Override
    public int getItemCount() {
        return renters.size();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.itemDeleteListener = onItemDeleteListener;


    }
    public interface OnItemDeleteListener{
        void onDeleteClick(RenterEntity bean,int position);

    }

    /**
     * The six fields are filled by ButterKnife.bind in the constructor through
     * RenterMangeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_delete)
        ImageView ivDelete;
        @BindView(R2.id.iv_logo_lease)
        ImageView ivLogoLease;
        @BindView(R2.id.iv_checked)
        ImageView ivChecked;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R2.id.iv_status_lease)
        ImageView ivStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
