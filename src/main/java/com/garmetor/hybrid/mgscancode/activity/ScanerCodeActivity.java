/*
 * Runs the scan screen: a camera preview with a crop frame and a moving scan line, reporting
 * either a live camera decode or a decode of a picture picked from the gallery. Once the preview
 * surface exists, initCamera opens the camera through TorchController, scales the crop frame into
 * camera pixels and creates the CaptureActivityHandler, whose decodes come back through
 * onDecodeSuccess. onPause drops the handler and onResume rebuilds it, using hasSurface to decide
 * whether to wait for surfaceCreated. Every result, success or failure, goes through
 * handleDecodeResult, which hands it to the launcher's callback or shows a Toast, then closes the
 * activity.
 */
package com.garmetor.hybrid.mgscancode.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.garmetor.hybrid.mgscancode.R;
import com.garmetor.hybrid.mgscancode.ScanCodeLauncher;
import com.garmetor.hybrid.mgscancode.scaner.CaptureActivityHandler;
import com.garmetor.hybrid.mgscancode.scaner.TorchController;
import com.garmetor.hybrid.mgscancode.scaner.timeout.TimeoutTimer;
import com.garmetor.hybrid.mgscancode.tools.BarcodeDecoder;
import com.garmetor.hybrid.mgscancode.tools.BeepPlayer;
import com.garmetor.hybrid.mgscancode.tools.DebugLog;
import com.garmetor.hybrid.mgscancode.tools.ScanLineAnimator;
import com.garmetor.hybrid.mgscancode.tools.StatusBarHelper;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanerCodeActivity extends FragmentActivity {

    private CoordinatorLayout container = null;
    /**
     * Created by initCamera and set to null in onPause; it also stays null if camera setup failed,
     * so handleDecodeResult and onPause check it before use.
     */
    private CaptureActivityHandler handler;
    private RelativeLayout cropLayout = null;
    /**
     * True while the preview surface exists; set by the surface callback registered in onResume
     * and cleared when the surface is destroyed.
     */
    private boolean hasSurface;
    /**
     * Crop size in camera pixels, mirrored into TorchController's static fields by the setters
     * below.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;
    private boolean playBeep = true;
    /**
     * True while the torch is off, as at start, so a tap with this set turns the torch on.
     */
    private boolean flashOn = true;
    private TimeoutTimer inactivityTimer;
    private TextView openPictureView;
    /**
     * Taken from the "OpenPicture" intent extra; decides whether the open-picture button is shown.
     */
    private boolean openPicture = false;

    /**
     * Opens the camera on the given surface, converts the crop frame's on-screen size into camera
     * pixels, then creates the decode handler if none exists. If the container is not measured yet
     * its width is 0, the division throws ArithmeticException, and the catch returns without a
     * handler.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            TorchController.getInstance().openDriver(surfaceHolder);
            Point point = TorchController.getInstance().getCameraResolution();

            // The axes are crossed: crop width is scaled by the camera's y resolution and crop
            // height by its x.
            AtomicInteger width = new AtomicInteger(point.y);
            AtomicInteger height = new AtomicInteger(point.x);

            // Scales by the crop-to-container ratio; e.g. a 480 px frame in a 720 px container
            // with a camera y of 1080 gives 480 * 1080 / 720 = 720. Multiplying before dividing
            // keeps integer precision.
            int cropWidth = cropLayout.getWidth() * width.get() / container.getWidth();
            int cropHeight = cropLayout.getHeight() * height.get() / container.getHeight();

            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
        } catch (IOException | RuntimeException ioe) {
            // Any failure while opening the camera leaves handler null, so no decoding starts.
            return;
        }
        // Reuses an existing handler; since onPause nulls it, each resume builds a fresh one.
        if (handler == null) {
            handler = new CaptureActivityHandler(ScanerCodeActivity.this);
        }
    }

    private void initScanLine() {
        ScanLineAnimator.start((ImageView) findViewById(R.id.capture_scan_line));
    }

    private void initViews() {
        Intent intent = getIntent();
        openPicture = intent.getBooleanExtra("OpenPicture", false);
        ImageView ivFlash = findViewById(R.id.iv_light);

        container = findViewById(R.id.capture_containter);
        cropLayout = findViewById(R.id.capture_crop_layout);
        openPictureView = findViewById(R.id.top_openpicture);
        if (!openPicture) {
            openPictureView.setVisibility(View.GONE);
        } else {
            openPictureView.setVisibility(View.VISIBLE);
        }

        // Runtime permission prompts exist from API 23; below that nothing is requested. If camera
        // or storage access is refused, a Toast explains why and the screen closes.
        if (Build.VERSION.SDK_INT >= 23) {
            // 动态请求权限
            com.garmetor.sdk.mgpermission.PermissionRequester permissionRequester = new com.garmetor.sdk.mgpermission.PermissionRequester(this);
            permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        Toast.makeText(ScanerCodeActivity.this, "扫码功能需要开启相机和存储权限", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }

    private void toggleLight() {
        if (flashOn) {
            flashOn = false;
            TorchController.getInstance().turnOnTorch();
        } else {
            flashOn = true;
            TorchController.getInstance().turnOffTorch();
        }
    }

    /**
     * 处理扫描和图片识别的结果
     */
    private void handleDecodeResult(String type, Result result) {
        // Asks the decode handler to restart the preview before the result is reported.
        if (handler != null) {
            handler.sendEmptyMessage(R.id.restart_preview);
        }

        if (result != null) {
            BarcodeFormat format = result.getBarcodeFormat();
            String resultText = result.getText();
            if (ScanCodeLauncher.getCallback() != null) {
                // 存在回调器，返回扫描结果
                if (BarcodeFormat.QR_CODE.equals(format)) {
                    Log.d("二维码扫描结果", resultText);
                    ScanCodeLauncher.getCallback().onResultWithExtra(type, "1", resultText);
                } else if (BarcodeFormat.EAN_13.equals(format)) {
                    ScanCodeLauncher.getCallback().onResultWithExtra(type, "2", resultText);
                    Log.d("条形码扫描结果", resultText);
                } else {
                    ScanCodeLauncher.getCallback().onResultWithExtra(type, "3", resultText);
                    Log.d("扫描结果", resultText);
                }
            } else {
                // 不存在回调器则直接展示Toast
                if (TextUtils.equals(type, "1")) {
                    Toast.makeText(ScanerCodeActivity.this, "扫描结果:" + resultText, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ScanerCodeActivity.this, "图片识别结果:" + resultText, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Failures reach the callback through onResult with a message instead of
            // onResultWithExtra.
            if (ScanCodeLauncher.getCallback() != null) {
                ScanCodeLauncher.getCallback().onResult(type, "扫码失败");
            } else {
                if (TextUtils.equals(type, "1")) {
                    Toast.makeText(ScanerCodeActivity.this, "扫码失败", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ScanerCodeActivity.this, "图片识别失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        // Reached on every path, so one result, good or failed, always ends the scan screen.
        finish();
    }

    /**
     * Also writes TorchController's static field, so the two copies stay equal only when changes
     * go through these setters.
     */
    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        TorchController.cropHeight = cropHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        TorchController.cropWidth = cropWidth;

    }

    /**
     * Shared click handler for the three buttons, chosen by view id; the picker opened through
     * DebugLog.openPicture returns its pick in onActivityResult.
     */
    public void btn(View view) {
        int id = view.getId();
        if (id == R.id.iv_light) {
            toggleLight();
        } else if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.top_openpicture) {
            DebugLog.openPicture(ScanerCodeActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is treated as a picked image; a cancelled pick does
        // nothing and the screen stays open.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            ContentResolver resolver = getContentResolver();
            // 照片的原始资源地址
            Uri originalUri = data.getData();
            try {
                // 使用ContentProvider通过URI获取原始图片
                bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                // The decoded result, whatever BarcodeDecoder returns, goes through the same
                // reporting path as type "2".
                handleDecodeResult("2", BarcodeDecoder.decode(bitmap));
            } catch (IOException e) {
                // A read failure is reported as a failed image decode and closes the screen.
                e.printStackTrace();
                handleDecodeResult("2", null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_scaner_code);

        initViews();
        initScanLine();

        //初始化 TorchController
        TorchController.init(this);
        hasSurface = false;
        inactivityTimer = new TimeoutTimer(ScanerCodeActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer created in onCreate.
        inactivityTimer.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops decoding and drops the handler so onResume rebuilds it through initCamera; the
        // preview is stopped even when no handler existed.
        if (handler != null) {
            handler.stopDecoding();
            handler = null;
        }
        TorchController.getInstance().stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            //surface仍旧存在，surfaceCreated()将不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            //添加callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Guards against opening the camera twice if surfaceCreated fires again.
                    if (!hasSurface) {
                        hasSurface = true;
                        initCamera(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Reset so the next onResume waits for a new surface instead of calling
                    // initCamera directly.
                    hasSurface = false;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }
            });
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Returns null while paused or if camera setup failed.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Called with a camera decode: reschedules the inactivity timeout, plays the beep when
     * playBeep is set, then reports the result as type "1".
     */
    public void onDecodeSuccess(Result result) {
        inactivityTimer.scheduleTimeout();
        BeepPlayer.playBeep(ScanerCodeActivity.this, playBeep);
        handleDecodeResult("1", result);
    }
}
