/*
 * Loads the community list through BillRepository when started and passes its list field to the
 * view. The Disposable from the latest load is kept so that destroy can cancel a pending request.
 * The constructor does not call setPresenter on the view.
 */
package com.oblabex.partner.business.sheet.presenter;

import com.oblabex.partner.bill.remote.BillRepository;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.resp.RespCommunityList;
import com.oblabex.partner.business.sheet.contract.CommunityPresenter;
import com.oblabex.partner.business.sheet.contract.CommunityView;

public class CommunityPresenterImpl implements CommunityPresenter {

    private CommunityView view;

    io.reactivex.disposables.Disposable subscription;

    public CommunityPresenterImpl(CommunityView communityView) {
        this.view = communityView;
    }

    @Override
    public void start() {
        loadCommunities();
    }

    @Override
    public void destroy() {
        // If destroy runs before start, subscription is null and nothing happens.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void loadCommunities() {
        // Each call overwrites subscription, so destroy reaches only the most recent request.
        subscription = BillRepository.getInstance().getCommunityList(new DialogCallback<RespCommunityList>() {
            @Override
            public void onSuccess(RespCommunityList respCommunityList) {
                // Only onSuccess is overridden, so failures go through DialogCallback's own
                // handling.
                view.showCommunities(respCommunityList.list);
            }
        });
    }
}
