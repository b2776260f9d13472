package com.garmetor.router.template;

import com.garmetor.router.model.RouteMeta;

import java.util.List;

/**
 * Implementations need a no-arg constructor and a name in com.garmetor.router.routes starting with
 * Router. They should append to routes.
 */
public interface RouteLoader {
    void loadInto(List<RouteMeta> routes);
}
