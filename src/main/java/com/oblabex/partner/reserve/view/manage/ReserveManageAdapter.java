/*
 * Binds reservation rows (PageDataBean) into the item_reserve_manage layout for a RecyclerView.
 * onCreateItemHolder inflates a row, and its ViewHolder caches the five TextViews. onBindItem then
 * fills those views from one bean per position, choosing the status colour from dealDesc.
 */
package com.oblabex.partner.reserve.view.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.reserve.R;
import com.oblabex.partner.reserve.data.model.PageDataBean;

public class ReserveManageAdapter extends SimpleRecyclerAdapter<PageDataBean, ReserveManageAdapter.ViewHolder>{

    public ReserveManageAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(ViewHolder holder, PageDataBean data, int pos) {
        holder.roomAddrView.setText(data.roomAddr);
        holder.dealDescView.setText(data.dealDesc);
        // Both branches set the colour because rows are recycled; without the else, a row that
        // once showed 未处理 in orange would stay orange for any other status.
        if (TextUtils.equals(data.dealDesc, "未处理")){
            holder.dealDescView.setTextColor(context.getResources().getColor(R.color.font_orange_common));
        }else{
            holder.dealDescView.setTextColor(context.getResources().getColor(R.color.font_gray_common));
        }
        // The label prefixes are joined with plain string concatenation, so a null field shows as
        // the text "null" after its label.
        holder.lookTimeView.setText("看房时间："+data.lookTime);
        holder.renterNameView.setText("租客："+data.renterName);
        holder.renterPhoneView.setText("电话："+data.cellPhone);

    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserve_manage,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the five TextViews once per inflated row, so onBindItem does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView roomAddrView;
        TextView dealDescView;
        TextView lookTimeView;
        TextView renterNameView;
        TextView renterPhoneView;

        public ViewHolder(View itemView) {
            super(itemView);
            roomAddrView = (TextView) itemView.findViewById(R.id.tv_room_addr);
            dealDescView = (TextView) itemView.findViewById(R.id.tv_deal_desc);
            lookTimeView = (TextView) itemView.findViewById(R.id.tv_look_time);
            renterNameView = (TextView) itemView.findViewById(R.id.tv_renter_name);
            renterPhoneView = (TextView) itemView.findViewById(R.id.tv_renter_phone);
        }
    }
}
