package com.oblabex.partner.base.biz.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Pairs DataView with RoomSelectPresenter and declares no members of its own.
 */
public interface RoomSelectView extends DataView<RoomSelectPresenter> {
}
