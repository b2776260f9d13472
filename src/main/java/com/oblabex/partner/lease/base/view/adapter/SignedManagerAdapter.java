/*
 * Shows a header row with a switch at position 0, followed by one row per SignedManagerBean, so
 * list index i sits at adapter position i + 1. The choice is held in headerChecked and exposed
 * through isHeaderChecked: turning the switch on sets it and reports position 0 to the
 * ItemClickListener, while tapping a manager row clears it and reports that row's adapter
 * position. The header's switch is set from headerChecked each time it is bound.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.adapter.ItemClickListener;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;

import java.util.List;

public class SignedManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignedManagerBean> managers;
    /**
     * True when the header switch, rather than a manager row, is the current choice.
     */
    private boolean headerChecked;

    private ItemClickListener listener;

    public SignedManagerAdapter(List<SignedManagerBean> managers, boolean headerChecked) {
        this.managers = managers;
        this.headerChecked = headerChecked;
    }

    public boolean isHeaderChecked(){
        return headerChecked;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_signed_manager_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_signed_manager, parent, false);
            holder = new ManagerViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.selfSwitch.setChecked(headerChecked);
            headerHolder.selfSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        // State is recorded only while a listener is set; switching off updates
                        // headerChecked but reports nothing.
                        headerChecked = isChecked;
                        if (headerChecked) {
                            listener.onItemClick(buttonView, position);
                        }
                    }
                }
            });
        } else {
            ManagerViewHolder managerHolder = (ManagerViewHolder) holder;
            // position - 1 skips the header; e.g. adapter position 3 shows managers.get(2).
            managerHolder.contentView.setText(managers.get(position - 1).concatSignedManagerNamePhone);
            managerHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        headerChecked = false;
                        // Reports the adapter position, not the list index, so the receiver must
                        // subtract 1 for the header.
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            // super returns 0, so every row other than the header uses the manager layout.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header; an empty list gives only the
        // header.
        return managers == null ? 0 : managers.size() + 1;
    }

    class ManagerViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        View root;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            contentView = (TextView) itemView.findViewById(R.id.tv_Content);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        View root;
        SwitchCompat selfSwitch;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            selfSwitch = (SwitchCompat) itemView.findViewById(R.id.switch_self);
        }
    }
}
