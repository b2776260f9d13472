/*
 * Observer for the duplicate-name lookup started by checkCommunityExists. A non-empty result list
 * shows a duplicate toast; otherwise a confirm dialog lists the name, location summary and
 * address, and its confirm button hands this callback to ConfirmAddListener.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;

import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.model.room.ReqCommunityListByName;
import com.oblabex.partner.model.room.RespCommunityListByName;

class CommunityCheckCallback extends DialogRequestObserver<RespCommunityListByName> {

    final AddNewHouseActivity activity;
    final ReqCommunityListByName name;
    /**
     * Holds the city, district and area summary text, not coordinates.
     */
    final String location;
    final String address;
    final String floors;

    CommunityCheckCallback(AddNewHouseActivity activity, Context context, ReqCommunityListByName req, String location, String address, String floors) {
        super(context);
        this.activity = activity;
        this.name = req;
        this.location = location;
        this.address = address;
        this.floors = floors;
    }

    @Override
    public void onSuccess(RespCommunityListByName response) {
        if (response != null && response.list.size() > 0) {
            ToastUtils.showToast("系统已存在此小区\n请检查小区名和所在地区");
        } else {
            String title = activity.isCentralized ? "确定添加新公寓" : "确定添加新小区";
            String content = "小区名：" + name.communityName + "<br/>" +
                    "所在位置：" + location + "<br/>" +
                    "详细地址：" + address;
            AlertDialogs.showConfirmOrCancelDialog(activity, title, content, false, "确定", new ConfirmAddListener(this), "取消", null);
        }
    }
}
