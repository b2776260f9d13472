/*
 * Loads the community list for the reservation screens and keeps it in memory for the view to
 * read. start() fires the request. On a non-empty reply the cached list is refilled and a "全部"
 * entry with id "0" is put first, so that choice sits at index 0. getCommunities() never returns
 * null, but it yields an empty list until a reply arrives.
 */
package com.oblabex.partner.reserve.presenter;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.business.data.model.resp.RespCommunityList;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.reserve.contract.ReserveCommunityView;
import com.oblabex.partner.reserve.contract.ReserveCommunityPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class CommunityListPresenter implements ReserveCommunityPresenter {
    private List<CommunityVo> communities;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Hands this presenter to the given view through setPresenter.
     */
    public CommunityListPresenter(ReserveCommunityView presenter) {
        presenter.setPresenter(this);
    }

    private void loadCommunities() {
        PartnerApi.getInstance().getCommunityList(new DialogCallback<RespCommunityList>() {
            @Override
            public void onSuccess(RespCommunityList bean) {
                // A null or empty reply leaves any earlier list untouched.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    if (communities == null) {
                        communities = new ArrayList<>();
                    } else {
                        communities.clear();
                    }
                    communities.addAll(bean.list);
                    // Inserted after addAll so it lands at index 0, ahead of the loaded entries.
                    communities.add(0, new CommunityVo("全部", "0"));
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void start() {
        loadCommunities();
    }

    @Override
    public List<CommunityVo> getCommunities() {
        if (communities == null) {
            communities = new ArrayList<>();
        }
        return communities;
    }
}
