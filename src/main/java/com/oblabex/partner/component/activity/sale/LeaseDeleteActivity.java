/*
 * Shows a delete-lease form and sends the request through its presenter. The lease id and the
 * deposit amount come from the launching intent. When the deposit converts above zero, the refund
 * field is shown prefilled, and confirming first asks for the trade password in a dialog. With no
 * deposit, confirming submits at once with a null password. onDeleteSuccess returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.oblabex.partner.component.activity.sale;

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
import com.oblabex.partner.R;
import com.oblabex.partner.contract.sale.LeaseDeleteContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.ValidPayPasswordDialog;
import com.oblabex.partner.presenter.sale.LeaseDeletePresenter;
import com.oblabex.partner.model.sales.ReqLeaseDeleteVo;

public class LeaseDeleteActivity extends BaseActivity implements View.OnClickListener, LeaseDeleteContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tif_earnest)
    TextInputForm tifEarnest;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Assigned only through setPresenter; submitDelete calls it, so it must be set before the
     * confirm button is pressed.
     */
    LeaseDeleteContract.Presenter presenter;
    private String earnest;
    private String leaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_delete);
        ButterKnife.bind(this);
        // Either extra may be absent; a missing earnest is handled the same as a zero deposit
        // below.
        leaseId = getIntent().getStringExtra("lease_id");
        earnest = getIntent().getStringExtra("earnest");
        initViews();
    }

    public void initViews()
    {
        initToolbar("删除租约", toolbar);
        // The new instance is not kept here; the presenter field is filled only when setPresenter
        // is called.
        new LeaseDeletePresenter(this);
        // A deposit counts only when the extra is non-empty and converts above zero: "0" hides the
        // field, while "500" shows it prefilled with 500. The negated comparison also treats a NaN
        // result as no deposit.
        if (TextUtils.isEmpty(earnest) || !(DateUtils.toFloat(earnest) > 0f))
        {
            //没有定金
            tifEarnest.setVisibility(View.GONE);
        }
        else
        {
            tifEarnest.setVisibility(View.VISIBLE);
            tifEarnest.setValue(earnest);
        }
    }

    @Override
    public void onDeleteSuccess()
    {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(LeaseDeleteContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @OnClick(R.id.btn_sure)
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Repeats the test from initViews on the intent extra, so the path taken here matches what
        // the form showed.
        if (TextUtils.isEmpty(earnest) || !(DateUtils.toFloat(earnest) > 0f))
        {
            //没有定金
            submitDelete(null);
            return;
        }
        // The refund field stays editable, so if the user empties it, a toast blocks the
        // submission.
        if (TextUtils.isEmpty(tifEarnest.getValue()))
        {
            ToastUtils.show("请输入退定金额");
            return;
        }
        // The request is sent from the password callback, carrying the entered password.
        ValidPayPasswordDialog dlg = new ValidPayPasswordDialog(this, "删除租约", "请输入交易密码", new ValidPayPasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                submitDelete(password);
            }
        });
        dlg.show();
    }

    void submitDelete(String password)
    {
        ReqLeaseDeleteVo reqLeaseDeleteVo = new ReqLeaseDeleteVo();
        reqLeaseDeleteVo.signedOrderId = leaseId;
        // Read even when the field is hidden because there is no deposit.
        reqLeaseDeleteVo.cancelAmount = tifEarnest.getValue();
        reqLeaseDeleteVo.cancelReason = etRemark.getText().toString().trim();
        reqLeaseDeleteVo.password = password;
        presenter.deleteLease(reqLeaseDeleteVo);
    }
}
