/*
 * Registers the partner module's navigation targets by appending one RouteMeta per route to a list
 * supplied by the caller. Every entry is built the same way: a RouteType, a destination class, a
 * path string, and zero or more named parameters, each paired with either a Class or a reflected
 * generic Type. The ACTIVITY entries name an activity class as their destination. The final six
 * entries are METHOD routes that all name ActivityService and differ only by path and parameter
 * list. No state is kept between calls, and entries are added in the order written.
 */
package com.oblabex.route.routes;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.oblabex.partner.business.home.view.BannerDetailActivity;
import com.oblabex.partner.business.home.view.CategoryMoreActivity;
import com.oblabex.partner.business.room.SearchRoomListActivity;
import com.oblabex.partner.business.roomdetails.data.model.ConfigTmplBean;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;
import com.oblabex.partner.business.roomdetails.data.model.RoomIntroBean;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.business.sale.view.LeaseDetailActivity;
import com.oblabex.partner.business.sale.view.NewLeaseListActivity;
import com.oblabex.partner.business.sale.view.sign.SignOrder_B_BaseInfoActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.business.webkit.jsbridge.model.InitHandlerList;
import com.oblabex.partner.service.ActivityService;
import com.oblabex.route.model.RouteMeta;
import com.oblabex.route.template.RouteGroupLoader;
import com.oblabex.route.enums.RouteType;

import java.util.ArrayList;
import java.util.List;

/**
 * partner的路由表映射
 */
public class Router$$partner implements RouteGroupLoader {

    /**
     * Only calls add on routes and never reads, clears or de-duplicates it. The list must
     * therefore be non-null and accept additions, and calling this twice on the same list adds
     * every path a second time.
     */
    @Override
    public void loadInto(List<RouteMeta> routes) {
        // Parameter types are declared per route, not per name: id is String here but int under
        // /banner/detail and the /bookorder routes. When changing a type, check it against this
        // route's destination rather than copying it from another entry with the same name.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(LeaseDetailActivity.class)
                .setPath("/lease/detail")
                .addParam("id", String.class)
                .addParam("invokePosition", String.class)
                .build());

