/*
 * Holds one process-wide HouseNavigator in a volatile static field, so code anywhere can open web
 * pages, houses, contracts, communities and the home page through whichever implementation was
 * registered. Nothing is set by default: getInstance returns null until setInstance is called, and
 * each later call replaces the earlier navigator.
 */
package com.oblabex.partner.house;

import android.content.Context;

public class HouseNavigatorHolder {

    private static volatile HouseNavigator instance;

    public static void setInstance(HouseNavigator instance) {
        HouseNavigatorHolder.instance = instance;
    }

    public static HouseNavigator getInstance() {
        return instance;
    }

    public interface HouseNavigator {

        void openPage(Context context, String url, String titleName);

        void openUrl(Context context, String url);

        void openHouseDetail(Context context, Integer roomId);

        void openHouseList(Context context, Integer flatsTag, boolean management, int tabIndex, String flatsIds, String method);

        void openContractDetail(Context context, Integer contractId);

        void openCommunity(Context context, String communityId);

        void openRoomDetail(Context context, Integer roomId);

        void openHomePage(Context context);

        void openPromotion(Context context, int houseType, boolean multiSelect);

    }
}
