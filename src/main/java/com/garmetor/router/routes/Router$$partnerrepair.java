/*
 * Registers the repair module's four ACTIVITY routes with priority 0, appended to the given list
 * in source order. The id and filter parameters mix primitive int, boxed Integer and String types.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.repair.RepairAddActivity;
import com.oblabex.partner.repair.RepairConfirmActivity;
import com.oblabex.partner.repair.RepairDetailActivity;
import com.oblabex.partner.repair.RepairManageActivity;

import java.util.List;

public class Router$$partnerrepair implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RepairAddActivity.class);
        builder.setPath("/repair/add");
        builder.setPriority(0);
        // /repair/add declares no parameters.
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RepairManageActivity.class);
        builder.setPath("/manage/repair");
        builder.setPriority(0);
        // /manage/repair declares nine parameters. tabIndex is int, while status, ownerType and
        // ownerId are boxed Integers. communityId is a String here, though other modules declare
        // that key as Integer or int. beginDate and endDate are Strings, not a date type.
        builder.addParamType("tabIndex", int.class);
        builder.addParamType("communityId", String.class);
        builder.addParamType("roomNum", String.class);
        builder.addParamType("beginDate", String.class);
        builder.addParamType("endDate", String.class);
        builder.addParamType("status", Integer.class);
        builder.addParamType("ownerType", Integer.class);
        builder.addParamType("ownerId", Integer.class);
        builder.addParamType("ownerName", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RepairDetailActivity.class);
        builder.setPath("/repair/detail");
        builder.setPriority(0);
        // "repairId" is a boxed Integer on /repair/detail but a primitive int on /repair/dispose
        // below.
        builder.addParamType("repairId", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RepairConfirmActivity.class);
        builder.setPath("/repair/dispose");
        builder.setPriority(0);
        builder.addParamType("repairId", int.class);
        routeMetas.add(builder.build());

    }
}
