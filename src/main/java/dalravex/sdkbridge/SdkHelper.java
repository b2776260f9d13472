package dalravex.sdkbridge;

import android.app.Activity;

import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EngineHelper;

import java.io.UnsupportedEncodingException;

/**
 * Provides the engine version and starts the engine
 */
public class SdkHelper {

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * built lazily and only once.
     */
    private static class InstanceHolder {
        private static SdkHelper INSTANCE = new SdkHelper();
    }

    public static SdkHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * @return the engine's version string (GB2312), or an empty string if it cannot be read
     */
    public String getVersion() {
        byte[] result = new byte[128];
        int ret = DALRAVEXEngine.nativeGetVersion(result);
        String str = "";

        // Any nonzero native return leaves the result as the empty string.
        try {
            if (ret == 0)
                str = new String(result, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    public void startScanner(Activity activity) {
        EngineHelper.startScanner(activity);
    }

    private SdkHelper() {
    }
}
