/*
 * Screen for deleting a lease, optionally refunding part of a paid deposit. The lease id and
 * deposit amount come from the intent, and the refund field is shown only when the deposit parses
 * above zero. On confirm it checks the refund amount; users of type 0 then enter a payment
 * password in a dialog whose completion calls submitDelete, while others submit straight away. The
 * presenter performs the delete and calls onDeleteSuccess, which closes any dialog and finishes
 * with RESULT_OK.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gridpasswordview.PasswordDialog;
import com.garmetor.partner.util.NumberUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.SessionManager;
import com.oblabex.partner.base.util.ToastUtil;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.sale.contract.LeaseDeleteContract;
import com.oblabex.partner.business.sale.presenter.LeaseDeletePresenter;
import com.oblabex.partner.business.user.view.UserNavigator;
import com.oblabex.partner.model.sales.ReqLeaseDeleteVo;

/**
 * 删除租约
 */

public class LeaseDeleteActivity extends BaseActivity implements View.OnClickListener, PasswordDialog.CompleteListener,
        LeaseDeleteContract.DeleteView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tif_earnest)
    TextInputForm tifEarnest;
    @BindView(R.id.et_remark)
    EditText etRemark;

    PasswordDialog passwordDialog;
    LeaseDeleteContract.DeletePresenter presenter;
    private String leaseId;
    /**
     * Deposit as passed in, kept as text and parsed each time it is compared.
     */
    private String earnest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_delete);
        ButterKnife.bind(this);
        leaseId = getIntent().getStringExtra("lease_id");
        earnest = getIntent().getStringExtra("earnest");
        initData();
    }

    public void initData() {
        initToolBar("删除租约", toolbar);
        // the presenter hands itself back through setPresenter
        new LeaseDeletePresenter(this);
        // Example: earnest "500" shows the field prefilled with 500, while null, empty or "0"
        // hides it.
        if (!TextUtils.isEmpty(earnest) && NumberUtil.parseFloat(earnest) > 0) {
            tifEarnest.setVisibility(View.VISIBLE);
            tifEarnest.setValue(earnest);
        } else {
            tifEarnest.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(LeaseDeleteContract.DeletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btn_sure)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Same deposit test as initData, so the refund checks run only when the field was shown; a
        // refund equal to the deposit passes, for example 500 of 500, but 500.01 is rejected.
        if (!TextUtils.isEmpty(earnest) && NumberUtil.parseFloat(earnest) > 0) {
            if (TextUtils.isEmpty(tifEarnest.getValue())) {
                ToastUtil.show("请输入退定金额");
                return;
            }
            if (NumberUtil.parseFloat(tifEarnest.getValue()) > NumberUtil.parseFloat(earnest)) {
                ToastUtil.show("退款金额不能超出已交定金金额");
                return;
            }
        }
        // User type 0 must confirm with a payment password; this activity is the dialog's
        // completion listener, so the request is then sent from onComplete.
        if (SessionManager.getInstance().user.userType == 0) {
            passwordDialog = PasswordDialog.newInstance().setCompleteListener(this);
            passwordDialog.setForgetListener(new PasswordDialog.ForgetListener() {
                @Override
                public void onForget() {
                    UserNavigator.startPasswordSetting(LeaseDeleteActivity.this, 2, 0);
                }
            });
            passwordDialog.showIn(this);
        } else {
            // 无需支付密码，直接提交
            submitDelete(null);
        }
    }

    void submitDelete(String password) {
        ReqLeaseDeleteVo vo = new ReqLeaseDeleteVo();
        vo.signedOrderId = leaseId;
        // When the refund field is hidden, its current value is still sent as cancelAmount.
        vo.cancelAmount = tifEarnest.getValue();
        vo.cancelReason = etRemark.getText().toString().trim();
        // Null when no password was asked for.
        vo.password = password;
        presenter.deleteLease(vo);
    }


    @Override
    public void onDeleteSuccess() {
        // The dialog exists only on the password path, hence the null check.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onComplete(String password) {
        submitDelete(password);
    }
}
