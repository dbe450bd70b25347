/*
 * Shows an invitation card for a classroom and saves it as an image on a long press. The card
 * holds the signed-in user's name and avatar from preferences, the classroom name passed through
 * start, and a QR code of the classroom share URL. start puts two strings into the intent,
 * initView reads them into fields, and initData fills the views from those fields, so initData
 * depends on initView having run first. A long press on the QR code vibrates and calls save. save
 * either asks for write-storage permission, in which case savePicture runs later from
 * onRequestPermissionsResult, or calls savePicture at once, which paints a gradient card with a
 * border, draws the scroll view on top and writes it to the media store as JPEG.
 */
package com.talrivel.saas.community.activity;

import android.Manifest;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.QRCodeUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 邀请函页面
 */
public class CreateInvitationCardActivity extends BaseActivity {

    @BindView(R.id.invitation_card_scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.invitation_card_back)
    ImageView back;
    @BindView(R.id.invitation_card_user_name)
    TextView userName;
    @BindView(R.id.invitation_card_user_avatar)
    SimpleDraweeView userAvatar;
    @BindView(R.id.invitation_card_classroom_name)
    TextView classroomNameTv;
    @BindView(R.id.invitation_card_QR_code)
    ImageView QRCode;

    /************  传来的信息  *************/
    private String classroomName = "";
    /**
     * Starts empty, but initView replaces it with getStringExtra, which returns null when the
     * extra is absent.
     */
    private String classroomShareURL = "";

    /**
     * The extra keys here must match the ones read back in initView.
     */
    public static void start(Context context, String classroomName, String classroomShareURL) {
        Intent starter = new Intent(context, CreateInvitationCardActivity.class);
        starter.putExtra("CLASSROOM_NAME", classroomName);
        starter.putExtra("CLASSROOM_SHARE_URL", classroomShareURL);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        classroomName = getIntent().getStringExtra("CLASSROOM_NAME");
        classroomShareURL = getIntent().getStringExtra("CLASSROOM_SHARE_URL");
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();

        // The avatar URL and user name come from stored preferences, not from the intent, so the
        // card always shows whoever is signed in.
        String userAvatatUrl = PreferencesUtils.getString(this, Constant.USER_HEAD_URL);
        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);

        userAvatar.setImageURI(userAvatatUrl);
        this.userName.setText(userName);
        classroomNameTv.setText(classroomName);
        // The QR bitmap encodes the share URL at a side of 200 dp, converted to pixels by
        // DensityUtil.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(classroomShareURL, DensityUtil.dip2px(context, 200));
        QRCode.setImageBitmap(bitmap);

        back.setOnClickListener(v -> finish());
        QRCode.setOnLongClickListener(v -> {
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // Pattern {0, 100} means start at once and vibrate for 100 ms; repeat index -1 plays
            // it a single time.
            vibrator.vibrate(new long[]{0, 100}, -1);
            save();
            // Returning false reports the long press as not consumed.
            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_invitation_card_layout;
    }

    /**
     * Shared by the request in save and the check in onRequestPermissionsResult; the two must stay
     * equal.
     */
    final int PERMISSIONS_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial, an empty result or any other request
        // code shows the "permission needed" toast.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePicture();
        } else {
            Toast.makeText(context, "保存到相册需要授权相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        // Below API 23, storage permission is granted at install, so the picture is saved straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        } else {
            savePicture();
        }
    }

    public void savePicture() {
        // Sums the heights of the scroll view's children, so the image covers the whole scrolled
        // content and not just the visible part. For example, a 2400 px child in a 1800 px
        // viewport gives a 2400 px bitmap.
        int h = 0;
        for (int i = 0; i < scrollview.getChildCount(); i++) {
            h += scrollview.getChildAt(i).getHeight();
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×2400 card needs about 10.4 MB.
        Bitmap bitmap = Bitmap.createBitmap(scrollview.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        // 绘制渐变背景和边框

        int c = canvas.save();
        RectF rect = new RectF(0, 0, scrollview.getWidth(), h);
        // The gradient runs diagonally from the top-left to the bottom-right corner. CLAMP keeps
        // the end colours beyond those points.
        LinearGradient linearGradient = new LinearGradient(0, 0, rect.right, rect.bottom, ContextCompat.getColor(context, R.color.col_FF8642),
                ContextCompat.getColor(context, R.color.col_ffcf31), Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(linearGradient);
        canvas.drawRect(rect, paint);

        Paint paint1 = new Paint();
        paint1.setColor(ContextCompat.getColor(context, R.color.col_f6f6f6));
        // A stroke is centred on the rectangle's edge, and that edge lies on the bitmap border, so
        // only half of the 20 dp (10 dp) shows inside the image.
        paint1.setStrokeWidth(DensityUtil.dip2px(context, 20));
        paint1.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint1);

        canvas.restoreToCount(c);

        // Drawn after the background, so the card's content lies on top of the gradient and
        // border.
        scrollview.draw(canvas);
        ContentValues contentValues = new ContentValues();
        // Inserting an empty row gives a media-store URI to stream the image into. A null URI
        // means no row was created, so nothing is written.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        OutputStream out = null;
        boolean saved = false;
        // saved stays false if the stream cannot be opened, in which case the empty row is
        // deleted, or if compression fails.
        try {
            out = getContentResolver().openOutputStream(uri);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            getContentResolver().delete(uri, null, null);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while closing also counts as failed, since the written data may be
                    // incomplete.
                    saved = false;
                }
            }
        }
        if (saved) {
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
