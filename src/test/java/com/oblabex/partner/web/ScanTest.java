package com.oblabex.partner.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.garmetor.hybrid.mgscancode.activity.ScanerCodeActivity;
import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

/** Scanning a QR code: the app's scanner reads the camera's preview frames and decodes them with ZXing. */
@Config(shadows = ScanTest.BackCamera.class)
public class ScanTest extends WebTest {

    /** The phone's camera is Robolectric's; this one remembers which camera the app opened, to show it a code. */
    @Implements(Camera.class)
    public static class BackCamera extends ShadowCamera {
        static Camera opened;

        @Implementation
        protected static Camera open() {
            opened = ShadowCamera.open();
            return opened;
        }
    }

    /** Opens the scanner screen the app started, lets the system create its preview surface, and holds a code up to it. */
    private ScanerCodeActivity scan(String text) throws Exception {
        ScanerCodeActivity scanner = next(ScanerCodeActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        Camera.Size size = BackCamera.opened.getParameters().getPreviewSize();
        shadowOf(BackCamera.opened).invokePreviewCallback(frameShowing(text, size.width, size.height));
        waitUntil("the code to be read", scanner::isFinishing);
        // the system pauses the screen that finished: the app lets the camera go
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(scanner);
        assertTrue(shadowOf(BackCamera.opened).isReleased());
        return scanner;
    }

    /** A preview frame (NV21: the luminance plane, then the colour plane) with the QR code of text in its middle. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    /** The user allows the camera; the phone's speaker plays the beep (a short sound, for Robolectric's player). */
    private void allowCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void scanFromTheAppOpensTheCodesPage() throws Exception {
        Activity start = signedIn();
        allowCamera();
        Router.getInstance().build("mogopartner:///app/scanqr").navigate(start);
        String url = page("partnerApp/houseConfirm?activityId=8");
        scan(url);
        MGWebViewActivity page = next(MGWebViewActivity.class);
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void codeThatIsNeitherALinkNorARouteIsRefused() throws Exception {
        Activity start = signedIn();
        allowCamera();
        Router.getInstance().build("mogopartner:///app/scanqr").navigate(start);
        scan("WIFI:T:WPA;S:partner-home;P:12345678;;");
        assertEquals("非法内容", lastToast());
    }

    @Test
    public void pageAsksForAScannedCode() throws Exception {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/poster_shop"));
        WebView view = webView(kit);
        allowCamera();
        pageCalls(view, "wkGetQRInfo", "1", null);
        scan("mogopartner:///roomdetails?roomId=5");
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject reply = reply(view);
        assertEquals("1", reply.get("responseId").getAsString());
        assertEquals("mogopartner:///roomdetails?roomId=5", reply.getAsJsonObject("responseData").getAsJsonObject("data").get("qrinfo").getAsString());
    }
}
