/*
 * Repair counts, split into those in progress and those still to do.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 描述：售后服务
 */

public class AfterSaleGroupBean implements Serializable {

    public String repairDoingNum;
    public String repairToDoNum;
}
