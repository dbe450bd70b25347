// Stands in for zxingscanner (com.mylhyl.zxing.scanner), which no registry serves: the result of a
// scan or an image decode.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** rawResult and parsedResult are null when no code was found. */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