        // tabIndex is declared as String here, while /room/manage/show and /manage/repair declare
        // it as int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(NewLeaseListActivity.class)
                .setPath("/lease/list")
                .addParam("tabIndex", String.class)
                .build());

        // roomId is the boxed Integer here, so unlike the primitive int used by the /room/detail
        // routes, the declared type admits null.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SignOrder_B_BaseInfoActivity.class)
                .setPath("/signorder/b/baseinfo")
                .addParam("roomId", Integer.class)
                .build());

        // Routes without parameters still need a type, destination and path before build.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(CategoryMoreActivity.class)
                .setPath("/shortcut/more")
                .build());

        // Uses primitive int for id, so the declared type cannot hold null, unlike the String id
        // of /lease/detail.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(BannerDetailActivity.class)
                .setPath("/banner/detail")
                .addParam("id", int.class)
                .build());

        // Has the longest parameter list in the table. The flag-like parameters navHidden,
        // landscape, isRefresh, help and share are declared as Integer rather than boolean.
        // handles cannot use a Class literal, because ArrayList<InitHandler>.class is not legal
        // Java. The anonymous TypeToken subclass, made by the empty braces, captures the full
        // parameterised type, and getType returns it with the element type intact.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(WebPageActivity.class)
                .setPath("/webview")
                .addParam("title", String.class)
                .addParam("menuTitle", String.class)
                .addParam("menuUrl", String.class)
                .addParam("url", String.class)
                .addParam("navHidden", Integer.class)
                .addParam("landscape", Integer.class)
                .addParam("isRefresh", Integer.class)
                .addParam("help", Integer.class)
                .addParam("share", Integer.class)
                .addParam("handles", new TypeToken<ArrayList<InitHandlerList.InitHandler>>() {
                }.getType())
                .build());

        // roomIds is a single String here, whereas /room/status in the house group declares
        // roomIds as ArrayList<String>.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SearchRoomListActivity.class)
                .setPath("/search/room/list")
                .addParam("from", int.class)
                .addParam("month", int.class)
                .addParam("roomIds", String.class)
                .build());

        // The destination is written fully qualified rather than imported. The class it names is
        // the same either way.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.AddNewHouseActivity.class)
                .setPath("/room/jz/add")
                .build());

        // Both from and status are primitive int here, while /bookorder/list declares status as
        // Integer.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity.class)
                .setPath("/room/list")
                .addParam("from", int.class)
                .addParam("status", int.class)
                .build());

        // Declares tabIndex as int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.DecentralizedIssueManageActivity.class)
                .setPath("/room/manage/show")
                .addParam("tabIndex", int.class)
                .build());

        // bizType is int here, but /manage/reserve declares it as Integer.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.ShowAllEmptyRoomsActivity.class)
                .setPath("/room/empty")
                .addParam("bizType", int.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.RoomRentStatusManageActivity.class)
                .setPath("/room/manage/rent")
                .build());

        // Declares rentType as the only parameter.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.room.view.DecentralizedSelectRecordedResidentialActivity.class)
                .setPath("/room/fs/add")
                .addParam("rentType", int.class)
                .build());

        // The two deadline bounds, the filter type and billIds are all carried as String values.
        // Only status is numeric.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bill.view.NewBillListActivity.class)
                .setPath("/bill/newbilllist")
                .addParam("status", int.class)
                .addParam("startDeadLine", String.class)
                .addParam("endDeadLine", String.class)
                .addParam("billFilterType", String.class)
                .addParam("billIds", String.class)
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bill.view.DealActivity.class)
                .setPath("/bill/deal/list")
                .build());

        // billId is a String, even though most other id parameters in this table are int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bill.view.BillDetailActivity.class)
                .setPath("/bill/detail")
                .addParam("billId", String.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bill.view.TradeListActivity.class)
                .setPath("/bill/trade/list")
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.sms.view.SMSActivity.class)
                .setPath("/sms")
                .build());

        // Each generic list needs its own anonymous TypeToken, because each one captures a
        // different element type: ConfigTmplBean for templates and TmplValBean for configs.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.TemplateManageActivity.class)
                .setPath("/room/detail/template/manage")
                .addParam("roomId", int.class)
                .addParam("configType", int.class)
                .addParam("templates", new TypeToken<ArrayList<ConfigTmplBean>>() {
                }.getType())
                .addParam("configs", new TypeToken<ArrayList<TmplValBean>>() {
                }.getType())
                .build());

        // Declares three int identifiers, so none of them can be null.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.SelectResourceActivity.class)
                .setPath("/room/detail/resource/select")
                .addParam("roomId", int.class)
                .addParam("flatsId", int.class)
                .addParam("type", int.class)
                .build());

        // All three boolean parameters are primitive, so a missing value cannot be expressed as
        // null through these declared types.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity.class)
                .setPath("/room/detail/edit")
                .addParam("isFlat", boolean.class)
                .addParam("roomId", int.class)
                .addParam("rentType", int.class)
                .addParam("flatsId", int.class)
                .addParam("isUncomplete", boolean.class)
                .addParam("isRented", boolean.class)
                .build());

        // info is a plain bean with no type argument, so a Class literal carries its full type and
        // no TypeToken is needed.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.EditRoomStatusActivity.class)
                .setPath("/room/detail/status/edit")
                .addParam("roomId", int.class)
                .addParam("isRented", boolean.class)
                .addParam("isDeco", boolean.class)
                .addParam("publishType", int.class)
                .addParam("info", RentOtherBean.class)
                .build());

        // The door-number parts building, unit and roomNum are declared as String, and roomId as
        // int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.ModifyDoorNumActivity.class)
                .setPath("/room/detail/doornum/modify")
                .addParam("roomId", int.class)
                .addParam("building", String.class)
                .addParam("unit", String.class)
                .addParam("roomNum", String.class)
                .build());

        // Shares the /room/detail/resource prefix with the select route. Nothing in this table
        // links entries by prefix, because each path is a separate string.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.RoomDescriptionActivity.class)
                .setPath("/room/detail/resource/description")
                .addParam("roomId", int.class)
                .addParam("flatsType", int.class)
                .build());

        // Declares only roomId.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.ModifyRoomTemplateActivity.class)
                .setPath("/room/detail/template/modify")
                .addParam("roomId", int.class)
                .build());

        // Is a separate entry from every longer /room/detail/... path. Its params are roomId and
        // isFlat.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity.class)
                .setPath("/room/detail")
                .addParam("roomId", int.class)
                .addParam("isFlat", boolean.class)
                .build());

        // Uses the parameter name templates, as /room/detail/template/manage does, but with
        // element type RoomIntroBean instead of ConfigTmplBean.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.ManageDescriptionTemplateActivity.class)
                .setPath("/room/detail/resource/description/manage_template")
                .addParam("flatsType", int.class)
                .addParam("templates", new TypeToken<ArrayList<RoomIntroBean>>() {
                }.getType())
                .build());

        // Declares flatsId as the only parameter.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.roomdetails.view.AddRoomActivity.class)
                .setPath("/room/detail/room/add")
                .addParam("flatsId", int.class)
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.ConfigsActivity.class)
                .setPath("/user/configs")
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.MessageSettingActivity.class)
                .setPath("/user/settings/message")
                .build());

        // Declares a primitive boolean flag.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.SafetyCenterActivity.class)
                .setPath("/user/settings/safety")
                .addParam("hasSetTransactionPassword", boolean.class)
                .build());

        // Declares phone as a String.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.LoginActivity.class)
                .setPath("/login")
                .addParam("phone", String.class)
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.HelpCenterActivity.class)
                .setPath("/help")
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.user.view.SettingsActivity.class)
                .setPath("/user/settings")
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.push.view.PushActivity.class)
                .setPath("/onekeypush")
                .build());

        // This route and /bookorder/detail both declare id as primitive int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.book.view.CancelBookOrderActivity.class)
                .setPath("/bookorder/cancel")
                .addParam("id", int.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.book.view.BookDetailActivity.class)
                .setPath("/bookorder/detail")
                .addParam("id", int.class)
                .build());

        // status is the boxed Integer here, unlike the int status of /room/list and
        // /bill/newbilllist.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.book.view.BookListActivity.class)
                .setPath("/bookorder/list")
                .addParam("status", Integer.class)
                .build());

        // Declares bizType as int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bankcard.view.BankCardBindActivity.class)
                .setPath("/bankcard/bind")
                .addParam("bizType", int.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.bankcard.view.BankCardManageActivity.class)
                .setPath("/bankcard/manage")
                .build());

        // No parameters.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.report.view.BusinessSheetActivity.class)
                .setPath("/report/business")
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.finance.view.MgBaoApplyActivity.class)
                .setPath("/mogobao")
                .build());

        // bizType is the boxed Integer here.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.reserve.view.ReserveManageActivity.class)
                .setPath("/manage/reserve")
                .addParam("bizType", Integer.class)
                .build());

        // Declares tabIndex as int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.repair.RepairManageActivity.class)
                .setPath("/manage/repair")
                .addParam("tabIndex", int.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.reactnative.BossActivity.class)
                .setPath("/report/boss")
                .build());

        // component is declared as a String.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(com.oblabex.partner.business.reactnative.RNActivity.class)
                .setPath("/react")
                .addParam("component", String.class)
                .build());

        // This is the first METHOD route. From here to the end of the method, each destination is
        // ActivityService, so among these entries only the path and parameter list set one apart
        // from another. context comes first as a Context. Apart from the int tabIndex, the filters
        // are boxed Integer and so can hold null.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/mogobao/list")
                .addParam("context", Context.class)
                .addParam("tabIndex", int.class)
                .addParam("communityId", Integer.class)
                .addParam("status", Integer.class)
                .addParam("statusGroup", Integer.class)
                .addParam("mgbChannel", Integer.class)
                .addParam("renterBillOwedFlag", Integer.class)
                .build());

        // Has exactly the same parameter names and types as /bill/checkout/list, so the path is
        // the only difference between the two entries.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/bill/lease/list")
                .addParam("context", Context.class)
                .addParam("billType", int.class)
                .addParam("status", int.class)
                .addParam("deadlineStart", String.class)
                .addParam("deadlineEnd", String.class)
                .addParam("doneCode", String.class)
                .build());

        // Repeats the /bill/lease/list parameter list under a different path.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/bill/checkout/list")
                .addParam("context", Context.class)
                .addParam("billType", int.class)
                .addParam("status", int.class)
                .addParam("deadlineStart", String.class)
                .addParam("deadlineEnd", String.class)
                .addParam("doneCode", String.class)
                .build());

        // Declares a Context followed by three int values.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/home")
                .addParam("context", Context.class)
                .addParam("index", int.class)
                .addParam("status", int.class)
                .addParam("bizType", int.class)
                .build());

        // Unlike /home, this route declares no context parameter, only index.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/home/navigation")
                .addParam("index", int.class)
                .build());

        // Declares a single String name and, like /home/navigation, no context.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(ActivityService.class)
                .setPath("/jsbridge")
                .addParam("name", String.class)
                .build());
    }
}
