package com.oblabex.parnter.lease.contract;

import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.partner.base.model.base.SelectEntity;
import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

/**
 * Presenter of the add, view and edit screen of one renter.
 */
public interface RenterOperateContract extends Presenter {
    /**
     * Option lists by kind: 0 sex, 1 card type, 2 constellation, 3 census type, 4 education,
     * 5 relation, 6 country.
     */
    List<SelectEntity> getOptions(int mode);

    /**
     * isAdd true leaves the screen (asking first if the form changed), false validates and saves.
     */
    void submitRenter(RenterEntity renter, boolean isAdd);

    void moveOut(String remark);

    void deleteRenter();

    RenterEntity getRenter();

    boolean isReadOnly();
}
