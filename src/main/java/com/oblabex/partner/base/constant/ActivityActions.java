/*
 * Builds every action string by putting the shared prefix in front of a short screen name, so MAIN
 * becomes com.oblabex.partner.intent.action.Home. Several names are aliases that hold the very
 * same string, so a screen with one intent-filter answers all of them.
 */
package com.oblabex.partner.base.constant;

/**
 * Intent actions that the older screens start each other with (the program's own screens use the
 * router). A screen answers one of these through an intent-filter in the manifest.
 */
public class ActivityActions {

    /**
     * Changing this prefix changes every action below, so each manifest intent-filter would have
     * to change with it.
     */
    private static final String PREFIX = "com.oblabex.partner.intent.action.";

    /**
     * Kept outside RouteConstants, so callers reach it as ActivityActions.TRADE_FILTER.
     */
    public static final String TRADE_FILTER = PREFIX + "bill.TradeFilter";

    /**
     * Fields of an interface are implicitly public, static and final, so these are compile-time
     * constants usable as switch case labels.
     */
    public interface RouteConstants {
        String MAIN = PREFIX + "Home";
        String WEB_PAGE = PREFIX + "browser";
        String SET_PASSWORD = PREFIX + "user.SetPassword";
        /**
         * Alias holding the same string as SET_PASSWORD.
         */
        String ACTION_SET_PASSWORD = SET_PASSWORD;
        String ROUTE_CHANGE_PASS = PREFIX + "user.ChangePassword";
        String ROUTE_CHANGE_PAY_PASS = PREFIX + "user.ChangePayPassword";
        String EDIT_HEAD_IMG = PREFIX + "user.SetHead";
        String ACTION_SELECT_ORG = PREFIX + "SelectOrganization";
        String ACTION_USER_CENTER = PREFIX + "user.UserInformation";
        String ACTION_SETTINGS = PREFIX + "user.Setting";
        String ACTION_FEEDBACK = PREFIX + "user.Feedback";
        String ACTION_HELP = PREFIX + "user.HelpCenter";

        String HOUSE_ACTION = PREFIX + "room.HouseStatus";
        String FILTER_ACTION = PREFIX + "finance.MogoBaoListFilter";
        String ROOM_FILTER = PREFIX + "room.RoomFilter";
        /**
         * ACTION_ROOM_FILTER, ACTION_ROOM_CONFIG and ACTION_ADD_ROOM each hold exactly the string
         * of the name just above them.
         */
        String ACTION_ROOM_FILTER = ROOM_FILTER;
        String PROMOTE_ACTION = PREFIX + "room.Promotion";
        String ROOM_PUBLISH = PREFIX + "room.RoomPublish";
        String ROOM_CONFIG = PREFIX + "room.RoomConfig";
        String ACTION_ROOM_CONFIG = ROOM_CONFIG;
        String ROOM_REMARK = PREFIX + "room.Remark";
        String ADD_ROOM = PREFIX + "room.AddRoom";
        String ACTION_ADD_ROOM = ADD_ROOM;
        String ACTION_DEPLOY_ROOMS = PREFIX + "room.DeployRooms";
        String ACTION_COMMUNITY_MANAGE = PREFIX + "room.CommunityManage";
        /**
         * FLATS_MANAGE is an alias of ACTION_COMMUNITY_MANAGE.
         */
        String FLATS_MANAGE = ACTION_COMMUNITY_MANAGE;
        String ACTION_EDIT_PROTOTYPE = PREFIX + "room.CentralizedHousePrototypeInfo";

        String ACTION_SIGN = PREFIX + "sale.sign.SignOrderBBaseInfo";
        /**
         * SIGN_NORMAL and ACTION_SIGN_SINGLE both equal ACTION_SIGN, so the three open one screen;
         * ACTION_SIGN_COMBINE is a different action.
         */
        String SIGN_NORMAL = ACTION_SIGN;
        String ACTION_SIGN_SINGLE = ACTION_SIGN;
        String ACTION_SIGN_COMBINE = PREFIX + "sale.sign.SignOrderCBaseInfo";
        String SIGN_MOGOBAO = PREFIX + "sale.sign.SignOrderMogobao";
        String SIGN_MORE_INFO = PREFIX + "sale.sign.SignOrderMoreInfo";
        String RENTER_INFO = PREFIX + "sale.sign.SignOrderRenterInfo";
        String RENT_FEE_SETTING = PREFIX + "sale.SelectRentFee";
        String ACTION_RENT_FEE_SETTING = RENT_FEE_SETTING;
        String ACTION_FITMENT_SETTING = PREFIX + "sale.SetFitment";
        String SIGN_ORDER_DETAIL = PREFIX + "sale.LeaseDetail";
        /**
         * LEASE_DETAIL and ACTION_LEASE_DETAIL reuse SIGN_ORDER_DETAIL's action.
         */
        String LEASE_DETAIL = SIGN_ORDER_DETAIL;
        String ACTION_LEASE_DETAIL = SIGN_ORDER_DETAIL;
        String ENTER_LEASE = PREFIX + "sale.LeaseList";
        String ACTION_REFUSE_SIGN = PREFIX + "sale.LeaseRefuse";
        String ACTION_LEASE_BILL_FILTER = PREFIX + "sale.LeaseFilter";
        String ACTION_CHECKOUT_BILL_FILTER = PREFIX + "bill.BillCheckoutFilter";

        String ACTION_WITHDRAW = PREFIX + "wallet.Withdrawal";
        String MGBAO_LIST = PREFIX + "finance.MogoBaoList";
        String ZHIMA_CREDIT = PREFIX + "zhimacredit";
        /**
         * Alias holding the same string as ZHIMA_CREDIT.
         */
        String ACTION_ZHIMA_CREDIT = ZHIMA_CREDIT;
        String ZHIMA_AUTH = PREFIX + "web.zmxyAuthorize";
    }
}
