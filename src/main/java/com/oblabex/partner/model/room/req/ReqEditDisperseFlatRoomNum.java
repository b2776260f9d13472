package com.oblabex.partner.model.room.req;

/**
 * Description：修改分散式房间请求参数
 */

public class ReqEditDisperseFlatRoomNum {
    public Integer roomId; /**房间id**/
    public String building;/**栋 默认0-东**/
    public String unit;/**单元 默认0**/
    public String roomNum;/**门牌号**/
    /**
     * The alias is separate from the door number and is sent alongside it.
     */
    public String roomAlias; /**房间别名**/
}
