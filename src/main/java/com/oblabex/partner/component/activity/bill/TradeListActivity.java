/*
 * Shows the trade list as a bundled hybrid web page, with a two-segment control for tab 0 and tab
 * 1, and keeps one TradeFilterDataVo that is sent to the page as JSON through the "filterData"
 * bridge handler. The filter is set from the "filter" launch extra, from a tab switch, or from the
 * result of the filter screen, and each of these calls applyFilter and then pushFilterToWeb. The
 * toolbar icon shows whether any filter value is set.
 */
package com.oblabex.partner.component.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.route.path.RouteConstants;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.model.sales.TradeFilterDataVo;
import com.oblabex.partner.widget.SegmentControl.SegmentControl;

public class TradeListActivity extends BaseActivity2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    ObservableWebView webView;

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    Menu optionsMenu;

    /**
     * Matches the segment index; switchTab ignores taps on the tab that is already shown.
     */
    private int currentTab = 0;
    private TradeFilterDataVo filterData;

    /**
     * Taken once from the launch filter and applied again to every later filter, so the room scope
     * survives tab switches and edits.
     */
    private Integer roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_list);
        ButterKnife.bind(this);

        initToolbar("", toolbar);
        loadPage("file:///android_asset/build/account/deal.html");
        getWebView().setBridgeHost(getBridgeHost());

        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                if (index == 0) {
                    switchTab(0);
                } else if (index == 1) {
                    switchTab(1);
                }
            }
        });

        TradeFilterDataVo data = (TradeFilterDataVo) getIntent().getSerializableExtra("filter");
        // A missing extra leaves roomId null, and applyFilter falls back to a default filter for
        // tab 0.
        if (data != null)
            roomId = data.roomId;
        applyFilter(data);
        pushFilterToWeb();
    }

    private void switchTab(int type) {
        if (currentTab != type) {
            currentTab = type;

            // A new tab starts with its own default filter but keeps the chosen date range
            TradeFilterDataVo newFilterData = new TradeFilterDataVo(type);
            if (filterData != null) {
                newFilterData.startDate = filterData.startDate;
                newFilterData.endDate = filterData.endDate;
            }
            // Example: switching from tab 0 with a trade type and a date range gives a fresh tab 1
            // filter holding only those two dates, and applyFilter then adds roomId.
            applyFilter(newFilterData);
            pushFilterToWeb();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        updateFilterIcon();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_operate:
                // onActivityResult matches request code 1; the current filter is passed so the
                // filter screen opens with it.
                Intent intent = new Intent(RouteConstants.TRADE_FILTER_ACTION);
                Bundle bundle = new Bundle();
                bundle.putSerializable("filter_data", filterData);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen leaves the current filter and the page untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                applyFilter((TradeFilterDataVo) data.getExtras().getSerializable("filter_data"));
                pushFilterToWeb();
                break;
        }
    }


    private void pushFilterToWeb() {
        String str = getGson().toJson(filterData);
        LogUtils.d(TAG, str);
        getWebView().callHandler("filterData", str, null);
    }

    private void applyFilter(TradeFilterDataVo data) {
        // Null falls back to a default filter for the current tab, e.g. new TradeFilterDataVo(1)
        // while tab 1 is shown.
        filterData = (data == null ? new TradeFilterDataVo(currentTab) : data);
        if (roomId != null) {
            filterData.roomId = roomId;
        }
        updateFilterIcon();
    }

    private void updateFilterIcon() {
        // Before the menu exists this returns early; onCreateOptionsMenu calls it again, so the
        // icon still matches a filter applied in onCreate.
        if (optionsMenu == null)
            return;
        MenuItem item = optionsMenu.findItem(R.id.action_operate);
        if (item == null)
            return;

        // Example: all three codes at 0 and both dates empty or null show the plain icon;
        // offBillType 2 or any start date shows the selected one.
        if (filterData != null
                && (filterData.offFundChannel != 0 || filterData.offBillType != 0 || filterData.onBizType != 0
                || !TextUtils.isEmpty(filterData.startDate) || !TextUtils.isEmpty(filterData.endDate))) {
            item.setIcon(R.mipmap.icon_filter_selected);
        } else {
            item.setIcon(R.mipmap.icon_filter);
        }
    }
}
