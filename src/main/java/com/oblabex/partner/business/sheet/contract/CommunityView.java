/*
 * Declares the view that receives the community list after the presenter loads it.
 */
package com.oblabex.partner.business.sheet.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.Community;

import java.util.List;

public interface CommunityView extends DataView<CommunityPresenter> {
    void showCommunities(List<Community> communities);
}
