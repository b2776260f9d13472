package com.oblabex.partner.base.presenter;

import android.content.Context;

/**
 * A screen driven by a lifecycle-bound presenter: the presenter hands itself over on creation.
 */
public interface LifecycleView<P> {
    void setPresenter(P presenter);

    Context getContext();
}
