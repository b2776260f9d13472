/*
 * Loads the expanded category list for the home screen and updates the shared CategoryCache with
 * new and grouped categories. It flags hot entries and passes the whole response to the view. Only
 * one request is held at a time, and destroy disposes whichever one is current.
 */
package com.oblabex.partner.home.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.business.home.data.model.HomeGroupCategoryBean;
import com.oblabex.partner.business.home.data.model.resp.RespHomeCategoryMore;
import com.oblabex.partner.category.CategoryCache;
import com.oblabex.partner.contract.home.HomeCategoryMorePresenter;
import com.oblabex.partner.contract.home.HomeCategoryMoreView;
import com.oblabex.partner.data.home.remote.HomeApiClient;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomeCategoryPresenter implements HomeCategoryMorePresenter {
    private HomeCategoryMoreView view;

    private Disposable disposable;

    public HomeCategoryPresenter(HomeCategoryMoreView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCategoryMore() {
        // Each call disposes the previous request before replacing the held Disposable.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The new Disposable replaces the field. It is not added to any composite, so destroy can
        // only reach the latest request.
        disposable = HomeApiClient.getInstance().getHomeCategoryMore(new DialogCallback<RespHomeCategoryMore>() {
            @Override
            public void onSuccess(RespHomeCategoryMore result) {
                // New category ids are recorded only when news is present. The groups list is then
                // marked for new entries in the same cache.
                if (null != result.news) {
                    CategoryCache.getInstance().recordNewCategories(result.news);
                }
                CategoryCache.getInstance().markNewGroupCategories(result.groups);
                List<HomeGroupCategoryBean> list = result.groups;

                // Example: if hots contains id 5, every CategoryBean with id 5 in any group gets
                // isHot set to true. When hots is null, all flags stay as the server sent them.
                if (null != result.hots) {
                    for (HomeGroupCategoryBean bean : list) {
                        List<CategoryBean> beans = bean.category;
                        for (CategoryBean item : beans) {
                            if (result.hots.contains(item.id)) {
                                item.isHot = true;
                            }
                        }
                    }
                }


                // The view receives the whole response, with its groups already marked and flagged
                // in place.
                view.showCategoryMore(result);
            }
        });
    }

    @Override
    public void destroy() {

        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }
}
