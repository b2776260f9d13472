/*
 * Binds a JsonCache of ReadingCacheBean to one communityId and wegTypeId pair, and keeps the
 * community id for callers.
 */
package com.oblabex.partner.sdm.cache;

import android.content.Context;

import com.oblabex.partner.base.cache.JsonCache;
import com.oblabex.partner.sdm.data.model.ReadingCacheBean;

public class ReadingCache extends JsonCache<ReadingCacheBean> {
    private int communityId;

    public ReadingCache(Context context, int communityId, int wegTypeId) {
        // Example: community 12 with type 3 gives sdm/12/3.json, so each pair gets its own file.
        super(context, "sdm/" + communityId + "/" + wegTypeId + ".json", ReadingCacheBean
                .class);
        this.communityId = communityId;
    }

    public int getCommunityId() {
        return communityId;
    }
}
