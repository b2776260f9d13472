/*
 * View contract for the duty schedule. Separate callbacks mark a first showing and an update of a
 * RespWorkSchedule, and showMessage carries text feedback.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.resp.RespWorkSchedule;

/**
 * Description: 值班表
 */
public interface WorkScheduleView extends DataView<WorkSchedulePresenter> {
    void showMessage(String message);

    void showWorkSchedule(RespWorkSchedule respWorkSchedule);

    void showWorkScheduleUpdated(RespWorkSchedule respWorkSchedule);
}
