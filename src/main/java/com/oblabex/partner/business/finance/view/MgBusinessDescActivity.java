/*
 * Shows the business description for a MgBao application and submits the application when the user
 * confirms. clickConfirm sends an empty ReqBase through ApplyPresenter with this activity as the
 * callback, then greys out and disables the button. After that, the callbacks showLoading,
 * onApplySuccess and onApplyError drive the rest: success closes the screen, and an error restores
 * the button.
 */
package com.oblabex.partner.business.finance.view;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.business.finance.presenter.ApplyPresenter;
import com.oblabex.partner.model.finance.RespMgBaoApply;

public class MgBusinessDescActivity extends BaseActivity implements ApplyPresenter.Callback2<RespMgBaoApply> {

    /**
     * Set only by showLoading, so both result callbacks check it for null before dismissing.
     */
    Dialog loadingDialog;

    @BindColor(R.color.colorPrimary)
    int color;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_apply_confirm)
    AppCompatButton btnApplyConfirm;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    ApplyPresenter presenter = new ApplyPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_business_desc);

        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);

        setupToolbar("蘑菇宝申请业务说明", toolbar);

        refreshView();
    }

    private void refreshView() {
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(color));

        User user = UserManager.getInstance().user;
        // Only accounts with acctType 1 get the alternate text; a null user or any other type
        // keeps the layout's text.
        if (user != null && user.acctType == 1) {
            tvInfo.setText(R.string.mgb_confirm_row_two_e);
        }
    }

    @OnClick(R.id.btn_apply_confirm)
    void clickConfirm() {
        ReqBase req = new ReqBase();
        presenter.apply(req, this);
        // Disabling the button right after the request stops a second submit while one is pending;
        // onApplyError is the only path that re-enables it.
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        btnApplyConfirm.setEnabled(false);
    }

    @Override
    public void showLoading(ApplyPresenter basePresenter) {
        loadingDialog = AlertDialogs.showLoadingDialog(this);
        VdsAgent.showDialog(loadingDialog);
    }

    @Override
    public void onApplySuccess(ApplyPresenter basePresenter, RespMgBaoApply result) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // On success the screen closes through the back action instead of re-enabling the button.
        onBackPressed();
    }

    @Override
    public void onApplyError(ApplyPresenter basePresenter, Throwable throwable) {
        if (loadingDialog != null) loadingDialog.dismiss();
        btnApplyConfirm.setEnabled(true);
        btnApplyConfirm.setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }
}
