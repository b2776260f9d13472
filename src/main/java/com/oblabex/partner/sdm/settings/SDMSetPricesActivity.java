package com.oblabex.partner.sdm.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.AlertDialogUtils;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.sdm.util.ToolbarHelper;
import com.oblabex.partner.sdm.data.model.PriceBean;
import com.oblabex.partner.sdm.settings.contract.SetPricesPresenter;
import com.oblabex.partner.sdm.settings.contract.SetPricesView;

import java.util.List;

/**
 * 单价配置
 */
public class SDMSetPricesActivity extends BaseActivity implements SDMSetPricesItemView.PriceChangeListener, SetPricesView {

    @BindView(com.oblabex.partner.sdm.R.id.search_src_text)
    Toolbar toolbar;
    @BindView(R.id.tv_prototype_name)
    LinearLayout llPriceItems;
    @BindView(R.id.et_house_address_centralized)
    LinearLayout llBodyLayout;

    SetPricesPresenter presenter;

    List<PriceBean> prices;

    /**
     * Set by any edit and never reset, so even retyping the old value asks for confirmation on
     * exit.
     */
    private boolean priceChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoActionBar(true);
        super.onCreate(savedInstanceState);
        setContentView(com.oblabex.partner.sdm.R.layout.sdm_activity_set_prices);
        ButterKnife.bind(this);
        // With unsaved edits, navigation asks first. "是" goes back and discards the changes.
        // "继续编辑" is given no action.
        ToolbarHelper.initToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (priceChanged) {
                    AlertDialogUtils.showDialog(SDMSetPricesActivity.this, "提示",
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
        loadingPager.attachContent(llBodyLayout, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
                presenter.loadData();
            }
        });
        // Called last so the pager and views are bound before the first load starts.
        initPresenter();
    }

    public void initPresenter() {
        this.presenter = new SetPricesPresenterImpl(this);
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        presenter.loadData();
    }

    @Override
    public void setPresenter(SetPricesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter cleared through setPresenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @OnClick(2131689834)
    protected void onSavePrice() {
        // prices is null until showPrices runs, so saving before the first load passes null.
        presenter.savePrices(prices);
    }

    @Override
    public void showPrices(List<PriceBean> prices) {
        // The same PriceBean objects are edited in place by the item views, so onSavePrice sends
        // the typed values.
        this.prices = prices;
        // Clears earlier rows so a reload doesn't duplicate them.
        llPriceItems.removeAllViews();
        for (PriceBean bean : prices) {
            SDMSetPricesItemView view = new SDMSetPricesItemView(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // bindPrice runs before the listener is set. Filling in the stored price therefore
            // doesn't mark the page as changed.
            view.bindPrice(bean);
            view.setOnChangePriceListener(this);
            llPriceItems.addView(view);
        }
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void showError() {
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.ERROR);
    }

    /**
     * Only the flag is recorded here. The item view has already written the value into its
     * PriceBean.
     */
    @Override
    public void onPriceChanged(int type, String value) {
        priceChanged = true;
    }
}
