/*
 * Contract for feedback submission; in FeedbackPresenterImpl, uploadPictures sends text alone when
 * the list is null or empty.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;

import java.util.ArrayList;

public interface FeedbackPresenter extends Presenter {
	void uploadPictures(ArrayList<ImageVo> images);
}
