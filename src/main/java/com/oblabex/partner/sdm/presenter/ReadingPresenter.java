/*
 * Loads rooms for a ReadingRoomView, keeps typed values in a local ReadingCache, and submits
 * finished readings. loadReadingRooms forwards filters and devices to the view, creates or
 * rebuilds the cache, and overlays cached values onto the rooms before showing them. setCache
 * records edits in memory and marks them dirty, and saveCache writes them out. clearCache deletes
 * the stored cache after a successful save or on destroy.
 */
package com.oblabex.partner.sdm.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.sdm.cache.ReadingCache;
import com.oblabex.partner.sdm.contract.ReadingRoomPresenter;
import com.oblabex.partner.sdm.contract.ReadingRoomView;
import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.FiltersBean;
import com.oblabex.partner.sdm.data.model.ReadingCacheBean;
import com.oblabex.partner.sdm.data.model.ReadingCacheRoomBean;
import com.oblabex.partner.sdm.data.model.ReadingRoomBeanEx;
import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;
import com.oblabex.partner.sdm.data.model.req.ReqSaveReadingBody;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingContent;
import com.oblabex.partner.sdm.net.api.WegApi;
import com.oblabex.partner.sdm.net.api.WegService;

import com.oblabex.partner.base.net.ApiClient;

import java.util.List;

public class ReadingPresenter implements ReadingRoomPresenter {

    ReadingRoomView view;

    public ReadingPresenter(ReadingRoomView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        clearCache();
    }


    /**
     * Created by the first successful list load. setCache and saveCache expect it to exist by
     * then.
     */
    private ReadingCache cache;
    /**
     * Monitor shared by setCache and saveCache, guarding the cache data and the dirty flag.
     */
    private final Object lock = new int[1];
    private boolean dirty = false;

    /**
     * dirty is tested once without the lock so that calls with nothing to write skip locking, then
     * tested again inside the lock in case another thread saved first. dirty becomes true only in
     * setCache, which already uses cache, and cache is never set back to null, so cache.save
     * always has an instance.
     */
    public void saveCache() {
        Log.d("SDMReadingPresenter", "saveCache");
        if (dirty) {
            synchronized (lock) {
                if (dirty) {
                    Log.d("SDMReadingPresenter", "save...");
                    cache.save();
                    dirty = false;
                }
            }
        }
    }

    /**
     * Changes only the in-memory data, creating its ReadingCacheBean on first use. Nothing reaches
     * storage until saveCache runs.
     */
    public void setCache(int id, String lastValue, String thisValue) {
        Log.d("SDMReadingPresenter", "setCache");
        synchronized (lock) {
            if (cache.getData() == null) {
                cache.setData(new ReadingCacheBean());
            }

            cache.getData().put(id, lastValue, thisValue);
            dirty = true;
        }
    }

    @Override
    public void saveReadings(int communityId, int wagTypeId, List<SetReadingRoomBean> rooms) {
        ReqSaveReadingBody body = new ReqSaveReadingBody();
        body.communityId = communityId;
        body.wegTypeId = wagTypeId;
        body.rooms = rooms;

        DialogRequestObserver<Object> observer = new DialogRequestObserver<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object data) {
                Log.d("SDMReadingPresenter", "saveReading,succeed");
                clearCache();
                view.onReadingsSaved();
            }
        };

        ApiClient.getService(WegApi.class).saveReading(body)
                .map(new RespBodyMapper<Object>())
                .compose(new IoMainTransformer<Object>())
                .subscribe(observer);
    }

    @Override
    public void loadReadingRooms(int offset, int communityId, String orgIds, Integer wegTypeId, Integer logStatus, String buildingOrFloor, String keywords, Integer roomId) {
        WegService.getInstance().listReadings(offset, communityId, orgIds, wegTypeId, logStatus, buildingOrFloor, keywords, roomId,
                new RequestObserver<RespGetReadingContent>(view.getContext(), false, false) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.error(throwable);
                    }

                    @Override
                    public void onData(RespGetReadingContent content) {
                        // Filters and devices are forwarded only when present, so the view is
                        // never called with null or an empty device list.
                        FiltersBean filters = content.filters;
                        if (filters != null) {
                            view.onFiltersLoaded(filters);
                        }
                        // Starts from the requested wegTypeId. When that is null and devices
                        // exist, it takes a value from the first device instead.
                        Integer _wegTypeId = wegTypeId;
                        List<DeviceBean> devices = content.devices;
                        if (devices != null && devices.size() > 0) {
                            if (_wegTypeId == null) {
                                _wegTypeId = content.devices.get(0).getWegTypeId();
                            }
                            view.onDevicesLoaded(content.devices);
                        }
                        // The cache is built on the first load. Later it is rebuilt only when
                        // _wegTypeId is non-null and differs from the cache's getCommunityId()
                        // value, so a null type keeps the current cache.
                        if (cache == null
                                || ((_wegTypeId != null) && (cache.getCommunityId() != _wegTypeId))) {
                            cache = new ReadingCache(view.getContext(), _wegTypeId, communityId);
                        }

                        // A cached value replaces the server's only when it is non-empty. A room
                        // cached with an empty lastValue and a thisValue of 35 keeps the server's
                        // lastValue and shows 35. A cache without data skips this step.
                        if (content.rooms != null && cache.getData() != null) {
                            for (ReadingRoomBeanEx room : content.rooms) {
                                ReadingCacheRoomBean roomCache = cache.getData().get(room.getRoomId());
                                if (roomCache != null) {
                                    if (!TextUtils.isEmpty(roomCache.getLastValue())) {
                                        room.setLastValue(roomCache.getLastValue());
                                    }
                                    if (!TextUtils.isEmpty(roomCache.getThisValue())) {
                                        room.setThisValue(roomCache.getThisValue());
                                    }
                                }
                            }
                        }
                        view.onReadingRoomsLoaded(offset, content.total, content.rooms);
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    /**
     * dirty is cleared at once on the calling thread, so a saveCache in between writes nothing.
     * The deletion is posted to the UI thread and reads cache when it runs. view.getContext() must
     * be an Activity, or the cast throws.
     */
    public void clearCache() {
        Log.d("SDMReadingPresenter", "clearCache");
        dirty = false;
        Activity activity = (Activity) view.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cache != null) {
                    cache.deleteCache();
                }

            }
        });

    }

}
