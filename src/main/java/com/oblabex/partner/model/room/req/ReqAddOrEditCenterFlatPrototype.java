/*
 * Request body for creating or editing a centralized room type, shaped after the JSON sample in
 * its field comment. Most scalar fields are strings, even the counts and the area, while id,
 * payDateType and paydeadline are Integer. The nested bean classes describe room configuration
 * entries, pictures and payment options, and custom fees reuse LandlordFeeVo. Every list field
 * stays null until the caller or the deserializer sets it, so readers must allow for a missing
 * list.
 */
package com.oblabex.partner.model.room.req;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：集中式业务户型新增或者编辑请求vo
 */

public class ReqAddOrEditCenterFlatPrototype implements Serializable {
    /**
     * id : 1
     * communityId :
     * prototypeName :
     * bedroomCount :
     * parlorCount :
     * toiletCount :
     * area :
     * roomIntro :
     * payDateType : 1
     * paydeadline : 1
     * roomConfig : [{"val":"0","key":"0","name":"","desc":"","order":0}]
     * picList : [{"id":0,"uploadDir":"","serverFileName":""}]
     * payTypeList : [{"id":"","text":"","group":0,"rentPeriods":"","salePrice":"","foregiftPeriods":"","foregiftAmount":"","frontMoneyAmount":""}]
     * applyRoomIdList : [0]
     * customFeeList : [{"id":"0","feeName":"","isRecord":"","payDateType":0,"payPeriods":1,"payAmount":"","feeDesc":""}]
     * delPicIds : [0]
     */
    public Integer id;
    /**
     * Sent as a string, like the counts and area below, matching the empty-string values in the
     * sample.
     */
    public String communityId;
    public String prototypeName;
    public String bedroomCount;
    public String parlorCount;
    public String toiletCount;
    public String area;
    public String roomIntro;
    public Integer payDateType;
    public Integer paydeadline;
    /**
     * Each entry follows the RoomConfigBean shape of key, val, name, desc and order.
     */
    public ArrayList<RoomConfigBean> roomConfig;
    public ArrayList<PicBean> picList;
    /**
     * Uses the string-typed PayTypeListBean rather than PayTypeListVo, so amounts and periods
     * arrive as text.
     */
    public ArrayList<PayTypeListBean> payTypeList;
    public ArrayList<Integer> applyRoomIdList;
    public ArrayList<LandlordFeeVo> customFeeList;
    public ArrayList<Integer> delPicIds;

    /**
     * roomConfig
     */
    class RoomConfigBean {
        /**
         * val : 0
         * key : 0
         * name :
         * desc :
         * order : 0
         */
        public String desc;
        public String key;
        public String name;
        public int order;
        public int val;
    }
    /**
     * picList
     */
    class PicBean {
        /**
         * id : 0
         * uploadDir :
         * serverFileName :
         */
        public Integer id;
        public String serverFileName;
        public String uploadDir;

    }
    /**
     * payTypeList
     */
    class PayTypeListBean {
        /**
         * id :
         * text :
         * group : 0
         * rentPeriods :
         * salePrice :
         * foregiftPeriods :
         * foregiftAmount :
         * frontMoneyAmount :
         */
        public int group;
        /**
         * Kept as a string because the sample sends an empty id for an option that has none yet.
         */
        public String id;
        public String foregiftAmount;
        public String foregiftPeriods;
        public String frontMoneyAmount;
        public String rentPeriods;
        public String salePrice;
        public String text;
    }
}
