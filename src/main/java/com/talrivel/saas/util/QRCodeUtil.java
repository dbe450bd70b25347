/*
 * Turns text into a square black-on-white QR bitmap: ZXing encodes the content into a bit matrix
 * of the requested size, each set module becomes a black pixel, and an encoding failure yields
 * null.
 */
package com.talrivel.saas.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Share QR codes for the invitation card and long picture.
 */
public class QRCodeUtil {

    /** A black-on-white square QR code of size x size px, or null when encoding fails. */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 instead of ZXing's default charset, so non-Latin text such as Chinese encodes as
        // written.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module instead of the larger default, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order with stride size, the layout setPixels reads below; e.g.
                    // with size 200, pixel (3, 2) lands at index 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
