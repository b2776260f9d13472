/*
 * Registers the sdm module's ACTIVITY routes with priority 0, appended to the given list in source
 * order. Many routes share keys such as title, deviceType, roomId, communityId and wegTypeId, but
 * the same key is not always declared with the same type, so a caller has to match the type
 * registered for the exact path it targets. The only model-typed parameter is "bill".
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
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

import java.util.List;

public class Router$$partnersdm implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMSettingsActivity.class);
        builder.setPath("/sdm/settings");
        // /sdm/settings declares no parameters. Its child path /sdm/settings/setprices is a
        // separate entry.
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMSetPricesActivity.class);
        builder.setPath("/sdm/settings/setprices");
        builder.setPriority(0);
        // communityId and orgId are boxed Integers on /sdm/settings/setprices, while communityId
        // is a primitive int on /sdm/bill/list and /sdm/reading.
        builder.addParamType("title", String.class);
        builder.addParamType("communityId", Integer.class);
        builder.addParamType("orgId", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMBillDetailActivity.class);
        builder.setPath("/sdm/bill/detail");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        builder.addParamType("deviceType", int.class);
        // "bill" is typed as the BillBean model class. "deviceType" is a primitive int, as on the
        // home, list and communities routes.
        builder.addParamType("bill", BillBean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMBillListActivity.class);
        builder.setPath("/sdm/bill/list");
        builder.setPriority(0);
        // /sdm/bill/list declares eight parameters. deviceType and communityId are ints, wegTypeId
        // and roomId are boxed Integers, and buildingOrFloor, keywords and orgIds are Strings.
        // "orgIds" is a String key, separate from the Integer "orgId" on setprices.
        builder.addParamType("deviceType", int.class);
        builder.addParamType("title", String.class);
        builder.addParamType("communityId", int.class);
        builder.addParamType("wegTypeId", Integer.class);
        builder.addParamType("buildingOrFloor", String.class);
        builder.addParamType("keywords", String.class);
        builder.addParamType("orgIds", String.class);
        builder.addParamType("roomId", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMHomeActivity.class);
        builder.setPath("/sdm/home");
        builder.setPriority(0);
        // "deviceType" is the only parameter on /sdm/home and on /sdm/bill/communities.
        builder.addParamType("deviceType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMReadingDetailActivity.class);
        builder.setPath("/sdm/reading/detail");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        // roomId and wegTypeId are primitive ints on /sdm/reading/detail, while lastValue,
        // thisValue and renter are Strings rather than numbers.
        builder.addParamType("roomId", int.class);
        builder.addParamType("wegTypeId", int.class);
        builder.addParamType("lastValue", String.class);
        builder.addParamType("thisValue", String.class);
        builder.addParamType("renter", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMReadingActivity.class);
        builder.setPath("/sdm/reading");
        builder.setPriority(0);
        // /sdm/reading shares title, communityId, orgIds, wegTypeId, buildingOrFloor, keywords and
        // roomId with /sdm/bill/list, with the same types but a different declaration order. It
        // adds a boxed Integer "logStatus" and has no deviceType.
        builder.addParamType("title", String.class);
        builder.addParamType("communityId", int.class);
        builder.addParamType("orgIds", String.class);
        builder.addParamType("wegTypeId", Integer.class);
        builder.addParamType("logStatus", Integer.class);
        builder.addParamType("buildingOrFloor", String.class);
        builder.addParamType("keywords", String.class);
        builder.addParamType("roomId", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMBillHistoryActivity.class);
        builder.setPath("/sdm/bill/history");
        builder.setPriority(0);
        // Both history routes, /sdm/bill/history and /sdm/reading/history, declare roomId and
        // wegTypeId as primitive ints, unlike the boxed Integers on the two list routes.
        builder.addParamType("roomId", int.class);
        builder.addParamType("wegTypeId", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMBillCommunitiesActivity.class);
        builder.setPath("/sdm/bill/communities");
        builder.setPriority(0);
        builder.addParamType("deviceType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SDMReadingHistoryActivity.class);
        builder.setPath("/sdm/reading/history");
        builder.setPriority(0);
        builder.addParamType("roomId", int.class);
        builder.addParamType("wegTypeId", int.class);
        routeMetas.add(builder.build());

    }
}
