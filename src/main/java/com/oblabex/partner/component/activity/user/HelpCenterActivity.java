/*
 * Help menu screen with three rows. One opens a HelpDialog, one shows a call dialog for the
 * service phone number held by UserManager, and one starts AddFeedbackActivity. The activity
 * registers itself as the click listener for all three rows in initView, after ButterKnife.bind
 * has filled the fields.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.UserManager;
import com.oblabex.partner.component.dialog.HelpDialog;
import com.oblabex.partner.utils.DialogUtils;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_serverphone)
    LinearLayout ll_serverphone;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;

    /**
     * Refers to this activity; it is set in onCreate and used as the context for the dialogs and
     * the intent.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        context = this;
        // Must run before initView, because initView calls methods on the bound row fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setToolbarTitle("帮助中心", toolbar);
        ll_help.setOnClickListener(this);
        ll_serverphone.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_help:
                new HelpDialog(context).show();
                break;
            case R.id.ll_serverphone:
                // The number is read when the row is clicked, so it reflects whatever UserManager
                // holds at that moment.
                DialogUtils.showCallDialog(context, "拨打电话", UserManager.getInstance().serviceInfo.servicePhone);
                break;

            case R.id.ll_feedback:
                startActivity(new Intent(context, AddFeedbackActivity.class));
                break;
            default:
                break;
        }
    }

}
