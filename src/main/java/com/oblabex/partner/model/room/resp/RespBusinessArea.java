/*
 * Wraps a single list of BusinessAreaInfo entries under the field name list.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.BusinessAreaInfo;

import java.io.Serializable;
import java.util.List;

public class RespBusinessArea implements Serializable {
    public List<BusinessAreaInfo> list;
}
