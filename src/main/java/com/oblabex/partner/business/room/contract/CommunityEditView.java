/*
 * Defines the view side of community editing: it receives a community and its prototype list, with
 * CommunityEditPresenter as its presenter type.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;

import java.util.List;

/**
 * 小区编辑
 */

public interface CommunityEditView extends DataView<CommunityEditPresenter> {
    void onCommunityLoaded(CommunityInfo communityInfo);

    /**
     * Prototypes arrive in their own callback, separate from the community itself.
     */
    void onPrototypesLoaded(List<PrototypeInfo> prototypeInfos);


}
