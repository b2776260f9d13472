/*
 * Drives one poster tab. loadPosts picks a fetch method from the view's PostType, wraps each
 * poster (or, for nine-grid posters, each group of images) in a CustomBannerBean, stores the list
 * in posts and hands it to the view. Only one request is held in disposable; a new load or destroy
 * cancels it. Saving a poster first asks for both storage permissions, then starts one download
 * per item, and success and onFailure count completions to close the shared loading dialog.
 */
package com.oblabex.partner.zgg.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgpermission.PermissionRequest;
import com.garmetor.sdk.mgpermission.PermissionCallback;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.BitmapBase64Encoder;
import com.oblabex.partner.zgg.api.RoomHttpClient;
import com.oblabex.partner.zgg.contract.PostView;
import com.oblabex.partner.zgg.data.model.CustomBannerBean;
import com.oblabex.partner.zgg.data.model.PostItemBean;
import com.oblabex.partner.zgg.data.model.PostNineBean;
import com.oblabex.partner.zgg.data.model.PostNormalBean;
import com.oblabex.partner.zgg.data.model.ShowChangeBtn;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the contract interface in full because it has this class's simple name; also receives each
 * image download's outcome as a BitmapBase64Encoder.Callback.
 */
public class PostPresenter implements com.oblabex.partner.zgg.contract.PostPresenter, BitmapBase64Encoder.Callback {
    private Disposable disposable;
    private PostView view;
    private RoomHttpClient model;
    /**
     * Recreated by every loadPosts and null before the first one, so downloadImages and the
     * download callbacks need a load to have run first.
     */
    private Dialog dialog;
    /**
     * null means no response yet; showLoadingDialog and the error handlers rely on that. An empty
     * list means a response or error came back with nothing to show.
     */
    private List<CustomBannerBean> posts;
    private boolean permissionGranted;
    /**
     * Progress of the current save: totalCount is the number of items, and doneCount counts
     * successes and failures alike.
     */
    private int doneCount, totalCount;

    public PostPresenter(PostView view) {
        this.view = view;
        model = new RoomHttpClient();
        view.setPresenter(this);
    }

    @Override
    public CustomBannerBean getPostItem(int pos) {
        // A pos of -1 is treated as no selection and returns null, as does a missing or empty
        // list.
        if (posts != null && !posts.isEmpty() && pos != -1) {
            return posts.get(pos);
        }
        return null;
    }

