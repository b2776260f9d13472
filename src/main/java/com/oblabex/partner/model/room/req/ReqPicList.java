/*
 * Request body asking for pictures by id and picture type.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

public class ReqPicList implements Serializable {
    public Integer id;

    /**图片类型**/
    public Integer picType;
}
