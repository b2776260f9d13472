/*
 * Saves a room template from a ready-made JsonObject through RoomDetailApi.editRoomConfigTmpl. The
 * observer toggles the view's loading state and, after success, shows a toast and closes the view.
 * Only one save observer is kept, and destroy disposes it.
 */
package com.oblabex.partner.room.edit;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.roomdetails.contract.RoomTmplPresenter;
import com.oblabex.partner.roomdetails.contract.RoomTmplView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;

public class TmplConfigPresenterImpl implements RoomTmplPresenter {
	private RoomTmplView view;
	private RequestObserver<RespBody<Object>> saveObserver;

	public TmplConfigPresenterImpl(RoomTmplView view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {
		if (saveObserver != null && !saveObserver.isDisposed()) {
			saveObserver.dispose();
		}
	}

	@Override
	public void saveRoomTmpl(JsonObject vals) {
		// Cancels any earlier save still running, so only the newest save can close the view.
		destroy();
		saveObserver = new RequestObserver<RespBody<Object>>() {
			@Override
			public void showLoading() {
				view.setLoadingEnabled(true);
			}

			@Override
			public void onFailure(Throwable e) {
				// On failure only the loading state ends; the view stays open for another try.
				view.setLoadingEnabled(false);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onData(RespBody<Object> objectRespBody) {
				view.setLoadingEnabled(false);
				ToastUtils.showToast("保存成功");
				view.close();
			}
		};

		// vals is sent as the request body unchanged.
		ApiClient.getService(RoomDetailApi.class).editRoomConfigTmpl(vals).map(new RespBodyMapper<>()).compose
				(new IoMainTransformer<>())
				.subscribe(saveObserver);
	}
}
