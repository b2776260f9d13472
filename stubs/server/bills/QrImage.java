/* Replacement server (stand-in for the app's backend), bills area: a landlord's collection QR code, drawn as a PNG (zxing for the code). */
package server.bills;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import server.core.ApiError;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;

final class QrImage {
    void register(Routes routes) {
        // the code a renter scans to pay the landlord (originId: where the app shows it), as data the app saves
        routes.on("/rental-partnerpc/landlord/qrcode/getCode", call ->
                Rows.obj("imageUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(content(call))),
                        "hasApplied", true));
        // the same code as an image, for the screens that load it by URL
        routes.on("/partnerpc-flat/landlordQrcode/getSimpleCode", call -> Reply.raw("image/png", png(content(call))));
    }

    private static String content(Call call) {
        String landlord = call.need("landlordId");
        if (call.store().table("users").first("userId", landlord) == null) throw new ApiError("QR0001", "房东不存在");
        return "landlordId=" + landlord + "&originId=" + call.str("originId");
    }

    /** A black-and-white PNG of the QR code, 4 pixels a module. */
    static byte[] png(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int scale = 4, w = m.getWidth() * scale, h = m.getHeight() * scale;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(m.get(x / scale, y / scale) ? 0 : 255);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(header);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit greyscale
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
