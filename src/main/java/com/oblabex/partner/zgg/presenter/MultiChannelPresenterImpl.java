/*
 * When started, loads multi-channel room info together with the community list and hands both to
 * the view, turning the community list into district Level items. On failure the view gets nothing
 * partial, only null for both lists.
 */
package com.oblabex.partner.zgg.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.zgg.api.RoomHttpClient;
import com.oblabex.partner.zgg.contract.MultiChannelPresenter;
import com.oblabex.partner.zgg.contract.MultiChannelView;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultiChannelPresenterImpl implements MultiChannelPresenter {

    private MultiChannelView view;
    private CompositeDisposable disposables=new CompositeDisposable();

    public MultiChannelPresenterImpl(MultiChannelView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadMultiChannelData();
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void loadMultiChannelData() {
        RoomHttpClient.getInstance().fetchMultiChannelData(new LegacySubscriber<Object[]>(view.getContext()) {
            @Override
            public void onNext(Object[] objects) {
                super.onNext(objects);
                // A null or too-short array is dropped without updating the view. Otherwise index
                // 0 holds the room list and index 1 the CommunityList, in the order
                // fetchMultiChannelData builds them.
                if(objects==null||objects.length<2){
                    return;
                }
                List<MultiChannelRoomInfo> multiChannelRoomInfoList = (List<MultiChannelRoomInfo>) objects[0];
                // Starts as an empty list, so the view gets an empty district list rather than
                // null when the community list is null. Otherwise getDistrictList(false) replaces
                // it.
                ArrayList<Level> districtLevels = new ArrayList<>();
                CommunityList communityList = (CommunityList) objects[1];
                if (communityList != null) {
                    districtLevels = communityList.getDistrictList(false);
                }
                view.showMultiChannelData(multiChannelRoomInfoList, districtLevels);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showMultiChannelData(null, null);
            }
        });
    }
}
