/*
 * Serves a picker view with several option lists, each fetched through a private fetch method and
 * handed back through a matching view callback. The public load methods decide per list whether to
 * reuse a field or request again. Results arrive asynchronously, so a load call returns before the
 * view is fed. Requests built on DialogCallback are gathered in disposables and cancelled by
 * destroy; the Rx chains subscribed directly are not added there.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.TemplatePresenter;
import com.oblabex.partner.business.room.contract.WheelPickerView;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.lease.info.data.model.RespLandlordFeeList;
import com.oblabex.partner.model.room.ReqFlatsType;
import com.oblabex.partner.model.room.ReqRoomConfigType;
import com.oblabex.partner.model.room.RespRoomConfigTemplateVo;
import com.oblabex.partner.model.room.RespRoomDescTemplateVo;
import com.oblabex.partner.model.room.RoomDescTemplateVo;
import com.oblabex.partner.model.room.req.ReqPrototypeId;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter behind the room config picker. Landlord fees, description templates (those of the
 * last scheme loaded) and wheel items are kept after their first load, while config templates and
 * pay types are requested again on every call.
 */
public class RoomConfigPresenter implements TemplatePresenter {

    /**
     * Filled in place by fetchLandlordFees. It stays null until a non-empty list arrives, so
     * loadLandlordFees keeps requesting until then.
     */
    private List<LandlordFeeVo> landlordFees;
    /**
     * Refilled in place by fetchForegiftPeriods but never read back by loadPayTypes, which fetches
     * every time.
     */
    private List<PayTypeVo> payTypes;
    private List<RoomDescTemplateVo> roomDescTemplates;
    /**
     * Scheme that roomDescTemplates was loaded for; its initial 0 only counts once
     * roomDescTemplates is non-null.
     */
    private int roomDescTemplatesScheme;
    /**
     * Filled on the first getWheelItems call and returned as the same instance afterwards.
     */
    private List<WheelDataItem> wheelDataItems;
    WheelPickerView view;
    /**
     * Collects fee and pay-type requests. Once destroy has disposed it, RxJava disposes anything
     * added later straight away, so loads after destroy are cancelled at once.
     */
    private CompositeDisposable disposables;

    public RoomConfigPresenter(WheelPickerView view) {
        this.view = view;
        // The view is given this presenter before disposables exists, so it must not start a fee
        // or pay-type load from within setPresenter.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    private void fetchRoomConfigTemplates(int type) {
        ReqRoomConfigType req = new ReqRoomConfigType(type);
        ApiClient.getService(RoomApi.class).findRoomConfigTemplateList(req)
                .map(new ContentMapper<RespRoomConfigTemplateVo>())
                .compose(new IoMainTransformer<RespRoomConfigTemplateVo>())
                .subscribe(new DialogRequestObserver<RespRoomConfigTemplateVo>(view.getContext()) {
                    @Override
                    public void onSuccess(RespRoomConfigTemplateVo respRoomConfigTemplateVo) {
                        // The list goes to the view as received, possibly null; nothing is cached,
                        // so each loadConfigTemplates call sends a request.
                        view.onConfigTemplatesLoaded(respRoomConfigTemplateVo.list);
                    }
                });
    }

    private void fetchRoomDescTemplates(int flatsScheme) {
        final ReqFlatsType reqFlatsType = new ReqFlatsType(flatsScheme);
        ApiClient.getService(RoomApi.class).findRoomDescTemplateList(reqFlatsType)
                .map(new ContentMapper<RespRoomDescTemplateVo>())
                .compose(new IoMainTransformer<RespRoomDescTemplateVo>())
                .subscribe(new DialogRequestObserver<RespRoomDescTemplateVo>(view.getContext()) {
                    @Override
                    public void onSuccess(RespRoomDescTemplateVo respRoomDescTemplateVo) {
                        // Stored even when the list is null, in which case the next
                        // loadDescTemplates requests it again.
                        roomDescTemplates = respRoomDescTemplateVo.list;
                        // Recording the scheme together with the list keeps the cache key matching
                        // its contents, e.g. a reply for scheme 3 makes a later
                        // loadDescTemplates(3) reuse it.
                        roomDescTemplatesScheme = flatsScheme;
                        view.onDescTemplatesLoaded(roomDescTemplates);
                    }
                });
    }

