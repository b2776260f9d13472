/*
 * Loan terms for a signed order, nested in RespMoGoBaoDetail.loanInfo; it pairs the requested
 * loanAmount with the realLoanAmount actually granted and the lease figures behind them. Values
 * stay unparsed Strings.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class RespMoGoBaoDetailLoan implements Serializable {
//        贷款额
        public String loanAmount;
//        租期
        public String leaseTerm;
//        保证金
        public String earnest;
//        合同结束
        public String contractEndDate;
//        月租金
        public String contractPrice;
//        实际发放贷款额
        public String realLoanAmount;
//        总期数
        public String payPeriods;
//        合同开始
        public String contractStartDate;
//        服务费
        public String fee;
//        申请时间
        public String contractCreateDate;
}
