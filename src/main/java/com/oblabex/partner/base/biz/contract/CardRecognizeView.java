package com.oblabex.partner.base.biz.contract;

import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.presenter.DataView;

/**
 * DataView over CardRecognizePresenter that also accepts a parsed PersonCardInfo.
 */
public interface CardRecognizeView extends DataView<CardRecognizePresenter> {
    void showPersonCardInfo(PersonCardInfo personCardInfo);
}
