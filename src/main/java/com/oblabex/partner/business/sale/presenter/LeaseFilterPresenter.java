/*
 * start() takes the filter from the Activity's Intent, requests the communities and fills the form
 * only once they arrive. applyFilter() has the view write into that same object and sets it as the
 * result. The Activity is not finished here, and destroy() disposes the community request.
 */
package com.oblabex.partner.business.sale.presenter;

import android.app.Activity;
import android.content.Intent;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.business.data.model.resp.RespCommunityList;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.sale.contract.LeaseFilterContract;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Edits the "filter_data" LeaseFilterDataVo the lease list hands over (a new one when absent):
 * shows it once the communities have loaded and returns it, as RESULT_OK with the same extra,
 * when applied.
 */
public class LeaseFilterPresenter implements LeaseFilterContract.Presenter {

    private final LeaseFilterContract.View2 view;
    private final List<CommunityVo> communities = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until start() runs, so start must have run before applyFilter.
     */
    private LeaseFilterDataVo filter;

    public LeaseFilterPresenter(LeaseFilterContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // view.getContext() must be the hosting Activity, since both start and applyFilter cast
        // it.
        Intent intent = ((Activity) view.getContext()).getIntent();
        filter = (LeaseFilterDataVo) intent.getSerializableExtra("filter_data");
        if (filter == null) {
            filter = new LeaseFilterDataVo();
        }
        disposables.add(PartnerApi.getInstance().getCommunityList(new DialogCallback<RespCommunityList>(view.getContext()) {
            @Override
            public void onSuccess(RespCommunityList data) {
                communities.clear();
                if (data != null && data.list != null) {
                    communities.addAll(data.list);
                }
                // The form is filled only after the communities arrive, so its community picker
                // has entries.
                view.showFilterData(filter);
            }
        }));
    }

    @Override
    public List<CommunityVo> getCommunities() {
        return communities;
    }

    @Override
    public void applyFilter() {
        view.collectFilterData(filter);
        Intent data = new Intent();
        // The result carries the same object that came in, now holding the form's choices.
        data.putExtra("filter_data", filter);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void destroy() {
        // After dispose(), the container disposes new additions immediately, so this presenter
        // cannot be started again.
        disposables.dispose();
    }
}
