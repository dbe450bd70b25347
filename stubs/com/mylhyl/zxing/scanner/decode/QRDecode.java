// Stands in for zxingscanner (com.mylhyl.zxing.scanner), which no registry serves: decodes a QR code
// in a picture with ZXing core.
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class QRDecode {

    /** Larger pictures are scaled down to this longer side before decoding. */
    private static final int MAX_SIDE = 1600;

    private QRDecode() {
    }

    /**
     * Decodes on a background thread and reports on the main thread: the code and its parsed
     * form, or (null, null, bitmap) when the picture holds no readable QR code (or is null).
     */
    public static void decodeQR(final Bitmap bitmap, final OnScannerCompletionListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = bitmap == null ? null : decode(bitmap);
                final ParsedResult parsed = result == null ? null : ResultParser.parseResult(result);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScannerCompletion(result, parsed, bitmap);
                    }
                });
            }
        }, "QRDecode").start();
    }

    private static Result decode(Bitmap bitmap) {
        Bitmap source = bitmap;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longer;
            source = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (source != bitmap) {
            source.recycle();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binary, hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
