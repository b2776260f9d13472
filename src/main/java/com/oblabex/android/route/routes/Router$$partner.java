/*
 * Appends fourteen route entries to the list passed to loadInto, in a fixed order, without
 * checking for paths already present. Eleven are activity routes: eight declare a single parameter
 * named params, typed by a page-specific params class, and three declare none. The last three are
 * method routes that name a service class and a method, each taking a context first; the toast
 * route also takes a string named text.
 */
package com.oblabex.android.route.routes;

import android.app.Activity;
import android.content.Context;

import com.oblabex.android.route.model.Route;
import com.oblabex.android.route.loader.RouteLoader;
import com.oblabex.android.route.enums.RouteType;
import com.oblabex.partner.component.activity.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.component.activity.SearchRoomListActivity;
import com.oblabex.partner.component.activity.bill.BillDetailActivity;
import com.oblabex.partner.component.activity.bill.BillListActivity;
import com.oblabex.partner.component.activity.business.BusinessSheetActivity;
import com.oblabex.partner.component.activity.finance.MgBaoApplyActivity;
import com.oblabex.partner.component.activity.repair.RepairManageActivity;
import com.oblabex.partner.component.activity.reserve.ReserveManageActivity;
import com.oblabex.partner.component.activity.room.ShowAllEmptyRoomsActivity;
import com.oblabex.partner.component.activity.sale.LeaseListActivity;
import com.oblabex.partner.component.webview.WebPageActivity;
import com.oblabex.partner.model.params.BillDetailParams;
import com.oblabex.partner.model.params.BillListParams;
import com.oblabex.partner.model.params.LeaseListParams;
import com.oblabex.partner.model.params.RepairManageParams;
import com.oblabex.partner.model.params.ReserveManageParams;
import com.oblabex.partner.model.params.SearchRoomListParams;
import com.oblabex.partner.model.params.SearchRoomParams;
import com.oblabex.partner.model.params.WebViewParams;
import com.oblabex.partner.service.DialogService;
import com.oblabex.partner.service.PageService;
import com.oblabex.partner.service.ToastService;

import java.util.List;

/**
 * One of three RouteLoader classes in this package, each appending its own routes through the same
 * loadInto contract.
 */
public class Router$$partner implements RouteLoader {
    /**
     * Only appends: it neither clears the list nor skips duplicates, so calling it twice with one
     * list adds every route twice.
     */
    @Override
    public void loadInto(List<Route> routes) {
        // The first of eight activity routes whose sole parameter, params, is typed by its own
        // params class.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(BillDetailActivity.class)
                .setPath("/bill/detail")
                .addParam("params", BillDetailParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(BillListActivity.class)
                .setPath("/bill/list")
                .addParam("params", BillListParams.class)
                .build());
        // No addParam call, so this route is built with no declared parameters; the mogobao and
        // empty-room routes below are the same.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(BusinessSheetActivity.class)
                .setPath("/report/business")
                .build());
        // The path /search/room is a prefix of /search/room/list further down, but the two are
        // separate entries with different destinations and params classes.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(CommonDoubleClickRecyclerViewActivity.class)
                .setPath("/search/room")
                .addParam("params", SearchRoomParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(MgBaoApplyActivity.class)
                .setPath("/mogobao")
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(RepairManageActivity.class)
                .setPath("/manage/repair")
                .addParam("params", RepairManageParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ReserveManageActivity.class)
                .setPath("/manage/reserve")
                .addParam("params", ReserveManageParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ShowAllEmptyRoomsActivity.class)
                .setPath("/room/empty")
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(LeaseListActivity.class)
                .setPath("/lease/list")
                .addParam("params", LeaseListParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SearchRoomListActivity.class)
                .setPath("/search/room/list")
                .addParam("params", SearchRoomListParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(WebPageActivity.class)
                .setPath("/webview")
                .addParam("params", WebViewParams.class)
                .build());
        // Method routes add a method name to type, destination and path; here the context
        // parameter is typed as the general Context.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.METHOD)
                .setDestination(DialogService.class)
                .setMethodName("addHouse")
                .setPath("/dialog/addhouse")
                .addParam("context", Context.class)
                .build());
        // Unlike the other two method routes, close declares its context as an Activity rather
        // than a Context.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.METHOD)
                .setDestination(PageService.class)
                .setMethodName("close")
                .setPath("/page/close")
                .addParam("context", Activity.class)
                .build());
        // The only route in this file with two parameters: a context followed by a string named
        // text.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.METHOD)
                .setDestination(ToastService.class)
                .setMethodName("toast")
                .setPath("/toast")
                .addParam("context", Context.class)
                .addParam("text", String.class)
                .build());
    }
}
