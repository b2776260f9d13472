package com.oblabex.partner.base.presenter;

/**
 * A presenter that is destroyed together with its view's screen.
 */
public interface LifecyclePresenter extends Presenter {
}
