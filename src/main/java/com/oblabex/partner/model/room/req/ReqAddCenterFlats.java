/*
 * Request body wrapping a list of FlatsInfo rooms that are added in one batch.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.util.List;

/**
 *  请求参数：批量添加集中式单元房间
 */

public class ReqAddCenterFlats implements Serializable {
    public List<FlatsInfo> flatsList;
}
