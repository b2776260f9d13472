/*
 * Callbacks through which each section of home data reaches the home screen, typed to
 * HomeDataPresenter. Each section has its own callback and model type, so one section can be
 * redrawn without touching the others. Loading and failure are reported through separate callbacks
 * that carry no section data.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.metadata.model.MenuData;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.AdEntity;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.business.home.data.model.ClueStatInfo;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.MxbNotice;
import com.oblabex.partner.model.home.RespAuthority;

import java.util.List;

/**
 * Most show methods take an initData flag. showNotice, showWorkbench and the loading and error
 * callbacks do not.
 */
public interface HomeDataView extends DataView<HomeDataPresenter> {
    void showBusiness(boolean initData, String url);

    void showClueStat(boolean initData, ClueStatInfo badgeBean);

    void showMenu(boolean initData, List<MenuData.MenuItem> menuItemList);

    void showAds(boolean initData, List<AdEntity> adEntityList);

    void showCategories(boolean initData, List<CategoryBean> categoryBeanList);

    void showNotice(MxbNotice mxbNotice);

    void showGroups(boolean initData, List<GroupBean> groupBeanList);

    /**
     * Same as showGroups, with the boss report redirect added.
     */
    void showBossReport(boolean initData, List<GroupBean> groupBeanList, String title);

    void showGroupList(boolean initData, List<GroupBean> groupBeanList);

    void showAuthority(boolean initData, RespAuthority respAuthority);

    /**
     * Takes the same RespAuthority type as showAuthority, as a separate callback for the authority
     * status.
     */
    void showAuthorityStatus(boolean initData, RespAuthority respAuthority);

    void hideLoading();

    /**
     * Takes a plain flag rather than data: true shows the workbench and false hides it.
     */
    void showWorkbench(boolean isShow);

    void showBanners(boolean initData, List<BannerData.BannerInfo> data);

    /**
     * One failure callback serves every section and carries the raw Throwable rather than a
     * message.
     */
    void error(Throwable th);
}
