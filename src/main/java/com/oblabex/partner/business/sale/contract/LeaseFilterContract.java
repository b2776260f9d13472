package com.oblabex.partner.business.sale.contract;

import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;

import java.util.List;

/**
 * The lease filter form and its presenter, which holds the filter being edited.
 */
public interface LeaseFilterContract {

    interface View2 extends DataView<Presenter> {
        void showFilterData(LeaseFilterDataVo vo);

        void showCommunityPicker(List<CommunityVo> list);

        /**
         * Writes the form's choices into vo.
         */
        void collectFilterData(LeaseFilterDataVo vo);
    }

    interface Presenter extends com.oblabex.partner.base.presenter.Presenter {
        List<CommunityVo> getCommunities();

        /**
         * Takes the form's choices and hands the filter back to the screen that opened the form.
         */
        void applyFilter();
    }
}
