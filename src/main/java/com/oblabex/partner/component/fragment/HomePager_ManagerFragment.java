/*
 * Shows the home page's management tab: a local HTML page in a bridge web view whose buttons call
 * native code. The intent handler maps each string key sent by the page to a native screen.
 * intent_path opens a URL supplied by the page in an in-app web page. auth with "fail" swaps the
 * content for the no-function layout, and showContent undoes that swap and reloads the page.
 */
package com.oblabex.partner.component.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.business.bill.view.BillListActivity;
import com.oblabex.partner.business.report.view.BusinessSheetActivity;
import com.oblabex.partner.business.finance.view.MgBaoApplyActivity;
import com.oblabex.partner.repair.RepairManageActivity;
import com.oblabex.partner.reserve.view.ReserveManageActivity_Router;
import com.oblabex.partner.business.room.view.ShowAllEmptyRoomsActivity_Router;
import com.oblabex.partner.lease.info.view.LeaseListActivity_Router;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.params.BillListParams;
import com.oblabex.partner.model.params.RepairManageParams;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;
import com.oblabex.partner.sdm.SDMHomeActivity_Router;

import java.util.Calendar;

/**
 * 首页 管理
 */
public class HomePager_ManagerFragment extends H5BaseFragment {

    BridgeWebView webView;

    LinearLayout contentLayout;

    RelativeLayout noFunctionLayout;

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    public static HomePager_ManagerFragment newInstance(int pagerIndex) {
        HomePager_ManagerFragment fragment = new HomePager_ManagerFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", pagerIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the pager position stored by newInstance, defaulting to 0.
        mIndex = getArguments().getInt("pagerIndex", 0);

        View v = inflater.inflate(R.layout.bridge_webview, container, false);
        initToolbar("管理", (Toolbar) v.findViewById(R.id.toolbar));

        contentLayout = (LinearLayout) v.findViewById(R.id.ll_content);
        noFunctionLayout = (RelativeLayout) v.findViewById(R.id.layout_no_function_view);
        webView = (BridgeWebView) v.findViewById(R.id.webView);

        loadPage("file:///android_asset/build/user/manage.html");

        webView.registerHandler("intent", new BridgeHandler() {

            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // Keys that match none of the branches below fall through and do nothing.
                if (TextUtils.equals(data, "accountList")) {
                    //账单清单
                    Calendar calendarStart = Calendar.getInstance();
                    Calendar calendarEnd = Calendar.getInstance();

                    // add(MONTH, 0) leaves the date unchanged, so the range is the current month
                    // from first to last day. In a 30-day month that is the 1st to the 30th; in a
                    // leap-year February, the 1st to the 29th.
                    calendarStart.add(Calendar.MONTH, 0);
                    calendarStart.set(Calendar.DAY_OF_MONTH, 1);
                    calendarEnd.add(Calendar.MONTH, 0);
                    calendarEnd.set(Calendar.DAY_OF_MONTH, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

                    BillLeaseFilterDataVo leaseFilterVo = new BillLeaseFilterDataVo();
                    leaseFilterVo.queryRegionChoose = 0;
                    leaseFilterVo.deadlineRangeId = 1;
                    // Both bounds are sent as yyyy-MM-dd strings, covering the whole month
                    // computed above.
                    leaseFilterVo.deadlineStart = DateUtils.format(calendarStart, "yyyy-MM-dd");
                    leaseFilterVo.deadlineEnd = DateUtils.format(calendarEnd, "yyyy-MM-dd");

                    BillListParams reqParams = new BillListParams.Builder()
                            .leaseFilter(leaseFilterVo).build();
                    startActivity(BillListActivity.createIntent(getContext(), reqParams));
                } else if (TextUtils.equals(data, "accountListByCheckOut")) {
                    // Bill list filtered by billType 1 instead of a date range.
                    BillListParams params = new BillListParams.Builder()
                            .billType(1)
                            .build();
                    //退租清单
                    startActivity(BillListActivity.createIntent(getContext(), params));
                } else if (TextUtils.equals(data, "mogobaoFinancialManager")) {
                    startActivity(MgBaoApplyActivity.getStartIntent(getContext()));
                } else if (TextUtils.equals(data, "repairManager")) {
                    // Opens repair management at the tab position of a default-built parameter
                    // object.
                    Intent intent = RepairManageActivity.newIntent(getContext(), new RepairManageParams.Builder().build().tab_position);
                    startActivity(intent);
                } else if (TextUtils.equals(data, "hydropowerCoal")) {
                    SDMHomeActivity_Router.intent(getActivity()).navigate();
                } else if (TextUtils.equals(data, "leaseList")) {
                    LeaseListActivity_Router.intent(getContext()).navigate();
                } else if (TextUtils.equals(data, "roomRemove")) {
                    // The same lease list, opened on its checkout tab.
                    LeaseListActivity_Router.intent(getContext()).setTabIndex("checkout").navigate();
                } else if (TextUtils.equals(data, "appointment")) {
                    //预约看房
                    ReserveManageActivity_Router.intent(getContext()).navigate();
                } else if (TextUtils.equals(data, "checkEmptyHouses")) {
                    //查看空房

                    ShowAllEmptyRoomsActivity_Router.intent(getContext()).navigate();
                } else if (TextUtils.equals(data, "operatingRreport")) {
                    //运营报表
                    startActivity(new Intent(getContext(), BusinessSheetActivity.class));
                }
            }
        });


        webView.registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page supplies the whole URL as data, and it is passed to the web page screen
                // unchanged.
                WebPageActivity_Router.intent(getContext()).setUrl(data).navigate();
            }
        });

        getWebView().registerHandler("auth", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                Logger.logDebug("functions", "manager fail");
                // Only the exact string "fail" hides the content; any other value leaves both
                // views as they are.
                if ("fail".equals(data)) {
                    contentLayout.setVisibility(View.GONE);
                    noFunctionLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        return v;
    }

    /**
     * Reverses the auth-failure swap, showing the content again and reloading the page so it is
     * rendered afresh.
     */
    public void showContent() {
        Logger.logDebug("functions", "manager");
        contentLayout.setVisibility(View.VISIBLE);
        noFunctionLayout.setVisibility(View.GONE);

        getWebView().reloadPage();
    }
}
