package com.oblabex.partner.reserve.contract;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

/**
 * This is the presenter side: it extends Presenter and is the type
 * parameter of ReserveCommunityView's DataView.
 */
public interface ReserveCommunityPresenter extends Presenter {

    /**
     * Returns the list directly rather than through a view callback.
     */
    List<CommunityVo> getCommunities();

}
