package com.oblabex.partner.business.finance.view.fragment;

/**
 * Implemented by MogoBaoDetailActivity: the buy-back tab asks it to re-check its bottom bar.
 */
public interface MoGoBaoDetailUiCallback {
    void refreshBottomButton();
}
