/*
 * Appends the single /room/status route of the house module to a caller-supplied list. The route
 * declares a set of nullable Integer status filters, four String-list filters and a keyword.
 */
package com.oblabex.route.routes;

import com.google.gson.reflect.TypeToken;
import com.oblabex.partner.house.NewHouseStatusActivity;
import com.oblabex.route.model.RouteMeta;
import com.oblabex.route.template.RouteGroupLoader;
import com.oblabex.route.enums.RouteType;

import java.util.ArrayList;
import java.util.List;

/**
 * partnerhouse的路由表映射
 */
public class Router$$partnerhouse implements RouteGroupLoader {

    @Override
    public void loadInto(List<RouteMeta> routes) {
        // Each ArrayList<String> parameter gets its own anonymous TypeToken so that getType
        // returns the parameterised list type. The six status-like filters are boxed Integer, so
        // each declared type admits null.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(NewHouseStatusActivity.class)
                .setPath("/room/status")
                .addParam("flatType", Integer.class)
                .addParam("businessStatus", Integer.class)
                .addParam("rentStatus", Integer.class)
                .addParam("pictureStatus", Integer.class)
                .addParam("displayStatus", Integer.class)
                .addParam("spreadChannel", Integer.class)
                .addParam("filterDistrictIds", new TypeToken<ArrayList<String>>() {
                }.getType())
                .addParam("filterCommunityIds", new TypeToken<ArrayList<String>>() {
                }.getType())
                .addParam("roomIds", new TypeToken<ArrayList<String>>() {
                }.getType())
                .addParam("communityIds", new TypeToken<ArrayList<String>>() {
                }.getType())
                .addParam("keyword", String.class)
                .build());
    }
}
