package com.oblabex.partner.business.roomdetails.contract.template;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Presenter of a room template form (RoomTemplateFragment and the forms built on it).
 */
public interface RoomTemplatePresenter extends Presenter {
}
