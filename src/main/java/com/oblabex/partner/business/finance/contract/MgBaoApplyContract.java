/*
 * Pairs the rent-loan apply screen with its presenter. MgBaoApplyPresenterImpl fills the show
 * methods from its two requests, and apply calls showAuthorizeDialog when Zhima authorization is
 * missing.
 */
package com.oblabex.partner.business.finance.contract;

import android.content.Context;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.finance.RespMgBaoInfo;

/**
 * 蘑菇宝申请
 */
public interface MgBaoApplyContract {

    interface MgBaoApplyView {
        void setPresenter(MgBaoApplyPresenter presenter);

        Context getContext();

        void showStatus(String status);

        void showInfo(RespMgBaoInfo info);

        /**
         * Receives restCredits, frozenAmount and depositAmount, in that order.
         */
        void showMoney(String overage, String freeze, String assurance);

        void showApplyState(int mogobaoStatus);

        void showLoading(boolean show);

        void startZhimaAuth();

        void showAuthorizeDialog();
    }

    interface MgBaoApplyPresenter extends Presenter {
        void apply();
    }
}
