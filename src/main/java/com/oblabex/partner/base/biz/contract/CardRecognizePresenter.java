package com.oblabex.partner.base.biz.contract;

import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.presenter.DataView;

/**
 * DataView over CardRecognizeView that also accepts a parsed PersonCardInfo.
 */
public interface CardRecognizePresenter extends DataView<CardRecognizeView> {
    void showPersonCardInfo(PersonCardInfo personCardInfo);
}
