package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Description: 值班
 */
public interface WorkSchedulePresenter extends Presenter {
    /**
     * 加载值班信息
     *
     * @param date 日期
     */
    public void loadWorkSchedule(String date);

    /**
     * 刷新值班信息
     *
     * @param id 值班ID
     */
    public void refreshWorkSchedule(String id);
}
