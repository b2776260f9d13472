package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface RenterCluePresenter extends Presenter {
    void loadRenterPhone(String clueId);// 获取租客电话
    void loadClueList(String date);//加载抢客数据
    /**
     * Exposes the paging state that the presenter holds.
     */
    int getTotalPage();
    int getPageNum();
    void addClueNote(String clueId, String content);// 添加备注
    void loadMoreClues(String date, int page);
}
