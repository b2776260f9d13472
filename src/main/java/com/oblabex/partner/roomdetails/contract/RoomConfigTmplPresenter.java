package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;

import java.util.List;

/**
 * Receives the room id, the config type and the template value list together.
 */
public interface RoomConfigTmplPresenter extends Presenter {

    void saveTmplValues(int roomId, int configType, List<TmplValBean> tmplVals);

}
