/*
 * Handles two actions through RoomDetailRepository: saving a room subtitle, which closes the view
 * on success, and loading an advertisement, which the view displays. Each repository call returns
 * a disposable, and all of them go into one CompositeDisposable that destroy() disposes. A
 * disposed CompositeDisposable disposes anything added to it afterwards at once, so a saveSubTitle
 * or loadAdvertisement call made after destroy() has its disposable dropped rather than kept.
 */
package com.oblabex.partner.room.edit;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.roomdetails.contract.RoomIntroEditView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailRepository;

public class AdvertisementPresenter implements com.oblabex.partner.roomdetails.contract.AdvertisementPresenter {
    private RoomIntroEditView view;
    /**
     * One disposable per repository call, gathered so that destroy() can cancel all pending
     * requests together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public AdvertisementPresenter(RoomIntroEditView view) {
        this.view = view;
        view.setPresenter(this);
        // disposables is created after setPresenter(this), so nothing the view triggers inside
        // setPresenter may issue a request yet.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void saveSubTitle(String roomId, String description) {
        // roomId and description go to fetchRoomSubTitle unchanged; the result object is ignored,
        // and only a successful result closes the view.
        disposables.add(RoomDetailRepository.getInstance().fetchRoomSubTitle(roomId,description,  new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object baseBody) {
                view.close();
            }
        }));
    }

    @Override
    public void loadAdvertisement(int roomId) {
        // roomId is not sent; the advertisement request takes no arguments.
        disposables.add(RoomDetailRepository.getInstance().fetchAdvertisement(new DialogCallback<RespAdvertisement>() {
            @Override
            public void onSuccess(RespAdvertisement baseBody) {
                view.showAdvertisement(baseBody);
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            // dispose() rather than clear() leaves the container refusing later additions, so this
            // presenter is not meant to be reused after destroy().
            disposables.dispose();
        }
    }
}
