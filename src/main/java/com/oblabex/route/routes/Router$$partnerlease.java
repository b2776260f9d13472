/*
 * Appends the two renter routes of the lease module to a caller-supplied list. Both routes
 * identify the signed order by a String signedOrderId.
 */
package com.oblabex.route.routes;

import com.oblabex.parnter.lease.view.RenterMangeActivity;
import com.oblabex.parnter.lease.view.RenterOpreateActivity;
import com.oblabex.route.model.RouteMeta;
import com.oblabex.route.template.RouteGroupLoader;
import com.oblabex.route.enums.RouteType;

import java.util.List;

/**
 * partnerlease的路由表映射
 */
public class Router$$partnerlease implements RouteGroupLoader {

    @Override
    public void loadInto(List<RouteMeta> routes) {
        // The ids are String, while operation and status are primitive int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(RenterOpreateActivity.class)
                .setPath("/renter/opreate")
                .addParam("signedOrderId", String.class)
                .addParam("renterId", String.class)
                .addParam("operation", int.class)
                .addParam("status", int.class)
                .build());

        // fromLeaseInfo is a primitive boolean.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(RenterMangeActivity.class)
                .setPath("/renter/mange")
                .addParam("signedOrderId", String.class)
                .addParam("fromLeaseInfo", boolean.class)
                .build());
    }
}
