package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Description: 值班
 */
public interface WorkSchedulePresenter extends Presenter {
    /**
     * 加载值班信息
     *
     * @param permissionCodes 权限码
     */
    public void loadWorkSchedule(String permissionCodes);

    /**
     * 刷新值班信息
     *
     * @param permissionCodes 权限码
     */
    public void refreshWorkSchedule(String permissionCodes);
}
