package com.oblabex.partner.business.home.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.wallet.data.model.RespUserExtension;

/**
 * The "mine" tab (NewMineFragment): the user's extension (bank card, identity), the Zhima credit
 * score and the rental-service (租光光) status.
 */
public interface MineContract {

    interface View extends DataView<Presenter> {
        void setZhimaScore(String score);

        void showUserExtension(RespUserExtension userExtension);

        void showZggInfo(ZggLordInfo info);
    }

    interface Presenter extends com.oblabex.partner.base.presenter.Presenter {
        /**
         * Main and extra data.
         */
        void loadData();

        /**
         * The user's extension.
         */
        void refreshData();

        /**
         * The Zhima score and the rental-service status.
         */
        void refreshExtraData();
    }
}
