/*
 * Supplies an AdapterView with one row per OrderBillPlan, showing only its stage name in white
 * text. Rows are reused through convertView, with the holder stored as the view's tag so each
 * inflated row's views are looked up once; setStages swaps the list and refreshes.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;

import java.util.List;

public class BillStageAdapter extends BaseAdapter {

    private List<OrderBillPlan> stages;
    private Context context;

    public BillStageAdapter(Context context, List<OrderBillPlan> stages) {
        this.stages = stages;
        this.context = context;
    }

    public void setStages(List<OrderBillPlan> stages) {
        this.stages = stages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages == null ? 0 : stages.size();
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setStages replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StageViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters of the row layout's root are
            // not applied against the list.
            convertView = View.inflate(context, R.layout.lease_base_order_item_select_pop, null);
            holder = new StageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because every row is created in the branch
            // above, which sets the tag.
            holder = (StageViewHolder) convertView.getTag();
        }
        String stageName = stages.get(position).stageName;
        holder.nameView.setText(stageName);
        holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        return convertView;
    }

    class StageViewHolder {
        TextView nameView;

        public StageViewHolder(View convertView) {
            RelativeLayout rootLayout = (RelativeLayout) convertView.findViewById(R.id.rr_parent_view);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
