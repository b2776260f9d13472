/*
 * Registers the zgg module's five ACTIVITY routes with priority 0, appended to the given list in
 * source order. The one list parameter goes through an anonymous TypeToken, and the model
 * parameters use Class literals.
 */
package com.garmetor.router.routes;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;
import com.oblabex.partner.zgg.view.ZggMainActivity;
import com.oblabex.partner.zgg.view.activities.ActivityMainActivity;
import com.oblabex.partner.zgg.view.house.HousePublishManagerActivity;
import com.oblabex.partner.zgg.view.house.SetBrokerInfoActivity;
import com.oblabex.partner.zgg.view.poster.PosterMainActivity;

import java.util.ArrayList;
import java.util.List;

public class Router$$partnerzgg implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ZggMainActivity.class);
        builder.setPath("/zgg/main");
        builder.setPriority(0);
        // "isBuyZgg" is a primitive boolean and the only parameter of /zgg/main.
        builder.addParamType("isBuyZgg", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SetBrokerInfoActivity.class);
        builder.setPath("/zgg/housepublish/setbrokerinfo");
        builder.setPriority(0);
        // The keys "HouseList" and "HouseFilterModel" start with capital letters. HouseList is
        // captured as ArrayList<HouseBean>, and HouseFilterModel is typed as the class of the same
        // name.
        builder.addParamType("HouseList", new TypeToken< ArrayList<HouseBean> >(){}.getType());
        builder.addParamType("HouseFilterModel", HouseFilterModel.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(HousePublishManagerActivity.class);
        builder.setPath("/zgg/housepublish/main");
        builder.setPriority(0);
        // "channel" is a primitive int.
        builder.addParamType("channel", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ActivityMainActivity.class);
        builder.setPath("/zgg/activity/main");
        builder.setPriority(0);
        // /zgg/activity/main declares no parameters.
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(PosterMainActivity.class);
        builder.setPath("/zgg/poster/main");
        builder.setPriority(0);
        // "roomId" is a String on /zgg/poster/main, while most routes in the partner module
        // declare it as int. "index" is an int, as on /home.
        builder.addParamType("roomId", String.class);
        builder.addParamType("index", int.class);
        routeMetas.add(builder.build());

    }
}
