/*
 * Serializable record of one broker lead row. Its String fields and boxed Integer fields stay null
 * when absent. It also carries btns, a list of ButtonVo actions, and itemList, a list of ItemVo
 * label and description pairs.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;
import java.util.List;

public class BrokerClueVo implements Serializable {

    public String id;
    public String statusDesc;
    public String cardType;
    public String brokerName;
    public String avatarUrl;
    public String brokerApppintmentTime;
    public String userApppintmentTime;
    public String source;
    public String roomNo;
    public String roomNum;
    public String timeStr;
    public String dateStr;
    public String createTime;
    /**
     * Boxed, so a missing value reads as null rather than 0, and unboxing it without a null check
     * throws.
     */
    public Integer brokerId;
    public String roomAddress;
    public Integer status;
    public String doneTime;
    public Integer replyStatus;
    public Integer userStatisticsType;
    public String userDoneTime;
    public String userState;
    public List<ButtonVo> btns;
    public List<ItemVo> itemList;

}
