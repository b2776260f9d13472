package com.garmetor.lib.payment.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garmetor.lib.payment.R;

/**
 * Timeout screen with a toolbar title taken from the launching intent's title extra and a confirm
 * button that only finishes, setting no result. onCreate binds views before initIntentTitle so
 * setupToolbar receives the bound toolbar. A missing or empty title uses the same default text as
 * the other result screens, and the toolbar's navigation icon calls onBackPressed.
 */
public class PaymentTimeoutActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView confirmButton;

    private void initIntentTitle(){
        Intent intent = getIntent();
        if(intent != null){
            String title = intent.getStringExtra("title");
            if(TextUtils.isEmpty(title)){
                setupToolbar(toolbar, "选择支付方式");
            } else {
                setupToolbar(toolbar, title);
            }
        }
    }

    /**
     * Returns early on a null toolbar, so a layout without the toolbar id leaves the screen
     * untitled instead of failing.
     */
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

        // Uses the toolbar's own title view when present and hides the action bar's title to avoid
        // showing it twice.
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
                // No setResult call, so a caller started for a result gets the default result of a
                // finished activity.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_timeout);
        initViews();
        initIntentTitle();
    }
}
