/*
 * Renders one room tile under a floor, styled by rental status, and lets only one tile be checked
 * at a time. Its child list is the one-element houseInfoBeans list, shown as a HouseInfoItem
 * detail panel. Header id and title pass up through FloorTitleItem to the community item. Checking
 * a tile first clears the first checked HouseBean among the adapter's items, then stores the new
 * state on this bean and has the item manager refresh the list.
 */
package com.oblabex.partner.house.data.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.bumptech.glide.Glide;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.ui.CheckableLinearLayout;

import java.util.List;

public class HouseItem extends TreeItemGroup<HouseBean> {
    @Override
    protected List<TreeItem> initChildList(HouseBean houseBean) {
        return ItemHelperFactory.createItems(data.houseInfoBeans, HouseInfoItem.class,
                this);
    }

    @Override
    public String getHeaderId() {
        return getParentItem().getHeaderId();
    }

    @Override
    public String getHeaderTitle() {
        return getParentItem().getHeaderTitle();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_house;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // A null rentStatus resets the background, the hidden-eye icon and the rent-type tag,
        // since a recycled view may still carry another room's style.
        if (data.rentStatus != null) {
            int bgResId = 0;
            int stateIcon = 0;
            int textColor = 0;
            // Statuses 1, 2 and 3 pick the background, icon and text colour. Any other value
            // leaves all three at 0, so the background and icon resources are set to 0 and the
            // text colours stay as they were.
            if (data.rentStatus == 1) {
                bgResId = R.drawable.bg_item_house_unlet;
                stateIcon = R.mipmap.icon_hidden_eye;
                textColor = Color.parseColor("#5B8880");
            } else if (data.rentStatus == 2) {
                bgResId = R.drawable.bg_item_house_rented;
                stateIcon = R.mipmap.icon_hidden_eye;
                textColor = Color.parseColor("#FFFFFF");
            } else if (data.rentStatus == 3) {
                bgResId = R.drawable.bg_item_house_decorated;
                stateIcon = R.mipmap.icon_hidden_eye_deco;
                textColor = Color.parseColor("#8E7E44");
            }
            holder.setBackgroundRes(R.id.layout_root, bgResId);
            holder.setImageResource(R.id.iv_hidden_eye, stateIcon);
            // Visibility follows hiddenEye alone, whatever the status.
            holder.setVisible(R.id.iv_hidden_eye, data.hiddenEye);
            if (textColor != 0) {
                holder.setTextColor(R.id.tv_address, textColor);
                holder.setTextColor(R.id.tv_subTitle, textColor);
            }

            TextView tvFlatsRentType = (TextView) holder.getView(R.id.tv_flats_rent_type);
            // The rent-type tag shows only when flatsRentType is 2, and its look follows the same
            // three statuses.
            if (data.flatsRentType != null && data.flatsRentType == 2) {
                int bgResFlatsRentType = 0;
                int style = 0;
                if (data.rentStatus == 1) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_unlet;
                    style = R.style.style_text_flats_rent_type_unlet;
                } else if (data.rentStatus == 2) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_rented;
                    style = R.style.style_text_flats_rent_type_rented;
                } else if (data.rentStatus == 3) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_decorated;
                    style = R.style.style_text_flats_rent_type_decorated;
                }
                tvFlatsRentType.setBackgroundResource(bgResFlatsRentType);
                tvFlatsRentType.setTextAppearance(tvFlatsRentType.getContext(), style);
                tvFlatsRentType.setVisibility(View.VISIBLE);
            } else {
                tvFlatsRentType.setVisibility(View.GONE);
            }

        } else {
            holder.setBackgroundRes(R.id.layout_root, 0);
            holder.setVisible(R.id.iv_hidden_eye, false);
            holder.getView(R.id.tv_flats_rent_type).setVisibility(View.GONE);
        }
        // Address and subtitle are set in every case, after any colour change above.
        holder.setText(R.id.tv_address, data.shortAddress);
        holder.setText(R.id.tv_subTitle, data.mergePriceAndName);

        CheckableLinearLayout root = (CheckableLinearLayout) holder.getView(R.id.layout_root);
        // The listener is removed first so that any callback fired by setChecked during binding
        // cannot reach a handler left from another room.
        root.setOnCheckedChangeListener(null);
        root.setChecked(data.isChecked);
        root.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableLinearLayout layout1, boolean v) {
                // The old selection is cleared before this bean's state is written. Tapping B
                // while A is checked leaves only B checked, and unchecking A clears A and then
                // writes false to it.
                clearOtherChecked();
                data.isChecked = v;
                // A full refresh also redraws the tile whose selection was just cleared.
                getItemManager().notifyDataChanged();
            }
        });

        ImageView ivIconFirst = (ImageView) holder.getView(R.id.iv_icon_first);
        ImageView ivIconSecond = (ImageView) holder.getView(R.id.iv_icon_second);

        // Only the first two status entries have icon slots, and later entries are ignored. A
        // missing or empty icon hides its slot but keeps its space.
        if (data.roomStatusList != null && data.roomStatusList.size() > 0) {
            String iconFirst = data.roomStatusList.get(0).rsIcon;
            if (!TextUtils.isEmpty(iconFirst)) {
                Glide.with(ivIconFirst.getContext()).load(iconFirst).into(ivIconFirst);
                ivIconFirst.setVisibility(View.VISIBLE);
            } else {
                ivIconFirst.setVisibility(View.INVISIBLE);
            }
            if (data.roomStatusList.size() > 1) {
                String iconSecond = data.roomStatusList.get(1).rsIcon;
                if (!TextUtils.isEmpty(iconSecond)) {
                    Glide.with(ivIconSecond.getContext()).load(iconSecond).into(ivIconSecond);
                    ivIconSecond.setVisibility(View.VISIBLE);
                } else {
                    ivIconSecond.setVisibility(View.INVISIBLE);
                }
            } else {
                ivIconSecond.setVisibility(View.INVISIBLE);
            }
        } else {
            ivIconFirst.setVisibility(View.INVISIBLE);
            ivIconSecond.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each room tile takes one span when the list is laid out as a grid.
     */
    @Override
    public int getSpanSize() {
        return 1;
    }

    // 取消第一个已选中的房间
    private void clearOtherChecked() {
        // The adapter's flat list also holds community and floor items, so non-room data is
        // skipped. The scan stops at the first checked room, which keeps the one-checked rule only
        // while at most one room is checked.
        List<TreeItem> allFloor =
                (List<TreeItem>) getItemManager().getAdapter().getDatas();
        for (TreeItem item : allFloor) {
            if (!(item.getData() instanceof HouseBean)) {
                continue;
            }
            HouseBean houseBean = (HouseBean) item.getData();
            if (houseBean.isChecked) {
                houseBean.isChecked = false;
                break;
            }
        }
    }
}
