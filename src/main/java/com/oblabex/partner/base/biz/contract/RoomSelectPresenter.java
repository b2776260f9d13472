package com.oblabex.partner.base.biz.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Pairs DataView with RoomSelectView and declares no members of its own.
 */
public interface RoomSelectPresenter extends DataView<RoomSelectView> {
}
