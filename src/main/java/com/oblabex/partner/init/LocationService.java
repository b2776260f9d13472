/*
 * Singleton owning one Baidu LocationClient and a list of LocationCallback listeners. init must
 * run before start or stop, which do nothing while the client is null. start registers the inner
 * adapter again if stop removed it, then starts the client. On each location received, the adapter
 * stops the client and hands the result to every callback, so another fix needs another start. The
 * callback field remembers only the most recently added callback, which is the one clearCallback
 * removes.
 */
package com.oblabex.partner.init;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.garmetor.partner.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LocationService {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static LocationService instance = new LocationService();

    public static LocationService getInstance() {
        return instance;
    }

    private LocationService() {
    }

    private LocationClient client;
    private BaiduLocationAdapter listener;
    private boolean listenerRegistered;

    public void init(Context context) {

        client = new LocationClient(context);
        BaiduMapUtil.configureLocationClient(client);
        listener = new BaiduLocationAdapter();
        client.registerLocationListener(listener);
        listenerRegistered = true;

    }

    private LocationCallback callback;
    private List<LocationCallback> callbacks = new ArrayList<>();

    public interface LocationCallback {
        void onReceiveLocation(BDLocation bdLocation);
    }

    public LocationService clearCallback() {
        if (callback != null) {
            removeCallback(callback);
            this.callback = null;
        }
        return this;
    }

    public LocationService removeCallback(LocationCallback callback) {
        if (callbacks != null && callback != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
        return this;
    }

    public LocationService addCallback(LocationCallback callback) {
        // Duplicates are not checked: a callback added twice runs twice per location, and
        // removeCallback takes out one copy per call.
        this.callback = callback;
        callbacks.add(callback);
        return this;
    }

    /**
     * 定位核心代码
     */
    private class BaiduLocationAdapter implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (client != null) {
                // Stopping here ends the 1000 ms periodic scan set by BaiduMapUtil after the first
                // fix.
                client.stop();
            }

            Logger.logDebug("MyLocationListenner", bdLocation.getLocTypeDescription());
            if (callbacks != null) {
                // Callbacks run in the order they were added. A copy of the list is iterated, so a
                // callback may add or remove callbacks.
                for (LocationCallback c : new ArrayList<>(callbacks)) {
                    c.onReceiveLocation(bdLocation);
                }
            }
        }
    }

    public void start() {
        if (client != null) {
            if (!listenerRegistered) {
                client.registerLocationListener(listener);
                listenerRegistered = true;
            }
            client.start();
            Logger.logDebug("LocationService", "location start");
        }
    }

    public LocationService stop() {
        if (client != null) {
            client.stop();
            // The listener is unregistered; a later start() registers it again.
            client.unRegisterLocationListener(listener);
            listenerRegistered = false;
        }
        return this;
    }
}
