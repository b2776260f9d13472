/*
 * Shows a help screen with three tappable rows and sends each tap to its own action. onCreate
 * inflates the layout, binds the views, sets the toolbar title and registers the activity as the
 * click listener for all three rows. onClick switches on the view id: help opens a HelpDialog, the
 * phone row offers to call the service number from cached settings, and feedback starts
 * AddFeedbackActivity.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.component.dialog.HelpDialog;

/**
 * 帮助中心
 */
@Route("/help")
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
     * Holds the activity itself, set in onCreate, and serves as the Context for the dialogs and
     * intents opened from onClick.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        context = this;
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initView then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar("帮助中心", toolbar);
        ll_help.setOnClickListener(this);
        ll_serverphone.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids other than the three rows match no case and the click does nothing more.
        switch (v.getId()) {
            case R.id.ll_help:
                new HelpDialog(context).show();
                break;
            case R.id.ll_serverphone:
                // The phone number is read from the settings cache at tap time rather than stored
                // in the activity.
                AlertDialogs.showCallDialog(context, "拨打电话", MetadataCache.getSetting().servicePhone);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(context, AddFeedbackActivity.class));
                break;
        }
    }
}
