/* Stand-in for the MagicWindow deep-link SDK (not served by any registry): the settings handed to MagicWindowSDK.initSDK, kept as given. */
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {
    final Context context;
    boolean logEnable;
    boolean pageTrackWithFragment;
    int sharePlatform;

    public MWConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean pageTrackWithFragment) {
        this.pageTrackWithFragment = pageTrackWithFragment;
        return this;
    }

    public MWConfiguration setSharePlatform(int sharePlatform) {
        this.sharePlatform = sharePlatform;
        return this;
    }
}
