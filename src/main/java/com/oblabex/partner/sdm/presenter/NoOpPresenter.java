/*
 * Presenter whose start and destroy do nothing, for screens that need a presenter object but no
 * work.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.sdm.contract.SimplePresenter;

public class NoOpPresenter implements SimplePresenter {
    @Override
    public void start() {
        //nothing
    }

    @Override
    public void destroy() {
        //nothing
    }
}
