/*
 * Registers the base module's routes into the given list. First come three ACTIVITY routes
 * targeting RoomSearchActivity, ImagePreviewActivity and ResultActivity, then three METHOD routes
 * on PageRouter and MessageRouter. Each entry is built on a new builder with priority 0 and
 * appended in source order. Entries already in the list are kept.
 */
package com.garmetor.router.routes;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.base.business.view.RoomSearchActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.router.PageRouter;
import com.oblabex.partner.base.router.MessageRouter;

import java.util.ArrayList;
import java.util.List;

public class Router$$partnerbase implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RoomSearchActivity.class);
        builder.setPath("/room/search");
        builder.setPriority(0);
        // "communityId" is a boxed Integer here, while "isAllowRedirect" is a primitive boolean.
        builder.addParamType("communityId", Integer.class);
        builder.addParamType("isAllowRedirect", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ImagePreviewActivity.class);
        builder.setPath("/preview/images");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        // "params" carries the ImagePreviewParams model as a plain Class literal, alongside a
        // String title.
        builder.addParamType("params", ImagePreviewParams.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ResultActivity.class);
        builder.setPath("/result");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        builder.addParamType("back", boolean.class);
        builder.addParamType("resultTitle", String.class);
        builder.addParamType("resultMessage", String.class);
        builder.addParamType("defaultBtnIndex", int.class);
        // "items" is ArrayList<ResultActivity.ResultButtonItem>, captured through an anonymous
        // TypeToken so the element type survives erasure. "defaultBtnIndex" is a primitive int.
        builder.addParamType("items", new TypeToken< ArrayList<ResultActivity.ResultButtonItem> >(){}.getType());
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(PageRouter.class);
        builder.setPath("/page/close");
        builder.setPriority(0);
        // /page/close types its "context" as Activity, which is narrower than the Context used by
        // /toast and /dialog below.
        builder.addParamType("context", Activity.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(MessageRouter.class);
        builder.setPath("/toast");
        builder.setPriority(0);
        builder.addParamType("context", Context.class);
        builder.addParamType("text", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.METHOD);
        builder.setTargetClass(MessageRouter.class);
        builder.setPath("/dialog");
        builder.setPriority(0);
        // /dialog declares the same context and text keys as /toast, plus a String title placed
        // between them.
        builder.addParamType("context", Context.class);
        builder.addParamType("title", String.class);
        builder.addParamType("text", String.class);
        routeMetas.add(builder.build());

    }
}
