package com.oblabex.partner.base.presenter;

import android.content.Context;

/**
 * A screen that a presenter drives: the presenter hands itself over on creation.
 */
public interface DataView<P> {
    void setPresenter(P presenter);

    Context getContext();

    void init();
}
