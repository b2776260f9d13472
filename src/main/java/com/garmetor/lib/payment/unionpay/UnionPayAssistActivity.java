/*
 * Relay screen for UnionPay: reads UnionPayInfo from its intent extra, starts the UnionPay
 * control, and passes the control's returned intent to UnionPayHelper.handleResult, which reports
 * the result and finishes this activity.
 */
package com.garmetor.lib.payment.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 银联支付中转Activity
 */
public class UnionPayAssistActivity extends AppCompatActivity {

    UnionPayInfo info;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //通过此方法获取银联支付控件返回的参数
        UnionPayHelper.handleResult(this,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent data = getIntent();
        info = data.getParcelableExtra("unionpay_info");
        if (info == null) {
            finish();
        } else if (savedInstanceState == null) {
            UnionPayHelper.startPay(this,info);
        }
    }
}
