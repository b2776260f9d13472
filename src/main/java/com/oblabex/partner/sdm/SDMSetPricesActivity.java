/*
 * Loads the unit prices for communityId and orgId through a presenter, shows one editable row per
 * price, and sends the edited list back on save. onCreate binds views and calls Router.inject
 * before the first load reads those ids, then wires the toolbar back button and a retry handler on
 * the loading pager. onPricesLoaded keeps the whole response in content and its list in prices.
 * Each row writes typed values into its own PriceBean, so prices already holds the edits when save
 * copies it into content. A save success finishes with RESULT_OK, and any load or save error shows
 * the pager's error state.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.sdm.contract.PricePresenter;
import com.oblabex.partner.sdm.contract.PriceView;
import com.oblabex.partner.sdm.data.model.PriceBean;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;
import com.oblabex.partner.sdm.settings.SDMSetPricesItemView;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.List;

/**
 * 单价配置
 */
@Route("/sdm/settings/setprices")
public class SDMSetPricesActivity extends BaseActivity implements SDMSetPricesItemView.PriceChangeListener, PriceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llPriceItems)
    LinearLayout llPriceItems;
    @BindView(R.id.llBodyLayout)
    LinearLayout llBodyLayout;

    String title;
    Integer communityId;
    Integer orgId;

    PricePresenter presenter;

    List<PriceBean> prices;
    /**
     * The loaded settings. savePrices sends them back with the edited prices.
     */
    RespGetPricesContent content;

    private boolean priceChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; loadingPager, used below, is not declared here and comes
        // from BaseActivity.
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(com.oblabex.partner.sdm.R.layout.sdm_activity_set_prices);
        // Binding must follow setContentView so the views exist. Router.inject must precede
        // initPresenter, whose load reads communityId and orgId.
        ButterKnife.bind(this);
        Router.inject(this);
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Unsaved edits make the back arrow ask first. The "继续编辑" button gets no listener,
                // and only "是" goes on to onBackPressed without saving.
                if (priceChanged) {
                    AlertDialogs.showConfirmOrCancelDialog(SDMSetPricesActivity.this, "提示",
                            "已修改单价配置，确认不保存退出？", false,
                            "继续编辑", null, "是", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    onBackPressed();
                                }
                            });
                } else {
                    onBackPressed();
                }
            }
        });
        //加载界面
        loadingPager.attachTo(llBodyLayout, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                presenter.loadPrices(communityId, orgId);
            }
        });
        initPresenter();
    }

    public void initPresenter() {
        // The concrete presenter from the presenter package, stored through the contract type and
        // given this activity as its view.
        this.presenter = new com.oblabex.partner.sdm.presenter.PricePresenter(this);
        // LOADING covers the body until onPricesLoaded or error changes the pager status.
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
        presenter.loadPrices(communityId, orgId);
    }

    @Override
    public void setPresenter(PricePresenter presenter) {
        // Replaces the presenter made in initPresenter; later loads, saves and destroy all go to
        // the new one.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs only when a presenter was set.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * The view binding wires the save button to this method through a debouncing click listener.
     */
    @OnClick(2131689834)
    protected void onSavePrice() {
        // content is null until the first load, so saving before it does nothing.
        if (content != null) {
            // These are the same bean objects the rows edit, so empty or unparsable fields go out
            // as null prices.
            content.prices = prices;
            presenter.savePrices(communityId, orgId, content);
        }
    }

    @Override
    public void onPricesLoaded(RespGetPricesContent content) {
        // Stored for onSavePrice, which sends this object back with the edited list.
        this.content = content;
        showPrices(content.prices);
    }

    /**
     * Called once the prices are saved.
     */
    @Override
    public void onPricesSaved() {
        // The result code is set before finish, so the starting screen receives RESULT_OK.
        finishWithResult(RESULT_OK);
    }

    @Override
    public void error(Throwable err) {
        // Load and save failures both land here and show the error view, whose click retries the
        // load.
        showError();
    }

    public void showPrices(List<PriceBean> prices) {
        this.prices = prices;
        // Clearing first makes a reload replace the rows rather than append to them.
        llPriceItems.removeAllViews();
        for (PriceBean bean : prices) {
            SDMSetPricesItemView view = new SDMSetPricesItemView(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // bindPrice runs before the listener is set, so the text it fills in does not count as
            // an edit.
            view.bindPrice(bean);
            view.setOnChangePriceListener(this);
            llPriceItems.addView(view);
        }
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void showError() {
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void onPriceChanged(int type, String value) {
        // Any text change sets the flag, even one that restores the old value, and nothing clears
        // it.
        priceChanged = true;
    }
}
