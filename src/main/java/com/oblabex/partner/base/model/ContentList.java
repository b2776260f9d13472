/*
 * Generic serializable page: items of type T in dataList, plus their paging state.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.List;

public class ContentList<T> implements Serializable {
    public List<T> dataList;
    public Page page;
}
