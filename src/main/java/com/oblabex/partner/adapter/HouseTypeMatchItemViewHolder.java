/*
 * View holder for a room row: it shows room number, type and minimum price, puts a click listener
 * on the whole row, and can swap the row and room-info backgrounds.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

import java.math.BigDecimal;

public class HouseTypeMatchItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    @BindView(R.id.layout_room_info)
    LinearLayout layoutRoomInfo;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;

    public HouseTypeMatchItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Clicks anywhere on the root layout reach the listener; passing null removes it.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.layoutRoot.setOnClickListener(listener);
    }

    /**
     * A null minPrice shows blank; otherwise BigDecimal.toString keeps the scale, e.g. 2500.00
     * shows as "2500.00".
     */
    public void bindRoomInfo(String roomNum, String roomType, BigDecimal minPrice) {
        this.tvRoomNum.setText(roomNum);
        this.tvRoomType.setText(roomType);
        if (minPrice != null) {
            this.tvRoomPrice.setText("" + minPrice.toString());
        } else {
            this.tvRoomPrice.setText("");
        }
    }

    public void setBackgrounds(int layoutRootResId, int layoutRoomInfoResId) {
        // Both ids must be nonzero. If either is 0, neither background changes, so a recycled
        // holder keeps its earlier backgrounds.
        if (layoutRootResId != 0 && layoutRoomInfoResId != 0) {
            this.layoutRoot.setBackgroundResource(layoutRootResId);
            this.layoutRoomInfo.setBackgroundResource(layoutRoomInfoResId);
        }
    }
}
