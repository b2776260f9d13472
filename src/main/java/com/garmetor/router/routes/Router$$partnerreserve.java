/*
 * Registers the reserve module's three ACTIVITY routes with priority 0, appended to the given list
 * in source order.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.reserve.view.ReserveDetailsActivity;
import com.oblabex.partner.reserve.view.ReserveDetailsRemarkActivity;
import com.oblabex.partner.reserve.view.ReserveManageActivity;

import java.util.List;

public class Router$$partnerreserve implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ReserveManageActivity.class);
        builder.setPath("/manage/reserve");
        builder.setPriority(0);
        // "bizType" is a boxed Integer here, while the room and bank card routes declare the same
        // key as int.
        builder.addParamType("bizType", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ReserveDetailsRemarkActivity.class);
        builder.setPath("/reserveorder/detail/remark");
        builder.setPriority(0);
        // "id" is a String on both reserve order routes, and the remark route adds a String
        // "content".
        builder.addParamType("id", String.class);
        builder.addParamType("content", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ReserveDetailsActivity.class);
        builder.setPath("/reserveorder/detail");
        builder.setPriority(0);
        builder.addParamType("id", String.class);
        routeMetas.add(builder.build());

    }
}
