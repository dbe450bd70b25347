/*
 * Reads a QR code from the live camera view or from an image picked in the gallery, and returns a
 * shop key to the activity that started it. Both paths use the same rule: a URI result containing
 * "?dataKey=" gives the text after it as the "shopKey" extra with RESULT_OK, and the screen
 * finishes. Any other result shows a toast and leaves the screen open. The scanner view is resumed
 * and paused along with the activity.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class ScannerCodeActivity extends BaseActivity {

    /**
     * Assigned in initData; onResume and onPause dereference it, so it must be set before the
     * first onResume.
     */
    private ScannerView scanner;

    @Override
    public int getLayoutId() {
        // The status-bar colour is set as a side effect of the base class asking for the layout
        // id.
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.main_color));
        return R.layout.activity_scanner_code_layout;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initData() {
        scanner = findViewById(R.id.scanner_view);

        scanner.setOnScannerCompletionListener((rawResult, parsedResult, barcode) -> {
                // A null parsed result means the code could not be read; the toast is shown and
                // the activity stays open.
                if (parsedResult == null) {
                    Toast.makeText(this, "无效的二维码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only URI results are accepted; any other parsed type gets the same unsupported
                // toast as a URI without the key.
                if (parsedResult.getType() == ParsedResultType.URI) {
                    String result = ((URIParsedResult) parsedResult).getDisplayResult();
                    if (result.contains("?dataKey=")){
                        // Takes the value after "?dataKey=", up to the next '&' if one follows.
                        int start = result.indexOf("?dataKey=") + "?dataKey=".length();
                        int end = result.indexOf('&', start);
                        String key = end < 0 ? result.substring(start) : result.substring(start, end);
                        Intent intent = new Intent();
                        intent.putExtra("shopKey",key);
                        // The "shopKey" extra with RESULT_OK is what the caller reads back in its
                        // onActivityResult.
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        Toast.makeText(this, "不支持该二维码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "不支持该二维码", Toast.LENGTH_SHORT).show();
                }
            });
        scanner.setDrawText("将二维码放入框内即可自动扫描",true);
        scanner.setDrawTextColor(ContextCompat.getColor(this,R.color.main_color));
        scanner.setLaserColor(ContextCompat.getColor(this,R.color.main_color));
        scanner.setLaserFrameBoundColor(ContextCompat.getColor(this,R.color.main_color));

        findViewById(R.id.back).setOnClickListener(view -> finish());
        // The gallery pick uses request code 100, and onActivityResult checks for that code before
        // decoding the image.
        findViewById(R.id.openGallery).setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, 100);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // Only an IOException from opening or closing the stream is caught. It is logged,
                // and the user sees nothing.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                decodeQR(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        scanner.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        scanner.onPause();
        super.onPause();
    }

    private void decodeQR(Bitmap bitmap) {
        // QRDecode reports back through the same listener shape as the live scanner, and this
        // handler applies the same rules, so a picked image returns the same way as a camera scan.
        QRDecode.decodeQR(bitmap, new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                if (parsedResult == null) {
                    Toast.makeText(ScannerCodeActivity.this, "无效的二维码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (parsedResult.getType() == ParsedResultType.URI) {
                    String result = ((URIParsedResult) parsedResult).getDisplayResult();
                    if (result.contains("?dataKey=")){
                        int start = result.indexOf("?dataKey=") + "?dataKey=".length();
                        int end = result.indexOf('&', start);
                        String key = end < 0 ? result.substring(start) : result.substring(start, end);
                        Intent intent = new Intent();
                        intent.putExtra("shopKey",key);
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        Toast.makeText(ScannerCodeActivity.this, "不支持该二维码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ScannerCodeActivity.this, "不支持该二维码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
