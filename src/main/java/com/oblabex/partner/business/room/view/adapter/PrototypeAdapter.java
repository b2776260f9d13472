/*
 * Shows each PrototypeInfo as one text row in a RecyclerView, labelled with the prototype name
 * plus, when any count is present, a suffix built from its bedroom, parlor and toilet counts. Rows
 * are inflated from the picker item layout. Binding sets the label, hides the divider under the
 * last row and wires a click that reports the row position to the registered OnItemClickListener.
 * The list given to the constructor is held by reference, so binding reads whatever it holds at
 * that moment.
 */
package com.oblabex.partner.business.room.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.req.PrototypeInfo;

import java.util.List;

public class PrototypeAdapter extends RecyclerView.Adapter<PrototypeAdapter.ViewHolder> {
    private OnItemClickListener listener;
    /**
     * A null list is allowed; getItemCount then reports zero rows.
     */
    private List<PrototypeInfo> prototypes;

    public interface OnItemClickListener {
        /**
         * i is the position the row had when it was bound.
         */
        void onItemClick(View view, int i);
    }

    public PrototypeAdapter(Context context, List<PrototypeInfo> prototypes) {
        this.prototypes = prototypes;
    }

    /**
     * Returns null only when all three counts are null; otherwise it joins them with the room-type
     * characters, e.g. 2, 1, 1 gives "2室1厅1卫".
     */
    private String formatRoomCount(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        if (bedroomCount == null && parlorCount == null && toiletCount == null) {
            return null;
        }
        return bedroomCount + "室" + parlorCount + "厅" + toiletCount + "卫";
    }

    @Override
    public PrototypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(PrototypeAdapter.ViewHolder viewHolder, final int position) {
        PrototypeInfo info = prototypes.get(position);
        String roomCount = PrototypeAdapter.this.formatRoomCount(info.bedroomCount, info.parlorCount, info.toiletCount);
        // With no count suffix the label is just the name; name "A" with counts 3, 2, 1 gives
        // "A-3室2厅1卫".
        viewHolder.nameView.setText(roomCount == null ? info.prototypeName : info.prototypeName + "-" + roomCount);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (PrototypeAdapter.this.listener != null) {
                    PrototypeAdapter.this.listener.onItemClick(v, position);
                }
            }
        });
        // The last row has no divider under it.
        if (position == prototypes.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so a holder that was once the last row must have its divider
            // shown again here.
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.prototypes == null ? 0 : this.prototypes.size();
    }

    /**
     * Caches the row's text and divider views so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        View itemView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameView = (TextView) itemView.findViewById(R.id.tv_Content);
            this.dividerView = itemView.findViewById(R.id.view_line);
        }
    }
}
