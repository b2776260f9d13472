/*
 * Drives the house list screen. It fetches data through HouseApi and PartnerApi and pushes results
 * to the HouseListView it registers with in the constructor. checkEmptyAddRoom settles which flat
 * type to show and posts an EmptyAddRoomEvent on the EventBus. Only when that type has rooms does
 * it call loadHouseAndCommunities, which starts the house and community requests together and
 * hides the loader once both have succeeded. loadHouseList and refreshHouseList fetch only the
 * house list. Every request's Disposable goes into one CompositeDisposable, which destroy
 * disposes.
 */
package com.oblabex.partner.house.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.house.data.model.CommunityBean;
import com.oblabex.partner.house.data.model.EmptyAddRoomEvent;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.house.data.model.resp.RespHouseStatus;
import com.oblabex.partner.house.contract.HouseListPresenter;
import com.oblabex.partner.house.contract.HouseListView;
import com.oblabex.partner.house.data.remote.api.HouseApi;
import com.oblabex.partner.house.utils.HouseListUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HouseListPresenterImpl implements HouseListPresenter {
    private HouseListView view;
    /**
     * Collects the Disposable of every request started here, so destroy can dispose them all at
     * once.
     */
    private CompositeDisposable disposables;
    // 房源列表与公寓列表都加载完成后才隐藏加载框
    private boolean houseStatusLoaded = false;
    /**
     * Set in the community request's onSuccess. It is reset together with houseStatusLoaded at the
     * start of each combined load and again once onCompleted finds both flags set.
     */
    private boolean communityListLoaded = false;

    /**
     * The presenter registers with the view before any request can run. The composite is created
     * here because every request method adds to it.
     */
    public HouseListPresenterImpl(HouseListView houseListView) {
        view = houseListView;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void checkEmptyAddRoom(final ReqGetHouseList list) {
        // A null request is ignored, and the loader is not shown.
        if (list == null) {
            return;
        }
        view.showLoading(true);
        Disposable disposable = HouseApi.getInstance().findRCByUserId(new DialogCallback<RespFindRCByUserId>() {
            @Override
            public void onSuccess(RespFindRCByUserId respFindRCByUserId) {
                view.showLoading(false);
                // When flatsTag is -1, the type is chosen from the counts and saved. disFlatsCount
                // "0" with cenFlatsCount "3" gives 2. "0" with a null or "0" cenFlatsCount gives
                // 1. Any other disFlatsCount, such as "5" or null, gives 1.
                int flatsTag = list.flatsTag;
                if (flatsTag == -1) {
                    if (TextUtils.equals("0", respFindRCByUserId.disFlatsCount)) {
                        if (respFindRCByUserId.cenFlatsCount != null && Integer.parseInt(respFindRCByUserId.cenFlatsCount) > 0) {
                            flatsTag = 2;
                            HouseListUtils.saveFlatType(flatsTag);
                        } else {
                            flatsTag = 1;
                            HouseListUtils.saveFlatType(flatsTag);
                        }
                    } else {
                        flatsTag = 1;
                        HouseListUtils.saveFlatType(flatsTag);
                    }
                }
                // If the chosen type's own count is null or zero, an empty event is posted and the
                // method returns before list.flatsTag is written or anything is loaded. For
                // example, type 1 with disFlatsCount "0" stops here. Values other than 1 and 2
                // skip both checks.
                if (flatsTag == 1) {
                    if (respFindRCByUserId.disFlatsCount == null || Integer.parseInt(respFindRCByUserId.disFlatsCount) == 0) {
                        EventBus.getDefault().post(new EmptyAddRoomEvent(flatsTag,true));
                        return;
                    }
                }
                if (flatsTag == 2) {
                    if (respFindRCByUserId.cenFlatsCount == null || Integer.parseInt(respFindRCByUserId.cenFlatsCount) == 0) {
                        EventBus.getDefault().post(new EmptyAddRoomEvent(flatsTag,true));
                        return;
                    }
                }
                EventBus.getDefault().post(new EmptyAddRoomEvent(flatsTag,false));
                // The chosen type is written back into the caller's request object, so it is no
                // longer -1 for later use. The community request in loadHouseAndCommunities also
                // uses it as its tag.
                list.flatsTag = flatsTag;
                loadHouseAndCommunities(list);
            }

            @Override
            public void onError(ApiException mge) {
                view.showLoading(false);
                mge.printStackTrace();
                view.showError(ErrorMessageUtils.getErrorMessage(mge));
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void loadHouseList(ReqGetHouseList reqGetHouseList) {
        // The loader stays up for the whole call, and the page goes to showHouseStatus. Unlike
        // loadHouseAndCommunities, there is no separate empty-list path here.
        view.showLoading(true);
        Disposable disposable = HouseApi.getInstance().getHouseStatus(reqGetHouseList, new SimpleCallBack<RespHouseStatus>() {
            @Override
            public void onSuccess(RespHouseStatus respHouseStatus) {
                // Runs before the view sees the data, so each community already carries the
                // response's flatsTag.
                respHouseStatus.initCommunityFlatType();
                view.showHouseStatus(respHouseStatus);
                view.showLoading(false);
            }

            @Override
            public void onError(ApiException mge) {
                view.showError(ErrorMessageUtils.getErrorMessage(mge));
                view.showLoading(false);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Runs with no loading indicator and hands results to showRefreshedHouseList; errors still go
     * to showError.
     */
    @Override
    public void refreshHouseList(ReqGetHouseList reqGetHouseList) {
        Disposable disposable = HouseApi.getInstance().getHouseStatus(reqGetHouseList, new SimpleCallBack<RespHouseStatus>() {
            @Override
            public void onSuccess(RespHouseStatus respHouseStatus) {
                respHouseStatus.initCommunityFlatType();
                view.showRefreshedHouseList(respHouseStatus);
            }

            @Override
            public void onError(ApiException mge) {
                view.showError(ErrorMessageUtils.getErrorMessage(mge));
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void start() {
    }

    /**
     * The two requests are started back to back and tracked by the two flags, so either may finish
     * first. The loader is hidden from whichever onCompleted finds both flags set.
     */
    public void loadHouseAndCommunities(ReqGetHouseList list) {
        view.showLoading(true);
        // Both flags are reset first, so a value left over from an earlier load cannot close the
        // loader too early.
        houseStatusLoaded = false;
        communityListLoaded = false;
        Disposable disposable3 = PartnerApi.getInstance().getFlatsByTag(String.valueOf(list.flatsTag), new SimpleCallBack<CommunityList>() {
            @Override
            public void onSuccess(CommunityList communityList) {
                communityListLoaded = true;
                view.showCommunityList(communityList);
            }

            @Override
            public void onCompleted() {
                // Both flags are cleared again once the loader is hidden, so a later onCompleted
                // in this load does nothing more.
                if (houseStatusLoaded && communityListLoaded) {
                    houseStatusLoaded = false;
                    communityListLoaded = false;
                    view.showLoading(false);
                }
            }

            @Override
            public void onError(ApiException mge) {
                // The loader is hidden at once, even while the house request may still be running.
                view.showLoading(false);
                // A toast, not showError: the house list of the other request may already be shown.
                ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(mge));
            }
        });

        Disposable disposable2 = HouseApi.getInstance().getHouseStatus(list, new SimpleCallBack<RespHouseStatus>() {
            @Override
            public void onSuccess(RespHouseStatus respHouseStatus) {
                respHouseStatus.initCommunityFlatType();
                // This flag is set even when the list is empty, so an empty result can still close
                // the loader.
                houseStatusLoaded = true;
                List<CommunityBean> communityBeanList = respHouseStatus.communityList;
                // A null or empty communityList goes to showEmpty instead of the list view.
                if (communityBeanList != null && communityBeanList.size() > 0) {
                    view.showRefreshedHouseList(respHouseStatus);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onCompleted() {
                if (houseStatusLoaded && communityListLoaded) {
                    houseStatusLoaded = false;
                    communityListLoaded = false;
                    view.showLoading(false);
                }
            }

            @Override
            public void onError(ApiException mge) {
                // The loader is hidden at once and the error goes to showError, without waiting
                // for the community request.
                view.showLoading(false);
                mge.printStackTrace();
                view.showError(ErrorMessageUtils.getErrorMessage(mge));
            }
        });
        disposables.add(disposable3);
        disposables.add(disposable2);
    }

    @Override
    public void destroy() {
        // The isDisposed check skips disposal once the composite has already been disposed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.dispose();
        }
    }
}
