/*
 * Receives a loaded page of activities from its ActivityPresenter so the screen can show it.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.ActivityList;

import com.oblabex.partner.base.presenter.DataView;

public interface ActivityView extends DataView<ActivityPresenter> {

    void showActivityList(ActivityList data);
}
