package com.oblabex.partner.model.room.req;

import com.oblabex.partner.base.model.SelectTypeData;

import java.io.Serializable;

/**
 * Description：查找空置房间
 */

public class ReqFindVacantRoomList extends SelectTypeData implements Serializable {
    public Integer bizType; /**1 分散式  2 集中式**/
    public String communityId;/**小区ID**/
    public String flatRoomNum; /**门牌号/编号**/
    public Integer flatTag;  /**标签: 2 锁房  4特惠**/
    /**
     * Primitive ints default to 0: an unset range is 0 to 0, and bedroomCount 0 means all.
     */
    public int priceBegin;/**筛选价格最低值**/
    public int priceEnd;/**筛选价格最高值**/
    public int bedroomCount; /**0:全部  上传字符串**/
    public String districtId; /**区域：传入字符串  ‘’  默认为全部区域**/
}
