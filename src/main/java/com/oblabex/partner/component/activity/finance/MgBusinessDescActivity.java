/*
 * Explanation screen whose confirm button submits an apply request through BusinessDescPresenter.
 * The presenter reports back via showLoading, onApplySuccess and onApplyFailure. Confirming greys
 * and disables the button until the request ends. Success dismisses the loading dialog and leaves
 * the screen; failure restores the button so the user can try again.
 */
package com.oblabex.partner.component.activity.finance;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.manager.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.component.activity.finance.business.BusinessDescPresenter;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.finance.RespMgBaoApply;

/**
 *  业务说明确认及申请
 */
public class MgBusinessDescActivity extends BaseActivity implements BusinessDescPresenter.BusinessDescView<RespMgBaoApply> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_apply_confirm)
    AppCompatButton btnApplyConfirm;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    Dialog progressDialog;
    /**
     * Created together with the activity; the activity passes itself as the view on each submit.
     */
    BusinessDescPresenter presenter = new BusinessDescPresenter();

    @BindColor(R.color.colorPrimary)
    int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_business_desc);
        ButterKnife.bind(this);
        setupToolbar("蘑菇宝申请业务说明", toolbar);
        setupViews();
    }

    private void setupViews() {
        // The tint is set in code so that clickConfirm and onApplyFailure can switch it between
        // grey and this color.
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        User user = UserManager.getInstance().user;
        // Only acctType 1 replaces the info text; a null user or any other type keeps the layout's
        // own text.
        if (user != null && user.acctType == 1) {
            tvInfo.setText(R.string.mgb_confirm_row_two_e);
        }

    }

    @OnClick(R.id.btn_apply_confirm)
    void clickConfirm() {
        // The button is disabled right after the call, so a second tap cannot send a second
        // request while this one is running.
        presenter.submitApply(new ReqBase(), this);
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        btnApplyConfirm.setEnabled(false);
    }

    @Override
    public void showLoading(BusinessDescPresenter presenter) {
        // Each call creates a new dialog and overwrites the field, rather than reusing an earlier
        // one.
        progressDialog = DialogUtils.createLoadingDialog(this);
        if (progressDialog instanceof Dialog) {
            VdsAgent.showDialog(progressDialog);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void onApplySuccess(BusinessDescPresenter presenter, RespMgBaoApply stringDataResp) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Leaves the screen as if back were pressed, so success needs no further UI here.
        onBackPressed();
    }

    @Override
    public void onApplyFailure(BusinessDescPresenter presenter, Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        btnApplyConfirm.setEnabled(true);
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }
}
