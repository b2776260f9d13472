package com.oblabex.partner.house.data.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblabex.partner.house.HouseNavigatorHolder;
import com.oblabex.partner.house.HouseStatusInfoFragment;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.utils.HouseTextUtils;

import java.util.List;

public class CommunityTitleItem extends com.baozi.treerecyclerview.item.b_2<CommunityBean> {

    @Override
    public String f() {
        return a.communityId;
    }

    @Override
    public String g() {
        return buildTitle();
    }

    @Override
    protected List<com.baozi.treerecyclerview.item.a_2> r(CommunityBean communityBean) {
        return com.baozi.treerecyclerview.b.a_2.a(a.rsUnitList,
                FloorTitleItem.class, this);
    }

    @Override
    protected int h() {
        return R.layout.item_community_title;
    }

    @Override
    public void i(com.baozi.treerecyclerview.a.c_2 holder) {
        TextView viewById = (TextView) holder.c(R.id.tv_sticky_header_view);
        HouseTextUtils.setTitle(viewById,buildTitle());

        final TextView tvManage = (TextView) holder.c(R.id.tv_manage);
        // The manage link appears only for flatType 2 while the fragment's static
        // showCommunityManage flag is set. Both branches run because the view is recycled.
        if (a.flatType == 2 && HouseStatusInfoFragment.showCommunityManage) {
            tvManage.setVisibility(View.VISIBLE);
        } else {
            tvManage.setVisibility(View.GONE);
        }
        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseNavigatorHolder.getInstance().openCommunityManage(tvManage.getContext(), a.communityId);
            }
        });
    }

    /**
     * Appends the room count only when present, e.g. name "A" and roomsCount "12" give "A(共12间)".
     */
    private String buildTitle() {
        if(TextUtils.isEmpty(a.roomsCount)){
            return a.communityName;
        }
        return a.communityName+"(共"+a.roomsCount+"间"+")";
    }
}
