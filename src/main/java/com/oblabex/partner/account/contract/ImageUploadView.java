/*
 * Receives an image's URL once the image has been saved.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface ImageUploadView extends DataView<ImagePresenter> {
	void onImageUploaded(String imageUrl);
}
