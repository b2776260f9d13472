/*
 * Holds one repair record as public fields read by the list adapter; the Integer fields can be
 * null, while repairStatus is a primitive int that reads 0 when unset.
 */
package com.oblabex.partner.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * @className: RepairInfo
 * @packageName: com.oblabex.partner.repair.model
 * @description: 维修信息
 */
public class RepairInfo implements Serializable {

    public Integer id;
    public Integer ownerId;
    public String ownerName;
    public Integer ownerType;
    public String repairImgs;
    /**
     * The list adapter shows only the first entry of this list.
     */
    public List<String> repairImg;
    public String submitTime;
    public String remark;
    public Integer repairOrigin;
    public String repairOriginStr;
    public String content;
    public Integer orgId;
    public String orgName;
    public int repairStatus;
    public String repairStatusStr;
    public String roomInfo;
    public String repairPhone;
    public String repairName;
}
