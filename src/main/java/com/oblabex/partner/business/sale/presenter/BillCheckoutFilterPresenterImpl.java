/*
 * Fetches the community list when start() runs, replaces the cached list with it and calls
 * refreshForm even when the list is empty. The view reads the list back through getCommunities.
 * The request is held in a CompositeDisposable, which destroy() disposes.
 */
package com.oblabex.partner.business.sale.presenter;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.business.data.model.resp.RespCommunityList;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterPresenter;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the landlord's communities for the bill filter screens, then asks the view to fill its
 * form. Registers itself with the view on creation.
 */
public class BillCheckoutFilterPresenterImpl implements BillCheckoutFilterPresenter {

    private final BillCheckoutFilterView view;
    /**
     * Callers get this same list object, so they see the update in place.
     */
    private final List<CommunityVo> communities = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BillCheckoutFilterPresenterImpl(BillCheckoutFilterView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        disposables.add(PartnerApi.getInstance().getCommunityList(new DialogCallback<RespCommunityList>(view.getContext()) {
            @Override
            public void onSuccess(RespCommunityList data) {
                // Cleared before filling, so a second start does not duplicate entries.
                communities.clear();
                if (data != null && data.list != null) {
                    communities.addAll(data.list);
                }
                view.refreshForm();
            }
        }));
    }

    @Override
    public List<CommunityVo> getCommunities() {
        return communities;
    }

    @Override
    public void destroy() {
        // After dispose(), the container also disposes anything added later, so calling start()
        // after destroy() gets no result.
        disposables.dispose();
    }
}
