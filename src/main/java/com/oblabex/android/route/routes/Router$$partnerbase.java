/*
 * Appends two activity routes, an image preview page and a result page, to the caller's list, each
 * declaring one parameter named params with its own params class.
 */
package com.oblabex.android.route.routes;

import com.oblabex.android.route.model.Route;
import com.oblabex.android.route.loader.RouteLoader;
import com.oblabex.android.route.enums.RouteType;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.model.params.ResultParams;

import java.util.List;

public class Router$$partnerbase implements RouteLoader {
    /**
     * Only appends, so repeated calls with the same list add both routes again.
     */
    @Override
    public void loadInto(List<Route> routes) {
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ImagePreviewActivity.class)
                .setPath("/preview/images")
                .addParam("params", ImagePreviewParams.class)
                .build());
        routes.add(new Route.RouteBuilder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ResultActivity.class)
                .setPath("/result")
                .addParam("params", ResultParams.class)
                .build());
    }
}
