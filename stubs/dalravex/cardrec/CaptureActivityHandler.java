/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): the scan screen's message handler; without the recognition engine no frame is ever decoded, so it only stops. */
package dalravex.cardrec;

import android.os.Handler;
import android.os.Looper;

public class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public void onScreenTouched() {
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }
}
