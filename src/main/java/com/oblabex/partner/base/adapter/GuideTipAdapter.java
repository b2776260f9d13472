/*
 * Shows a list of help tips as titled rows in a RecyclerView and reports a tap on a title to an
 * OnTipClickListener, with the row position and the tip's postChannelId. Data arrives only through
 * setData, which replaces the list reference and redraws every row. The click listener should be
 * registered before rows are bound, because binding reads it at that moment.
 */
package com.oblabex.partner.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.RespGetHelperTip;

import java.util.List;

public class GuideTipAdapter extends RecyclerView.Adapter<GuideTipAdapter.TipViewHolder>{
    private Context context;
    private List<RespGetHelperTip> tips;
    private OnTipClickListener listener;

    /**
     * Only stores the context. Tips stay null until setData, so setData must run before the
     * RecyclerView asks for an item count.
     */
    public GuideTipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final TipViewHolder holder, int position) {
        final RespGetHelperTip tip = tips.get(position);
        holder.titleView.setText(tip.title);
        if (listener != null) {
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // while the tip object is the one captured at bind.
                    int position = holder.getLayoutPosition();
                    listener.onTipClick(holder.titleView, position, tip.postChannelId);
                }
            });
        }
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_guide, parent, false);
        return new TipViewHolder(view);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public void setData(List<RespGetHelperTip> tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }


    class TipViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;

        public TipViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_item);
        }
    }

    public interface OnTipClickListener {
        void onTipClick(View view, int position, String postChannelId);
    }
}
