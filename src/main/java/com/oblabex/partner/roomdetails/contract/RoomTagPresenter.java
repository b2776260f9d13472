/*
 * Presenter contract paired with RoomTagView; adds nothing to Presenter.
 */
package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface RoomTagPresenter extends Presenter {

}
