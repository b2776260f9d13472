package com.garmetor.lib.payment.business.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garmetor.lib.payment.R;

/**
 * Success screen that fills its toolbar title and three optional detail rows, amount, name and
 * order number, from string extras of the launching intent. onCreate binds every view in initViews
 * before initIntentData runs, since the latter writes into those fields. Each row is hidden when
 * its extra is null or empty and shown with the value otherwise, so callers may pass any subset.
 * The confirm button sets RESULT_OK with no data and finishes.
 */
public class PaymentSuccessActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout amountLayout;
    private LinearLayout nameLayout;
    private LinearLayout orderNumLayout;
    private TextView amountText;
    private TextView nameText;
    private TextView orderNumText;
    private TextView confirmButton;

    private void initIntentData(){
        Intent intent = getIntent();
        // With no intent, nothing below runs: the toolbar is not set up and the rows keep the
        // visibility the layout gives them.
        if(intent != null){
            String title = intent.getStringExtra("title");
            if(TextUtils.isEmpty(title)){
                setupToolbar(toolbar, "选择支付方式");
            } else {
                setupToolbar(toolbar, title);
            }

            // 支付金额
            String amount = intent.getStringExtra("amount");
            // The value is shown exactly as passed, with no formatting; for example an amount
            // extra of "12.00" is displayed as 12.00, while an empty string hides the row just
            // like a missing extra.
            if(TextUtils.isEmpty(amount)){
                amountLayout.setVisibility(View.GONE);
            } else {
                amountText.setText(amount);
                amountLayout.setVisibility(View.VISIBLE);
            }

            // 名称
            String name = intent.getStringExtra("name");
            if(TextUtils.isEmpty(name)){
                nameLayout.setVisibility(View.GONE);
            } else {
                nameText.setText(name);
                nameLayout.setVisibility(View.VISIBLE);
            }

            // 订单号
            String orderNo = intent.getStringExtra("orderNo");
            if(TextUtils.isEmpty(orderNo)){
                orderNumLayout.setVisibility(View.GONE);
            } else {
                orderNumText.setText(orderNo);
                orderNumLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupToolbar(Toolbar toolbar, String strTitle) {
        if (toolbar == null) {
            return;
        }
        if (strTitle == null) {
            strTitle = "";
        }
        // setSupportActionBar must come before getSupportActionBar; the null check stops the
        // remaining setup if no action bar results.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }

        // A title view inside the toolbar takes the text and the built-in title is turned off;
        // without one, the action bar shows the title itself.
        TextView textTitle = (TextView) toolbar.findViewById(R.id.title);
        if (textTitle != null) {
            ab.setDisplayShowTitleEnabled(false);
            textTitle.setText(strTitle);
        } else {
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(strTitle);
        }

        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // 设置按钮点击时返回图标。
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);
        nameLayout = (LinearLayout) findViewById(R.id.layout_name);
        orderNumLayout = (LinearLayout) findViewById(R.id.layout_order_num);
        amountText = (TextView) findViewById(R.id.tv_amount);
        nameText = (TextView) findViewById(R.id.tv_name);
        orderNumText = (TextView) findViewById(R.id.tv_order_num);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        initViews();
        // Runs after initViews because it writes into the layouts and text views bound there.
        initIntentData();
    }
}
