/*
 * Registers this module's navigation routes by appending RouteMeta descriptors to a list the
 * caller passes in. Each descriptor is assembled on a new RouteMeta.Builder, which is given a
 * route type, a target class, a path string, a priority and zero or more named parameter types,
 * then built and added in source order. Every entry up to /debug is an ACTIVITY route whose target
 * is a screen class. The last four are METHOD routes whose targets are the helper classes
 * ScanCodeRoutes and AppRoutes. The class has no fields, so loadInto keeps nothing between calls,
 * and calling it twice on the same standard List appends a second copy of every descriptor.
 */
package com.garmetor.router.routes;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;
import com.oblabex.partner.business.bankcard.view.BankCardBindActivity;
import com.oblabex.partner.business.bankcard.view.BankCardInputCardActivity;
import com.oblabex.partner.business.bankcard.view.BankCardManageActivity;
import com.oblabex.partner.business.bankcard.view.BankCardReadmeActivity;
import com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity;
import com.oblabex.partner.business.bill.view.DealActivity;
import com.oblabex.partner.business.bill.view.NewBillListActivity;
import com.oblabex.partner.business.finance.view.MgBaoApplyActivity;
import com.oblabex.partner.business.home.view.BannerDetailActivity;
import com.oblabex.partner.business.home.view.CategoryMoreActivity;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.TodoMoreActivity;
import com.oblabex.partner.business.launch.view.LauncherActivity;
import com.oblabex.partner.business.launch.view.NavigationActivity;
import com.oblabex.partner.business.push.view.PushActivity;
import com.oblabex.partner.business.reactnative.BossActivity;
import com.oblabex.partner.business.reactnative.RNActivity;
import com.oblabex.partner.business.report.view.BusinessSheetActivity;
import com.oblabex.partner.business.room.SearchRoomListActivity;
import com.oblabex.partner.business.room.view.AddNewHouseActivity;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.business.room.view.CommonDoubleRecyclerViewActivity;
import com.oblabex.partner.business.room.view.DecentralizedIssueManageActivity;
import com.oblabex.partner.business.room.view.DecentralizedSelectRecordedResidentialActivity;
import com.oblabex.partner.business.room.view.HouseImagesActivity;
import com.oblabex.partner.business.room.view.HouseImagesV2Activity;
import com.oblabex.partner.business.room.view.RoomBatchManagerActivity;
import com.oblabex.partner.business.room.view.RoomManagerActivity;
import com.oblabex.partner.business.room.view.RoomRentStatusManageActivity;
import com.oblabex.partner.business.room.view.RoomShareAllActivity;
import com.oblabex.partner.business.room.view.RoomShareSingleActivity;
import com.oblabex.partner.business.room.view.RoomsShareActivity;
import com.oblabex.partner.business.room.view.SelectRoomListActivity;
import com.oblabex.partner.business.room.view.ShowAllEmptyRoomsActivity;
import com.oblabex.partner.business.roomdetails.data.model.ConfigTmplBean;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;
import com.oblabex.partner.business.roomdetails.data.model.RoomIntroBean;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.business.roomdetails.view.AddRoomActivity;
import com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity;
import com.oblabex.partner.business.roomdetails.view.EditRoomStatusActivity;
import com.oblabex.partner.business.roomdetails.view.ManageDescriptionTemplateActivity;
import com.oblabex.partner.business.roomdetails.view.ModifyDoorNumActivity;
import com.oblabex.partner.business.roomdetails.view.ModifyRoomTemplateActivity;
import com.oblabex.partner.business.roomdetails.view.RoomAdvertisementActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDescriptionActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.business.roomdetails.view.SelectResourceActivity;
import com.oblabex.partner.business.roomdetails.view.TemplateManageActivity;
import com.oblabex.partner.business.sms.view.SMSActivity;
import com.oblabex.partner.business.sms.view.SMSSignActivity;
import com.oblabex.partner.business.user.view.ConfigsActivity;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.business.user.view.MessageSettingActivity;
import com.oblabex.partner.business.user.view.SafetyCenterActivity;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.business.user.view.UserBrandActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.business.webkit.jsbridge.model.InitHandlerList;
import com.oblabex.partner.component.activity.DebugActivity;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;
import com.oblabex.partner.router.ScanCodeRoutes;
import com.oblabex.partner.router.AppRoutes;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RouteLoader, so the whole route table for this module is handed over through the
 * single loadInto call. No instance state is held, so any instance produces the same entries.
 */
