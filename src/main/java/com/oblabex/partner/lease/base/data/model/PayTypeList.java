/*
 * Holds two lists of PayTypeBean, rent payment options and deposit options, and turns their names
 * into string arrays for pickers. The copy constructor passes the source lists through
 * setPayTypeData and setForegiftTypeData. These prefix each name with "付" or "押" in place and then
 * add the same bean objects to this instance's lists. The source and the copy therefore share
 * beans and see the same renamed text.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayTypeList implements Serializable {

    /**
         "checked": 0,未选中，1选中
         "name": "租金",
         "type": 1，租金类型为1，押金类型为2
         "typeGroup": 1，回显时，用于区分哪一部分是需要回显的数据，哪一部分不回显
     */
    public List<PayTypeBean> payList;
    public List<PayTypeBean> foregiftList;

    public PayTypeList() {
    }

    /**
     * A null or empty array leaves payList untouched. The prefix check makes renaming repeatable
     * without stacking: "租金" becomes "付租金", and a second pass leaves "付租金" as it is. Beans with a
     * null name are kept unchanged.
     */
    private void setPayTypeData(List<PayTypeBean> array) {
        if (array != null && array.size() > 0) {
            if (payList == null) {
                payList = new ArrayList<>();
            }
            payList.clear();
            for (PayTypeBean t : array) {
                if (t.name != null && !t.name.startsWith("付")) {
                    t.name = String.format("付%s", t.name);
                }
            }
            payList.addAll(array);
        }
    }

    /**
     * Mirrors setPayTypeData for deposit options, with "押" as the prefix.
     */
    private void setForegiftTypeData(List<PayTypeBean> array) {
        if (array != null && array.size() > 0) {
            if (foregiftList == null) {
                foregiftList = new ArrayList<>();
            }
            foregiftList.clear();
            for (PayTypeBean t : array) {
                if (t.name != null && !t.name.startsWith("押")) {
                    t.name = String.format("押%s", t.name);
                }
            }
            foregiftList.addAll(array);
        }
    }

    /**
     * Array position i matches foregiftList index i. foregiftList must be non-null; an empty list
     * yields an empty array.
     */
    public String[] getForegiftNameArray() {
        String[] strings = new String[foregiftList.size()];
        for (int i = 0; i < foregiftList.size(); i++) {
            strings[i] = foregiftList.get(i).name;
        }
        return strings;
    }

    public String[] getPayNameArray() {
        String[] strings = new String[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            strings[i] = payList.get(i).name;
        }
        return strings;
    }

    /**
     * A null body, or empty source lists, leave the matching fields null.
     */
    public PayTypeList(PayTypeList body) {
        if (body != null) {
            setPayTypeData(body.payList);
            setForegiftTypeData(body.foregiftList);
        }
    }
}
