/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): the SDK's log helper, written to android.util.Log. */
package dalravex.cardrec;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "dalravex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void g(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
