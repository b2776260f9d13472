/*
 * Drives the house screen. start runs a search for the presenter's channel, filterHouses repeats
 * the search with whatever filter the view supplies, and operateRooms puts selected rooms online
 * or offline in that same channel. Results go back to the view, and each request's Disposable is
 * collected so destroy can cancel any that are still running.
 */
package com.oblabex.partner.zgg.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.zgg.api.RoomHttpClient;
import com.oblabex.partner.zgg.contract.HousePresenter;
import com.oblabex.partner.zgg.contract.HouseView;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;
import com.oblabex.partner.zgg.data.model.HouseList;
import com.oblabex.partner.zgg.data.model.OperateResultModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HousePresenterImpl implements HousePresenter {

    private HouseView view;
    /**
     * Set once at construction and sent with every batch operation, so the presenter works on a
     * single channel for its whole life.
     */
    private int channel;
    private CompositeDisposable disposables=new CompositeDisposable();

    public HousePresenterImpl(HouseView view, int channel) {
        this.view = view;
        view.setPresenter(this);
        this.channel = channel;
    }

    @Override
    public void start() {
        // The first search uses a filter built from the channel alone.
        filterHouses(new HouseFilterModel(channel));
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void filterHouses(HouseFilterModel filter) {
        Disposable subscription = RoomHttpClient.getInstance().fetchHouseList(filter, new DialogCallback<HouseList>() {
            @Override
            public void onSuccess(HouseList data) {
                view.showHouseList(data);
            }
        });
        disposables.add(subscription);
    }

    @Override
    public void operateRooms(int type, List<HouseBean> data) {
        Disposable subscription;
        // type 0 puts the rooms online, anything else takes them offline
        if (type == 0) {
            // Unlike the search callback, both operation callbacks get the view's context. On
            // success each one shows the result's title as a toast before telling the view.
            subscription= RoomHttpClient.getInstance().batchOnline(channel, data, new DialogCallback<OperateResultModel>(view.getContext()) {
                @Override
                public void onSuccess(OperateResultModel data) {
                    ToastUtils.showToast(data.title);
                    view.onOperateSuccess();
                }
            });
        } else {
            subscription= RoomHttpClient.getInstance().batchOffline(channel, data, new DialogCallback<OperateResultModel>(view.getContext()) {
                @Override
                public void onSuccess(OperateResultModel data) {
                    ToastUtils.showToast(data.title);
                    view.onOperateSuccess();
                }
            });
        }
        disposables.add(subscription);
    }
}
