package com.oblabex.parnter.lease.contract;

import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.data.model.WidgetType;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Form of one renter.
 */
public interface RenterOperateView extends DataView<RenterOperateContract> {
    void showRenterInfo(RenterEntity renter);

    void showFieldError(WidgetType widgetType, String msg);

    /**
     * Every field of the form.
     */
    void setEditable(boolean editable);

    /**
     * The renter's own fields (name, card, phone ...).
     */
    void setFieldsEnabled(boolean enabled);

    /**
     * Submit mode is the add form: its action reads 确定 and the live state is hidden.
     */
    void setSubmitMode(boolean isSubmit);
}
