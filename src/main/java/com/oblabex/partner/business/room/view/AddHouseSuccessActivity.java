/*
 * Screen shown after a house is entered. onCreate binds the views, sets up the toolbar and reads
 * two extras: a CommunityInfo and the room source type. Source type 1 reveals the issue-house
 * section. "View house" clears the activity stack and opens the house status screen, filtered by
 * the community when one is known. "Add house" clears the stack and reopens the community list.
 * Pressing back also goes to the status screen.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.house.NewHouseStatusActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;

import java.util.ArrayList;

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

    private CommunityInfo community;
    /**
     * Defaults to 2 when the extra is absent; only the value 1 reveals the issue section, and the
     * value is passed on as the flat type of the status screen.
     */
    int roomSourceType = 2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_success);
        ButterKnife.bind(this);

        setFunctionViewsVisibility(View.INVISIBLE);
        init();
        // Runs after binding because it may change layoutIssueHouse visibility.
        readIntentExtras();
    }

    private void openHouseStatus() {
        // 清理所有Activity栈
        UserManager.getInstance().finishAllActivities();
        // The status screen opens with rent status 0 and the flat type from the intent.
        NewHouseStatusActivity_Router.NewHouseStatusIntentBuilder builder = NewHouseStatusActivity_Router.intent(this)
                .withFlatType(roomSourceType)
                .withRentStatus(0);
        // A community filter is added only when both the community and its id are non-null;
        // example: id "c1" becomes the one-item list ["c1"].
        if (community != null && community.id != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(community.id);
            builder.withFilterCommunityIds(list);
        }
        builder.navigate();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        community = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");
        //房源来源类型
        roomSourceType = intent.getIntExtra("room_source_type", 2);
        if (roomSourceType == 1) {
            layoutIssueHouse.setVisibility(View.VISIBLE);
        }
    }

    public void init() {
        setupToolbar("录入成功", toolbar);
    }

    @Override
    public void onBackPressed() {
        // The status screen is opened first, then super finishes this activity.
        openHouseStatus();
        super.onBackPressed();
    }

    @OnClick({R.id.btn_view_house, R.id.btn_add_house, R.id.btn_issue_house})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three ids match those registered in the view binding; any other id falls through
        // with no action.
        if (id == R.id.btn_view_house) {
            //查看房源
            openHouseStatus();
            finish();

        } else if (id == R.id.btn_add_house) {
            //继续添加房源
            UserManager.getInstance().finishAllActivities();
            // Without a community, the list opens with a null id and a null name.
            if (community != null) {
                WebPageLauncher.openCommunityList(this, community.id, community.name);
            } else {
                WebPageLauncher.openCommunityList(this, null, null);
            }
            finish();

        } else if (id == R.id.btn_issue_house) {
            //发布房源
            startActivity(DecentralizedIssueManageActivity.newIntent(this, 0));

        }
    }


}
