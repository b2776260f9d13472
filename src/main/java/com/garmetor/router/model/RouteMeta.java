/*
 * Describes one route: a path pattern, the class it leads to, its route type and named parameter
 * types, assembled through the fluent Builder. matches compares a concrete path with the pattern
 * segment by segment, treating segments that start with ":" as wildcards.
 */
package com.garmetor.router.model;

import com.garmetor.router.enums.RouteType;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class RouteMeta {
    /**
     * 路由路径
     */
    private String path;


    /**
     * 要转跳的目标对象
     */
    private Class<?> targetClass;

    /**
     * 路由类型
     */
    private RouteType type;

    /**
     * 路由参数–类型
     */
    private Map<String, Type> paramTypes;


    public RouteMeta() {
    }

    public RouteMeta(Builder builder) {
        this.path = builder.path;
        this.targetClass = builder.targetClass;
        this.type = builder.type;
        int priority = builder.priority;
        this.paramTypes = builder.paramTypes;
    }

    /**
     * Example: pattern "/user/:id" against "/User/42" splits into ["", "user", ":id"] and ["",
     * "User", "42"]. The lengths agree, ":id" is skipped, and "user" equals "User" ignoring case,
     * so it matches. String.split drops trailing empty strings, so "/user/42/" matches too, while
     * "/user" does not.
     */
    public boolean matches(String path) {
        String[] current = this.path.split("/");
        String[] income = path.split("/");

        if (current.length != income.length) {
            return false;
        }

        for (int i = 0; i < current.length; i++) {
            if (current[i].startsWith(":")) {
                continue;
            }

            if (!current[i].equalsIgnoreCase(income[i])) {
                return false;
            }
        }

        return true;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Map<String, Type> getParamTypes() {
        return paramTypes;
    }

    public String getPath() {
        return path;
    }

    public RouteType getType() {
        return type;
    }

    public static class Builder {
        private String path;
        private Class<?> targetClass;
        private RouteType type;
        private int priority;
        private Map<String, Type> paramTypes;

        public RouteMeta build() {
            return new RouteMeta(this);
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setType(RouteType type) {
            this.type = type;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Creates the map on first use, so getParamTypes returns null when none were added.
         * LinkedHashMap keeps insertion order, and a repeated name replaces its type in place.
         */
        public Builder addParamType(String name, Type type) {
            if (paramTypes == null) {
                paramTypes = new LinkedHashMap<>();
            }

            paramTypes.put(name, type);

            return this;
        }
    }
}
