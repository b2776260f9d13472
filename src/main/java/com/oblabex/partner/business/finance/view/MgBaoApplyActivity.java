/*
 * Activity that shows the account amounts, the layoutXyz and layoutMgb sections and an apply row,
 * as the view side of MgBaoApplyContract. onCreate binds the views, registers with EventBus and
 * calls initViews, which hides the sections and creates the presenter. Each onResume then asks the
 * presenter to start, and the presenter fills the screen through showInfo, showMoney, showStatus,
 * showApplyState and showLoading. Apply clicks go to the presenter, and an EventBus event with
 * isAuthorize set opens the authorisation screen until onDestroy unregisters.
 */
package com.oblabex.partner.business.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.business.finance.contract.MgBaoApplyContract;
import com.oblabex.partner.business.finance.presenter.MgBaoApplyPresenterImpl;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.event.ZhimaAuthorizeEvent;
import com.oblabex.partner.model.finance.RespMgBaoInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：蘑菇宝申请界面
 */
@Route(value = "/mogobao")
public class MgBaoApplyActivity extends BaseActivity implements MgBaoApplyContract.MgBaoApplyView {

    /**
     * Passed to setupToolbar as the screen title.
     */
    @BindString(R.string.title_activity_mg_bao_apply)
    String title;

    /**
     * Function code checked with hasFunction to decide whether the list button, and in some states
     * the operation row, appear.
     */
    @BindString(R.string.fcode_mgb_lookout)
    String fCodeMgbLookout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money_overage)
    TextView tvMoneyOverage;
    @BindView(R.id.tv_money_freeze)
    TextView tvMoneyFreeze;
    @BindView(R.id.tv_money_assurance)
    TextView tvMoneyAssurance;
    @BindView(R.id.tv_xyz_status)
    TextView tvXyzStatus;
    @BindView(R.id.tv_xyz_content)
    TextView tvXyzContent;
    @BindView(R.id.layout_xyz)
    View layoutXyz;
    @BindView(R.id.layout_mgb)
    View layoutMgb;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.btn_list)
    TextView btnList;
    @BindView(R.id.ll_apply_operate)
    View applyOperateView;
    @BindView(R.id.btn_status)
    TextView btnStatus;

    /**
     * Assigned only in setPresenter; onResume and clickApply use it unchecked.
     */
    MgBaoApplyContract.MgBaoApplyPresenter presenter;
    private Dialog progressDialog;

    /**
     * Explicit intent with no extras; the caller starts it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MgBaoApplyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_bao_apply);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; onZhimaAuthorizeEvent gets events only between
        // the two.
        EventBus.getDefault().register(this);
        setupToolbar(title, toolbar);
        initViews();
    }

    @OnClick(R.id.tv_xyz_title)
    void clickXyzTitle() {
        // Opens the shared web page screen through its router with a fixed title and address.
        WebPageActivity_Router.intent(this).setTitle("信用租").setUrl("https://h5.rental.example/minisite/static/xyzinfo.html").navigate();
    }

    @OnClick(R.id.tv_mgb_title)
    void clickMgBaoTitle() {
        // Implicit intent matched by action; the target page reads the "title" and "path" extras.
        Intent intent = new Intent(ActivityActions.RouteConstants.WEB_PAGE);
        intent.putExtra("title", "蘑菇宝业务说明");
        intent.putExtra("path", "sales/introduction.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_mgpay_title)
    void clickMonthPayTitle() {
        Intent intent = new Intent(ActivityActions.RouteConstants.WEB_PAGE);
        intent.putExtra("title", "蘑菇月付业务说明");
        intent.putExtra("path", "sales/mogopay.html");
        startActivity(intent);
    }

    @OnClick(R.id.btn_apply)
    void clickApply() {
        // The presenter decides what happens next, which can include showAuthorizeDialog or
        // startZhimaAuth.
        presenter.apply();
    }

    @OnClick(R.id.btn_list)
    void clickBtnList() {
        Intent intent = new Intent(ActivityActions.RouteConstants.MGBAO_LIST);
        this.startActivity(intent);
    }

    @Override
    public void showStatus(String status) {
        btnStatus.setText(status);
    }

    @Override
    public void showInfo(RespMgBaoInfo info) {
        if (info != null) {
            // 0 hides the section. 1, 2 and 3 each set a status label; any other non-zero value
            // shows the section but keeps the status text it had.
            if (info.creditPayStatus == 0) {
                layoutXyz.setVisibility(View.GONE);
            } else {
                layoutXyz.setVisibility(View.VISIBLE);
                tvXyzContent.setText(info.creditPaydescription);
                final int status = info.creditPayStatus;
                switch (status) {
                    case 1:
                        tvXyzStatus.setText("已开启");
                        break;
                    case 2:
                        tvXyzStatus.setText("暂停中");
                        break;
                    case 3:
                        tvXyzStatus.setText("已终止");
                        break;
                    default:
                        break;
                }
            }
            // Set apart from creditPayStatus, even when that status is 0; a null info changes
            // nothing at all.
            layoutMgb.setVisibility(info.showMogobao ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMoney(String overage, String freeze, String assurance) {
        tvMoneyOverage.setText(overage);
        tvMoneyFreeze.setText(freeze);
        tvMoneyAssurance.setText(assurance);
    }

    @Override
    public void showApplyState(int mogobaoStatus) {
        // Each case sets the operation row, apply button, divider and list button. Cases 4, 6, 7,
        // 8 and default leave the divider as it was. Views not set in a case keep the state from
        // the previous call.
        switch (mogobaoStatus) {
            case 1:
                // The row shows only for users who are not certified, but the button is shown and
                // enabled for everyone.
                if (!UserManager.getInstance().isCertified()) {
                    applyOperateView.setVisibility(View.VISIBLE);
                } else {
                    applyOperateView.setVisibility(View.GONE);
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
            case 3:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("已经申请");
                btnApply.setEnabled(false);
                // Without the lookout function, this state hides both the divider and the list.
                if (hasFunction(fCodeMgbLookout)) {
                    divider.setVisibility(View.VISIBLE);
                    btnList.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                    btnList.setVisibility(View.GONE);
                }
                break;
            case 4:
                // The row depends on the lookout function, but the list button is made visible
                // either way.
                if (hasFunction(fCodeMgbLookout)) {
                    applyOperateView.setVisibility(View.VISIBLE);
                } else {
                    applyOperateView.setVisibility(View.GONE);
                }
                btnApply.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);
                break;
            case 5:
                applyOperateView.setVisibility(hasFunction(fCodeMgbLookout) ? View.VISIBLE : View.GONE);
                // Users who are not certified get an enabled reapply button with the divider;
                // certified users lose both.
                if (!UserManager.getInstance().isCertified()) {
                    btnApply.setVisibility(View.VISIBLE);
                    btnApply.setText("重新申请");
                    btnApply.setEnabled(true);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    btnApply.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                btnList.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Same certified rule for the row as case 1, but the reapply text is used and the
                // list is hidden.
                if (!UserManager.getInstance().isCertified()) {
                    applyOperateView.setVisibility(View.VISIBLE);
                } else {
                    applyOperateView.setVisibility(View.GONE);
                }
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("重新申请");
                btnApply.setEnabled(true);
                btnList.setVisibility(View.GONE);
                break;
            case 7:
                // Case 7 sets the same views to the same values as default; case 8 adds the
                // divider and a lookout-gated list.
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                break;
            case 8:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                divider.setVisibility(View.VISIBLE);
                //有查看权限显示列表
                if (hasFunction(fCodeMgbLookout)) {
                    btnList.setVisibility(View.VISIBLE);
                } else {
                    btnList.setVisibility(View.GONE);
                }
                break;
            default:
                applyOperateView.setVisibility(View.VISIBLE);
                btnApply.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                btnApply.setText("暂不开放申请");
                btnApply.setEnabled(false);
                break;

        }
    }

    public void initViews() {
        // Sections stay hidden until the presenter reports data.
        applyOperateView.setVisibility(View.GONE);
        layoutXyz.setVisibility(View.GONE);
        layoutMgb.setVisibility(View.GONE);

        // The new presenter is not stored here. The presenter field stays null unless setPresenter
        // is called before onResume runs.
        new MgBaoApplyPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the data reloads after return from the web, list or
        // authorisation screens.
        presenter.start();
    }

    @Override
    public void showLoading(boolean show) {
        Log.d(tag, "setRefreshing: -----");
        if (show) {
            // The dialog is created once and reused; a hide before any show does nothing.
            if (progressDialog == null) {
                progressDialog = AlertDialogs.showLoadingDialog(this);
            }
            VdsAgent.showDialog(progressDialog);
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    @Override
    public void startZhimaAuth() {
        startActivity(new Intent(ActivityActions.RouteConstants.ZHIMA_AUTH));
    }

    @Override
    public void showAuthorizeDialog() {
        // Confirm opens the credit route with ShowScore set to false; cancel passes a null
        // listener.
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", "申请蘑菇宝前需要进行芝麻信用授权，赶紧去授权吧！", true, "去授权", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(ActivityActions.RouteConstants.ZHIMA_CREDIT);
                intent.putExtra("ShowScore", false);
                startActivity(intent);
            }
        }, "取消", null);
    }

    @Override
    public void setPresenter(MgBaoApplyContract.MgBaoApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhimaAuthorizeEvent(ZhimaAuthorizeEvent event) {
        if (event.isAuthorize) {
            startZhimaAuth();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the closing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
