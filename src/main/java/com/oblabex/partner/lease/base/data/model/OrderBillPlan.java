/*
 * One stage of a bill plan that can appear directly in a list picker. It holds the stage's dates,
 * its total and the BillInfo lines that make it up, and it supplies its own picker label through
 * getName.
 */
package com.oblabex.partner.lease.base.data.model;

import android.text.TextUtils;

import com.garmetor.pratner.weight.listpicker.PickerItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderBillPlan extends PickerItem implements Serializable {

    public Integer stage;
    public String stageName;
    public Integer stageYear;
    public String startDate;
    public String endDate;
    public String payDate;
    public BigDecimal totalMoney;
    public ArrayList<BillInfo> bills;

    public String firstCutDate;
    public String firstStartDate;
    public String firstEndDate;
    public Integer mergeFlag;
    public boolean display;

    /**
     * Returns stageName alone when it equals the fixed settled label; otherwise it appends a space
     * and payDate, so stageName A with payDate B gives "A B" and a null payDate gives "A null".
     */
    @Override
    public String getName() {
        return TextUtils.equals(stageName, "账单已结清") ? stageName : stageName + " " + payDate;
    }

    /**
     * This inner class is not static, so each BillInfo keeps a reference to its enclosing plan;
     * its money is held as a String, not a BigDecimal.
     */
    public class BillInfo implements Serializable {


        public boolean bulk;
        public Integer billDtlType;
        public Integer billType;
        public String billDtlTypeName;
        public String billMoney;
        public String billStartDate;
        public String billEndDate;
        public String billPayDate;
        public String remark;
        public Integer sort;

        public Integer billStage;
        public Integer billStageYear;

        public byte canEdit;
        public boolean display;
        public Integer billPercentage;
    }
}
