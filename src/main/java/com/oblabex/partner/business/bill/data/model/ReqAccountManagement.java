package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

/**
 * 清单流水请求参数
 *
 */

public class ReqAccountManagement implements Serializable {
    /**
     * 社区编号 ：0==全部，小区id
     */
    public long communityId;
    /**
     * 查询账单费用流水  ：0==收款，1==退款
     */
    public int paymentsType;
    /**
     * 付款日期
     */
    public String payDate;
    // 当前页
    public int currentPage;
    // 分页数量
    public int showCount;
    // 账单类型 ：全部1010000、租金1010002、水电费1010003、宿舍费1010004、水电费押金1010005、宿舍费押金1010006、押金1010007
    // 1010008、其他1010104、押金超补1010020、换房费1010106、维修基金1010108、复热费1010116、租客其他押金1010120
    // 租客补贴 1030001、逾期违约金1010101、逾期罚金1010110
    public int billType;
}
