/*
 * Appends eight routes to the caller's list, all under the /sdm path prefix: seven activity routes
 * and one fragment route. Four activity routes take a single params argument of their own params
 * class, and three take none. The fragment route instead declares five named values, three ints
 * and two strings.
 */
package com.oblabex.android.route.routes;

import com.oblabex.android.route.model.Route;
import com.oblabex.android.route.loader.RouteLoader;
import com.oblabex.android.route.enums.RouteType;
import com.oblabex.partner.sdm.bill.SDMWaitBillActivity;
import com.oblabex.partner.sdm.bill.SDMWaitBillRoomListActivity;
import com.oblabex.partner.sdm.detail.SDMRoomDetailActivity;
import com.oblabex.partner.sdm.history.SDMHistoryActivity;
import com.oblabex.partner.sdm.home.SDMHomeActivity;
import com.oblabex.partner.sdm.model.params.SDMHistoryParams;
import com.oblabex.partner.sdm.model.params.SDMReadingParams;
import com.oblabex.partner.sdm.model.params.SDMRoomDetailParams;
import com.oblabex.partner.sdm.model.params.SDMWaitBillRoomListParams;
import com.oblabex.partner.sdm.reading.SDMReadingActivity;
import com.oblabex.partner.sdm.reading.SDMReadingFragment;
import com.oblabex.partner.sdm.settings.SDMSetPricesActivity;

import java.util.List;

/**
 * The third loader in this package, following the same append-only loadInto pattern as the other
 * two.
 */
public class Router$$partnersdm implements RouteLoader {
    @Override
    public void loadInto(List<Route> routes) {
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMWaitBillActivity.class)
                .setPath("/sdm/bill/waiting")
                .build());
        // The path /sdm/bill/waiting/rooms extends the one above but is its own entry, with a
        // params class the first lacks.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMWaitBillRoomListActivity.class)
                .setPath("/sdm/bill/waiting/rooms")
                .addParam("params", SDMWaitBillRoomListParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMRoomDetailActivity.class)
                .setPath("/sdm/reading/detail")
                .addParam("params", SDMRoomDetailParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMHistoryActivity.class)
                .setPath("/sdm/reading/history")
                .addParam("params", SDMHistoryParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMHomeActivity.class)
                .setPath("/sdm/home")
                .build());
        // This /sdm/reading activity and the /sdm/reading/list fragment below are distinct entries
        // with different route types.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMReadingActivity.class)
                .setPath("/sdm/reading")
                .addParam("params", SDMReadingParams.class)
                .build());
        // The only FRAGMENT route across the three loaders, and the only one here that declares
        // primitive int parameters instead of a params class.
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.FRAGMENT)
                .setDestination(SDMReadingFragment.class)
                .setPath("/sdm/reading/list")
                .addParam("community_id", int.class)
                .addParam("type", int.class)
                .addParam("status", int.class)
                .addParam("building_or_floor", String.class)
                .addParam("keywords", String.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMSetPricesActivity.class)
                .setPath("/sdm/settings/setprices")
                .build());
    }
}
