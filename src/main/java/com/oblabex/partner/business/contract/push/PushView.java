package com.oblabex.partner.business.contract.push;

import android.content.Context;

/**
 * The one-key push screen; the presenter uses only its context.
 */
public interface PushView {
    void setPresenter(PushPresenter presenter);

    Context getContext();
}
