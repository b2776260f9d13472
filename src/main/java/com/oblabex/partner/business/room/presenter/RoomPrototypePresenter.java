/*
 * Gathers everything the pay-type view needs in one combined load: deposit periods with their pay
 * types, the community's details, its room prototypes and the default prototype configs. Pay types
 * are cached for getPayTypes. The community and the default configs go to onDefaultConfigsLoaded,
 * and the prototype list goes to onPrototypesLoaded. The deposit periods arrive from RoomHttpApi
 * already parsed. The other three replies come from RoomApi wrapped in RespBase and are unwrapped
 * with ContentMapper.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.PayTypeView;
import com.oblabex.partner.business.room.contract.PrototypePresenter;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.room.req.ReqCommunityId;
import com.oblabex.partner.model.room.resp.RespRoomPrototypeList;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;

/**
 * Registers itself with the view in the constructor. selectCommunity must set communityId before
 * start. Otherwise the field keeps the int default 0, and the requests are sent for community 0.
 */
public class RoomPrototypePresenter implements PrototypePresenter {


    private PayTypeView view;
    private int communityId;
    /**
     * Null until the first load that returns a non-empty pay type list. After that, the same list
     * object is cleared and refilled.
     */
    private List<PayTypeVo> payTypes;

    private ArrayList<PrototypeInfo> prototypes;

    public RoomPrototypePresenter(PayTypeView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public List<PayTypeVo> getPayTypes() {
        // Returns the cached list itself, not a copy. Callers see later refills, and any change
        // they make alters the cache.
        return payTypes;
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
        // zip emits a single combined map only after all four requests reply. A failure in any one
        // of them fails the load.
        Observable.zip(RoomHttpApi.getInstance().getForegiftPeriods(),
                ApiClient.getService(RoomApi.class).communityDetail(new ReqCommunityId(communityId)),
                ApiClient.getService(RoomApi.class).findRoomPrototypeList(new ReqCommunityId(communityId)),
                ApiClient.getService(RoomApi.class).findDefaultConfigs(new ReqBase()),
                new Function4<RespForegiftPeriods, RespBase<CommunityInfo>, RespBase<RespRoomPrototypeList>, RespBase<RespHousePrototypeDefaultConfigsVo>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(RespForegiftPeriods respForegiftPeriods, RespBase<CommunityInfo> communityInfoRespBase, RespBase<RespRoomPrototypeList> respRoomPrototypeListRespBase, RespBase<RespHousePrototypeDefaultConfigsVo> defaultConfigs) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        // Stored without ContentMapper, because getForegiftPeriods already yields
                        // RespForegiftPeriods rather than a RespBase wrapper.
                        map.put("payTypeList", respForegiftPeriods);
                        map.put("communityInfo", new ContentMapper<CommunityInfo>().extractContent(communityInfoRespBase));
                        map.put("prototypeList", new ContentMapper<RespRoomPrototypeList>().extractContent(respRoomPrototypeListRespBase));
                        map.put("defaultConfigs", new ContentMapper<RespHousePrototypeDefaultConfigsVo>().extractContent(defaultConfigs));
                        return map;
                    }
                })
                .compose(new IoMainTransformer<Map<String, Object>>())
                .subscribe(new DialogRequestObserver<Map<String, Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(Map<String, Object> o) {
                        if (o != null) {
                            RespForegiftPeriods respForegiftPeriods = (RespForegiftPeriods) o.get("payTypeList");
                            if (respForegiftPeriods != null) {
                                List<PayTypeVo> list = respForegiftPeriods.listPayType;
                                // A null or empty pay type list leaves the cached payTypes
                                // untouched, so a reload with no pay types never wipes an earlier
                                // result.
                                if (list != null && list.size() > 0) {
                                    if (payTypes == null) {
                                        payTypes = new ArrayList<>();
                                    } else {
                                        // Clearing rather than replacing keeps the same object, so
                                        // a list earlier returned by getPayTypes reflects the new
                                        // contents.
                                        payTypes.clear();
                                    }
                                    payTypes.addAll(respForegiftPeriods.listPayType);
                                }
                            }

                            CommunityInfo info = (CommunityInfo) o.get("communityInfo");
                            if (info != null) {
                                // The default configs are passed even when that part is null. They
                                // reach the view only together with a non-null community.
                                view.onDefaultConfigsLoaded(info, (RespHousePrototypeDefaultConfigsVo) o.get("defaultConfigs"));
                            }

                            RespRoomPrototypeList org = (RespRoomPrototypeList) o.get("prototypeList");
                            if (org != null) {
                                // A missing prototype list keeps the previous value of prototypes.
                                prototypes = org.list;
                            }

                            // Called on every non-null result, even when no prototype list came
                            // back. In that case the view receives the earlier list, or null on
                            // the first load.
                            view.onPrototypesLoaded(prototypes);

                        }
                    }
                });
    }
}