public class Router$$partner implements RouteLoader {
    /**
     * Fills routeMetas in place and returns nothing. The list must be non-null and must accept
     * add: a null list fails at the first routeMetas.add, after the first builder is already
     * populated, and an unmodifiable list throws at that same call. Entries already in the list
     * are left as they are, and the new descriptors follow them in the order written below.
     */
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        // The single local is reassigned to a new Builder at the top of each block. Every route
        // therefore starts from a new builder object rather than from the previous route's type,
        // path and parameters.
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        // This first entry declares no parameters, so only its path and target class describe it.
        // The same shape (type, target, path, priority, then build and add) repeats for every
        // block below.
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(MGWebViewActivity.class);
        builder.setPath("/mgwebkit");
        // Every entry in this file passes priority 0, so priority does not set any of these routes
        // apart from another.
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(CategoryMoreActivity.class);
        builder.setPath("/shortcut/more");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BannerDetailActivity.class);
        builder.setPath("/banner/detail");
        builder.setPriority(0);
        // "id" is declared as the primitive int. The route therefore types it as a plain number,
        // unlike the boxed Integer flags on /webview.
        builder.addParamType("id", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(TodoMoreActivity.class);
        builder.setPath("/shortcut/more/todo");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(HomeActivity.class);
        builder.setPath("/home");
        builder.setPriority(0);
        // The same "/home" path is registered a second time near the end of this method, as a
        // METHOD route on AppRoutes with "context", "index", "status" and "bizType". Both
        // descriptors land in the list, with this ACTIVITY one added first. "index" is int in
        // both.
        builder.addParamType("index", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(WebPageActivity.class);
        builder.setPath("/webview");
        // /webview declares the most parameters of any route in this file. Its numeric flags
        // navHidden, landscape, isRefresh, help and share are boxed Integer rather than int, so in
        // Java each can hold null, while title, menuTitle, menuUrl, url and menuIcon are plain
        // Strings.
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        builder.addParamType("menuTitle", String.class);
        builder.addParamType("menuUrl", String.class);
        builder.addParamType("url", String.class);
        builder.addParamType("navHidden", Integer.class);
        builder.addParamType("landscape", Integer.class);
        builder.addParamType("isRefresh", Integer.class);
        builder.addParamType("help", Integer.class);
        builder.addParamType("share", Integer.class);
        // A Class literal cannot carry ArrayList's element type because generics are erased at
        // runtime. An anonymous TypeToken subclass captures
        // ArrayList<InitHandlerList.InitHandler>, and getType() passes the full parameterized Type
        // to addParamType. The trailing {} creates that subclass; TypeToken's constructor is
        // protected, so the expression does not compile without it.
        builder.addParamType("handles", new TypeToken< ArrayList<InitHandlerList.InitHandler> >(){}.getType());
        builder.addParamType("menuIcon", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SearchRoomListActivity.class);
        builder.setPath("/search/room/list");
        builder.setPriority(0);
        // "from" is also declared as int on /room/list below. "roomIds" is a single String here,
        // while /room/status in the house module declares a parameter of the same name as
        // ArrayList<String>, so the expected type depends on which route is targeted.
        builder.addParamType("from", int.class);
        builder.addParamType("month", int.class);
        builder.addParamType("roomIds", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddNewHouseActivity.class);
        // AddNewHouseActivity is registered under "/room/jz/add", and the separate "/room/fs/add"
        // route further down points at DecentralizedSelectRecordedResidentialActivity.
        builder.setPath("/room/jz/add");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(CommonDoubleClickRecyclerViewActivity.class);
        // "/room/list" is a prefix of "/room/list/select/multi", which is registered separately
        // with a different target class. The two are distinct path strings here. "rentClueId" is a
        // String, the same type it has on /booking/create and /signorder/b/baseinfo.
        builder.setPath("/room/list");
        builder.setPriority(0);
        builder.addParamType("from", int.class);
        builder.addParamType("status", int.class);
        builder.addParamType("rentClueId", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomsShareActivity.class);
        builder.setPath("/room/empty/share");
        builder.setPriority(0);
        // "bizType" is int here and on /room/empty and the bank card routes. /manage/reserve
        // declares the same key as Integer, and /bill/deal/list uses the different key "buzType".
        builder.addParamType("bizType", int.class);
        builder.addParamType("isSelectMode", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(DecentralizedIssueManageActivity.class);
        builder.setPath("/room/manage/show");
        builder.setPriority(0);
        // "tabIndex" is int here and on /manage/repair and /account/balance, but String on
        // /lease/list.
        builder.addParamType("tabIndex", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SelectRoomListActivity.class);
        builder.setPath("/select/room");
        builder.setPriority(0);
        // "title" here is paired with "activityId", both Strings. No numeric identifier is
        // declared for this route.
        builder.addParamType("title", String.class);
        builder.addParamType("activityId", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ShowAllEmptyRoomsActivity.class);
        builder.setPath("/room/empty");
        builder.setPriority(0);
        builder.addParamType("bizType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        // /house/imagesv2 declares the same five parameter names and types, in the same order, as
        // /house/images below. Only the path and the target class differ.
        builder.setTargetClass(HouseImagesV2Activity.class);
        builder.setPath("/house/imagesv2");
        builder.setPriority(0);
        // The keys go to addParamType exactly as spelled, mixing camelCase (roomId, isRoomManager)
        // with snake_case (flats_id, prototype_id, community_id). Other routes in this file use
        // "flatsId" instead.
        builder.addParamType("roomId", int.class);
        builder.addParamType("flats_id", int.class);
        builder.addParamType("prototype_id", int.class);
        builder.addParamType("community_id", int.class);
        builder.addParamType("isRoomManager", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        // "roomId" is int on this and most room routes in this file. /zgg/poster/main declares it
        // as String, and /reneworder/baseinfo and the /sdm list routes declare it as Integer.
        builder.setTargetClass(RoomManagerActivity.class);
        builder.setPath("/room/manager");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(HouseImagesActivity.class);
        builder.setPath("/house/images");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("flats_id", int.class);
        builder.addParamType("prototype_id", int.class);
        builder.addParamType("community_id", int.class);
        builder.addParamType("isRoomManager", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        // The parameterless entries from here through /room/all/share register only a path and a
        // target.
        builder.setTargetClass(RoomRentStatusManageActivity.class);
        builder.setPath("/room/manage/rent");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(CommonDoubleRecyclerViewActivity.class);
        builder.setPath("/room/list/select/multi");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomBatchManagerActivity.class);
        builder.setPath("/room/batchmanager");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomShareAllActivity.class);
        builder.setPath("/room/all/share");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(DecentralizedSelectRecordedResidentialActivity.class);
        builder.setPath("/room/fs/add");
        builder.setPriority(0);
        // "rentType" is int, and the same key with the same type appears on /room/detail/edit.
        builder.addParamType("rentType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomShareSingleActivity.class);
        builder.setPath("/room/single/share");
        builder.setPriority(0);
        // The single-room share route takes only roomId, unlike /room/all/share just above, which
        // takes no parameters.
        builder.addParamType("roomId", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(NewBillListActivity.class);
        // The date bounds startDeadLine and endDeadLine are Strings, not a date type. billIds is
        // also one String rather than a list. "status" is a primitive int here, matching
        // /room/list.
        builder.setPath("/bill/newbilllist");
        builder.setPriority(0);
        builder.addParamType("status", int.class);
        builder.addParamType("startDeadLine", String.class);
        builder.addParamType("endDeadLine", String.class);
        builder.addParamType("billFilterType", String.class);
        builder.addParamType("billIds", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(DealActivity.class);
        builder.setPath("/bill/deal/list");
        builder.setPriority(0);
        // "buzType" is a boxed Integer, and its key is spelled differently from the "bizType" used
        // by other routes. A caller has to use this exact key for this path.
        builder.addParamType("buzType", Integer.class);
        builder.addParamType("date", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SMSSignActivity.class);
        // "/message/sign" and "/sms" both point into the sms view package but are separate paths
        // with no parameters.
        builder.setPath("/message/sign");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SMSActivity.class);
        builder.setPath("/sms");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LauncherActivity.class);
        builder.setPath("/launcher");
        builder.setPriority(0);
        // "isFromOtherActivity" is the only parameter on /launcher and is a primitive boolean.
        // /navigation below takes none.
        builder.addParamType("isFromOtherActivity", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(NavigationActivity.class);
        builder.setPath("/navigation");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        // This is the first of the "/room/detail/resource/..." paths. The others are select,
        // description, and description/manage_template, each registered to its own target class.
        builder.setTargetClass(RoomAdvertisementActivity.class);
        builder.setPath("/room/detail/resource/advertisement");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("content", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(TemplateManageActivity.class);
        builder.setPath("/room/detail/template/manage");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("configType", int.class);
        // Two generic list parameters are each captured by their own anonymous TypeToken:
        // templates as ArrayList<ConfigTmplBean> and configs as ArrayList<TmplValBean>. roomId and
        // configType are plain ints.
        builder.addParamType("templates", new TypeToken< ArrayList<ConfigTmplBean> >(){}.getType());
        builder.addParamType("configs", new TypeToken< ArrayList<TmplValBean> >(){}.getType());
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SelectResourceActivity.class);
        builder.setPath("/room/detail/resource/select");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("flatsId", int.class);
        // "type" is int on this route, but /room/detail/resource/description declares a parameter
        // with the same key as String.
        builder.addParamType("type", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(EditRoomDetailsActivity.class);
        builder.setPath("/room/detail/edit");
        builder.setPriority(0);
        // The edit route declares six parameters: three booleans (isFlat, isUncomplete, isRented)
        // and three ints (roomId, rentType, flatsId), added in this order.
        builder.addParamType("isFlat", boolean.class);
        builder.addParamType("roomId", int.class);
        builder.addParamType("rentType", int.class);
        builder.addParamType("flatsId", int.class);
        builder.addParamType("isUncomplete", boolean.class);
        builder.addParamType("isRented", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(EditRoomStatusActivity.class);
        builder.setPath("/room/detail/status/edit");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("isRented", boolean.class);
        builder.addParamType("isDeco", boolean.class);
        builder.addParamType("publishType", int.class);
        // RentOtherBean is not generic, so a plain Class literal is enough for "info". Only the
        // List-typed parameters in this file go through TypeToken.
        builder.addParamType("info", RentOtherBean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ModifyDoorNumActivity.class);
        builder.setPath("/room/detail/doornum/modify");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        // building, unit and roomNum are all Strings, while roomId stays an int.
        builder.addParamType("building", String.class);
        builder.addParamType("unit", String.class);
        builder.addParamType("roomNum", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomDescriptionActivity.class);
        builder.setPath("/room/detail/resource/description");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("flatsType", int.class);
        builder.addParamType("modelId", int.class);
        // Here "type" is a String, and "flatsType" and "modelId" are ints alongside roomId.
        builder.addParamType("type", String.class);
        builder.addParamType("description", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ModifyRoomTemplateActivity.class);
        builder.setPath("/room/detail/template/modify");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomDetailsActivity.class);
        builder.setPath("/room/detail");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("isFlat", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ManageDescriptionTemplateActivity.class);
        builder.setPath("/room/detail/resource/description/manage_template");
        builder.setPriority(0);
        builder.addParamType("flatsType", int.class);
        // The key "templates" holds ArrayList<RoomIntroBean> here, a different element type from
        // the ArrayList<ConfigTmplBean> declared under the same key on
        // /room/detail/template/manage.
        builder.addParamType("templates", new TypeToken< ArrayList<RoomIntroBean> >(){}.getType());
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddRoomActivity.class);
        builder.setPath("/room/detail/room/add");
        builder.setPriority(0);
        // "flatsId" is the only parameter of the add-room route, and it has the same int type as
        // on the edit and resource routes.
        builder.addParamType("flatsId", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ConfigsActivity.class);
        builder.setPath("/user/configs");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(MessageSettingActivity.class);
        builder.setPath("/user/settings/message");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SafetyCenterActivity.class);
        builder.setPath("/user/settings/safety");
        builder.setPriority(0);
        // "hasSetTransactionPassword" is a primitive boolean.
        builder.addParamType("hasSetTransactionPassword", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LoginActivity.class);
        builder.setPath("/login");
        builder.setPriority(0);
        // /login declares a single String parameter, "phone". /edit/brand below likewise takes one
        // String, "brandName".
        builder.addParamType("phone", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(UserBrandActivity.class);
        builder.setPath("/edit/brand");
        builder.setPriority(0);
        builder.addParamType("brandName", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SettingsActivity.class);
        builder.setPath("/user/settings");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(PushActivity.class);
        // This route uses the path "/onekeypush" and declares no parameters.
        builder.setPath("/onekeypush");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BankCardInputCardActivity.class);
        builder.setPath("/bankcard/input");
        builder.setPriority(0);
        builder.addParamType("bizType", int.class);
        builder.addParamType("isNeedBranch", boolean.class);
        // /bankcard/input, /bankcard/readme and /bankcard/select all declare bizType (int),
        // isNeedBranch (boolean) and holderInfo (BankCardHolderInfo). /bankcard/select adds more
        // on top of these.
        builder.addParamType("holderInfo", BankCardHolderInfo.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BankCardSelectBankActivity.class);
        builder.setPath("/bankcard/select");
        builder.setPriority(0);
        builder.addParamType("bizType", int.class);
        builder.addParamType("isNeedBranch", boolean.class);
        // "bankCardName" is typed as the BankCardName model class, while bankCardNumber, idNumber
        // and name are plain Strings. These extra keys appear only on this bank card route.
        builder.addParamType("bankCardName", BankCardName.class);
        builder.addParamType("bankCardNumber", String.class);
        builder.addParamType("holderInfo", BankCardHolderInfo.class);
        builder.addParamType("idNumber", String.class);
        builder.addParamType("name", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BankCardBindActivity.class);
        builder.setPath("/bankcard/bind");
        builder.setPriority(0);
        builder.addParamType("bizType", int.class);
        // /bankcard/bind keeps only bizType from the bank card set, and /bankcard/manage below
        // takes no parameters.
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BankCardManageActivity.class);
        builder.setPath("/bankcard/manage");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BankCardReadmeActivity.class);
        builder.setPath("/bankcard/readme");
        builder.setPriority(0);
        builder.addParamType("bizType", int.class);
        builder.addParamType("isNeedBranch", boolean.class);
        builder.addParamType("holderInfo", BankCardHolderInfo.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BusinessSheetActivity.class);
        builder.setPath("/report/business");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BossActivity.class);
        // /report/boss points at BossActivity from the reactnative package, separately from
        // /report/business above, and takes no parameters.
        builder.setPath("/report/boss");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RNActivity.class);
        builder.setPath("/react");
        builder.setPriority(0);
        // "component" is the only parameter declared for /react.
        builder.addParamType("component", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(MgBaoApplyActivity.class);
        builder.setPath("/mogobao");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(DebugActivity.class);
        // /debug is the last ACTIVITY entry; everything after it in this method is a METHOD route.
        builder.setPath("/debug");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        // METHOD entries start here. Their target classes are ScanCodeRoutes and AppRoutes rather
        // than screens. /app/scanqr and /home declare a "context" parameter typed as
        // android.content.Context.
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(ScanCodeRoutes.class);
        builder.setPath("/app/scanqr");
        builder.setPriority(0);
        builder.addParamType("context", Context.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(AppRoutes.class);
        // The path "/home" again, now as a METHOD on AppRoutes. It declares "index" as int like
        // the ACTIVITY entry for HomeActivity above, plus context, status and bizType.
        builder.setPath("/home");
        builder.setPriority(0);
        builder.addParamType("context", Context.class);
        builder.addParamType("index", int.class);
        builder.addParamType("status", int.class);
        builder.addParamType("bizType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(AppRoutes.class);
        // /home/navigation declares only "index" and no "context", unlike the two METHOD routes
        // before it.
        builder.setPath("/home/navigation");
        builder.setPriority(0);
        builder.addParamType("index", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(AppRoutes.class);
        // /jsbridge declares one String, "name", and, like /home/navigation, no context parameter.
        builder.setPath("/jsbridge");
        builder.setPriority(0);
        builder.addParamType("name", String.class);
        routeMetas.add(builder.build());

    }
}
