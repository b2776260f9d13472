package com.garmetor.widget.mgmultistatus;

import android.util.SparseArray;

/**
 * App-wide table of the statuses that MGMultiStatusRelativeLayout can show, by status number
 * (the app registers 1 loading, 2 empty, 3 error).
 */
public class MultiStatusManager {
    private static final MultiStatusManager INSTANCE = new MultiStatusManager();

    private final SparseArray<StatusConfig> configs = new SparseArray<>();

    public static MultiStatusManager getInstance() {
        return INSTANCE;
    }

    public void putStatusConfig(int status, StatusConfig config) {
        configs.put(status, config);
    }

    public StatusConfig getStatusConfig(int status) {
        return configs.get(status);
    }
}
