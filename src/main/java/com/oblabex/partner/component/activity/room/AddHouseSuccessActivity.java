/*
 * Shown once a house has been entered: it reads the community and room source type from the
 * launching intent, shows the issue-house row only for source type 1, and routes each button. Back
 * and the view-house button both return to the home screen with currentItem 1 and post a
 * HouseEvent carrying the source type. The add-house button reopens the web entry form, prefilled
 * with the community when one was passed.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.manager.UserManager;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.model.home.HouseEvent;
import com.oblabex.partner.model.room.CommunityInfo;

import org.greenrobot.eventbus.EventBus;

public class AddHouseSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_view_house)
    Button btnViewHouse;
    @BindView(R.id.btn_add_house)
    Button btnAddHouse;
    @BindView(R.id.btn_issue_house)
    Button btnIssueHouse;
    @BindView(R.id.layout_issue_house)
    LinearLayout layoutIssueHouse;

    /**
     * Null when the launching intent has no CommunityInfo extra; onClick then launches the form
     * without a community.
     */
    private CommunityInfo communityInfo;
    /**
     * The initial 2 matches the getIntExtra fallback, so the value is the same whether or not the
     * extra is present.
     */
    int roomSourceType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_success);
        // Must follow setContentView, since binding looks views up in the inflated content, and
        // must come before loadIntentData, which touches layoutIssueHouse.
        ButterKnife.bind(this);
        setPageMode(4);

        initToolbar();
        loadIntentData();
    }

    private void initToolbar() {
        setupToolbar("录入成功",toolbar);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        communityInfo = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");
        roomSourceType = intent.getIntExtra("room_source_type",2);
        // only type 1 offers the "issue house" option
        if(roomSourceType == 1){
            layoutIssueHouse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RouteConstants.ACTION_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentItem", 1);
        startActivity(intent);
        // Posted after the home screen is started, with the same arguments as the view-house
        // branch, so both ways out notify subscribers alike.
        EventBus.getDefault().post(new HouseEvent(roomSourceType,0));

        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.btn_issue_house, R.id.btn_add_house, R.id.btn_view_house})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_issue_house:
                // Unlike the other two branches this does not finish, so back from the issue
                // screen returns here.
                startActivity(new Intent(RouteConstants.ACTION_ISSUE_HOUSE));
                break;
            case R.id.btn_add_house:
                UserManager.getInstance().getUser();
                if(communityInfo != null) {
                    WebViewLauncher.launch(this, communityInfo.id, communityInfo.name, false);
                }else{
                    WebViewLauncher.launch(this, null, null, false);
                }
                // Finishing keeps this screen out of the back stack behind the new form.
                finish();
                break;

            case R.id.btn_view_house:
                Intent intent = new Intent(RouteConstants.ACTION_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentItem", 1);
                startActivity(intent);
                EventBus.getDefault().post(new HouseEvent(roomSourceType,0));
                finish();
                break;
        }
    }

}
