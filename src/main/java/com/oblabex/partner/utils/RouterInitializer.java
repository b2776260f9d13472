/*
 * Installs the app's HouseNavigator into HouseNavigatorHolder, mapping each navigation request
 * onto a concrete screen: help center pages, lease detail, room-status editing, booking detail,
 * centralized prototype editing, order signing, room details, and the add-house picker. Most
 * methods that take an id do nothing when it is null or empty, while openHouseList and
 * openPromotion navigate with whatever they receive. The navigator keeps no state of its own, and
 * each call builds its own route or intent.
 */
package com.oblabex.partner.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblabex.partner.base.util.HelpCenterNavigator;
import com.oblabex.partner.book.view.BookDetailActivity_Router;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;
import com.oblabex.partner.business.roomdetails.view.EditRoomStatusActivity_Router;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.house.HouseNavigatorHolder;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;

public class RouterInitializer {

    /**
     * Each call registers a new anonymous navigator instance.
     */
    public static void registerRouteCallbacks() {
        HouseNavigatorHolder.setInstance(new HouseNavigatorHolder.HouseNavigator() {
            @Override
            public void openPage(Context context, String title, String url) {
                // The title and url are forwarded unchanged to the help list, and openUrl forwards
                // its url the same way to the help detail page.
                HelpCenterNavigator.openHelpList(context, title, url);
            }

            @Override
            public void openUrl(Context context, String url) {
                HelpCenterNavigator.openHelpDetail(context, url);
            }

            @Override
            public void openHouseDetail(Context context, Integer roomId) {
                // A null roomId does nothing and shows nothing. Otherwise the id is passed as
                // text, for example 42 becomes "42".
                if (roomId != null) {
                    LeaseDetailActivity_Router.intent(context)
                            .withId(roomId.toString())
                            .navigate();
                }
            }

            @Override
            public void openHouseList(Context context, Integer roomId, boolean isEdit, int decoDaysByNow, String decoStartTime, String decoEndTime) {
                // Always opens the single-room editor, never batch mode, marked as coming from the
                // house module. isEdit true maps to publish type 1, false to 0. roomId is passed on
                // even when null.
                RentOtherBean info = new RentOtherBean();
                // Only the three decoration fields are filled, and every other field of
                // RentOtherBean keeps its default.
                info.decoStartTime = decoStartTime;
                info.decoEndTime = decoEndTime;
                info.decoDaysByNow = decoDaysByNow;

                EditRoomStatusActivity_Router.intent(context)
                        .setRoomId(roomId)
                        .setInfo(info)
                        .setPublishType(isEdit ? 1 : 0)
                        .setDeco(true)
                        .navigate();
            }

            @Override
            public void openContractDetail(Context context, Integer contractId) {
                // A null contractId is ignored. Otherwise it is handed to the booking detail page
                // as an integer.
                if (contractId != null) {
                    BookDetailActivity_Router.intent(context)
                            .putId(contractId)
                            .navigate();
                }
            }

            @Override
            public void openCommunity(Context context, String id) {
                // A null or empty id is ignored. The CommunityInfo carries only the id and is
                // delivered to whichever activity declares this action string.
                if (!TextUtils.isEmpty(id)) {
                    CommunityInfo communityInfo = new CommunityInfo();
                    communityInfo.id = id;
                    Intent intent = new Intent("com.oblabex.partner.intent.action.room.CentralizedHousePrototypeEdit");
                    intent.putExtra("CommunityInfo", communityInfo);
                    context.startActivity(intent);
                }
            }

            @Override
            public void openRoomDetail(Context context, Integer roomId) {
                // A null roomId is ignored. Otherwise it opens the order-signing base info page
                // for that room.
                if (roomId != null) {
                    SignOrder_BaseInfoActivity_Router.intent(context)
                            .withRoomId(roomId)
                            .navigate();
                }
            }

            @Override
            public void openHomePage(Context context) {
                // Shows the add-house picker, so its single-instance guard applies: a call while
                // it is already visible does nothing.
                RoomDialogs.showAddHouseSourceDialog(context);
            }

            @Override
            public void openPromotion(Context context, int scanRoomId, boolean needPromotion) {
                // scanRoomId is a primitive int, so there is no null check, and needPromotion is
                // passed as the withIsFlat flag.
                RoomDetailsActivity_Router.intent(context)
                        .withRoomId(scanRoomId)
                        .withIsFlat(needPromotion)
                        .navigate();
            }
        });
    }
}
