/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): holds the back camera for the scan screen (preview, flash) through android.hardware.Camera. */
package dalravex.cardrec;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * getInstance gives null until init has run, and ConfigManager reports the screen size as the
 * camera resolution until openCamera has read the preview size of an opened camera; the flash and
 * torch methods do nothing while no camera is open.
 */
public class CameraConfigHolder {
    private static CameraConfigHolder instance;

    private final ConfigManager configManager;
    private Camera camera;

    private CameraConfigHolder(Application application) {
        configManager = new ConfigManager(application);
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new CameraConfigHolder(application);
        }
    }

    public static CameraConfigHolder getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Point getScreenResolution() {
        return configManager.getScreenResolution();
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                configManager.cameraResolution = new Point(size.width, size.height);
            }
            camera.startPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void enableTorch() {
        turnOnFlash();
    }

    public void disableTorch() {
        turnOffFlash();
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public static class ConfigManager {
        private final Point screenResolution = new Point();
        private Point cameraResolution;

        ConfigManager(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(screenResolution);
            cameraResolution = new Point(screenResolution);
        }

        public Point getScreenResolution() {
            return screenResolution;
        }

        public Point getCameraResolution() {
            return cameraResolution;
        }
    }
}
