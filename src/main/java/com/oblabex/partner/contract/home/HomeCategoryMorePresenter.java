/*
 * Presenter contract with a single request that loads more home categories.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface HomeCategoryMorePresenter extends Presenter {
    void loadCategoryMore();
}
