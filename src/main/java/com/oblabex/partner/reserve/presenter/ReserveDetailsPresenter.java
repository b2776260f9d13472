/*
 * Fetches one reservation's details and pushes them to the detail view. On a non-null reply the
 * view gets the header first, then the grouped rows if there are any. When the deal status is 2, a
 * follow-up action is sent for the same order, and its success posts a RefreshEvent on the event
 * bus. Both requests go into one CompositeDisposable, so destroy() cancels whatever is still
 * pending.
 */
package com.oblabex.partner.reserve.presenter;

import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.reserve.contract.ReserveDetailPresenter;
import com.oblabex.partner.reserve.contract.ReserveDetailView;
import com.oblabex.partner.reserve.data.model.RespQueryReservationDetail;
import com.oblabex.partner.reserve.network.ReserveApi;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class ReserveDetailsPresenter implements ReserveDetailPresenter {
    private CompositeDisposable disposables = new CompositeDisposable();
    private ReserveDetailView view;

    public ReserveDetailsPresenter(ReserveDetailView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadReservationDetail(final String reservationOrderId) {
        // The order id is final so the callback can reuse it for the follow-up action.
        disposables.add(ReserveApi.getInstance().findOrderById(reservationOrderId, new DialogCallback<RespQueryReservationDetail>() {
            @Override
            public void onSuccess(RespQueryReservationDetail bean) {
                if (bean != null) {
                    view.showReservationDetail(bean);
                    // An empty group list skips showDetailItems, so the view keeps whatever rows
                    // it already shows.
                    if (bean.reservationOrderGroupList != null && bean.reservationOrderGroupList.size() > 0) {
                        view.showDetailItems(bean.reservationOrderGroupList);
                    }
                    // Status 2 sends the completion action, and it does so every time a detail
                    // with that status loads, including reloads.
                    if (bean.dealStatus == 2) {
                        completeReservation(reservationOrderId);
                    }
                }
            }
        }));
    }

    @Override
    public void destroy() {
        // Once disposed, any later add to a CompositeDisposable disposes the new request at once.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Sends the action for the order; on success a RefreshEvent tells other subscribers to reload.
     */
    private void completeReservation(String orderId) {
        disposables.add(ReserveApi.getInstance().addAction(orderId, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new RefreshEvent());
            }
        }));
    }

    /**
     * Loading is driven by loadReservationDetail, so start does nothing.
     */
    @Override
    public void start() {

    }
}
