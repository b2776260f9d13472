/*
 * Turns a push message's JSON text into navigation. dispatchMessage parses the text into a string
 * map, reads jumpCode and parses the nested jumpValue into a MessageJumpValue. routeJump then
 * matches jumpCode against fixed codes and opens one screen through generated routers, the URI
 * router, or explicit and action intents. Branches that start activities themselves or through the
 * generated routers set FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a
 * non-Activity context. Exceptions from parsing jumpValue or from routing are caught and printed,
 * so a bad payload opens nothing.
 */
package com.oblabex.partner.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetor.partner.util.JsonUtil;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.bill.view.GatheringInfoActivity_Router;
import com.oblabex.partner.book.view.BookDetailActivity_Router;
import com.oblabex.partner.business.bill.view.DealActivity_Router;
import com.oblabex.partner.business.bill.view.DealDetailActivity;
import com.oblabex.partner.business.bill.view.NewBillListActivity_Router;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.business.user.view.LoginActivity_Router;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.info.view.LeaseListActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.user.MessageInfoVO;
import com.oblabex.partner.model.user.MessageJumpValue;
import com.oblabex.partner.repair.RepairManageActivity;
import com.oblabex.partner.reserve.view.ReserveDetailsActivity_Router;

import java.util.Map;

public class MessageDispatcher {

    /**
     * 解析消息内容，并按 jumpCode 跳转到对应页面
     */
    public static void dispatchMessage(Context context, String msg) {
        // When parseMap yields null, the method returns without navigating.
        Map<String, String> jsonObj = JsonUtil.parseMap(msg);
        if (jsonObj == null) {
            return;
        }

        MessageInfoVO messageInfoVO = new MessageInfoVO();
        messageInfoVO.jumpCode = jsonObj.get("jumpCode");
        // A message without jumpCode is ignored, and its jumpValue is never parsed.
        if (messageInfoVO.jumpCode != null) {
            try {
                // jumpValue is a JSON string nested inside the outer map, so it is parsed a second
                // time, into MessageJumpValue.
                messageInfoVO.jumpValue = GsonUtil.getGson().fromJson(jsonObj.get("jumpValue"), MessageJumpValue.class);
                routeJump(context, messageInfoVO);
            } catch (Exception e) {
                // Catches parse failures and runtime errors thrown while routing, such as
                // NumberFormatException from Integer.parseInt on a missing or non-numeric roomId.
                // The error is only printed, and the user stays where they are.
                e.printStackTrace();
            }
        }
    }

