/*
 * addImage feeds uploadOne, and the uploader's onUploadComplete callback drives the next step:
 * updateUserPic with the first result's URL. The update's disposable is kept in disposables,
 * created in the constructor, so destroy can cancel it. The view hears onImageUploaded only after
 * that second call succeeds.
 */
package com.oblabex.partner.account.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.account.contract.ImagePresenter;
import com.oblabex.partner.account.contract.ImageUploadView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Uploads one image through BaseImageUploader, then saves its URL as the user's picture.
 */
public class ImagePresenterImpl extends BaseImageUploader implements ImagePresenter {

	private ImageUploadView view;

	private CompositeDisposable disposables;

	public ImagePresenterImpl(ImageUploadView view) {
		this.view = view;
		disposables = new CompositeDisposable();
		view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {
		// Runs BaseImageUploader's cleanup first, then disposes the picture update.
		super.destroy();
		disposables.dispose();
	}

	@Override
	protected void onUploadComplete(List<ImageVo> results) {
		// With no results nothing is saved and the view is never notified; any results after the
		// first are ignored.
		if (results != null && results.size() > 0) {
			uploadImage(results.get(0).imageUrl);
		}
	}

	/**
	 * imageUrl is final so the callback can pass the same URL back to the view.
	 */
	private void uploadImage(final String imageUrl) {
		disposables.add(SmsHttpApi.getInstance().updateUserPic(imageUrl, new DialogCallback<Object>(view.getContext()) {
			@Override
			public void onSuccess(Object o) {
				view.onImageUploaded(imageUrl);
			}
		}));
	}

	@Override
	public void addImage(ImageVo image) {
		this.uploadOne(view.getContext(), 1, 0, image);
	}
}
