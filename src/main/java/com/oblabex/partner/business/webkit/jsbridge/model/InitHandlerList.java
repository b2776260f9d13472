/*
 * Builds a list of name/data pairs, in call order, through chained addHandler calls that start
 * from create(). The list is created lazily on the first add. As a result, getHandlers returns
 * null when nothing was added; otherwise the list keeps insertion order and duplicates.
 */
package com.oblabex.partner.business.webkit.jsbridge.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InitHandlerList {
    private ArrayList<InitHandler> handlers;

    InitHandlerList() {
    }

    public static InitHandlerList create() {
        return new InitHandlerList();
    }

    public InitHandlerList addHandler(String name, String value) {
        if (handlers == null) {
            handlers = new ArrayList<>();
        }
        InitHandler init = new InitHandler();
        init.name = name;
        init.data = value;
        handlers.add(init);
        return this;
    }

    public ArrayList<InitHandler> getHandlers() {
        return handlers;
    }

    public static class InitHandler implements Serializable {
        public String name;
        public String data;
    }
}