    /**
     * The if/else chain runs at most one branch. Some branches navigate only when their payload
     * field is present. Codes not in the chain are only logged.
     */
    private static void routeJump(Context context, MessageInfoVO messageInfoVO) {
        String jumpCode = messageInfoVO.jumpCode;
        if (TextUtils.equals(jumpCode, "MODULE_PappCommon")) {
            // For the common module, only the IM schema is handled: it opens the home route at
            // index 3. Any other schema does nothing.
            if (messageInfoVO.jumpValue.schema != null && TextUtils.equals(messageInfoVO.jumpValue.schema, "mogopartner:///im")) {
                Router.getInstance().build("mogopartner:///home?index=3").navigate(context);
            }
        } else if (TextUtils.equals(jumpCode, "MODULE_PappRepairResolvedList")) {
            Intent intent = RepairManageActivity.newIntent(context, messageInfoVO.jumpValue.status);
            // setFlags replaces any flags newIntent may have set rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappRepairDetail")) {
            // repairId is appended to the route query as it is, with no URL encoding.
            Router.getInstance().build("mogopartner:///repair/detail?repairId=" + messageInfoVO.jumpValue.repairId).navigate(context);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappLogin")) {
            LoginActivity_Router.intent(context)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappRoomDetail")) {
            RoomDetailsActivity_Router.intent(context)
                    .withRoomId(Integer.parseInt(messageInfoVO.jumpValue.roomId))
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappRoomPrototype")) {
            PrototypeInfo prototypeInfo = new PrototypeInfo();
            // A missing prototypeId falls back to id 0. A present one must be numeric, for example
            // "42" gives id 42, and "x" throws NumberFormatException.
            prototypeInfo.id = messageInfoVO.jumpValue.prototypeId == null ? 0 : Integer.parseInt(messageInfoVO.jumpValue.prototypeId);
            // An implicit action intent is used here, so the target is whichever activity declares
            // this action.
            Intent intent = new Intent("com.oblabex.partner.intent.action.room.CentralizedHousePrototypeInfo");
            intent.putExtra("prototype", prototypeInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappRoomStateDiagramJz")) {
            // Only the community id is filled in; the other CommunityInfo fields keep their
            // defaults. The extra key here is "CommunityInfo".
            CommunityInfo info = new CommunityInfo();
            info.id = messageInfoVO.jumpValue.communityId;
            Intent intent = new Intent("com.oblabex.partner.intent.action.room.CentralizedHousePrototypeEdit");
            intent.putExtra("CommunityInfo", info);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappAcctOnlineList")) {
            DealActivity_Router.intent(context)
                    .withBuzType(0)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappPaidDetail")) {
            GatheringInfoActivity_Router.intent(context)
                    .setFlowId(String.valueOf(messageInfoVO.jumpValue.feeId))
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappMesgFinanceList") || TextUtils.equals(jumpCode, "MODULE_PappMesgHousingList")) {
            // Finance and housing message lists share one web page, and bizType picks the list
            // through messageType. The page URL is nested without encoding inside the webkit
            // route's url parameter.
            Router.getInstance().build("mogopartner:///MGWebkit?url=" + ServerConfig.h5Host + "/minisite/partnerStaticProject/messageList?" + "messageType=" + messageInfoVO.jumpValue.bizType).navigate(context);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappBillUnpayList")) {
            NewBillListActivity_Router
                    .intent(context)
                    .withStatus(1)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappBillPaidList")) {
            // Paid bills open the list with status 2.
            NewBillListActivity_Router
                    .intent(context)
                    .withStatus(2)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();

        } else if (TextUtils.equals(jumpCode, "MODULE_PappBillOweList")) {
            // Owed bills open the same status 1 list as unpaid bills.
            NewBillListActivity_Router
                    .intent(context)
                    .withStatus(1)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();

        } else if (TextUtils.equals(jumpCode, "MODULE_PappSignedOrderToExpireList")) {
            // Expiring signed orders open the lease list on its "runout" tab.
            LeaseListActivity_Router.intent(context)
                    .setTabIndex("runout")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();

        } else if (TextUtils.equals(jumpCode, "MODULE_PappSignedOrderDetail")) {
            LeaseDetailActivity_Router.intent(context)
                    .withId("" + messageInfoVO.jumpValue.signedOrderId)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappReservationOrderDetail")) {
            ReserveDetailsActivity_Router.intent(context)
                    .withId(String.valueOf(messageInfoVO.jumpValue.reservationOrderId))
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();


        } else if (TextUtils.equals(jumpCode, "MODULE_PappURL")) {
            // A null or empty url is dropped, with no navigation and no log.
            if (!TextUtils.isEmpty(messageInfoVO.jumpValue.url)) {
                WebPageActivity_Router.intent(context)
                        .setUrl(messageInfoVO.jumpValue.url)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigate();
            }
        } else if (TextUtils.equals(jumpCode, "MODULE_PappMogoScoreIndex")) {
            // Opens a page bundled in the app's assets instead of a server page.
            WebPageActivity_Router.intent(context)
                    .setUrl("file:///android_asset/build/user/mogoscore.html")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappWaterDetail")) {
            // waterId selects the record, and the third createIntent argument is left null. As
            // above, setFlags overwrites the intent's existing flags.
            Intent intent = DealDetailActivity.createIntent(context, messageInfoVO.jumpValue.waterId, null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals(jumpCode, "MODULE_PappYudingDetail")) {
            BookDetailActivity_Router.intent(context)
                    .putId(messageInfoVO.jumpValue.bookId)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else if (TextUtils.equals(jumpCode, "MODULE_PappActivityIndex")) {
            // activityId is appended without encoding to the gift page under h5Host.
            String url = ServerConfig.h5Host + "/minisite/gift?activityId=" + messageInfoVO.jumpValue.activityId;
            WebPageActivity_Router.intent(context)
                    .setUrl(url)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else {
            // Only logs an error for an unrecognised jumpCode; no screen opens.
            Logger.logError("JPush", "unknown command!");
        }
    }
}
