package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReqShowBillPlan implements Serializable {
    /**
     * Boxed, unlike paydeadline, so it may be null.
     */
    public Integer periodsNum;//总期数
    public int paydeadline;//周期
    public int payDateType;//收取类型
    public String startDate;//合同开始时间
    public String endDate;//合同到期时间
    public String firstCutDate;// 首次截止时间

    public String startPayDate;//交租首日
    public Integer bulkRentAlgorithm;//组建账单算法
    public BigDecimal rentMoney;//年付 每月租金

    public BigDecimal depositMoney;//定金

    public BigDecimal freeDepositMoney;//免押金额

    /**
     * An int, while rentMoney, depositMoney and freeDepositMoney are BigDecimal, so fractional
     * amounts cannot be carried here.
     */
    public int payment;//应收租金(季付，应收月付，年付，应收年付)

    public String remark;//备注
    public List<LandlordFeeVo> fees;//其它收费项
}
