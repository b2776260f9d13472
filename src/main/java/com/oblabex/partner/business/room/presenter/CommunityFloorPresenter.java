/*
 * Loads a community's details, its room prototypes and its existing floor layout in one combined
 * request. The community goes to the view, and the floors are converted into AddHouseFloorItemVo
 * rows for it. Before the flow moves on, checkAvailableNum asks HouseApi how many rooms the
 * community may still add. If the planned count exceeds that, a dialog offers openPurchasePage,
 * which fetches a purchase URL from LeaseApi and routes to it. All requests read the communityId
 * field.
 */
package com.oblabex.partner.business.room.presenter;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.room.contract.FloorPresenter;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.house.data.model.resp.RespAvailableNumByCommunity;
import com.oblabex.partner.house.data.remote.api.HouseApi;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.room.req.ReqCommunityId;
import com.oblabex.partner.model.room.resp.RespFindCenterFlatFloorInfo;
import com.oblabex.partner.model.room.resp.RespFindCenterFlatFloorList;
import com.oblabex.partner.model.room.resp.RespRoomPrototypeList;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

/**
 * Registers itself with the view in the constructor. selectCommunity must set communityId before start
 * or checkAvailableNum; otherwise they use the int default 0.
 */
public class CommunityFloorPresenter implements FloorPresenter {


    private com.oblabex.partner.business.room.contract.FloorCountView view;
    private int communityId;

    private ArrayList<PrototypeInfo> prototypes;

    public CommunityFloorPresenter(com.oblabex.partner.business.room.contract.FloorCountView view) {
        this.view = view;
        // Registering here lets the view reach this presenter immediately after construction.
        this.view.setPresenter(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void checkAvailableNum(final int count) {
        // count is compared with the server's remaining allowance. With availableNum 3, a count of
        // 5 gives -2, so the purchase dialog appears. A count of 3 gives 0, which passes and calls
        // view.next.
        HouseApi.getInstance().checkAvailableNumByCommunity(String.valueOf(communityId), new DialogCallback<RespAvailableNumByCommunity>(view.getContext()) {
            @Override
            public void onSuccess(RespAvailableNumByCommunity respAvailableNumByCommunity) {
                if (respAvailableNumByCommunity.availableNum - count < 0) {
                    // The confirm button calls openPurchasePage. The cancel button is given a null
                    // listener.
                    AlertDialogs.showConfirmOrCancelDialog(view.getContext(), null, "房源录入加油包可用余量不足，请及时购买!", true, "去购买", v -> openPurchasePage(), "我知道了", null);
                } else {
                    view.next();
                }
            }
        });
    }

    public void openPurchasePage() {
        // 1 is passed to fetchPurchaseUrl unchanged. This callback is built without the view
        // context, unlike the other requests here.
        LeaseApi.getInstance().fetchPurchaseUrl(1, new DialogCallback<PurchaseUrlData>() {
            @Override
            public void onSuccess(PurchaseUrlData purchaseUrlData) {
                // The skipUrl from the reply is handed to the Router and opened from the view's
                // context.
                Router.getInstance().build(purchaseUrlData.skipUrl).navigate(view.getContext());
            }
        });
    }

    @Override
    public void selectCommunity(int communityId) {
        this.communityId = communityId;
    }

    @Override
    public void start() {
        loadCommunityData();
    }

    private void loadCommunityData() {

        // zip produces one map only after all three requests reply for the same communityId. A
        // failure in any one of them fails the whole load.
        Observable.zip(ApiClient.getService(RoomApi.class).communityDetail(new ReqCommunityId(communityId)),
                ApiClient.getService(RoomApi.class).findRoomPrototypeList(new ReqCommunityId(communityId)),
                ApiClient.getService(RoomApi.class).findCenterFlatFloorInfo(new ReqCommunityId(communityId)),
                new Function3<RespBase<CommunityInfo>, RespBase<RespRoomPrototypeList>,
                        RespBase<RespFindCenterFlatFloorList>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(RespBase<CommunityInfo> communityInfo, RespBase<RespRoomPrototypeList> respRoomPrototypeList,
                                                 RespBase<RespFindCenterFlatFloorList> respFindCenterFlatFloorList) throws Exception {
                        Map<String, Object> param = new HashMap<>();
                        param.put("communityInfo", new ContentMapper<CommunityInfo>().extractContent(communityInfo));
                        param.put("prototypeList", new ContentMapper<RespRoomPrototypeList>().extractContent(respRoomPrototypeList));
                        param.put("flatFloorList", new ContentMapper<RespFindCenterFlatFloorList>().extractContent(respFindCenterFlatFloorList));
                        return param;
                    }
                }).compose(new IoMainTransformer<Map<String, Object>>()).subscribe(new DialogRequestObserver<Map<String, Object>>(view.getContext()) {
            @Override
            public void onSuccess(Map<String, Object> o) {
                if (o != null) {
                    CommunityInfo communityInfo = (CommunityInfo) o.get("communityInfo");
                    if (communityInfo != null) {
                        view.onCommunityLoaded(communityInfo);
                    }
                    RespRoomPrototypeList listList = (RespRoomPrototypeList) o.get("prototypeList");
                    if (listList != null) {
                        // Kept on the presenter only. In this load it is not passed to the view.
                        prototypes = listList.list;
                    }
                    RespFindCenterFlatFloorList centerFlatFloorList = (RespFindCenterFlatFloorList) o.get("flatFloorList");
                    if (centerFlatFloorList != null) {
                        // Floor rows are built only for a non-empty list. An empty or missing list
                        // means onFloorItemsLoaded is not called, so the view keeps whatever
                        // floors it already had.
                        if (centerFlatFloorList.list != null && centerFlatFloorList.list.size() > 0) {
                            List<AddHouseFloorItemVo> floorItemList = new ArrayList<>();
                            for (RespFindCenterFlatFloorInfo respFindCenterFlatFloorInfo : centerFlatFloorList.list) {
                                // Each server record maps one to one onto a row: floor number, a
                                // null second argument, flat count and room numbers.
                                floorItemList.add(new AddHouseFloorItemVo(respFindCenterFlatFloorInfo.floorNum, null, respFindCenterFlatFloorInfo.flatsCount, respFindCenterFlatFloorInfo.flatRoomNums));
                            }
                            view.onFloorItemsLoaded(floorItemList);
                        }
                    }
                }
            }
        });
    }
}
