/*
 * start fetches the room configuration with the request given to the constructor and passes it to
 * showRoomConfig. saveTmplValues posts edited template values and closes the view once they are
 * saved. Each request has its own RequestObserver field that turns setLoadingEnabled on and off
 * around the call, and destroy disposes both observers if they are still active.
 */
package com.oblabex.partner.room.edit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.roomdetails.data.model.ReqRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.roomdetails.contract.RoomConfigTmplPresenter;
import com.oblabex.partner.roomdetails.contract.RoomConfigTmplView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;

import java.util.List;

/**
 * Implements RoomConfigTmplPresenter and runs the requests; the
 * RoomConfigTmplView held in view is the screen it updates.
 */
public class RoomConfigPresenterImpl implements RoomConfigTmplPresenter {
	private RoomConfigTmplView view;

	/**
	 * Held so start can cancel an earlier fetch and destroy can cancel the current one.
	 */
	private RequestObserver<RespRoomConfig> configObserver;
	private RequestObserver<RespBody<Object>> saveObserver;

	/**
	 * Fixed at construction; every start call refetches with this same request.
	 */
	private ReqRoomConfig request;

	public RoomConfigPresenterImpl(RoomConfigTmplView view, ReqRoomConfig request) {
		this.view = view;
		this.request = request;
		view.setPresenter(this);
	}

	@Override
	public void saveTmplValues(int roomId, int configType, List<TmplValBean> vals) {
		// A new observer per save: showLoading turns loading on, and failure or data turns it off.
		saveObserver = new RequestObserver<RespBody<Object>>() {
			@Override
			public void showLoading() {
				view.setLoadingEnabled(true);
			}

			@Override
			public void onFailure(Throwable e) {
				view.setLoadingEnabled(false);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onData(RespBody<Object> response) {
				view.setLoadingEnabled(false);
				ToastUtils.showToast("保存成功");
				// The view closes only after a successful save; on failure it stays open.
				view.close();
			}
		};

		Gson gson = new Gson();

		// Body shape for roomId 12 and configType 3: {"config":[vals as
		// JSON],"configType":3,"roomId":12}.
		JsonObject body = new JsonObject();
		// Gson serializes the list into a JSON array of TmplValBean objects.
		body.add("config", gson.toJsonTree(vals));
		body.addProperty("configType", configType);
		body.addProperty("roomId", roomId);
		ApiClient.getService(RoomDetailApi.class).editRoomConfig(body).map(new RespBodyMapper<>()).compose(new
				IoMainTransformer<>()).subscribe(saveObserver);
	}

	@Override
	public void destroy() {
		if (configObserver != null && !configObserver.isDisposed()) {
			configObserver.dispose();
		}
		if (saveObserver != null && !saveObserver.isDisposed()) {
			saveObserver.dispose();
		}
	}

	@Override
	public void start() {
		// Disposing the previous observer first means that after a repeated start, only the newest
		// fetch can update the view.
		if (configObserver != null && !configObserver.isDisposed()) {
			configObserver.dispose();
		}
		configObserver = new RequestObserver<RespRoomConfig>() {
			@Override
			public void showLoading() {
				view.setLoadingEnabled(true);
			}

			@Override
			public void onFailure(Throwable e) {
				view.setLoadingEnabled(false);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onData(RespRoomConfig response) {
				view.setLoadingEnabled(false);
				view.showRoomConfig(response);
			}
		};
		// ContentMapper turns the response into a RespRoomConfig before it reaches onData.
		ApiClient.getService(RoomDetailApi.class).fetchRoomConfig(this.request).map(new
				ContentMapper<RespRoomConfig>()).compose
				(new IoMainTransformer<RespRoomConfig>()).subscribe(configObserver);
	}
}
