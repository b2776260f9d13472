/*
 * Registers the two sign-order screens, a base-info route and a bill-plan route, as ACTIVITY
 * entries with priority 0 appended in source order.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BillPlanActivity;

import java.util.List;

public class Router$$partnerleasesign implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SignOrder_BaseInfoActivity.class);
        builder.setPath("/signorder/b/baseinfo");
        builder.setPriority(0);
        // roomId and orderId are primitive ints here, where the renew routes use boxed Integer.
        // The key "RenterInfo" starts with a capital letter and is typed as the RenterInfo model.
        builder.addParamType("rentClueId", String.class);
        builder.addParamType("roomId", int.class);
        builder.addParamType("orderId", int.class);
        builder.addParamType("RenterInfo", RenterInfo.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SignOrder_BillPlanActivity.class);
        builder.setPath("/signorder/billplan");
        builder.setPriority(0);
        // "orderInfo" is typed as SignOrderInfo. /reneworder/billplan uses the same key with
        // RenewOrderInfo.
        builder.addParamType("orderInfo", SignOrderInfo.class);
        routeMetas.add(builder.build());

    }
}
