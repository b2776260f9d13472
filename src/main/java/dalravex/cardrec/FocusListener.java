/*
 * Relays a camera autofocus result to a Handler as a message sent one second later, whose obj is
 * the success flag as a Boolean.
 */
package dalravex.cardrec;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class FocusListener implements Camera.AutoFocusCallback {

    private Handler handler;
    private int message;

    public FocusListener() {
    }

    void setTarget(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, Boolean.valueOf(success));
            handler.sendMessageDelayed(msg, 1000);
            // Clearing the handler disarms the listener after one delivery, so setTarget must be
            // called again before the next autofocus result is forwarded.
            handler = null;
        }
    }

}
