/* Stand-in for the MagicWindow deep-link SDK (not served by any registry): keeps the link handlers that the app registers; a deferred link (one clicked before the app was installed) needs the SDK's attribution service, so deferredRouter finds none here. */
package cn.magicwindow;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MLink {
    private static MLink instance;

    private final Context context;
    private MLinkCallback defaultCallback;
    private final Map<String, MLinkCallback> callbacks = new LinkedHashMap<>();

    private MLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        return instance;
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    /** Routes a deferred link, if the attribution service reported one: none on this host. */
    public void deferredRouter() {
    }
}
