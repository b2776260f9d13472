package com.oblabex.partner.base.biz.contract;

import com.garmetor.partner.searchpager.SearchResultBean;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

/**
 * DataView over RoomNumberPresenter that shows search results and toggles a progress state.
 */
public interface RoomNumberView extends DataView<RoomNumberPresenter> {
    void showSearchResults(List<SearchResultBean> searchResultBeans);

    void showHasMore(boolean hasMore);
}
