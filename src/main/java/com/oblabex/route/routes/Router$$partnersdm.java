/*
 * Appends the activity routes of the sdm module to a caller-supplied list: settings, price setup,
 * home, the bill list, detail, history and communities screens, and the reading, detail and
 * history screens. Each entry carries type, destination, path and typed parameters, and none uses
 * a generic type, so plain Class literals suffice throughout. The same parameter names recur
 * across routes with differing types; for example, communityId is Integer for price setup but int
 * for the bill list and reading, and wegTypeId is Integer on the list screens but int on the
 * detail and history screens.
 */
package com.oblabex.route.routes;

import com.oblabex.partner.sdm.SDMBillCommunitiesActivity;
import com.oblabex.partner.sdm.SDMBillDetailActivity;
import com.oblabex.partner.sdm.SDMBillHistoryActivity;
import com.oblabex.partner.sdm.SDMBillListActivity;
import com.oblabex.partner.sdm.SDMHomeActivity;
import com.oblabex.partner.sdm.SDMReadingActivity;
import com.oblabex.partner.sdm.SDMReadingDetailActivity;
import com.oblabex.partner.sdm.SDMReadingHistoryActivity;
import com.oblabex.partner.sdm.SDMSetPricesActivity;
import com.oblabex.partner.sdm.SDMSettingsActivity;
import com.oblabex.partner.sdm.data.model.BillBean;
import com.oblabex.route.model.RouteMeta;
import com.oblabex.route.template.RouteGroupLoader;
import com.oblabex.route.enums.RouteType;

import java.util.List;

/**
 * partnersdm的路由表映射
 */
public class Router$$partnersdm implements RouteGroupLoader {

    /**
     * Only appends, so routes must be non-null and accept add, and repeated calls duplicate every
     * entry.
     */
    @Override
    public void loadInto(List<RouteMeta> routes) {
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMSettingsActivity.class)
                .setPath("/sdm/settings")
                .build());

        // communityId and orgId are boxed Integer here, so their declared types admit null.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMSetPricesActivity.class)
                .setPath("/sdm/settings/setprices")
                .addParam("title", String.class)
                .addParam("communityId", Integer.class)
                .addParam("orgId", Integer.class)
                .build());

        // bill is declared by the BillBean class, so the whole bill is declared as a single
        // parameter rather than as separate fields.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMBillDetailActivity.class)
                .setPath("/sdm/bill/detail")
                .addParam("title", String.class)
                .addParam("deviceType", int.class)
                .addParam("bill", BillBean.class)
                .build());

        // communityId and deviceType are int, while wegTypeId and roomId are boxed Integer.
        // orgIds, keywords and buildingOrFloor are plain Strings.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMBillListActivity.class)
                .setPath("/sdm/bill/list")
                .addParam("deviceType", int.class)
                .addParam("title", String.class)
                .addParam("communityId", int.class)
                .addParam("wegTypeId", Integer.class)
                .addParam("buildingOrFloor", String.class)
                .addParam("keywords", String.class)
                .addParam("orgIds", String.class)
                .addParam("roomId", Integer.class)
                .build());

        // deviceType is the only parameter.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMHomeActivity.class)
                .setPath("/sdm/home")
                .addParam("deviceType", int.class)
                .build());

        // The meter values lastValue and thisValue are declared as String rather than as numeric
        // types. roomId and wegTypeId are int here.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMReadingDetailActivity.class)
                .setPath("/sdm/reading/detail")
                .addParam("title", String.class)
                .addParam("roomId", int.class)
                .addParam("wegTypeId", int.class)
                .addParam("lastValue", String.class)
                .addParam("thisValue", String.class)
                .addParam("renter", String.class)
                .build());

        // Mirrors the /sdm/bill/list filter set and adds a nullable logStatus. It omits
        // deviceType.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMReadingActivity.class)
                .setPath("/sdm/reading")
                .addParam("title", String.class)
                .addParam("communityId", int.class)
                .addParam("orgIds", String.class)
                .addParam("wegTypeId", Integer.class)
                .addParam("logStatus", Integer.class)
                .addParam("buildingOrFloor", String.class)
                .addParam("keywords", String.class)
                .addParam("roomId", Integer.class)
                .build());

        // Declares the same roomId and wegTypeId pair, both as int, as /sdm/reading/history.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMBillHistoryActivity.class)
                .setPath("/sdm/bill/history")
                .addParam("roomId", int.class)
                .addParam("wegTypeId", int.class)
                .build());

        // deviceType is the only parameter.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMBillCommunitiesActivity.class)
                .setPath("/sdm/bill/communities")
                .addParam("deviceType", int.class)
                .build());

        // Uses the same parameter names and types as /sdm/bill/history, so only the path and
        // destination differ.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(SDMReadingHistoryActivity.class)
                .setPath("/sdm/reading/history")
                .addParam("roomId", int.class)
                .addParam("wegTypeId", int.class)
                .build());
    }
}
