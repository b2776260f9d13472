/*
 * Registers a single ACTIVITY route, /room/status, for NewHouseStatusActivity with priority 0 and
 * eleven parameters: six boxed Integers, four string lists and one String keyword.
 */
package com.garmetor.router.routes;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.house.NewHouseStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class Router$$partnerhouse implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(NewHouseStatusActivity.class);
        builder.setPath("/room/status");
        builder.setPriority(0);
        // flatType, businessStatus, rentStatus, pictureStatus, displayStatus and spreadChannel are
        // boxed Integers, so in Java each can be null rather than defaulting to 0.
        builder.addParamType("flatType", Integer.class);
        builder.addParamType("businessStatus", Integer.class);
        builder.addParamType("rentStatus", Integer.class);
        builder.addParamType("pictureStatus", Integer.class);
        builder.addParamType("displayStatus", Integer.class);
        builder.addParamType("spreadChannel", Integer.class);
        // Each of the four ArrayList<String> parameters gets its own anonymous TypeToken so the
        // element type is kept in the registered Type. java.lang.String is the same type as the
        // plain String used elsewhere.
        builder.addParamType("filterDistrictIds", new TypeToken< ArrayList<java.lang.String> >(){}.getType());
        builder.addParamType("filterCommunityIds", new TypeToken< ArrayList<java.lang.String> >(){}.getType());
        builder.addParamType("roomIds", new TypeToken< ArrayList<java.lang.String> >(){}.getType());
        builder.addParamType("communityIds", new TypeToken< ArrayList<java.lang.String> >(){}.getType());
        builder.addParamType("keyword", String.class);
        routeMetas.add(builder.build());

    }
}
