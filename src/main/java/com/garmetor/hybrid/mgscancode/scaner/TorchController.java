package com.garmetor.hybrid.mgscancode.scaner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机：打开、预览、取一帧、对焦和闪光灯。Frames are handed to a handler as
 * Message(what, arg1 = width, arg2 = height, obj = NV21 bytes).
 */
@SuppressWarnings("deprecation")
public final class TorchController {

    /**
     * The scan box in camera pixels (portrait: width across the preview's height), set by the scan screen.
     */
    public static int cropWidth;
    public static int cropHeight;

    private static final long AUTO_FOCUS_INTERVAL = 1500L;
    private static TorchController instance;

    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    private TorchController() {
    }

    /**
     * Called by the scan screen before it uses the camera.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new TorchController();
        }
    }

    public static TorchController getInstance() {
        return instance;
    }

    /**
     * Opens the back camera, shows its preview on the holder and starts it.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        camera.setDisplayOrientation(90);
        camera.startPreview();
        previewing = true;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * The next preview frame goes to handler as message.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * Focuses, then sends message to handler a while later, so the caller can focus again.
     */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL);
                    }
                });
            } catch (RuntimeException e) {
                handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL);
            }
        }
    }

    public void turnOnTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Stops the preview and lets the camera go; openDriver takes it again.
     */
    public void stopPreview() {
        if (camera != null) {
            if (previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * The scan box, centred, of a portrait frame of the given size (the whole frame when no box is set).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int boxWidth = cropWidth > 0 && cropWidth <= width ? cropWidth : width;
        int boxHeight = cropHeight > 0 && cropHeight <= height ? cropHeight : height;
        int left = (width - boxWidth) / 2;
        int top = (height - boxHeight) / 2;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, boxWidth, boxHeight, false);
    }
}
