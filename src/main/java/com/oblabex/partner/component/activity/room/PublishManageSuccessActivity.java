/*
 * Shows a success screen with two choices: publish another room or go back to the main screen.
 * Both buttons start the next screen and then finish this one; the back choice also posts a
 * HouseEvent on the default EventBus.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.house.data.model.HouseEvent;

import org.greenrobot.eventbus.EventBus;

public class PublishManageSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_contiune)
    Button btnContiune;
    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_manage_success);
        ButterKnife.bind(this);

        initToolbar();
    }

    private void initToolbar() {
        setupToolbar("发布成功", toolbar);
    }

    @Override
    @OnClick({R.id.btn_contiune, R.id.btn_back})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Opens the room-publish route and finishes, so pressing back there does not return to
            // this screen.
            case R.id.btn_contiune:
                final Intent intent = new Intent(RouteConstants.ROOM_PUBLISH);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_back:
                // CLEAR_TOP reuses an existing main activity in the task and removes the
                // activities above it; currentItem 1 goes along as an extra for that screen to
                // read.
                final Intent intentManage = new Intent(RouteConstants.MAIN);
                intentManage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentManage.putExtra("currentItem", 1);
                startActivity(intentManage);

                // Subscribers on the default bus receive HouseEvent(1, 0) when it is posted,
                // before this activity finishes.
                EventBus.getDefault().post(new HouseEvent(1, 0));
                finish();
                break;
            default:
                break;
        }
    }
}
