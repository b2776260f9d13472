/*
 * Backs a form where a renter's source type and signed manager are chosen. The load methods put
 * the current values into the view and also cache them in fields. saveRenterSource then compares
 * the user's choices against those cached values and sends only what changed. The comparison is
 * meaningful only after the loads have finished: before that the cached manager id is null and the
 * type id is 0. All the requests it tracks are cancelled together in destroy().
 */
package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.lease.base.contract.RenterSourceView;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.RenterSourceGroupVo;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;
import com.oblabex.partner.lease.base.data.model.resp.RespRenterSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 选择来源表单
 */

public class RenterSourcePresenter implements com.oblabex.partner.lease.base.contract.RenterSourcePresenter {
    private RenterSourceView view;
    private CompositeDisposable disposables;

    /**
     * Manager id from the last successful load. It stays null until then and is the baseline for
     * detecting a manager change.
     */
    private String signedManagerId;
    /**
     * Source type id from the last successful load. It stays 0 until then and is the baseline for
     * detecting a type change.
     */
    private int renterSourceTypeId;
    /**
     * Source option groups. They are stored without telling the view; the view reads them through
     * getRenterSourceGroups.
     */
    private List<RenterSourceGroupVo> renterSourceGroups;

    public RenterSourcePresenter(RenterSourceView view) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        view.setPresenter(this);
    }

    private void loadRenterSources(String renterId) {
        Disposable disposable = LeaseApi.getInstance().fetchRenterSourceTypeList(renterId, new DialogCallback<RespRenterSource>() {
            @Override
            public void onSuccess(RespRenterSource respRenterSource) {
                if (respRenterSource != null) {
                    renterSourceGroups = respRenterSource.data;
                }
            }
        });
        disposables.add(disposable);
    }

    private void loadSignedManagerBean(String renterId) {
        Disposable disposable = LeaseApi.getInstance().fetchSignedManager(renterId, new DialogCallback<SignedManagerBean>() {
            @Override
            public void onSuccess(SignedManagerBean signedManagerBean) {
                // The id is cached before the view is updated, so a later save compares against
                // what is on screen.
                if (signedManagerBean != null) {
                    signedManagerId = signedManagerBean.signedManagerId;
                    view.showSignedManager(signedManagerBean);
                }
            }
        });
        disposables.add(disposable);
    }

    private void updateRenterSourceType(String renterId, int typeId) {
        // Unlike the loaders, the save callbacks are built with the view's context.
        Disposable disposable = LeaseApi.getInstance().saveRenterSource(renterId, typeId, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object o) {
                view.showRenterSourceSaved();
            }
        });
        disposables.add(disposable);
    }

    private void updateSignedManager(String renterId, SignedManagerBean signedManagerBean) {
        // With no manager id nothing is sent, and the view never receives showRenterSourceSaved
        // for this call.
        if(signedManagerBean.signedManagerId==null){
            return;
        }
        Disposable disposable = LeaseApi.getInstance().saveSignedManager(renterId, signedManagerBean.signedManagerId, signedManagerBean.signedManagerType,
                signedManagerBean.denoteMeFlag, new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        view.showRenterSourceSaved();
                    }
                });
        disposables.add(disposable);
    }

    private void loadRenterSourceItem(String renterId) {
        Disposable disposable = LeaseApi.getInstance().fetchRenterSourceItem(renterId, new DialogCallback<RenterSourceItemVo>() {
            @Override
            public void onSuccess(RenterSourceItemVo renterSourceItemVo) {
                if (renterSourceItemVo != null) {
                    renterSourceTypeId = renterSourceItemVo.renterSourceTypeId;
                    view.showSelectedSource(renterSourceItemVo);
                }
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void loadSignedManager(String type) {
        // The argument is passed through unchanged as the renter id.
        loadSignedManagerBean(type);
    }

    @Override
    public void destroy() {
        if (disposables != null) disposables.dispose();
    }

    @Override
    public void start() {
    }

    @Override
    public List<RenterSourceGroupVo> getRenterSourceGroups() {
        // Callers never get null: an empty list is created and kept, and a later load replaces it.
        if (renterSourceGroups == null) {
            renterSourceGroups = new ArrayList<>();
        }
        return renterSourceGroups;
    }

    @Override
    public void saveRenterSource(String renterId, SignedManagerBean signedManagerBean, RenterSourceItemVo source) {
        // If both the manager and the type changed, one combined request is sent. Otherwise the
        // one changed part is saved, or the view is told it saved at once. For example, with
        // cached id "7" and type 2, a bean with id "7" and a source with type 3 takes the
        // type-only branch. TextUtils.equals treats two nulls as equal.
        if (signedManagerBean != null && !TextUtils.equals(signedManagerBean.signedManagerId, signedManagerId) &&
                source != null && source.renterSourceTypeId != renterSourceTypeId) {
            LeaseApi.getInstance().saveRenterSourceAndSignedManager(renterId, source.renterSourceTypeId, signedManagerBean, new LegacySubscriber<Object>(view.getContext()) {
                @Override
                public void onNext(Object o) {
                    // The superclass onNext runs before the view is notified.
                    super.onNext(o);
                    view.showRenterSourceSaved();
                }
            });
        } else if (signedManagerBean != null && !TextUtils.equals(signedManagerBean.signedManagerId, signedManagerId)) {
            updateSignedManager(renterId, signedManagerBean);
        } else if (source != null && source.renterSourceTypeId != renterSourceTypeId) {
            updateRenterSourceType(renterId, source.renterSourceTypeId);
        } else {
            view.showRenterSourceSaved();
        }
    }

    @Override
    public void loadRenterSourceInfo(String renterId) {
        // Both loads start together and each fills its own field, so the order in which they
        // finish is not fixed.
        loadRenterSources(renterId);
        loadRenterSourceItem(renterId);
    }
}
