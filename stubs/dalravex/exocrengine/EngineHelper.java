/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): starts the recognition engine; with no engine library there is nothing to start, so it stays uninitialised. */
package dalravex.exocrengine;

import android.app.Activity;

public class EngineHelper {
    private static boolean initialized;

    public static void startScanner(Activity activity) {
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
