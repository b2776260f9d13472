/*
 * Shows build details of the running app on a debug screen and lets a tester trigger the
 * app-upgrade flow with test data. onCreate inflates the layout, binds the view fields through
 * ButterKnife and fills the text views from the AppInfo singleton. testAPPUpgrade fetches test
 * data through PartnerApi and passes any upgrade info it carries to UpdateChecker.
 */
package com.oblabex.partner.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.metadata.model.TestData;
import com.oblabex.partner.base.model.AppVersionInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.update.UpdateChecker;

@Route("/debug")
public class DebugActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvBuildTimeVal)
    TextView tvBuildTimeVal;
    @BindView(R.id.tvBuildTypeVal)
    TextView tvBuildTypeVal;
    @BindView(R.id.tvChannelVal)
    TextView tvChannelVal;
    @BindView(R.id.tvAPPVersionVal)
    TextView tvAPPVersionVal;
    @BindView(R.id.tvAppVersionCodeVal)
    TextView tvAppVersionCodeVal;
    @BindView(R.id.tvRNBundleVal)
    TextView tvRNBundleVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated view by id in the content view.
        setContentView(R.layout.activity_debug);
        ButterKnife.bind(this);
        setupToolbar("Debug", toolbar);

        // Build type and channel come from the running build's AppInfo.
        tvBuildTimeVal.setText(R.string.build_time);
        tvBuildTypeVal.setText(AppInfo.getInstance().isDebug() ? "debug" : "release");
        tvChannelVal.setText(AppInfo.getInstance().getChannel());
        tvAPPVersionVal.setText(AppInfo.getInstance().getVersionName());
        // String.valueOf is needed because TextView.setText(int) would treat the bare version code
        // as a string resource id.
        tvAppVersionCodeVal.setText(String.valueOf(AppInfo.getInstance().getVersionCodeValue()));
    }

    public void testAPPUpgrade(View view) {
        PartnerApi.getInstance().getTestData(new DialogCallback<TestData>() {
            @Override
            public void onSuccess(TestData testData) {
                // Either null check ends the callback quietly, so missing test data or a missing
                // upgrade entry shows nothing.
                if (testData == null) return;
                AppVersionInfo appUpgradeTestData = testData.appUpgradeTestData;
                if (appUpgradeTestData == null) return;
                UpdateChecker.handleUpdateInfo(DebugActivity.this, appUpgradeTestData, true);
            }
        });

    }
}
