/*
 * Serializable clue counts for today and yesterday, each paired with a comparison number.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

public class ClueStatInfo implements Serializable {
    public int todayClueNum;
    public int todayCompareWithBeforeNum;
    public int yesterdayClueNum;
    public int yestdayCompareWithBeforeNum;
}
