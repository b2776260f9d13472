/*
 * Runs a frame loop between the main thread and a decode thread. The camera sends one preview
 * frame to DecodeHandler, which turns and decodes it and posts success or failure back here.
 * Failure asks for the next frame; success hands the result to the activity and pauses until
 * restart_preview arrives. The state field gates auto focus, restart and shutdown.
 */
package com.garmetor.hybrid.mgscancode.scaner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.garmetor.hybrid.mgscancode.R;
import com.garmetor.hybrid.mgscancode.activity.ScanerCodeActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Drives the scan: asks the camera for a frame, decodes it on a decode thread, and asks for the next one until
 * a code is read, which goes to ScanerCodeActivity.onDecodeSuccess.
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ScanerCodeActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(ScanerCodeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper());
        // Set to SUCCESS first because restartPreviewAndDecode acts only in SUCCESS; without it
        // the first frame would never be requested.
        state = State.SUCCESS;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Outside PREVIEW the focus message is dropped, which ends the repeating focus chain.
            if (state == State.PREVIEW) {
                TorchController.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Leaving PREVIEW here halts both the frame loop and the focus loop until
            // restart_preview arrives.
            state = State.SUCCESS;
            activity.onDecodeSuccess((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            // Each failed frame asks for exactly one more, so only one frame is in flight at a
            // time.
            TorchController.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    public void stopDecoding() {
        // DONE also turns later restart_preview and auto_focus messages into no-ops.
        state = State.DONE;
        decodeHandler.sendEmptyMessage(R.id.quit);
        try {
            // Waits at most 500 ms for the decode thread to end; if interrupted, it sets the
            // interrupt flag again.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results that are already queued, so the activity is not called with them after
        // stopping.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            TorchController.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
            TorchController.getInstance().requestAutoFocus(this, R.id.auto_focus);
        }
    }

    private final class DecodeHandler extends Handler {
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper) {
            super(looper);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // Restricting the reader to these six formats stops it from trying the others.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                // Quitting the looper ends decodeThread, which stopDecoding joins.
                getLooper().quit();
            }
        }

        /**
         * The camera gives landscape frames; the screen is portrait, so the frame is turned first.
         */
        private void decode(byte[] data, int width, int height) {
            // Only the first width*height bytes, the luminance plane, are moved; the rest of the
            // buffer stays zero.
            byte[] rotated = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Example for a 4x3 frame: source (0,0) lands at index 0*3+3-0-1 = 2, which is
                    // row 0, column 2. The frame is therefore turned a quarter clockwise and
                    // becomes height wide and width tall.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            Result result = null;
            try {
                // Width and height are swapped here to match the turned frame.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        TorchController.getInstance().buildLuminanceSource(rotated, height, width)));
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                // decodeWithState keeps state between calls, so the reader is cleared after every
                // frame, whether a code was found or not.
                reader.reset();
            }
            // Exactly one reply goes back per frame, which keeps the loop moving.
            if (result != null) {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, result).sendToTarget();
            } else {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
