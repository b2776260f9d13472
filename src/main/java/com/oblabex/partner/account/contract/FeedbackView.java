/*
 * Supplies the suggestion type and text, read at submit time, and hears of success.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface FeedbackView extends DataView<FeedbackPresenter> {
	Integer getSuggestionType();

	String getContent();

	void onSubmitSuccess();
}
