/*
 * Feeds generated QR code pictures to the scan screen's gallery path and checks how the school key
 * is pulled out of each code. openScanner grants permissions and reaches the scanner from a first
 * launch, and pick answers the scanner's gallery request with a picture Uri. The scanner then
 * either finishes with a shopKey result or stays open with a toast. On success the test hands that
 * result back to the platform-selection screen, which opens the main screen and stores the school.
 */
package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ScannerCodeActivity;
import com.talrivel.saas.activity.ScannerSelectionPlatformActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Choosing a school by scanning its QR code: here from a picture picked on the scan screen. */
public class PlatformScanJobsTest extends AppTest {

    /** A PNG picture of a QR code holding this text. */
    private static Uri qrPicture(String content) throws Exception {
        // The encoder gives a 300 by 300 matrix; each set cell becomes a black pixel and each
        // unset one white, which the app's decoder reads back.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file name comes from the content's hash, so the same text reuses and overwrites one
        // file in the cache directory.
        File file = new File(app().getCacheDir(), "qr-" + content.hashCode() + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** From a first start: the scan button, with the camera and storage allowed. */
    private Activity openScanner(Activity[] platform) throws Exception {
        // Granting before launch keeps permission requests from interrupting the flow.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The array is an out-parameter so the caller keeps the platform screen, which must later
        // receive the scanner's result.
        platform[0] = settle(launchApp());
        assertEquals(ScannerSelectionPlatformActivity.class, platform[0].getClass());
        platform[0].findViewById(R.id.enter_by_scanner).performClick();
        Activity scanner = follow(platform[0]);
        assertEquals(ScannerCodeActivity.class, scanner.getClass());
        return scanner;
    }

    /** Picks the picture in the gallery the scan screen opens. */
    private static void pick(Activity scanner, Uri picture) throws Exception {
        scanner.findViewById(R.id.openGallery).performClick();
        // The gallery is started for a result, and its intent is kept so the answer is routed to
        // the same request code.
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(scanner).getNextStartedActivity();  // the gallery, answered here
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void pickedQrPictureChoosesSchoolAndOpensItsTabs() throws Exception {
        Activity[] platform = new Activity[1];
        Activity scanner = openScanner(platform);
        pick(scanner, qrPicture("https://m.school.example/app?dataKey=demo-shop-key"));

        // The scanner finishes once it has decoded a supported code, so finishing is the signal to
        // read its result.
        idleUntil("the decoded code", scanner::isFinishing);
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("demo-shop-key", result.getStringExtra("shopKey"));
        // receiveResult finds the request code by matching this intent against the one the
        // platform screen started, so it must name the scanner's class.
        shadowOf(platform[0]).receiveResult(new Intent(platform[0], ScannerCodeActivity.class), Activity.RESULT_OK, result);

        Activity main = settle(follow(platform[0]));
        assertEquals(MainActivity.class, main.getClass());
        // The key from the code is sent as dataKey, and the school name from the reply is saved
        // next to the key.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/boss/getShopData")
                && "demo-shop-key".equals(r.form.get("dataKey"))));
        assertEquals("demo-shop-key", PreferencesUtils.getString(app(), Constant.SHOP_KEY));
        assertEquals("演示网校", PreferencesUtils.getString(app(), Constant.SHOP_NAME));
    }

    @Test
    public void schoolCodeWithFurtherParametersGivesOnlyItsKey() throws Exception {
        Activity[] platform = new Activity[1];
        Activity scanner = openScanner(platform);
        pick(scanner, qrPicture("https://m.school.example/app?dataKey=demo-shop-key&from=poster"));

        idleUntil("the decoded code", scanner::isFinishing);
        // Query parameters after the key are not part of the extracted key.
        assertEquals("demo-shop-key", shadowOf(scanner).getResultIntent().getStringExtra("shopKey"));
    }

    @Test
    public void pictureWithoutSchoolCodeIsRefused() throws Exception {
        Activity[] platform = new Activity[1];
        Activity scanner = openScanner(platform);

        // A code without a dataKey parameter is refused, and so is plain text.
        pick(scanner, qrPicture("https://m.school.example/app?shop=1"));
        idleUntil("the refusal", () -> "不支持该二维码".equals(ShadowToast.getTextOfLatestToast()));
        pick(scanner, qrPicture("就是一段文字"));
        // Both refusals show the same text, so only the toast count shows that the second picture
        // was handled.
        idleUntil("the second refusal", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("不支持该二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(!scanner.isFinishing());
    }
}
