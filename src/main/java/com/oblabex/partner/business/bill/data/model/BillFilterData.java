/*
 * Gathers four lists of Level entries used as filter choices for bills. Each list starts empty
 * rather than null, so callers can add to or iterate them directly.
 */
package com.oblabex.partner.business.bill.data.model;

import com.garmetor.widget.mglinkedlist.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单筛选数据源
 *
 */

public class BillFilterData implements Serializable {

    public List<Level> mItemList = new ArrayList<>();

    public List<Level> mChannelList = new ArrayList<>();

    public List<Level> mTypeList = new ArrayList<>();

    public List<Level> mCommunityList = new ArrayList<>();
}
