package com.oblabex.partner.reserve.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Despite its name, this is a view: it extends DataView, with ReserveCommunitySource as its
 * presenter.
 */
public interface ReserveCommunityPresenter extends DataView<ReserveCommunitySource> {

}
