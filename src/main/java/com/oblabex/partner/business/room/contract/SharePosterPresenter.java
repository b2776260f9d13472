/*
 * Defines the presenter for poster sharing: it loads share info by a String room id and saves a
 * list of poster strings.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

public interface SharePosterPresenter extends Presenter {
    void savePosters(List<String> posters);

    void loadShareInfo(String roomId);
}
