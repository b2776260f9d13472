/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): the native engine's entry points; with no engine library it gives only a version whose authorisation date is long past (the licence stays refused), and every other call reports that nothing was found. */
package dalravex.exocrengine;

import android.graphics.Bitmap;

public class DALRAVEXEngine {
    private static final int ERROR_NO_ENGINE = -1;

    public static int nativeGetVersion(byte[] result) {
        byte[] version = "stand-in;date:1970-01-01".getBytes();
        System.arraycopy(version, 0, result, 0, version.length);
        return 0;
    }

    public static int nativeSetExtractImageMode(int mode) {
        return ERROR_NO_ENGINE;
    }

    public static int nativeNV21toRGB888(byte[] nv21, int width, int height, byte[] rgb) {
        return ERROR_NO_ENGINE;
    }

    public static int nativeDetectCardQuad(byte[] rgb, int width, int height, double[] vertex, int flag) {
        return ERROR_NO_ENGINE;
    }

    public static float nativeGetFocusScore(byte[] nv21, int width, int height, int left, int top, int right, int bottom) {
        return 0f;
    }

    public static Bitmap nativeRecoCardQuad(byte[] rgb, int width, int height, double[] vertex, byte[] result, int resultLength, int threshold, int cardType) {
        return null;
    }

    public static Bitmap nativeRecoIDCardStillImageV2(Bitmap image, int tryHard, int bwantimg, byte[] result, int maxsize, int[] rects, int[] rets) {
        rets[0] = 0;
        return null;
    }
}
