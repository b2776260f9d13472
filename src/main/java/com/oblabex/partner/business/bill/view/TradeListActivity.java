/*
 * Shows a trade list rendered by a local HTML page inside a bridge web view, with a two-tab
 * segment control and a toolbar filter button. The current filter lives in the filter field.
 * setFilter replaces it, reapplies any room id that came with the launching intent and refreshes
 * the filter icon; pushFilterToWeb then sends it to the page as JSON through the filterData
 * handler. The filter screen is opened for result with request code 1, and its answer comes back
 * through onActivityResult into the same setFilter-then-push pair.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;
import com.oblabex.partner.model.sales.TradeFilterDataVo;

@Route("/bill/trade/list")
@Deprecated
public class TradeListActivity extends BaseWebActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    ObservableWebView webView;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    /**
     * Index of the selected tab, 0 or 1. It also picks the tab that a default filter is built for.
     */
    private int segmentIndex = 0;
    private TradeFilterDataVo filter;
    /**
     * Room id from the launch filter. Once set, it is copied into every later filter, so tab
     * switches and filter-screen results keep the same room.
     */
    private Integer pendingRoomId;
    /**
     * Kept so updateFilterIcon can reach the filter item. It is null until onCreateOptionsMenu
     * runs, and until then icon updates are skipped.
     */
    Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_list);
        ButterKnife.bind(this);
        setupToolbar("", toolbar);

        loadH52("file:///android_asset/build/account/deal.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentClickListener() {
            @Override
            public void onSegmentClick(int index) {
                if (index == 0) {
                    switchTab(0);
                } else if (index == 1) {
                    switchTab(1);
                }
            }
        });

        // A missing extra gives null, which setFilter turns into a default filter for tab 0.
        TradeFilterDataVo vo = (TradeFilterDataVo) getIntent().getSerializableExtra("filter");
        if (vo != null) {
            pendingRoomId = vo.roomId;
        }
        setFilter(vo);
        pushFilterToWeb();
    }

    private void switchTab(int i) {
        // Only an actual change of tab rebuilds the filter. The new filter is made for the new tab
        // and keeps just the start and end dates; every other criterion takes whatever the
        // constructor sets.
        if (segmentIndex != i) {
            segmentIndex = i;
            //重设筛选
            TradeFilterDataVo vo = new TradeFilterDataVo(i);
            if (filter != null) {
                vo.startDate = filter.startDate;
                vo.endDate = filter.endDate;
            }
            setFilter(vo);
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
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The menu is created after onCreate has already set the filter, so the icon is brought in
        // line here.
        updateFilterIcon();

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            Intent intent = new Intent(ActivityActions.TRADE_FILTER);

            Bundle bundle = new Bundle();
            // Passes the current filter so the filter screen opens with it; the result comes back
            // under the same key.
            bundle.putSerializable("filter_data", filter);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Bundle bundle = data.getExtras();
                    TradeFilterDataVo vo = (TradeFilterDataVo) bundle.getSerializable("filter_data");
                    setFilter(vo);
                    pushFilterToWeb();
                    break;
            }
        }
    }

    private void pushFilterToWeb() {
        // Serializes the field, so setFilter must run first. A null filter never reaches here,
        // because setFilter never stores null.
        String json = getGson().toJson(filter);
        Logger.logDebug(tag, json);
        getBridgeWebView().callHandler("filterData", json, null);
    }

    private void setFilter(TradeFilterDataVo vo) {
        filter = vo != null ? vo : new TradeFilterDataVo(segmentIndex);
        if (pendingRoomId != null) {
            filter.roomId = pendingRoomId;
        }
        updateFilterIcon();
    }

    private void updateFilterIcon() {
        if (optionsMenu == null) return;
        MenuItem item = optionsMenu.findItem(R.id.action_operate);
        if (item != null) {
            // The icon is highlighted when any of the three int codes is nonzero or either date is
            // set. For example, a filter with only startDate filled still counts as active.
            if (filter != null && (filter.offFundChannel != 0 || filter.offBillType != 0 || filter.onBizType != 0 || !TextUtils.isEmpty(filter.startDate) || !TextUtils.isEmpty(filter.endDate))) {
                item.setIcon(R.mipmap.icon_filter_selected);
            } else {
                item.setIcon(R.mipmap.icon_filter);
            }
        }
    }
}
