/*
 * Callback a PhotoListPresenter uses to tell the screen its photos were uploaded.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PhotoListView extends DataView<PhotoListPresenter> {
    void onPhotosUploaded();
}
