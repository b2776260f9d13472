/*
 * Builds the home screen section by section from a list of work panels sent by the server.
 * refreshHomeData fetches that list and stores it in workPanels, then calls dispatchPanels. For
 * each panel key, dispatchPanels either starts that section's request or hides the section by
 * passing a false flag and null data to the view. Every request's Disposable goes into one
 * CompositeDisposable, which destroy clears. Requests using SimpleCallBack ignore errors, while
 * several DialogCallback requests forward them to view.error; loadHomeData stands apart and only
 * fetches the expiry notice.
 */
package com.oblabex.partner.home.presenter;

import android.text.TextUtils;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.MenuData;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.data.model.AdEntity;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.business.home.data.model.ClueStatInfo;
import com.oblabex.partner.business.home.data.model.HomeBean;
import com.oblabex.partner.business.home.data.model.MxbNotice;
import com.oblabex.partner.business.home.data.model.WorkPanel;
import com.oblabex.partner.business.home.data.model.resp.RespBossReport;
import com.oblabex.partner.business.home.data.model.resp.RespCategory;
import com.oblabex.partner.business.home.data.model.resp.RespTodo;
import com.oblabex.partner.business.home.data.model.resp.RespWorkPanelList;
import com.oblabex.partner.category.CategoryCache;
import com.oblabex.partner.contract.home.HomeDataView;
import com.oblabex.partner.data.home.remote.HomeApiClient;
import com.oblabex.partner.model.home.RespAuthority;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HomeDataPresenter implements Presenter, com.oblabex.partner.contract.home.HomeDataPresenter {
    private HomeDataView view;
    /**
     * Shared by every load method, including the nested request that loadTraffic starts. destroy
     * clears it rather than disposing it, so the presenter can still start new requests
     * afterwards.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Keeps the last boss report, boss redirect and category list. These fields are written only
     * by the matching success callbacks.
     */
    private HomeBean homeBean = new HomeBean();

    /**
     * Panel list from the last successful getWorkPanelList call. dispatchPanels reads it and
     * treats a null or empty list as having no panels.
     */
    private List<WorkPanel> workPanels;

    private void loadBanners() {
        // Banners come from the fixed "INDEX_BANNER" location. A null result leaves the section
        // unchanged, and there is no onError override here, so errors are left to DialogCallback.
        Disposable disposable = PartnerApi.getInstance().getLocationBanner("INDEX_BANNER", new DialogCallback<BannerData>() {
            @Override
            public void onSuccess(BannerData result) {
                if (null != result) {
                    view.showBanners(true, result.bannerList);
                }
            }

        });

        subscriptions.add(disposable);
    }

    private void loadBossReport() {
        Disposable disposable = HomeApiClient.getInstance().getBossReport(new DialogCallback<RespBossReport>() {
            @Override
            public void onSuccess(RespBossReport result) {
                // The report group and the redirect are kept in homeBean as well as passed to the
                // view.
                homeBean.bossRedirect = result.bossRedirect;
                homeBean.report = result.group;
                view.showBossReport(true, result.group, result.bossRedirect);
            }

            @Override
            public void onError(ApiException e) {
                view.error(e);
            }
        });

        subscriptions.add(disposable);
    }

    private void loadClueStat() {
        // Clue statistics are shown only when the result is non-null. Errors are swallowed, so the
        // section keeps whatever it showed before.
        Disposable disposable = HomeApiClient.getInstance().getStatOnlineConnection(new SimpleCallBack<ClueStatInfo>() {
            @Override
            public void onSuccess(ClueStatInfo result) {
                if (null != result) {
                    view.showClueStat(true, result);
                }
            }

            @Override
            public void onError(ApiException e) {


            }
        });
        subscriptions.add(disposable);
    }

    /**
     * 加载分组
     */
    private void loadCategories() {
        Disposable disposable = HomeApiClient.getInstance().getCategory(new DialogCallback<RespCategory>() {
            @Override
            public void onSuccess(RespCategory result) {
                // New ids are recorded before the category list is marked. Hot flags are set on
                // the same objects that are then stored in homeBean and shown.
                if (null != result) {

                    if (null != result.news) {
                        CategoryCache.getInstance().recordNewCategories(result.news);
                    }

                    if (null != result.category) {
                        CategoryCache.getInstance().markNewCategories(result.category);
                    }


                    // Example: if hots holds id 12, the bean whose id is 12 gets isHot set to
                    // true. When hots is null, every flag stays as the server sent it.
                    if (null != result.hots) {
                        List<CategoryBean> list = result.category;
                        if (null != list) {
                            for (CategoryBean item : list) {
                                if (result.hots.contains(item.id)) {
                                    item.isHot = true;
                                }
                            }
                        }
                    }

                    homeBean.category = result.category;

                    view.showCategories(true, result.category);
                }
            }

            @Override
            public void onError(ApiException e) {
                view.error(e);
            }


        });

        subscriptions.add(disposable);
    }

    private void loadWorkPanels() {
        Disposable disposable = HomeApiClient.getInstance().getWorkPanelList(new DialogCallback<RespWorkPanelList>() {
            @Override
            public void onSuccess(RespWorkPanelList result) {
                // The new list replaces any earlier one before dispatching, so each refresh lays
                // out sections from the newest panel set.
                workPanels = result.dataList;
                dispatchPanels();

            }

            @Override
            public void onError(ApiException e) {
                // On error, workPanels stays as it was and dispatchPanels is not called, so this
                // refresh neither shows nor hides any section.
                super.onError(e);
                view.error(e);
            }
        });
        subscriptions.add(disposable);
    }

    private void dispatchPanels() {

        // With no panels, only the loading indicator is hidden and every section keeps its current
        // visibility.
        if (null == workPanels || workPanels.size() == 0) {
            view.hideLoading();
            return;
        }

        // Collects the panelKey values so each section check below is a simple contains test. Each
        // key is tested only once, so duplicate keys have no extra effect.
        ArrayList<String> keys = new ArrayList<>();

        for (WorkPanel panel : workPanels) {
            keys.add(panel.panelKey);
        }

        // The workbench stays shown only while the "workbench" key is present.
        view.showWorkbench(keys.contains("workbench"));


        if (keys.contains("todo")) {
            if (UserManager.getInstance().userType == 0) {
                loadTodoOfManager();
            } else {
                loadTodoOfStaff();
            }
        } else {
            view.showGroupList(false, null);
            view.showGroups(false, null);
        }

        if (keys.contains("function")) {
            loadCategories();
        } else {
            view.showCategories(false, null);
        }

        if (keys.contains("banner")) {
            loadBanners();
        } else {
            view.showBanners(false, null);
        }

        if (keys.contains("boss_report")) {
            loadBossReport();
        } else {
            view.showBossReport(false, null, null);
        }

        if (keys.contains("traffic")) {
            loadTraffic();
        } else {
            view.showAuthority(false, null);
            view.showAuthorityStatus(false, null);
        }

        // The business entry shows the service-providers redirect from MetadataCache. If that URL
        // is empty, showBusiness is not called at all, and the section keeps its earlier state.
        if (keys.contains("business")) {
            String url = MetadataCache.getRedirect().serviceProvidersListRedirect;
            if (!TextUtils.isEmpty(url)) {
                view.showBusiness(true, url);
            }
        } else {
            view.showBusiness(false, null);
        }

        // The "let" key drives the menu section, and "notice" further down drives the ad list.
        if (keys.contains("let")) {
            loadMenus();
        } else {
            view.showMenu(false, null);
        }

        if (keys.contains("notice")) {
            loadAds();
        } else {
            view.showAds(false, null);
        }

        if (keys.contains("clue")) {
            loadClueStat();
        } else {
            view.showClueStat(false, null);
        }
    }

    private void loadMenus() {
        Disposable disposable = HomeApiClient.getInstance().getMenuData(new SimpleCallBack<MenuData>() {
            @Override
            public void onSuccess(MenuData result) {
                if (null != result) {
                    // A null or empty menu list shows nothing, but it does not hide the menu
                    // either.
                    if (null != result.dataList && result.dataList.size() > 0) {
                        view.showMenu(true, result.dataList);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        subscriptions.add(disposable);
    }

    /**
     * Binds itself to the view right away. subscriptions and homeBean are field initialisers, so
     * both already exist when setPresenter runs.
     */
    public HomeDataPresenter(HomeDataView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {


    }

    /**
     * Only the expiry warning is fetched here; the panel-driven sections come from
     * refreshHomeData.
     */
    @Override
    public void loadHomeData() {
        Disposable disposable = HomeApiClient.getInstance().getExpiredWarn(new SimpleCallBack<MxbNotice>() {
            @Override
            public void onSuccess(MxbNotice result) {
                view.showNotice(result);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        subscriptions.add(disposable);
    }

    @Override
    public void addBannerClick(String bannerId) {
        // Reports a banner click. The response is ignored, and the request is only tracked so it
        // can be cancelled.
        Disposable disposable = PartnerApi.getInstance().getBanner(bannerId, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object result) {

            }
        });
        subscriptions.add(disposable);
    }

    /**
     * Entry point for rebuilding the sections: it loads the panel list, and that request's success
     * callback dispatches the rest.
     */
    @Override
    public void refreshHomeData() {
        loadWorkPanels();
    }

    @Override
    public void destroy() {

        // clear disposes pending requests but, unlike dispose, leaves the composite open, so loads
        // started after destroy still run.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    public void loadTrafficAuthority() {
        // The range covers one month ending yesterday: the start is yesterday moved back one
        // month, and the end is yesterday. For a run on the 15th, the start is the 14th of the
        // previous month and the end is the 14th. Calendar.add clamps the day, so a yesterday on
        // the 31st lands on the last day of a shorter previous month.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -1);
        calendar1.add(Calendar.MONTH, -1);
        final String startDate = ConvertUtil.formatCalendar(calendar1, "yyyy-MM-dd");
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE, -1);
        final String endDate = ConvertUtil.formatCalendar(calendar2, "yyyy-MM-dd");

        // Special-package users get the detailed traffic info through showAuthorityStatus. All
        // other users get the plain traffic check through showAuthority.
        if (UserManager.getInstance().isSpecialPackage()) {
            Disposable disposable = HomeApiClient.getInstance().getTrafficDetailInfo(startDate, endDate, new SimpleCallBack<RespAuthority>() {
                @Override
                public void onSuccess(RespAuthority result) {
                    // The computed end date is written into the response before it reaches the
                    // view.
                    result.endDate = endDate;
                    view.showAuthorityStatus(true, result);
                }

                @Override
                public void onError(ApiException e) {
                }
            });
            subscriptions.add(disposable);
        } else {
            Disposable disposable = HomeApiClient.getInstance().getHasTrafficInfo(startDate, endDate, new SimpleCallBack<RespAuthority>() {
                @Override
                public void onSuccess(RespAuthority result) {
                    view.showAuthority(true, result);
                }

                @Override
                public void onError(ApiException e) {
                }
            });
            subscriptions.add(disposable);
        }
    }

    /**
     * The ad list is passed to showAds as received, with no null or empty check.
     */
    public void loadAds() {
        Disposable disposable = HomeApiClient.getInstance().getAdList(new SimpleCallBack<List<AdEntity>>() {
            @Override
            public void onSuccess(List<AdEntity> result) {
                view.showAds(true, result);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        subscriptions.add(disposable);
    }

    /**
     * Staff totals are loaded here, and errors are forwarded to view.error.
     */
    public void loadTodoOfStaff() {
        Disposable disposable = HomeApiClient.getInstance().getBizTotal(new DialogCallback<RespTodo>() {
            @Override
            public void onSuccess(RespTodo result) {
                // The user type is checked again when the response arrives. If it is 0 by then,
                // the result is dropped without updating the view.
                if (UserManager.getInstance().userType == 0) {
                    //经理
                    return;
                }
                view.showGroupList(true, result.group);
            }

            @Override
            public void onError(ApiException e) {
                view.error(e);

            }
        });

        subscriptions.add(disposable);
    }


    /**
     * Manager totals have no onError override, so a failure does not reach view.error.
     */
    public void loadTodoOfManager() {
        Disposable disposable = HomeApiClient.getInstance().getTopTotal(new DialogCallback<RespTodo>() {
            @Override
            public void onSuccess(RespTodo result) {
                view.showGroups(true, result.group);
            }
        });

        subscriptions.add(disposable);
    }

    /**
     * Checks traffic authority first. When hasTraffic is true, it starts the dated traffic
     * request, which adds its own Disposable to the same composite; otherwise it shows the
     * authority result directly.
     */
    public void loadTraffic() {
        Disposable disposable = HomeApiClient.getInstance().getAuthority(new SimpleCallBack<RespAuthority>() {
            @Override
            public void onSuccess(RespAuthority result) {
                if (result.hasTraffic) {
                    loadTrafficAuthority();
                } else {
                    view.showAuthority(true, result);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        subscriptions.add(disposable);
    }

}
