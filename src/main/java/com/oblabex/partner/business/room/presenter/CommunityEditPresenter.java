/*
 * Loads one community's details and its room prototype list for the edit view, and reloads both
 * after a successful save. selectCommunity stores the id that loadCommunity later reads. start and
 * saveCommunity both end in loadCommunity, so after a save the view gets fresh data through the
 * same callbacks as the first load.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.contract.CommunityEditView;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqCommunityId;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.model.room.resp.RespRoomPrototypeList;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class CommunityEditPresenter implements com.oblabex.partner.business.room.contract.CommunityEditPresenter {

    private CommunityEditView view;
    /**
     * Set only by selectCommunity and read on every loadCommunity call. If it was never set, the
     * requests go out for community 0.
     */
    private int communityId;

    public CommunityEditPresenter(CommunityEditView view) {
        this.view = view;
        // Registering here lets the view call back into this presenter as soon as the presenter is
        // built.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadCommunity();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void selectCommunity(int communityId) {
        this.communityId = communityId;
    }

    @Override
    public void saveCommunity(ReqEditCommunity requestData) {
        // The edit reply is unwrapped by ContentMapper but not used. Success alone triggers a
        // reload, so the view then shows what the server stored.
        ApiClient.getService(RoomApi.class).editCommunity(requestData)
                .map(new ContentMapper<Object>())
                .compose(new IoMainTransformer<Object>())
                .subscribe(new DialogRequestObserver<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        loadCommunity();
                    }
                });
    }

    private void loadCommunity() {
        // zip waits for one reply from each request before combining them. The view is updated
        // only once both have returned, and a failure in either request fails the combined stream.
        Observable.zip(ApiClient.getService(RoomApi.class).communityDetail(new ReqCommunityId(communityId)),
                ApiClient.getService(RoomApi.class).findRoomPrototypeList(new ReqCommunityId(communityId)),
                new BiFunction<RespBase<CommunityInfo>, RespBase<RespRoomPrototypeList>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(RespBase<CommunityInfo> communityInfoRespBase, RespBase<RespRoomPrototypeList> respRoomPrototypeListRespBase) throws Exception {
                        // The two results travel in a map under string keys. These keys must match
                        // the ones read in onSuccess, or the casts there get null.
                        Map<String, Object> map = new HashMap<>();
                        map.put("communityInfo", new ContentMapper<CommunityInfo>().extractContent(communityInfoRespBase));
                        map.put("prototypeList", new ContentMapper<RespRoomPrototypeList>().extractContent(respRoomPrototypeListRespBase));
                        return map;
                    }
                })
                .compose(new IoMainTransformer<Map<String, Object>>())
                .subscribe(new DialogRequestObserver<Map<String, Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(Map<String, Object> o) {
                        // Each part is delivered only when it is present. A missing community
                        // still lets the prototype list reach the view, and the other way round.
                        if (o != null) {
                            CommunityInfo communityInfo = (CommunityInfo) o.get("communityInfo");
                            if (communityInfo != null) {
                                view.onCommunityLoaded(communityInfo);
                            }

                            RespRoomPrototypeList listation = (RespRoomPrototypeList) o.get("prototypeList");
                            if (listation != null) {
                                view.onPrototypesLoaded(listation.list);
                            }

                        }
                    }
                });
    }
}
