package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.util.List;

/**
 * Description：批量发布管理中的房间
 */

public class ReqIssueManageRoom implements Serializable {
    /**房间id集合**/
    public List<Integer> roomIds;
}
