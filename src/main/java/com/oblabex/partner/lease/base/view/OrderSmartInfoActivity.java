/*
 * Read-only screen that shows two smart-lock settings of a signed order. onCreate injects
 * signedOrderId and smartInfo from the extras, then calls init. init binds the two forms and fills
 * them from smartInfo's description strings.
 */
package com.oblabex.partner.lease.base.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;

/**
 * 智能信息
 */
@Route("/signOrder/smartInfo")
public class OrderSmartInfoActivity extends BaseActivity {

    Toolbar toolbar;

    TextInputForm smartPwdSendForm;
    TextInputForm smartPwdFreezeForm;

    String signedOrderId;

    /**
     * Must be supplied as an extra. init reads its fields without a null check.
     */
    SmartInfoBean smartInfo;


    public void init() {
        toolbar = (Toolbar) findTypedView(R.id.toolbar);
        smartPwdSendForm = (TextInputForm) findTypedView(R.id.tif_smart_pwd_send);
        smartPwdFreezeForm = (TextInputForm) findTypedView(R.id.tif_smart_pwd_freeze);

        setupToolbar("智能信息", toolbar);

        // Only the description strings are shown, not the underlying setting values.
        smartPwdSendForm.setValue(smartInfo.smartLockSendPwTypeDesc);
        smartPwdFreezeForm.setValue(smartInfo.smartLockFreezePwDaysDesc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before init, because init reads smartInfo.
        Router.inject(this);
        setContentView(R.layout.activity_lease_order_smart_info);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
