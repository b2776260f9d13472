/*
 * Shows saved room-type templates as a list with an add button in the footer. Each row shows a
 * 1-based template title, the name and the owned room count, and a click on the row passes its
 * model to OnPrototypeActionListener. The footer button calls onAddClicked. Divider visibility and
 * inset depend on where the row sits within getData().
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.model.room.req.PrototypeInfo;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PrototypeListAdapter extends SimpleRecyclerAdapter<PrototypeInfo, PrototypeListAdapter.PrototypeViewHolder> {

    /**
     * Used for dimension, string and dp lookups in both the rows and the footer.
     */
    private Context context;
    private OnPrototypeActionListener prototypeListener;

    /**
     * Implemented by the host; both callbacks are skipped while no listener is set.
     */
    public interface OnPrototypeActionListener {
        void onPrototypeClicked(PrototypeInfo info);

        void onAddClicked();
    }

    class PrototypeViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView nameView;
        TextView roomNumView;
        View topDivider;
        View bottomDivider;

        PrototypeViewHolder(View itemView) {
            super(itemView);
            topDivider = itemView.findViewById(R.id.divider_top);
            bottomDivider = itemView.findViewById(R.id.divider_bottom);
            indexView = (TextView) itemView.findViewById(R.id.tv_prototype_index);
            nameView = (TextView) itemView.findViewById(R.id.tv_prototype_name);
            roomNumView = (TextView) itemView.findViewById(R.id.tv_room_num);
        }

        /**
         * Only the first row has a top divider. Every row has a bottom divider, flush for the last
         * row and inset on the left by margin_normal_2x otherwise. With three rows: row 0 gets
         * both dividers with an inset bottom, row 1 only an inset bottom, and row 2 only a flush
         * bottom.
         */
        void updateDividers(int position, int total) {
            // A lone row is both first and last, so it gets both dividers and a flush bottom.
            if (position == 0 && position == total - 1) {//第一项
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);

                // The cast requires the divider's parent in the row layout to be a LinearLayout.
                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
                divider2Params.setMargins(0, 0, 0, 0);
            } else if (position == 0) {//第一项
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
                int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x);
                divider2Params.setMargins(padding, 0, 0, 0);
            } else if (position == total - 1) {//最后一项
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
                divider2Params.setMargins(0, 0, 0, 0);
            } else {
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
                int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x);
                divider2Params.setMargins(padding, 0, 0, 0);
            }
        }
    }

    @Override
    public void onBindItem(PrototypeViewHolder holder, final PrototypeInfo info, int position) {
        // The position is compared with the size of getData() to place the dividers.
        holder.updateDividers(position, getData().size());

        holder.indexView.setText(String.format("模板%d", position + 1));
        holder.nameView.setText(info.prototypeName);
        // A null room count is shown as "0" and inserted into the room_num_text format.
        holder.roomNumView.setText(String.format(context.getResources().getString(R.string.room_num_text), info.ownedRoomCount == null ? "0" : String.valueOf(info.ownedRoomCount)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prototypeListener != null) {
                    prototypeListener.onPrototypeClicked(info);
                }
            }
        });
    }

    @Override
    public PrototypeViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_prototype_info, parent, false);
        return new PrototypeViewHolder(itemView);
    }

    public void setPrototypeListener(OnPrototypeActionListener prototypeListener) {
        this.prototypeListener = prototypeListener;
    }

    /**
     * context supplies dimension resources and dp conversion for the rows and the footer.
     */
    public PrototypeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        // The footer is built in code: the container is inflated without a parent, padded 20dp at
        // the top and 25dp at the bottom, and given full-width params so it spans the list.
        ViewGroup container = (ViewGroup) View.inflate(parent.getContext(), R.layout.item_custom_container, null);
        container.setPadding(0, DensityUtil.dpToPx(parent.getContext(), 20), 0, DensityUtil.dpToPx(parent.getContext(), 25));
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) container).setGravity(Gravity.CENTER_HORIZONTAL);
        Button addButton = new Button(parent.getContext());
        addButton.setBackgroundResource(R.drawable.selector_bg_button_common);
        // The button is 40dp high, wraps its text in width and has 10dp side padding.
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 40));
        addButton.setPadding(DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10), 0);
        addButton.setTextColor(0xFFFFFFFF);
        addButton.setTextSize(15);
        addButton.setText("添加新房型");
        addButton.setLayoutParams(buttonParam);
        container.addView(addButton);

        // throttleFirst passes the first click and drops any more within the next 100 ms, so a
        // quick double tap calls onAddClicked only once.
        RxView.clicks(addButton)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (prototypeListener != null) {
                            prototypeListener.onAddClicked();
                        }
                    }
                });
        // Wrapped in the base adapter's footer holder type.
        return new BaseRecyclerAdapter.FooterViewHolder(container);
    }
}
