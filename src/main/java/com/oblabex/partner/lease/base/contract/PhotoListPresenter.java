package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PhotoListPresenter extends DataView<PhotoListView> {
    void loadPhotos();
}
