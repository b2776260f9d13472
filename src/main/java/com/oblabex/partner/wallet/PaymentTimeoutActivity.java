/*
 * Shows a payment-timeout screen, opened by its route path, with a toolbar and a return button
 * that closes it. onCreate sets the layout before ButterKnife binds the fields and before the
 * router injects any route data. The toolbar is titled with the payment-method screen's name.
 */
package com.oblabex.partner.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;

/**
 * 支付超时
 */
@Route(path = "/select/combos/order/timeout")
public class PaymentTimeoutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_return)
    Button btnReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_timeout);
        ButterKnife.bind(this);
        Router.inject(this);
        // Runs after binding because it needs the bound toolbar.
        initToolbar("选择支付方式", toolbar);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes this activity, returning to whatever is below it on the back stack.
                finish();
            }
        });
    }
}
