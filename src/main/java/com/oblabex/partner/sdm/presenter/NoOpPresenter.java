package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.sdm.contract.SimpleView;

/**
 * Presenter for screens that need one but load nothing. Both lifecycle calls do nothing.
 */
public class NoOpPresenter implements SimpleView {
    @Override
    public void start() {
        //nothing
    }

    @Override
    public void destroy() {
        //nothing
    }
}
