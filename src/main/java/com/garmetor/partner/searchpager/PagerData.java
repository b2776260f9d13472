/*
 * Holds one pager item: either a search query string, or a data value with an optional position;
 * unset fields stay null.
 */
package com.garmetor.partner.searchpager;

public class PagerData<T> {
    public String query;
    public Integer position;
    public T data;

    public PagerData(String query) {
        this.query = query;
    }

    public PagerData(T data) {
        this.data = data;
    }

    public PagerData(T data, Integer position) {
        this.data = data;
        this.position = position;
    }
}
