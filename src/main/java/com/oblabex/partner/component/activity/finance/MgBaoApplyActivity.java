/*
 * Screen that shows three money amounts, a status label and a row of apply and list buttons, all
 * driven by a presenter that talks back through the MgBaoApplyView methods. onCreate binds views,
 * registers on EventBus, sets the toolbar, hides the button row and constructs
 * MgBaoApplyPresenterImpl. The presenter field is filled only via setPresenter. onResume asks the
 * presenter to load amounts, and an apply click is handed to it. A ZhimaAuthorizeEvent with
 * isAuthorize true, delivered while the activity is registered, opens the sales route.
 */
package com.oblabex.partner.component.activity.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.manager.UserManager;
import com.oblabex.partner.component.activity.finance.mvp.contract.MgBaoApplyPresenter;
import com.oblabex.partner.component.activity.finance.mvp.contract.MgBaoApplyView;
import com.oblabex.partner.component.activity.finance.presenter.MgBaoApplyPresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.event.ZhimaAuthorizeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MgBaoApplyActivity extends BaseActivity implements MgBaoApplyView {
    @BindView(R.id.tv_money_overage)
    TextView tvMoneyOverage;
    @BindView(R.id.tv_money_freeze)
    TextView tvMoneyFreeze;
    @BindView(R.id.tv_money_assurance)
    TextView tvMoneyAssurance;
    @BindView(R.id.btn_list)
    TextView btnList;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.btn_status)
    TextView btnStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.ll_apply_operate)
    View applyOperateView;

    @BindString(R.string.title_activity_mg_bao_apply)
    String title;
    @BindString(R.string.fcode_mgb_lookout)
    String fCodeMgbLookout;
    private Dialog progressDialog;

    /**
     * Builds an explicit intent with no extras; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MgBaoApplyActivity.class);
    }

    /**
     * Assigned only in setPresenter, so clickApply and onResume dereference whatever that call
     * last stored.
     */
    MgBaoApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_bao_apply);
        // Binding must come before setupToolbar and initPresenter, because title, toolbar and
        // applyOperateView are only filled here.
        ButterKnife.bind(this);

        // Stays registered until onDestroy, so authorization events reach the activity even while
        // it is in the background.
        EventBus.getDefault().register(this);

        setupToolbar(title, toolbar);

        initPresenter();
    }


    @OnClick(R.id.tv_title_about)
    void clickMgBaoTitle() {
        // Opens the shared web-view route; the title and path extras tell that screen what to show
        // and what to call it.
        Intent intent = new Intent(RouteConstants.WEB_VIEW_ROUTE);
        intent.putExtra("title", "蘑菇宝业务说明");
        intent.putExtra("path", "sales/introduction.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_monthpay)
    void clickMonthPayTitle() {
        Intent intent = new Intent(RouteConstants.WEB_VIEW_ROUTE);
        intent.putExtra("title", "蘑菇月付业务说明");
        intent.putExtra("path", "sales/mogopay.html");
        startActivity(intent);
    }


    @OnClick(R.id.btn_apply)
    void clickApply() {
        presenter.applyMgBao();
    }


    @OnClick(R.id.btn_list)
    void clickBtnList() {
        // Starts the list route with no extras, so the list screen gets no data from this one.
        Intent intent = new Intent(RouteConstants.MG_BAO_LIST_ROUTE);
        startActivity(intent);
    }

    @Override
    public void showStatus(String status) {
        btnStatus.setText(status);
    }

    @Override
    public void showMoney(String mogoAmount, String frozenAmount, String moneyAssurance) {
        tvMoneyOverage.setText(mogoAmount);
        tvMoneyFreeze.setText(frozenAmount);
        tvMoneyAssurance.setText(moneyAssurance);
    }

    // Shows the apply and list buttons that fit the given application state
    @Override
    public void updateButtons(int state) {
        // Every case sets applyOperateView and btnApply. divider is left untouched in cases 4, 6,
        // 7 and the default. In those cases it
        // keeps the visibility an earlier call gave it.
        switch (state) {
            // Example: with authStatus 0 the row is shown with an enabled apply button and no list
            // button; any nonzero authStatus hides the whole row.
            case 1:
                if (UserManager.getInstance().authStatus != 0) {
                    applyOperateView.setVisibility(View.GONE);
                } else {
                    applyOperateView.setVisibility(View.VISIBLE);
                }
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("立即申请");
                btnApply.setEnabled(true);
                divider.setVisibility(View.GONE);
                btnList.setVisibility(View.GONE);
                break;
            case 2:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("已经申请");
                btnApply.setEnabled(false);
                divider.setVisibility(View.GONE);
                btnList.setVisibility(View.GONE);
                break;
            // The list button and its divider appear together only when hasFCode(fCodeMgbLookout)
            // is true. The apply button stays visible but disabled either way.
            case 3:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("已经申请");
                btnApply.setEnabled(false);
                if (hasFCode(fCodeMgbLookout)) {
                    divider.setVisibility(View.VISIBLE);
                    btnList.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                    btnList.setVisibility(View.GONE);
                }

                break;
            // Apply is hidden and list is shown, but the whole row still depends on hasFCode, so
            // without it nothing in the row is visible.
            case 4:
                if (!hasFCode(fCodeMgbLookout)) {
                    applyOperateView.setVisibility(View.GONE);
                } else {
                    applyOperateView.setVisibility(View.VISIBLE);
                }
                btnApply.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);
                break;
            // Two independent checks: hasFCode decides the row, authStatus decides apply and
            // divider. Example: fCode held and authStatus 0 gives row, enabled apply, divider and
            // list; fCode held and authStatus 2 gives the row with only the list button.
            case 5:
                if (!hasFCode(fCodeMgbLookout)) {
                    applyOperateView.setVisibility(View.GONE);
                } else {
                    applyOperateView.setVisibility(View.VISIBLE);
                }
                if (UserManager.getInstance().authStatus != 0) {
                    btnApply.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }else {
                    btnApply.setVisibility(View.VISIBLE);
                    btnApply.setText("重新申请");
                    btnApply.setEnabled(true);
                    divider.setVisibility(View.VISIBLE);
                }
                btnList.setVisibility(View.VISIBLE);
                break;
            case 6:
                if (UserManager.getInstance().authStatus != 0) {
                    applyOperateView.setVisibility(View.GONE);
                } else {
                    applyOperateView.setVisibility(View.VISIBLE);
                }
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("重新申请");
                btnApply.setEnabled(true);
                btnList.setVisibility(View.GONE);
                break;
            case 7:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                break;
            // Unlike case 7 and the default, this case also shows the divider, even when the list
            // button ends up hidden.
            case 8:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                divider.setVisibility(View.VISIBLE);
                if (hasFCode(fCodeMgbLookout)) {
                    btnList.setVisibility(View.VISIBLE);
                } else {
                    btnList.setVisibility(View.GONE);
                }
                break;
            default://暂不开放申请
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                break;
        }
    }

    public void initPresenter() {
        // The row stays hidden until the first updateButtons call decides which buttons fit.
        applyOperateView.setVisibility(View.GONE);
        // The new object is not stored here; the presenter field gets a value only through
        // setPresenter.
        new MgBaoApplyPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, so the amounts are
        // reloaded each time the screen comes back.
        presenter.loadMoney();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        Log.d(TAG, "setRefreshing: -----");
        // A true argument creates the loading dialog once and reuses it on later calls. False only
        // dismisses it, and does nothing if no dialog was ever created.
        if (pullToRefresh) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            if (progressDialog instanceof Dialog) {
                VdsAgent.showDialog(progressDialog);
            } else {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void openSalesPage() {
        Intent intent = new Intent(RouteConstants.SALES_ROUTE);
        startActivity(intent);
    }

    @Override
    public void showAuthorizeDialog() {
        // Cancel passes a null listener, so it only closes the dialog. Confirm opens the
        // authorization route with ShowScore set to false.
        DialogUtils.showConfirmDialog(this, "提示", "申请蘑菇宝前需要进行芝麻信用授权，赶紧去授权吧！", true, "去授权", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(RouteConstants.ZHIMA_AUTH_ROUTE);
                intent.putExtra("ShowScore", false);
                startActivity(intent);
            }
        }, "取消", null);
    }


    @Override
    public void setPresenter(MgBaoApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the presenter can use it wherever a Context is needed.
        return this;
    }

    /**
     * Delivered on the main thread because openSalesPage starts an activity; events whose
     * isAuthorize is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhimaAuthorizeEvent(ZhimaAuthorizeEvent zhimaAuthorizeEvent) {
        if (zhimaAuthorizeEvent.isAuthorize) {
            openSalesPage();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further events are delivered to the activity
        // once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
