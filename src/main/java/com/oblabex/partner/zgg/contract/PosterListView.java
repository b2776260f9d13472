/*
 * View for the poster list screen, with no methods beyond the base DataView.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PosterListView extends DataView<PosterListPresenter> {
}
