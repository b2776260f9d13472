/*
 * Registers the two renew-order screens, a base-info route and a bill-plan route, as ACTIVITY
 * entries with priority 0 appended in source order.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;
import com.oblabex.partner.lease.renew.view.RenewOrder_BaseInfoActivity;
import com.oblabex.partner.lease.renew.view.RenewOrder_BillPlanActivity;

import java.util.List;

public class Router$$partnerleasesrenew implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RenewOrder_BaseInfoActivity.class);
        builder.setPath("/reneworder/baseinfo");
        builder.setPriority(0);
        // roomId, orderId and opType are all boxed Integers here. /signorder/b/baseinfo declares
        // roomId and orderId as int, and /signorder/result declares opType as int.
        builder.addParamType("roomId", Integer.class);
        builder.addParamType("orderId", Integer.class);
        builder.addParamType("opType", Integer.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RenewOrder_BillPlanActivity.class);
        builder.setPath("/reneworder/billplan");
        builder.setPriority(0);
        // "orderInfo" is typed as RenewOrderInfo, the renew counterpart of the SignOrderInfo used
        // under the same key on /signorder/billplan.
        builder.addParamType("orderInfo", RenewOrderInfo.class);
        routeMetas.add(builder.build());

    }
}
