package com.oblabex.partner.business.sale.contract;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

/**
 * The bill filter screens and the presenter that loads the communities they offer.
 */
public interface BillCheckoutFilterContract {

    interface BillCheckoutFilterPresenter extends Presenter {
        /**
         * The communities loaded so far; empty, never null, before they arrive.
         */
        List<CommunityVo> getCommunities();
    }

    interface BillCheckoutFilterView extends DataView<BillCheckoutFilterPresenter> {
        /**
         * Called once the communities have arrived, so the form can show the chosen one by name.
         */
        void refreshForm();

        void showCommunityPicker(List<CommunityVo> communities);
    }
}
