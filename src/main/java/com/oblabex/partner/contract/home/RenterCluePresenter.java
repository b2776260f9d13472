package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface RenterCluePresenter extends Presenter {
    void loadRenterDetail(String clueId);// 抢客详情
    void loadClueList(String cityId);//加载抢客数据
    /**
     * Exposes the paging and tab state that the presenter holds.
     */
    int getPageIndex();
    int getSelectedTab();
    void addClueNote(String clueId, String content);// 添加备注
    void updateClueStatus(String clueId, int clueStatus);
}
