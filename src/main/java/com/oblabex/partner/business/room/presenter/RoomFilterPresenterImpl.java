/*
 * Reads the filter and the house type from the hosting Activity's Intent in start(), then requests
 * that type's landlord communities. Only after the response does it build the community list and
 * fill the form. saveFilterData() has the view write its choices into the same filter object and
 * sets it as the result; the Activity is not finished here.
 */
package com.oblabex.partner.business.room.presenter;

import android.app.Activity;
import android.content.Intent;

import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.contract.filter.RoomFilterPresenter;
import com.oblabex.partner.business.room.contract.filter.RoomFilterView;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqLandlordCommunity;
import com.oblabex.partner.model.room.resp.RespLandloardCommunity;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the "filter_data" RoomFilterDataVo the house list hands over (a new one when absent): shows
 * it once the communities of the "flats_type" houses have loaded, and returns it, as RESULT_OK with
 * the same extra, when saved.
 */
public class RoomFilterPresenterImpl implements RoomFilterPresenter {

    private final RoomFilterView view;
    /**
     * getCommunityList returns this list live, so it is empty until the response arrives and then
     * reflects its contents.
     */
    private final List<CommunityInfo> communities = new ArrayList<>();
    private RoomFilterDataVo filter;

    public RoomFilterPresenterImpl(RoomFilterView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // view.getContext() must be the hosting Activity, since both start and saveFilterData cast
        // it.
        Intent intent = ((Activity) view.getContext()).getIntent();
        filter = (RoomFilterDataVo) intent.getSerializableExtra("filter_data");
        if (filter == null) {
            filter = new RoomFilterDataVo();
        }
        ReqLandlordCommunity req = new ReqLandlordCommunity();
        // A missing "flats_type" extra requests type 0.
        req.flatsType = intent.getIntExtra("flats_type", 0);
        ApiClient.getService(RoomApi.class).landlordCommunity(req)
                .map(new ContentMapper<RespLandloardCommunity>())
                .compose(new IoMainTransformer<RespLandloardCommunity>())
                .subscribe(new DialogRequestObserver<RespLandloardCommunity>(view.getContext()) {
                    @Override
                    public void onSuccess(RespLandloardCommunity resp) {
                        // Cleared first, so a repeated start does not stack a second "all" entry
                        // or duplicate the communities.
                        communities.clear();
                        communities.add(new CommunityInfo("0", "全部"));
                        if (resp != null && resp.list != null) {
                            communities.addAll(resp.list);
                        }
                        // The form is filled only after the communities load, so its community
                        // choice can be matched against the list.
                        view.showFilterData(filter);
                    }
                });
    }

    @Override
    public List<CommunityInfo> getCommunityList() {
        return communities;
    }

    @Override
    public void saveFilterData() {
        // The filter is set in start(), so start must have run before saving.
        view.collectFilterData(filter);
        Intent data = new Intent();
        data.putExtra("filter_data", filter);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void destroy() {
    }
}
