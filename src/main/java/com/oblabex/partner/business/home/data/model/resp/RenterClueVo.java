/*
 * Serializable record of one renter lead, with boxed Integer ids and statuses that stay null when
 * absent, plus ButtonVo and ItemVo lists.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;
import java.util.List;

public class RenterClueVo implements Serializable {

    public Integer clueId;
    public String clueTypeDesc;
    public Integer clueType;
    public Integer clueSourceId;
    public Integer processStatus;
    public String processStatusDesc;
    public String clueTime;
    public Integer roomId;
    public List<ButtonVo> buttonList;
    public List<ItemVo> itemList;


}
