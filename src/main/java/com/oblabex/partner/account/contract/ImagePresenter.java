/*
 * Contract for uploading one image, which ImagePresenterImpl then saves through updateUserPic.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;

public interface ImagePresenter extends Presenter {
	void addImage(ImageVo image);
}
