/*
 * Declares the calls a contract screen's view makes on its presenter, on top of those of
 * Presenter. getQrCodeUrl is the only method that returns a value; all the others are void.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ContractPresenter extends Presenter {
    String getQrCodeUrl();

    /**
     * 签约状态
     */
    void reportBannerClick(String bannerId);

    /**
     * 显示数据读取失败
     */
    void checkRenterScan(String orderNo);

    /**
     * 显示签约数据
     */
    void reportPoint(String contractNo, String contractUrl, String tips);

    /**
     * 显示签约数量
     */
    void loadShareChannels(int signType);

    /**
     * @param signFlag 签约标志
     * @param isSuccess 是否成功
     */
    void remindRenter(int signFlag, String signUrl, boolean isSuccess);

    /**
     * 显示签约链接
     */
    void loadSmartInfo(String orderNo);
}
