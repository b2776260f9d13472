/*
 * Failure screen that sets its toolbar title from the launching intent and lets the user ask to
 * pay again. onCreate binds views before setting up the toolbar, because setupToolbar is given the
 * toolbar field that initViews fills. The confirm button returns RESULT_OK with a PAY_AGAIN extra
 * set to true to the activity that started this one for a result. Leaving through back or the
 * toolbar's up arrow finishes without that extra.
 */
package com.garmetor.lib.payment.business.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garmetor.lib.payment.R;

public class PaymentFailedActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView confirmButton;

    private void initIntentTitle(){
        Intent intent = getIntent();
        if(intent != null){
            String title = intent.getStringExtra("title");
            // A missing or empty title extra falls back to the fixed default title text.
            if(TextUtils.isEmpty(title)){
                setupToolbar(toolbar, "选择支付方式");
            } else {
                setupToolbar(toolbar, title);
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
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }

        // If the toolbar layout has its own view with id title, the text goes there and the action
        // bar's built-in title is hidden so it is not shown twice; otherwise the action bar title
        // is used.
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
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("PAY_AGAIN", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        // Must run before initIntentTitle, which reads the toolbar field set here.
        initViews();
        initIntentTitle();
    }
}