    @Override
    public void showLoadingDialog() {
        // Shows the loading dialog only for the default tab and only before any data has arrived.
        // It does nothing until loadPosts has created the dialog.
        if (dialog != null && !dialog.isShowing() && view.getDefaultPostType() == view.getPostType() && posts == null) {
            dialog.show();
        }
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void start() {
        loadPosts(false);
    }

    @Override
    public void loadPosts(boolean isRefresh) {
        // Cancels the previous request so its late response cannot overwrite posts or dismiss the
        // new dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The old dialog is dismissed first because the field is about to point at a new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = AlertDialogs.showLoadingDialog(view.getContext());
        // Non-default tabs load without showing the dialog.
        if (view.getPostType() == view.getDefaultPostType()) {
            dialog.show();
        }
        // isRefresh reaches the server as 1 for a refresh and 0 otherwise; each branch stores the
        // new request's Disposable in place of the cancelled one.
        switch (view.getPostType()) {
            case POST_NINE:
                disposable = loadNinePosts(isRefresh ? 1 : 0);
                break;
            case POST_MARKETING:
                disposable = loadMarketingPosts(isRefresh ? 1 : 0);
                break;
            case POST_SHOP:
                disposable = loadShopPosts(isRefresh ? 1 : 0);
                break;
            case POST_HOUSE:
                disposable = loadHousePosts(isRefresh ? 1 : 0);
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-sends the cached list so the view can redraw without a new request; before the first
        // response this does nothing.
        if (posts != null) {
            view.showPosts(posts);
        }
    }

    @Override
    public void savePoster(int postition) {
        // The download itself starts only from the permission callback, once both permissions are
        // allowed.
        requestStoragePermission(postition);
    }

    @Override
    public String[] getImageUrls(int position) {
        String[] urls;
        if (posts != null && !posts.isEmpty()) {
            // Wraps positions past the end; with 5 posts, position 7 becomes 2.
            position %= posts.size();
            switch (view.getPostType()) {
                case POST_HOUSE:
                case POST_MARKETING:
                case POST_SHOP:
                    // Single-image types keep their one poster in item, so the result holds one
                    // URL.
                    urls = new String[]{posts.get(position).getItem().getPictureUrl()};
                    break;
                case POST_NINE:
                    // Nine-grid posters keep their images in items, giving one URL per image in
                    // list order.
                    List<PostItemBean> items = posts.get(position).getItems();
                    int size = items.size();
                    urls = new String[size];
                    for (int i = 0; i < size; i++) {
                        urls[i] = items.get(i).getPictureUrl();
                    }
                    break;
                default:
                    urls = new String[]{};
            }
        } else {
            urls = new String[]{};
        }
        return urls;
    }

    private void requestStoragePermission(int position) {
        // onRequestAllow is called per permission, so allowed ones are collected here until both
        // storage permissions have arrived.
        final List<String> grantedPermissions = new ArrayList<>();

        PermissionRequest permissionRequest = PermissionRequest.create();
        // The view's context must be an Activity, or this cast throws.
        permissionRequest.with((Activity) view.getContext());
        permissionRequest.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequest.request(new PermissionCallback() {
                    @Override
                    public void onRequestRefuse(String permission) {
                        // Refusal, error and never-ask all clear the flag and show the same prompt
                        // to open settings.
                        permissionGranted = false;
                        showPermissionDeniedDialog();
                    }

                    @Override
                    public void onRequestAllow(String permission) {
                        grantedPermissions.add(permission);
                        if (grantedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            permissionGranted = true;
                            // posts is read when the permission arrives rather than when saving
                            // was asked for, so position indexes the list current at that moment.
                            if (posts != null) {
                                CustomBannerBean postBean = posts.get(position);
                                downloadImages(postBean);
                            }
                        }
                    }

                    @Override
                    public void onRequestError(Throwable throwable) {
                        permissionGranted = false;
                        showPermissionDeniedDialog();
                    }

                    @Override
                    public void onRequestNeverAsk(String permission) {
                        permissionGranted = false;
                        showPermissionDeniedDialog();
                    }
                });
    }

    private void downloadImages(CustomBannerBean imageEntities) {
        // Stays open until success or onFailure has run once for each item.
        dialog.show();
        List<PostItemBean> imageDatas = imageEntities.getItems();
        // Reset for each save so the callbacks can tell when the last download has finished.
        totalCount = imageDatas.size();
        doneCount = 0;
        PostItemBean imageUrl;
        String path;
        // Walks from the last item to the first, with a fresh encoder per image reporting back
        // here; the index in the name keeps files apart when several start in the same
        // millisecond.
        for (int i = totalCount - 1; i > -1; i--) {
            imageUrl = imageDatas.get(i);
            // Each file is named after the current time in milliseconds and its index.
            path = StoragePaths.externalDir + System.currentTimeMillis() + "_" + i + ".jpg";
            new BitmapBase64Encoder().downloadImage(view.getContext(), imageUrl.getPictureUrl(), path, PostPresenter.this);
        }
    }

    private void showPermissionDeniedDialog() {
        // The lambda's dialog parameter is the alert itself and hides the loading-dialog field;
        // the positive button opens this app's system details screen through a package: URI, and
        // cancel has no listener.
        AlertDialogs.showSpecialDialog(view.getContext(), "提示", "你相关权限未开启，请去设置界面开启权限", true, "去设置", (dialog, which) -> {
            Uri packageURI = Uri.parse("package:" + view.getContext().getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
            view.getContext().startActivity(intent);
        }, "取消", null, false).show();
    }

    @Override
    public void success() {
        // With 9 items, the ninth completion closes the dialog; the toast shows only when that
        // last completion is a success.
        doneCount++;
        if (doneCount == totalCount) {
            dialog.dismiss();
            ToastUtils.showToast("保存成功");
        }
    }

    @Override
    public void onFailure() {
        // A failed download still counts, so the dialog closes even when some images fail.
        doneCount++;
        if (doneCount == totalCount) {
            dialog.dismiss();
        }
    }

    private Disposable loadShopPosts(int isRe) {
        // Both stored in the field and returned. loadPosts assigns the same value again.
        disposable = model.fetchStorePosters(isRe, new DialogCallback<PostNormalBean>() {
            @Override
            public void onSuccess(PostNormalBean posterListBean) {
                CustomBannerBean postItemBean;
                // Each response replaces posts with a fresh list holding one CustomBannerBean per
                // poster.
                posts = new ArrayList<>();
                for (PostItemBean item : posterListBean.list) {
                    postItemBean = new CustomBannerBean();
                    postItemBean.setItem(item);
                    posts.add(postItemBean);
                }
                view.showPosts(posts);
                dialog.dismiss();
            }

            @Override
            public void onError(ApiException ex) {
                // An earlier list is kept on error; only a failure before any data sets an empty
                // list, which also ends the null state that showLoadingDialog checks.
                if (posts == null) {
                    posts = new ArrayList<>();
                    view.showPosts(posts);
                }
                dialog.dismiss();
                // Runs after the dismiss so DialogCallback's default error reporting still
                // happens.
                super.onError(ex);
            }
        });
        return disposable;
    }

    private Disposable loadHousePosts(int isRe) {
        // House posters also send the view's page title with the request.
        disposable = model.fetchFlatPosters(view.getPageTitle(),isRe, new DialogCallback<PostNormalBean>() {
            @Override
            public void onSuccess(PostNormalBean posterListBean) {
                CustomBannerBean postItemBean;
                posts = new ArrayList<>();
                for (PostItemBean item : posterListBean.list) {
                    postItemBean = new CustomBannerBean();
                    postItemBean.setItem(item);
                    posts.add(postItemBean);
                }
                view.showPosts(posts);
                dialog.dismiss();
                // Tells EventBus subscribers to show the change button only when at least one
                // house poster arrived; an empty list or an error sends false.
                if (posts.size() > 0) {
                    EventBus.getDefault().post(new ShowChangeBtn(true));
                } else {
                    EventBus.getDefault().post(new ShowChangeBtn(false));
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (posts == null) {
                    posts = new ArrayList<>();
                    view.showPosts(posts);
                }
                dialog.dismiss();
                super.onError(ex);
                EventBus.getDefault().post(new ShowChangeBtn(false));
            }
        });
        return disposable;
    }

    private Disposable loadNinePosts(int isRe) {
        disposable = model.fetchSudokuPosters(isRe, new DialogCallback<PostNineBean>() {
            @Override
            public void onSuccess(PostNineBean posterListBean) {
                CustomBannerBean postItemBean;
                posts = new ArrayList<>();
                // Each inner list of the nine-grid response becomes one CustomBannerBean; for
                // example, 2 groups of 9 give posts of size 2 with 9 items each.
                for (int i = 0, size = posterListBean.list.size(); i < size; i++) {
                    postItemBean = new CustomBannerBean();
                    postItemBean.getItems().addAll(posterListBean.list.get(i));
                    posts.add(postItemBean);
                }

                view.showPosts(posts);
                dialog.dismiss();
            }

            @Override
            public void onError(ApiException ex) {
                if (posts == null) {
                    posts = new ArrayList<>();
                    view.showPosts(posts);
                }
                dialog.dismiss();
                super.onError(ex);
            }
        });
        return disposable;
    }

    private Disposable loadMarketingPosts(int isRe) {
        // Same flow as loadShopPosts, using the marketing endpoint.
        disposable = model.fetchMarketingPosters(isRe, new DialogCallback<PostNormalBean>() {
            @Override
            public void onSuccess(PostNormalBean posterListBean) {
                CustomBannerBean postItemBean;
                posts = new ArrayList<>();
                for (PostItemBean item : posterListBean.list) {
                    postItemBean = new CustomBannerBean();
                    postItemBean.setItem(item);
                    posts.add(postItemBean);
                }
                view.showPosts(posts);
                dialog.dismiss();
            }

            @Override
            public void onError(ApiException ex) {
                if (posts == null) {
                    posts = new ArrayList<>();
                    view.showPosts(posts);
                }
                dialog.dismiss();
                super.onError(ex);
            }
        });
        return disposable;
    }
}
