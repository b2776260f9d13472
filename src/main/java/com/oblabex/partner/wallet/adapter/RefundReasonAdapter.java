/*
 * Shows refund reasons as checkable text rows where a tap selects one reason. The previously
 * checked RefundReasonDetail is cleared, the tapped one is marked checked, and all rows are
 * redrawn. OnReasonSelectedListener then receives the reason's otherItemFlag and text. Rows are
 * inflated with the Context passed to the constructor, not with the parent's.
 */
package com.oblabex.partner.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.wallet.R;
import com.oblabex.partner.wallet.data.model.RefundReasonDetail;

import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.ReasonViewHolder> {

    private List<RefundReasonDetail> details;
    private Context context;
    public OnReasonSelectedListener reasonListener;

    public RefundReasonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        final RefundReasonDetail reason = details.get(position);
        holder.reasonView.setText(reason.item);

        holder.reasonView.setOnClickListener(null);

        holder.reasonView.setChecked(reason.isChecked);
        holder.reasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reason that is already checked clears it and sets it again, so the
                // listener still fires with the same values.
                clearSelection();
                reason.isChecked = true;
                notifyDataSetChanged();

                if (reasonListener != null) {
                    reasonListener.onReasonSelected(reason.otherItemFlag, reason.item);
                }
            }
        });
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_item_refund_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.reasonListener = listener;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public void setData(List<RefundReasonDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    /**
     * Does nothing on a null or empty list, since getItemCount reports 0. The loop stops at the
     * first checked entry, which keeps a single selection as long as at most one entry was checked
     * before the tap, as each click handler leaves it.
     */
    private void clearSelection() {
        if (getItemCount() > 0) {
            for (RefundReasonDetail detail : details) {
                if (detail.isChecked) {
                    detail.isChecked = false;
                    break;
                }
            }
        }
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView reasonView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            reasonView = (CheckedTextView) itemView.findViewById(R.id.tv_reason);
        }
    }


    /**
     * other receives the tapped reason's otherItemFlag, and strReason its item text.
     */
    public interface OnReasonSelectedListener {
        void onReasonSelected(boolean other, String strReason);
    }
}
