/*
 * Backs a room edit screen: it loads editable room details and the room's advertisement, offers
 * fee and pay-type choices, and saves the edited details. start() requests the details through
 * RoomDetailApi and the advertisement through RoomDetailRepository. saveRoomDetails sends whatever
 * RespEditRoomDetails the view returns; on success it closes the view, shows a toast and posts a
 * RefreshEvent on the default EventBus. Landlord fees, payment-day wheel items, flat-type
 * dictionaries and pay types are each cached in a field once filled, so later calls reuse the
 * first result. destroy() releases the details and save observers, which are held in fields, and
 * the repository calls, which are held in a CompositeDisposable.
 */
package com.oblabex.partner.room.edit;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.lease.info.data.model.RespLandlordFeeList;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;
import com.oblabex.partner.roomdetails.contract.CustomFeePresenter;
import com.oblabex.partner.roomdetails.contract.CustomFeeView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailRepository;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomEditPresenter implements CustomFeePresenter {
    private CustomFeeView view;
    private RequestObserver<RespEditRoomDetails> detailsObserver;
    private RequestObserver<RespBody<Object>> saveObserver;
    private int roomId;
    /**
     * Set from each details response; saveRoomDetails reads its data from the view, not from this
     * field.
     */
    private RespEditRoomDetails roomDetails;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public RoomEditPresenter(CustomFeeView view, int roomId) {
        this.view = view;
        this.roomId = roomId;
        this.view.setPresenter(this);
        // disposables is created after setPresenter(this), so nothing the view triggers inside
        // setPresenter may load fees or the advertisement yet.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Built from OptionLists on the first call to getFeeItems(); later calls return the same list.
     */
    private List<WheelDataItem> wheelItems;
    /**
     * Stays null until the first non-empty landlord fee list arrives. After that, bindFeeItem and
     * showFeeList answer from it without sending a request.
     */
    private List<LandlordFeeVo> landlordFees;

    @Override
    public void bindFeeItem(TextView v, CustomFeeListBean itemInfo) {

        // While landlordFees is null, every call sends a new request, so several calls made before
        // the first response send several requests.
        if (landlordFees == null) {
            loadLandlordFees(v, itemInfo);
        } else {
            view.showFeeItems(landlordFees, v, itemInfo);
        }
    }

    @Override
    public List<WheelDataItem> getFeeItems() {
        if (wheelItems == null) {
            wheelItems = OptionLists.getPaymentDayWheelData();
        }
        return wheelItems;
    }

    @Override
    public void showFeeList() {
        if (landlordFees == null) {
            loadLandlordFees(null, null);
        } else {
            view.showLandlordFees(landlordFees);
        }
    }

    private void loadLandlordFees(final TextView v, final CustomFeeListBean itemInfo) {
        disposables.add(LeaseInfoApi.getInstance().getLandlordFeeList(new DialogCallback<RespLandlordFeeList>(view.getContext()) {
            @Override
            public void onSuccess(RespLandlordFeeList baseBody) {
                // An empty or missing listFee leaves landlordFees as it was and shows nothing; if
                // it was still null, the next call asks the server again.
                if (baseBody.listFee != null && baseBody.listFee.size() > 0) {
                    if (landlordFees == null) {
                        landlordFees = new ArrayList<>();
                    } else {
                        landlordFees.clear();
                    }
                    landlordFees.addAll(baseBody.listFee);
                    // Both arguments being null marks a call from showFeeList, which shows the
                    // whole list; otherwise the list is shown for the given TextView and item.
                    if (v == null && itemInfo == null) {
                        view.showLandlordFees(landlordFees);
                    } else {
                        view.showFeeItems(landlordFees, v, itemInfo);
                    }
                }

            }
        }));
    }

    /**
     * Cached flat-type dictionary; if MetadataCache returns null, the lookup runs again on every
     * call.
     */
    private List<CommonDictionary> flatTypes;

    @Override
    public List<CommonDictionary> getDictionaries() {
        if (flatTypes == null) {
            flatTypes = MetadataCache.getCommonDictionaries("flatType");
        }
        return flatTypes;
    }

    @Override
    public void destroy() {
        // Either observer may be null if start() or saveRoomDetails() never ran, and only live ones
        // are disposed.
        if (detailsObserver != null && !detailsObserver.isDisposed()) {
            detailsObserver.dispose();
        }
        if (saveObserver != null && !saveObserver.isDisposed()) {
            saveObserver.dispose();
        }
        if (disposables != null) {
            // dispose() makes the container dispose any later additions at once, so requests
            // started after destroy() are not kept alive.
            disposables.dispose();
        }
    }

    public void loadAdvertisement(int roomId) {
        // Unlike AdvertisementPresenter, this method sends roomId, converted to a string, to
        // fetchRoomAdvertisement.
        disposables.add(RoomDetailRepository.getInstance().fetchRoomAdvertisement(String.valueOf(roomId), new DialogCallback<RespAdvertisement>() {
            @Override
            public void onSuccess(RespAdvertisement baseBody) {
                view.showAdvertisement(baseBody);
            }
        }));
    }

    @Override
    public void saveRoomDetails() {
        RespEditRoomDetails roomDetails = view.getRoomDetails();
        // If the view returns null, the save is skipped with no request and no message.
        if (roomDetails != null) {
            // Each call replaces this field, so destroy() can reach only the newest save request.
            saveObserver = new RequestObserver<RespBody<Object>>() {
                @Override
                public void showLoading() {
                    view.setSubmitEnabled(true);
                }

                @Override
                public void onFailure(Throwable e) {
                    view.setSubmitEnabled(false);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onData(RespBody<Object> objectRespBody) {
                    view.setSubmitEnabled(false);
                    view.close();
                    ToastUtils.showToast("保存成功");
                    EventBus.getDefault().post(new RefreshEvent());
                }
            };
            ApiClient.getService(RoomDetailApi.class).editRoomDetail(roomDetails).map(new RespBodyMapper<>()).compose(new IoMainTransformer<>()).subscribe(saveObserver);
        }
    }

    @Override
    public void start() {
        // Only the previous details request is cancelled here, not the disposables, so each call
        // to start() adds another advertisement request.
        if (detailsObserver != null && !detailsObserver.isDisposed()) {
            detailsObserver.dispose();
        }
        detailsObserver = new RequestObserver<RespEditRoomDetails>() {
            @Override
            public void showLoading() {
                view.setSubmitEnabled(true);
            }

            @Override
            public void onFailure(Throwable e) {
                view.setSubmitEnabled(false);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onData(RespEditRoomDetails baseBody) {
                roomDetails = baseBody;
                view.setSubmitEnabled(false);
                view.showRoomDetails(baseBody);
            }
        };
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        ApiClient.getService(RoomDetailApi.class).fetchRoomDetail(jsonObject)
                .map(new ContentMapper<>()).compose(new IoMainTransformer<>()).subscribe(detailsObserver);
        loadAdvertisement(roomId);
    }

    private List<PayTypeVo> payTypes;

    @Override
    public void selectFeeType(int feeType) {
        // The cache does not depend on feeType: once the first feeType has filled it, calls with
        // any other feeType show the same list without a request.
        if (payTypes == null) {
            RoomHttpApi.getInstance().getForegiftPeriodsByGroup(feeType, new DialogCallback<RespForegiftPeriods>(view.getContext()) {
                @Override
                public void onSuccess(RespForegiftPeriods respForegiftPeriods) {
                    if (respForegiftPeriods.listPayType != null && respForegiftPeriods.listPayType.size() > 0) {
                        if (payTypes == null) {
                            payTypes = new ArrayList<>();
                        }
                        payTypes.addAll(respForegiftPeriods.listPayType);

                        view.showPayTypes(payTypes);
                    }
                }
            });
        } else {
            view.showPayTypes(payTypes);
        }
    }
}
