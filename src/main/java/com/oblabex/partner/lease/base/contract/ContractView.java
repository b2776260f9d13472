package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ContractView extends Presenter {
    String getContractNo();

    /**
     * 签约状态
     */
    void showContractStatus(String tips);

    /**
     * 显示数据读取失败
     */
    void showContractError(String error);

    /**
     * 显示签约数据
     */
    void showContractDetail(String contractNo, String contractUrl, String tips);

    /**
     * 显示签约数量
     */
    void showContractCount(int count);

    /**
     * @param signFlag 签约标志
     * @param isSuccess 是否成功
     */
    void showSignResult(int signFlag, String signUrl, boolean isSuccess);

    /**
     * 显示签约链接
     */
    void showContractUrl(String url);
}
