package com.oblabex.partner.reserve.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * This is a view: it extends DataView, with ReserveCommunityPresenter as its
 * presenter.
 */
public interface ReserveCommunityView extends DataView<ReserveCommunityPresenter> {

}
