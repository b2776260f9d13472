/*
 * Builds the top level of the room tree: one group per community, whose children are floor items
 * made from rsUnitList. Its id and built title serve as the sticky header, and the floor, room and
 * detail items below take it from here. Binding shows the title with highlighted bracket text and
 * a manage link that opens the community by its id.
 */
package com.oblabex.partner.house.data.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.oblabex.partner.house.HouseNavigatorHolder;
import com.oblabex.partner.house.HouseStatusInfoFragment;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.utils.TextHighlightUtils;

import java.util.List;

public class CommunityTitleItem extends TreeItemGroup<CommunityBean> {

    @Override
    public String getHeaderId() {
        return data.communityId;
    }

    @Override
    public String getHeaderTitle() {
        return buildTitle();
    }

    @Override
    protected List<TreeItem> initChildList(CommunityBean communityBean) {
        return ItemHelperFactory.createItems(data.rsUnitList,
                FloorTitleItem.class, this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_community_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        TextView viewById = (TextView) holder.getView(R.id.tv_sticky_header_view);
        TextHighlightUtils.highlightBracketText(viewById,buildTitle());

        final TextView tvManage = (TextView) holder.getView(R.id.tv_manage);
        // The manage link appears only for flatType 2 while the fragment's static
        // managePerm flag is set. Both branches run because the view is recycled.
        if (data.flatType == 2 && HouseStatusInfoFragment.managePerm) {
            tvManage.setVisibility(View.VISIBLE);
        } else {
            tvManage.setVisibility(View.GONE);
        }
        // The click handler is attached even while the link is hidden, and it reads the community
        // id at tap time.
        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseNavigatorHolder.getInstance().openCommunity(tvManage.getContext(), data.communityId);
            }
        });
    }

    /**
     * An empty or null roomsCount leaves the bare name; otherwise a name of A with a count of 12
     * becomes A(共12间).
     */
    private String buildTitle() {
        if(TextUtils.isEmpty(data.roomsCount)){
            return data.communityName;
        }
        return data.communityName+"(共"+data.roomsCount+"间"+")";
    }
}
