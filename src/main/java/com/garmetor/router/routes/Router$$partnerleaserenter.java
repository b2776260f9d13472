/*
 * Registers two renter ACTIVITY routes with priority 0, appending them to the given list in source
 * order. Both target classes come from the com.oblabex.parnter.lease.view package as imported.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.parnter.lease.view.RenterMangeActivity;
import com.oblabex.parnter.lease.view.RenterOperateActivity;

import java.util.List;

public class Router$$partnerleaserenter implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RenterOperateActivity.class);
        // The path is "/renter/opreate" exactly. "operation" and "status" are primitive ints next
        // to the String ids signedOrderId and livePeopleId.
        builder.setPath("/renter/opreate");
        builder.setPriority(0);
        builder.addParamType("signedOrderId", String.class);
        builder.addParamType("livePeopleId", String.class);
        builder.addParamType("operation", int.class);
        builder.addParamType("status", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RenterMangeActivity.class);
        // The path is "/renter/mange" exactly. "fromLeaseInfo" is a primitive boolean.
        builder.setPath("/renter/mange");
        builder.setPriority(0);
        builder.addParamType("signedOrderId", String.class);
        builder.addParamType("fromLeaseInfo", boolean.class);
        routeMetas.add(builder.build());

    }
}
