/*
 * Loads, generates and saves a text description for either a room model or a single house,
 * depending on the view's DescripeEditType. start() picks the loader: forModel reads the model's
 * info through RoomDetailRepository, and forHouse posts a roomId JSON body straight to
 * RoomDetailApi.fetchRoomIntro. loadRandomDescription and saveRoomIntro both turn the edit type
 * into an (id, type) pair, either the model id with 2 or the room id with 1, and pass that pair to
 * the repository. No request is kept, so destroy() has nothing to cancel.
 */
package com.oblabex.partner.room.edit;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.roomdetails.data.model.ModelInfo;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomIntro;
import com.oblabex.partner.enums.DescripeEditType;
import com.oblabex.partner.roomdetails.contract.RoomIntroPresenter;
import com.oblabex.partner.roomdetails.contract.RoomIntroView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailRepository;

public class DescriptionEditPresenter implements RoomIntroPresenter {
    RoomIntroView view;

    public DescriptionEditPresenter(RoomIntroView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        DescripeEditType editType = this.view.getEditType();
        // Any edit type other than forModel or forHouse loads nothing. A null from getEditType()
        // throws a NullPointerException here, because Java cannot switch on a null enum.
        switch (editType) {
            case forModel:
                loadModelDescription();
                break;
            case forHouse:
                loadRoomIntro();
                break;
        }
    }

    @Override
    public void destroy() {

    }

    private void loadModelDescription() {
        // The value from getModelId() is passed where the other methods pass an id, with type 2
        // as for forModel.
        RoomDetailRepository.getInstance().fetchModelInfo(view.getModelId(),2,new DialogCallback<ModelInfo>() {
            @Override
            public void onSuccess(ModelInfo modelInfo) {
                // Only the intro text from ModelInfo is used, and it goes through setDescription,
                // whereas loadRoomIntro passes the whole response to showRoomIntro.
                view.setDescription(modelInfo.getRoomIntro());
            }
        });
    }

    @Override
    public void loadRoomIntro() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", view.getRoomId());
        ApiClient.getService(RoomDetailApi.class).fetchRoomIntro(jsonObject).map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespRoomIntro>(view.getContext()) {
                    @Override
                    public void onSuccess(RespRoomIntro RespRoomIntro) {
                        view.showRoomIntro(RespRoomIntro);
                    }
                });

    }

    @Override
    public void loadRandomDescription() {
        DescripeEditType editType = view.getEditType();
        int id = 0;
        int type = 0;
        switch (editType) {
            // For any other edit type, id and type both stay 0 and the request is still sent with
            // (0, 0).
            default:
                break;
            case forModel:
                id = view.getModelId();
                // Type 2 goes with forModel and type 1 with forHouse; saveRoomIntro() uses the same
                // mapping.
                type = 2;
                break;
            case forHouse:
                id = view.getRoomId();
                type = 1;
                break;
        }
        // The callback parameter named type holds the result, which is cast to String; a result of
        // any other type throws ClassCastException inside onSuccess.
        RoomDetailRepository.getInstance().fetchRoomProto(id, type, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object type) {
                view.setDescription((String) type);
            }
        });
    }


    @Override
    public void saveRoomIntro() {
        String description = view.getDescription();
        // An empty or null description stops here with a toast and sends no request.
        // TextUtils.isEmpty does not trim, so text made only of spaces passes this check.
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showToast("请填写描述");
            return;
        }
        DescripeEditType editType = view.getEditType();
        int id = 0;
        int type = 0;
        switch (editType) {
            // Uses the same fallback as loadRandomDescription: an unknown edit type sends id 0 and
            // type 0.
            default:
                break;
            case forModel:
                id = view.getModelId();
                type = 2;
                break;
            case forHouse:
                id = view.getRoomId();
                type = 1;
                break;
        }
        RoomDetailRepository.getInstance().editRoomIntro(id,type,description, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The view closes only when the result is Boolean true; false, null or a result of
                // any other type leaves the screen open with no message.
                if (o instanceof Boolean && (boolean) o) {
                    view.close();
                }
            }
        });
    }
}
