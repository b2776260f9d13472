/*
 * Shows the security settings screen: the contact phone, a login-password entry, a
 * transaction-password entry shown for one role type, and a PDF download row. onCreate binds the
 * views, injects intent extras through Router, then calls init, which reads the current user and
 * the injected flag. The order matters: init reads the bound views and hasSetTransactionPassword,
 * so binding and injection must finish first. The flag decides both the pay-password title and
 * which mode is passed when that row is tapped.
 */
package com.oblabex.partner.business.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.FileDownloadUtils;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@Route("/user/settings/safety")
public class SafetyCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tif_phone)
    TextInputForm tifPhone;
    @BindView(R.id.tif_login_pwd)
    TextSpinnerForm tifLoginPwd;
    @BindView(R.id.tif_pay_pwd)
    TextSpinnerForm tifPayPwd;
    @BindView(R.id.view_line_pay_pwd)
    View linePayPwd;
    @BindView(R.id.layout_download)
    RelativeLayout layoutDownload;

    /**
     * Filled from the intent extra by Router.inject; it stays false when the extra is absent.
     */
    boolean hasSetTransactionPassword;

    public void init(){
        setupToolbar("安全中心", toolbar);

        User user = UserManager.getInstance().user;
        // The phone row is filled only when a user is present with a non-empty phone; otherwise it
        // keeps its layout value.
        if (user != null && !TextUtils.isEmpty(user.contactPhone)) {
            tifPhone.setValue(user.contactPhone);
        }
        // 特殊角色类型为 1 时显示交易密码入口
        if (user != null && user.specialRoleType == 1){
            // The pay-password row and its divider are only ever made visible here, so for other
            // role types they keep their layout visibility.
            tifPayPwd.setVisibility(View.VISIBLE);
            linePayPwd.setVisibility(View.VISIBLE);
        }

        if (hasSetTransactionPassword){
            tifPayPwd.setTitle("修改交易密码");
        }else {
            tifPayPwd.setTitle("设置交易密码");
        }

        // Each row's clicks are throttled to one per second so a double tap opens a single screen.
        RxView.clicks(tifLoginPwd).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                SetPasswordActivity_Router.intent(SafetyCenterActivity.this)
                        .setActionMethod(2)
                        .navigate();
            }
        });

        RxView.clicks(tifPayPwd).throttleFirst(1L,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The mode is 2 when a transaction password already exists and 3 otherwise; the
                // third argument is 0 in both cases.
                if(hasSetTransactionPassword){
                    TransactionPasswordHelper.managePayPassword(SafetyCenterActivity.this, 2, 0);
                }else {
                    TransactionPasswordHelper.managePayPassword(SafetyCenterActivity.this, 3, 0);
                }

            }
        });
        layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Each tap hands the same fixed URL to the download helper; nothing stops a
                 // second download while one is running.
                 String downloadUrl = "http://image.partner-app.example/pdf/%E6%95%B0%E6%8D%AE%E5%AE%89%E5%85%A8%E4%BB%8B%E7%BB%8D.pdf";
                FileDownloadUtils.download(SafetyCenterActivity.this, downloadUrl);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_center);
        // Binding must come before init, which touches every bound view, and injection must also
        // precede it so the password flag is set in time.
        ButterKnife.bind(this);
        Router.inject(this);
        setFunctionViewsVisibility(View.GONE);
        init();
    }
}
