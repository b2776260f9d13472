/*
 * View contract typed to HomeGroupPresenter; the loaded GroupBean list arrives in one showGroups
 * call.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.GroupBean;

import java.util.List;

public interface HomeGroupView extends DataView<HomeGroupPresenter> {
	void showGroups(List<GroupBean> groupBeen);
}
