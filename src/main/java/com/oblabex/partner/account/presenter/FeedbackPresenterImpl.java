/*
 * Submits user feedback, with or without pictures. When images are given, uploadPictures passes
 * them to BaseImageUploader, whose onUploadComplete callback joins the returned URLs and submits.
 * Without images, it submits at once. Both paths read the suggestion type and content from the
 * view at submit time and end in submitFeedback, which notifies the view on success.
 */
package com.oblabex.partner.account.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.model.user.ReqFeedback;
import com.oblabex.partner.account.contract.FeedbackPresenter;
import com.oblabex.partner.account.contract.FeedbackView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenterImpl extends BaseImageUploader implements FeedbackPresenter {

	FeedbackView view;

	public FeedbackPresenterImpl(FeedbackView view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void uploadPictures(ArrayList<ImageVo> images) {
		// A null or empty list skips uploading, so the request goes out with no pictures value
		// set.
		if (images != null && images.size() > 0) {
			upload(view.getContext(), 1, 0, images);
		} else {
			ReqFeedback feedback = new ReqFeedback();
			feedback.suggestionType = view.getSuggestionType();
			feedback.content = view.getContent();
			submitFeedback(feedback);
		}
	}

	@Override
	protected void onUploadComplete(List<ImageVo> results) {
		ReqFeedback feedback = new ReqFeedback();
		feedback.suggestionType = view.getSuggestionType();
		feedback.content = view.getContent();
		// URLs are joined with commas and no trailing comma: results with URLs a and b give "a,b".
		// An empty result list leaves pictures unset.
		if (results != null && results.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int count = results.size();
			for (int i = 0; i < count; i++) {
				ImageVo vo = results.get(i);
				sb.append(vo.imageUrl);
				if (i < count - 1) {
					sb.append(",");
				}
			}
			feedback.pictures = sb.toString();
		}

		submitFeedback(feedback);
	}

	private void submitFeedback(ReqFeedback feedback) {
		SmsHttpApi.getInstance().submitSuggestion(feedback.suggestionType, feedback.content, feedback.pictures, new
				DialogCallback<Object>(view.getContext()) {
					@Override
					public void onSuccess(Object o) {
						view.onSubmitSuccess();
					}
				});
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {

	}
}
