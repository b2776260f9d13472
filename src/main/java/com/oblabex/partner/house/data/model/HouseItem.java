package com.oblabex.partner.house.data.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.ui.CheckableLinearLayout;

import java.util.List;

/**
 * Room row whose children are built from houseInfoBeans, set by HouseBean.setHouseInfoBeans.
 */
public class HouseItem extends com.baozi.treerecyclerview.item.b_2<HouseBean> {
    @Override
    protected List<com.baozi.treerecyclerview.item.a_2> r(HouseBean houseBean) {
        return com.baozi.treerecyclerview.b.a_2.a(a.houseInfoBeans, HouseInfoItem.class,
                this);
    }

    @Override
    public String f() {
        return d().f();
    }

    @Override
    public String g() {
        return d().g();
    }

    @Override
    protected int h() {
        return R.layout.item_house;
    }

    @Override
    public void i(com.baozi.treerecyclerview.a.c_2 holder) {
        // Styling runs only for a non-null rentStatus; 1, 2 and 3 pick the unlet, rented and
        // decorated looks.
        if (a.rentStatus != null) {
            int bgResId = 0;
            int stateIcon = 0;
            int textColor = 0;
            if (a.rentStatus == 1) {
                bgResId = R.drawable.bg_item_house_unlet;
                stateIcon = R.mipmap.icon_hidden_eye;
                textColor = Color.parseColor("#5B8880");
            } else if (a.rentStatus == 2) {
                bgResId = R.drawable.bg_item_house_rented;
                stateIcon = R.mipmap.icon_hidden_eye;
                textColor = Color.parseColor("#FFFFFF");
            } else if (a.rentStatus == 3) {
                bgResId = R.drawable.bg_item_house_decorated;
                stateIcon = R.mipmap.icon_hidden_eye_deco;
                textColor = Color.parseColor("#8E7E44");
            }
            holder.d(R.id.layout_root, bgResId);
            holder.e(R.id.iv_hidden_eye, stateIcon);
            holder.h(R.id.iv_hidden_eye, a.hiddenEye);
            // 0 means an unmatched rentStatus, so the text keeps its current color.
            if (textColor != 0) {
                holder.g(R.id.tv_address, textColor);
                holder.g(R.id.tv_subTitle, textColor);
            }

            TextView tvFlatsRentType = (TextView) holder.c(R.id.tv_flats_rent_type);
            // The rent-type badge shows only for flatsRentType 2, styled to match rentStatus.
            if (a.flatsRentType != null && a.flatsRentType == 2) {
                int bgResFlatsRentType = 0;
                int style = 0;
                if (a.rentStatus == 1) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_unlet;
                    style = R.style.style_text_flats_rent_type_unlet;
                } else if (a.rentStatus == 2) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_rented;
                    style = R.style.style_text_flats_rent_type_rented;
                } else if (a.rentStatus == 3) {
                    bgResFlatsRentType = R.drawable.bg_text_flats_rent_type_decorated;
                    style = R.style.style_text_flats_rent_type_decorated;
                }
                tvFlatsRentType.setBackgroundResource(bgResFlatsRentType);
                tvFlatsRentType.setTextAppearance(tvFlatsRentType.getContext(), style);
                tvFlatsRentType.setVisibility(View.VISIBLE);
            } else {
                tvFlatsRentType.setVisibility(View.GONE);
            }

        }
        holder.f(R.id.tv_address, a.shortAddress);
        holder.f(R.id.tv_subTitle, a.mergePriceAndName);

        CheckableLinearLayout root = (CheckableLinearLayout) holder.c(R.id.layout_root);
        // Detach first so restoring this room's state on a reused view does not fire the previous
        // room's listener.
        root.setOnCheckedChangeListener(null);
        root.setChecked(a.isChecked);
        root.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableLinearLayout layout1, boolean v) {
                // Clears the first checked room, then stores this room's new state.
                clearOtherChecked();
                a.isChecked = v;
                b().d();
            }
        });

        ImageView ivIconFirst = (ImageView) holder.c(R.id.iv_icon_first);
        ImageView ivIconSecond = (ImageView) holder.c(R.id.iv_icon_second);

        // Only the first two status icons show; a missing one is hidden but keeps its space.
        if (a.roomStatusList != null && a.roomStatusList.size() > 0) {
            String iconFirst = a.roomStatusList.get(0).rsIcon;
            if (!TextUtils.isEmpty(iconFirst)) {
                Glide.with(ivIconFirst.getContext()).load(iconFirst).into(ivIconFirst);
                ivIconFirst.setVisibility(View.VISIBLE);
            } else {
                ivIconFirst.setVisibility(View.INVISIBLE);
            }
            if (a.roomStatusList.size() > 1) {
                String iconSecond = a.roomStatusList.get(1).rsIcon;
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

    @Override
    public int e() {
        return 1;
    }

    // 取消第一个已选中的房间
    private void clearOtherChecked() {
        // Non-room items are skipped, and only the first checked HouseBean is unchecked; this
        // relies on at most one being checked.
        List<com.baozi.treerecyclerview.item.a_2> allFloor =
                (List<com.baozi.treerecyclerview.item.a_2>) b().b().e();
        for (com.baozi.treerecyclerview.item.a_2 item : allFloor) {
            if (!(item.a() instanceof HouseBean)) {
                continue;
            }
            HouseBean houseBean = (HouseBean) item.a();
            if (houseBean.isChecked) {
                houseBean.isChecked = false;
                break;
            }
        }
    }
}
