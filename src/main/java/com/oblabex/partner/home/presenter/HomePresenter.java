package com.oblabex.partner.home.presenter;

import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgbanner.model.BannerDialogBean;
import com.oblabex.partner.base.business.data.model.resp.RespFindRedirect;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.UserFixedInfo;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.update.UpdateChecker;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.business.home.data.model.PushMessageBean;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;
import com.oblabex.partner.business.home.data.model.resp.RespPushMessage;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.contract.home.HomeMessageView;
import com.oblabex.partner.contract.home.HomeMessagePresenter;
import com.oblabex.partner.data.home.remote.HomeApiClient;
import com.oblabex.partner.model.home.RespActivityBall;
import com.oblabex.partner.model.home.RespUnreadMessage;
import com.oblabex.partner.model.user.ReqUserFunction;
import com.oblabex.partner.model.user.RespUserFunction;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the quick bar, push messages, user functions and the update check. Requests go
 * into subscriptions so that destroy can drop them.
 */
public class HomePresenter implements HomeMessagePresenter {
    HomeMessageView view;
    private CompositeDisposable subscriptions;

    /**
     * The returned Disposable is kept only so that destroy can cancel the read receipt.
     */
    private void markMessageRead(int id) {
        Disposable disposable = HomeApiClient.getInstance().readPushMessage(id);
        subscriptions.add(disposable);
    }


    /**
     * 获取固定信息
     */
    private void loadUserInfo() {
        // The result is stored on the session as it arrives, with no null check before
        // setFixedInfo.
        Disposable disposable = SmsHttpApi.getInstance().getUserFixedInfo(new DialogCallback<UserFixedInfo>() {
            @Override
            public void onSuccess(UserFixedInfo result) {
                UserManager.getInstance().setFixedInfo(result);
            }


        });

        subscriptions.add(disposable);
    }

    public HomePresenter(HomeMessageView view) {
        this.view = view;
        // showData runs before subscriptions is created, so the view must not start a request from
        // inside it.
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void start() {
        // These are three separate requests, so their responses may arrive in any order.
        loadUserInfo();
        loadUserFunction();
        checkUpdate();
    }

    @Override
    public void loadVersionGuide(int versionGuideId) {
        Disposable disposable = HomeApiClient.getInstance().getVersionGuide(versionGuideId, new DialogCallback<BannerDialogBean>() {
            @Override
            public void onSuccess(BannerDialogBean result) {
                view.showBannerDialog(result);
            }
        });
        subscriptions.add(disposable);
    }


    /**
     * 获取速信
     */
    @Override
    public void loadPushMessage() {
        Disposable disposable = HomeApiClient.getInstance().getPushMessage(new DialogCallback<RespPushMessage>() {
            @Override
            public void onSuccess(RespPushMessage result) {
                // A null result, a null list and an empty list all leave the view unchanged.
                if (result != null && result.mesgList != null && result.mesgList.size() > 0) {
                    List<PushMessageBean> list1 = new ArrayList<>();
                    List<PushMessageBean> list2 = new ArrayList<>();
                    for (PushMessageBean messageBean : result.mesgList) {
                        // Only templateType 1 and 2 are used. Messages of any other type are
                        // dropped.
                        if (messageBean.templateType == 1) {
                            list1.add(messageBean);
                        } else if (messageBean.templateType == 2) {
                            list2.add(messageBean);
                        }
                    }

                    // Only the first type-1 message is shown and marked read. Any further type-1
                    // messages are neither shown nor marked.
                    if (list1.size() > 0) {
                        PushMessageBean messageBean = list1.get(0);
                        view.showPushMessage(messageBean);
                        markMessageRead(messageBean.mesgId);

                    }
                    // The first type-2 message goes to the detail view and is not marked read
                    // here.
                    if (list2.size() > 0) {
                        view.showTopNotice(list2.get(0));
                    }
                }

            }
        });
        subscriptions.add(disposable);
    }

    @Override
    public void loadUserFunction() {
        ReqUserFunction req = new ReqUserFunction();
        // This needs a logged-in user, because user must be non-null here.
        req.orgId = UserManager.getInstance().user.orgId;
        DialogRequestObserver<RespUserFunction> observer = new DialogRequestObserver<RespUserFunction>(view.getContext()) {
            @Override
            public void onSuccess(RespUserFunction item) {
                UserManager.getInstance().setSpecialRole(item.specialRoleType,item.fcodes);
                HomePresenter.this.view.showQuickBar();
            }


        };
        // The observer is subscribed directly and is not added to subscriptions, so destroy does
        // not cancel this request.
        ApiClient.getService(UserApi.class).queryUserFunction(req).map(new ContentMapper<RespUserFunction>()).compose(new IoMainTransformer<RespUserFunction>()).subscribe(observer);
    }

    @Override
    public List<QuicklyBarBean> getQuickBarItems() {
        return HomeApiClient.getInstance().loadQuicklyBarMenus(view.getContext());
    }

    @Override
    public void redirectToPath(String path) {
        Disposable disposable = PartnerApi.getInstance().getRedirect(path, new DialogCallback<RespFindRedirect>(view.getContext()) {

            @Override
            public void onSuccess(RespFindRedirect result) {
                // The redirect string is handed straight to the router as the route.
                Router.getInstance().build(result.redirect).navigate(view.getContext());
            }

        });
        subscriptions.add(disposable);
    }

    @Override
    public void loadUnreadMessages() {
        Disposable disposable = HomeApiClient.getInstance().getUnreadMessageStatistic(new DialogCallback<RespUnreadMessage>() {
            @Override
            public void onSuccess(RespUnreadMessage result) {
                view.showUnreadMessages(result);
            }


        });
        subscriptions.add(disposable);
    }

    /**
     * 获取活动
     */
    @Override
    public void loadActivityBall() {
        Disposable disposable = HomeApiClient.getInstance().getActivityBall(new SimpleCallBack<RespActivityBall>() {
            @Override
            public void onSuccess(RespActivityBall result) {
                view.showActivityBall(result);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        subscriptions.add(disposable);
    }


    @Override
    public void destroy() {
        // Unlike dispose, clear keeps the composite usable, so requests can still be added after
        // destroy.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void checkUpdate() {
        subscriptions.add(UpdateChecker.checkUpdate(view.getContext(), AppUtils.getVersionCode(view.getContext()), AppUtils.getVersionName(view.getContext()), false));
    }

}
