/*
 * Registers the booking module's routes, appending four ACTIVITY entries with priority 0 to the
 * given list in source order. The "id" key appears on three routes but is not typed the same on
 * all of them.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.book.view.BookDetailActivity;
import com.oblabex.partner.book.view.BookListActivity;
import com.oblabex.partner.book.view.CancelBookOrderActivity;
import com.oblabex.partner.book.view.RenterBookActivity;

import java.util.List;

public class Router$$partnerbook implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(CancelBookOrderActivity.class);
        builder.setPath("/bookorder/cancel");
        builder.setPriority(0);
        // "id" is a primitive int on /bookorder/cancel and /bookorder/detail, but a boxed Integer
        // on /booking/create.
        builder.addParamType("id", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BookDetailActivity.class);
        builder.setPath("/bookorder/detail");
        builder.setPriority(0);
        builder.addParamType("id", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RenterBookActivity.class);
        builder.setPath("/booking/create");
        builder.setPriority(0);
        builder.addParamType("id", Integer.class);
        // "rentClueId" is a String, matching its type on /room/list and /signorder/b/baseinfo.
        builder.addParamType("rentClueId", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BookListActivity.class);
        builder.setPath("/bookorder/list");
        builder.setPriority(0);
        // "statusListToString" is declared as a boxed Integer. That declared type, not the key's
        // spelling, is what this entry records.
        builder.addParamType("statusListToString", Integer.class);
        routeMetas.add(builder.build());

    }
}
