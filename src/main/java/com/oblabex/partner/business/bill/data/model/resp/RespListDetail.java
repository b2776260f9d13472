/*
 * A generic paged result: one Page record plus a list of elements of type T.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

public class RespListDetail<T> implements Serializable {
    public Page page;
    public List<T> list;
}
