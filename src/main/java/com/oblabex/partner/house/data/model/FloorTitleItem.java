package com.oblabex.partner.house.data.model;

import com.oblabex.partner.house.R;

import java.util.List;

/**
 * Floor row between a community title and its room rows.
 */
public class FloorTitleItem extends com.baozi.treerecyclerview.item.b_2<FloorBean> {

    @Override
    public String f() {
        return d().f();
    }

    @Override
    public String g() {
        return d().g();
    }

    @Override
    protected List<com.baozi.treerecyclerview.item.a_2> r(FloorBean floorBean) {
        // Each room in roomList becomes a HouseItem child row.
        return com.baozi.treerecyclerview.b.a_2.a(a.roomList,
                HouseItem.class, this);
    }

    @Override
    protected int h() {
        return R.layout.item_floor_title;
    }

    @Override
    public void i(com.baozi.treerecyclerview.a.c_2 holder) {
        holder.f(R.id.tv_floor, a.rsUnitName);
    }
}
