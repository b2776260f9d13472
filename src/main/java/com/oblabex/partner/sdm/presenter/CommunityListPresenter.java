package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.CommunityPresenter;
import com.oblabex.partner.sdm.contract.CommunityView;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;
import com.oblabex.partner.sdm.net.api.WegService;

/**
 * Loads communities page by page for a CommunityView and registers itself with that view when
 * constructed.
 */
public class CommunityListPresenter implements CommunityPresenter {


    CommunityView view;

    public CommunityListPresenter(CommunityView view) {
        this.view = view;
        // The view gets this presenter before any request runs, so loadCommunities can then be called
        // from the view.
        view.setPresenter(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadCommunities(final int offset) {
        // Pages hold 20 items. The offset is handed back with the result so the view knows which
        // page arrived.
        WegService.getInstance().getCommunities(offset, 20, new RequestObserver<RespGetCommunitiesContent>(view.getContext(),false,false) {

            @Override
            public void onFailure(Throwable throwable) {
                view.error(throwable);
            }

            @Override
            public void onData(RespGetCommunitiesContent content) {
                view.onCommunitiesLoaded(offset,content);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void start() {

    }
}
