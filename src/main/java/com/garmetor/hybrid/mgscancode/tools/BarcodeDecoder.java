/*
 * Decodes one barcode from a bitmap with ZXing. The image is halved in each dimension, limited to
 * common 1D product and industrial formats plus QR Code and Data Matrix, binarized with
 * HybridBinarizer and read by MultiFormatReader. Returns null for a null bitmap or when nothing
 * decodes.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.garmetor.hybrid.mgscancode.scaner.BitmapLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

public class BarcodeDecoder {

    public static Result decode(Bitmap bitmap) {
        if (bitmap != null) {
            // Integer division halves each side, so a 1081x721 bitmap becomes 540x360. The
            // caller's bitmap is recycled right after this and must not be used again.
            Bitmap smallBitmap = BitmapScaler.scale(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            bitmap.recycle();
            bitmap = smallBitmap;

            MultiFormatReader reader = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
            Vector<BarcodeFormat> decodeFormats = new Vector<>();
            if (decodeFormats.isEmpty()) {
                decodeFormats = new Vector<>();

                // Product formats
                Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<>(5);
                PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
                PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
                PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
                PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
                Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<>(PRODUCT_FORMATS.size() + 4);
                ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
                ONE_D_FORMATS.add(BarcodeFormat.ITF);
                // QR CODE
                Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<>(1);
                QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
                // Data Matrix
                Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<>(1);
                DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
                // The resulting hint list holds ten formats: UPC-A, UPC-E, EAN-13, EAN-8, Code 39,
                // Code 93, Code 128, ITF, QR Code and Data Matrix.
                decodeFormats.addAll(ONE_D_FORMATS);
                decodeFormats.addAll(QR_CODE_FORMATS);
                decodeFormats.addAll(DATA_MATRIX_FORMATS);
            }
            // POSSIBLE_FORMATS limits the reader to these formats, so it does not try any other
            // symbology.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            reader.setHints(hints);
            // Any decoding failure, including finding no barcode, is printed and falls through to
            // the null return.
            try {
                return reader.decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
