/*
 * Welcome screen that explains electronic contracts and offers a sign action. onCreate runs router
 * injection, inflates and binds the layout, sets a toolbar whose click listener opens the login
 * screen, then builds the statement text. The last eight characters of one string become a
 * tappable link opening an explanation dialog, and the comment line is filled with the service
 * phone from cached settings. The sign button launches whatever activity handles the sign action.
 */
package com.oblabex.partner.business.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.util.AlertDialogs;

/**
 * 欢迎页界面
 */
@Route("/welcome")
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindString(R.string.title_activity_welcome)
    String title;
    @BindView(R.id.tv_knowCa)
    TextView tv_KnowCa;
    @BindView(R.id.btn_sign)
    Button btn_Sign;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set; the paired WelcomeActivity_Router declares an
        // empty bind.
        Router.inject(this);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // A toolbar click opens the login screen through its generated router builder.
        setupToolbarWithListener(title, toolbar, true,  new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LoginActivity_Router.intent(WelcomeActivity.this).navigate();
            }
        });
        initStatementText();
    }

    private void initStatementText() {
        String str = getString(R.string.click_knowCA);
        SpannableString ss = new SpannableString(str);
        // The span covers the last eight characters of R.string.click_knowCA, so a 20-character
        // string gets indices 12 to 20. The string must hold at least eight characters, or setSpan
        // gets a negative start and throws.
        ss.setSpan(new ClickableSpan() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AlertDialogs.showConfirmDialog(WelcomeActivity.this, "为什么推荐使用电子合同？", getString(R.string.whyCA), true, "确定", null);
            }

            @Override

            public void updateDrawState(TextPaint ds) {
                // The base call applies link defaults; the color and underline set after it
                // override them.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }

        }, ss.length() - 8, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_KnowCa.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明色
        tv_KnowCa.setText(ss);
        tv_KnowCa.setMovementMethod(LinkMovementMethod.getInstance());//设置可以点击的状态
        // The activity is the listener only for btn_Sign, so its onClick below serves that button
        // alone.
        btn_Sign.setOnClickListener(this);
        // welcome_statement is a format string whose placeholder takes the service phone from
        // cached settings.
        tvComment.setText(String.format(getString(R.string.welcome_statement), MetadataCache.getSetting().servicePhone));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The sign screen is reached by intent action, not by class; if no activity declares that
        // action, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(RouteConstants.ACTION_SIGN));
    }
}
