/*
 * Appends the base module's shared routes to a caller-supplied list: three ACTIVITY routes for
 * room search, image preview and a result page, and three METHOD routes whose destinations are
 * PageService and PromptService. Entries are built the same way as in the other groups, as type,
 * destination, path and typed parameters. Parameters whose type is generic are declared through
 * Gson TypeToken so their element type survives.
 */
package com.oblabex.route.routes;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.oblabex.partner.base.business.view.RoomSearchActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.route.model.RouteMeta;
import com.oblabex.route.template.RouteGroupLoader;
import com.oblabex.route.enums.RouteType;

import java.util.ArrayList;
import java.util.List;

/**
 * partnerbase的路由表映射
 */
public class Router$$partnerbase implements RouteGroupLoader {

    /**
     * Only appends to routes, so a null or add-rejecting list makes the call fail, and repeated
     * calls duplicate every entry.
     */
    @Override
    public void loadInto(List<RouteMeta> routes) {
        // communityId is boxed and can be null, while isAllowRedirect is a primitive boolean.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(RoomSearchActivity.class)
                .setPath("/room/search")
                .addParam("communityId", Integer.class)
                .addParam("isAllowRedirect", boolean.class)
                .build());

        // The preview input is grouped into one ImagePreviewParams object, declared by its Class.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ImagePreviewActivity.class)
                .setPath("/preview/images")
                .addParam("title", String.class)
                .addParam("params", ImagePreviewParams.class)
                .build());

        // items is an ArrayList of ResultActivity.ResultButtonItem. The anonymous TypeToken keeps
        // that element type, which a Class literal would erase. defaultBtnIndex is an int.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setDestination(ResultActivity.class)
                .setPath("/result")
                .addParam("title", String.class)
                .addParam("back", boolean.class)
                .addParam("resultTitle", String.class)
                .addParam("resultMessage", String.class)
                .addParam("defaultBtnIndex", int.class)
                .addParam("items", new TypeToken<ArrayList<ResultActivity.ResultButtonItem>>() {
                }.getType())
                .build());

        // context is declared as Activity, which is narrower than the Context taken by /toast and
        // /dialog.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(com.oblabex.partner.base.service.PageService.class)
                .setPath("/page/close")
                .addParam("context", Activity.class)
                .build());

        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(com.oblabex.partner.base.service.PromptService.class)
                .setPath("/toast")
                .addParam("context", Context.class)
                .addParam("text", String.class)
                .build());

        // Shares PromptService with /toast and adds a title before the text.
        routes.add(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setDestination(com.oblabex.partner.base.service.PromptService.class)
                .setPath("/dialog")
                .addParam("context", Context.class)
                .addParam("title", String.class)
                .addParam("text", String.class)
                .build());
    }
}