    private void fetchLandlordFees() {
        DialogCallback callback = new DialogCallback<RespLandlordFeeList>(view.getContext()) {
            @Override
            public void onSuccess(RespLandlordFeeList data) {
                ArrayList<LandlordFeeVo> list = data.listFee;
                // A null or empty reply sends the view no callback at all.
                if (list != null && list.size() > 0) {
                    if (landlordFees == null) {
                        landlordFees = new ArrayList<>();
                    } else {
                        // Reached when two loads were sent before the first reply: the second
                        // reply refills the same list object, so a view keeping the earlier
                        // reference sees the new entries.
                        landlordFees.clear();
                    }
                    landlordFees.addAll(data.listFee);
                    view.onLandlordFeesLoaded(landlordFees);
                }
            }
        };
        disposables.add(LeaseInfoApi.getInstance().getLandlordFeeList(callback));
    }

    private void fetchForegiftPeriods(int flatsScheme) {
        DialogCallback<RespForegiftPeriods> callback = new DialogCallback<RespForegiftPeriods>(view.getContext()) {
            @Override
            public void onSuccess(RespForegiftPeriods data) {
                List<PayTypeVo> list = data.listPayType;
                // As with fees, an empty or null reply leaves payTypes unchanged and skips
                // onPayTypesLoaded.
                if (list != null && list.size() > 0) {
                    if (payTypes == null) {
                        payTypes = new ArrayList<>();
                    } else {
                        payTypes.clear();
                    }
                    payTypes.addAll(data.listPayType);
                    view.onPayTypesLoaded(payTypes);
                }
            }
        };
        // flatsScheme is sent as the group for the pay-type lookup.
        disposables.add(RoomHttpApi.getInstance().getForegiftPeriodsByGroup(flatsScheme, callback));
    }

    @Override
    public void start() {

    }

    @Override
    public void loadLandlordFees() {
        if (landlordFees == null) {
            fetchLandlordFees();
        } else {
            // The cached list is handed over without a request; it is the same object that later
            // fetches would refill.
            view.onLandlordFeesLoaded(landlordFees);
        }
    }

    @Override
    public List<WheelDataItem> getWheelItems() {
        if (wheelDataItems == null) {
            wheelDataItems = OptionLists.getPaymentDayWheelData();
        }
        return wheelDataItems;
    }

    @Override
    public void deletePrototype(int prototypeId) {
        // prototypeId goes into the delete request as given. On success a
        // toast is shown and the view refreshes.
        ReqPrototypeId request = new ReqPrototypeId(prototypeId);
        ApiClient.getService(RoomApi.class).deleteCenterFlatPrototype(request)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        ToastUtils.showToast("删除房型成功");
                        view.onPrototypeDeleted();
                    }
                });
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadConfigTemplates(int newIndex) {
        // newIndex is passed on unchanged as the config template type.
        fetchRoomConfigTemplates(newIndex);
    }

    @Override
    public void loadDescTemplates(int newIndex) {
        // The cache holds the last scheme's templates, so another scheme requests its own.
        if (roomDescTemplates == null || roomDescTemplatesScheme != newIndex) {
            // E.g. with scheme 2 loaded, loadDescTemplates(3) fetches and replaces the cache, so a
            // following loadDescTemplates(2) fetches again; the first call always fetches because
            // roomDescTemplates starts null.
            fetchRoomDescTemplates(newIndex);
        } else {
            view.onDescTemplatesLoaded(roomDescTemplates);
        }
    }

    @Override
    public void loadPayTypes(int selected) {
        // No cache check: every call requests pay types for the selected scheme.
        fetchForegiftPeriods(selected);
    }
}
