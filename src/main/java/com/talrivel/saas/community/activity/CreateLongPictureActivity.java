/*
 * Turns a topic into one long shareable picture and can save it to the device's image store or
 * open a share dialog. start packs nine strings into the intent, and initView reads them back into
 * fields. initData then fills the title, author, time, view count, HTML body, a picture grid and a
 * QR code of the share URL, so it depends on initView having run first. The save button goes
 * through the same permission check as the invitation card. savePicture draws the whole scroll
 * view into a bitmap and writes it as JPEG, without any extra background.
 */
package com.talrivel.saas.community.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.QRCodeUtil;
import com.talrivel.saas.widget.BottomShareDialog;
import com.zzhoujay.richtext.RichText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 长图页面
 */
public class CreateLongPictureActivity extends BaseActivity {

    @BindView(R.id.long_picture_scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.long_picture_topic_title)
    TextView title;
    @BindView(R.id.long_picture_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.long_picture_user_name)
    TextView userName;
    @BindView(R.id.long_picture_create_time)
    TextView createTime;
    @BindView(R.id.long_picture_look_count)
    TextView lookCount;
    @BindView(R.id.long_picture_content)
    TextView content;
    @BindView(R.id.long_picture_pics)
    BGANinePhotoLayout pictures;
    @BindView(R.id.long_picture_QR_code)
    ImageView QRCode;

    //接收的传来的数据
    private String topicTitle = "";
    /**
     * Like topicTitle above, each of these is replaced in initView by the matching intent extra,
     * which is null if that extra is missing.
     */
    private String topicAuthorName = "";
    private String topicAuthorAvatar = "";
    private String topicCreateTime = "";
    private String topicLookCount = "";
    private String topicContent = "";
    private String topicPictures = "";
    private String topicShareUrl = "";
    private String topicShareIconUrl = "";

    /**
     * topicPictures is a single comma-separated string that initData splits; the other strings are
     * shown or used as passed. The extra keys must match those read in initView.
     */
    public static void start(Context context, String topicTitle,
                             String topicAuthorName,
                             String topicAuthorAvatar,
                             String topicCreateTime,
                             String topicLookCount,
                             String topicContent,
                             String topicPictures,
                             String topicShareUrl,
                             String topicShareIconUrl) {
        Intent starter = new Intent(context, CreateLongPictureActivity.class);
        starter.putExtra("TITLE", topicTitle);
        starter.putExtra("AUTHOR_NAME", topicAuthorName);
        starter.putExtra("AUTHOR_AVATAR", topicAuthorAvatar);
        starter.putExtra("CREATE_TIME", topicCreateTime);
        starter.putExtra("LOOK_COUNT", topicLookCount);
        starter.putExtra("CONTENT", topicContent);
        starter.putExtra("PICTURES", topicPictures);
        starter.putExtra("SHARE_URL", topicShareUrl);
        starter.putExtra("SHARE_ICON_URL", topicShareIconUrl);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        topicTitle = getIntent().getStringExtra("TITLE");
        topicAuthorName = getIntent().getStringExtra("AUTHOR_NAME");
        topicAuthorAvatar = getIntent().getStringExtra("AUTHOR_AVATAR");
        topicCreateTime = getIntent().getStringExtra("CREATE_TIME");
        topicLookCount = getIntent().getStringExtra("LOOK_COUNT");
        topicContent = getIntent().getStringExtra("CONTENT");
        topicPictures = getIntent().getStringExtra("PICTURES");
        topicShareUrl = getIntent().getStringExtra("SHARE_URL");
        topicShareIconUrl = getIntent().getStringExtra("SHARE_ICON_URL");
    }

    @Override
    protected void initData() {
        title.setText(topicTitle);
        userName.setText(topicAuthorName);
        // The avatar is loaded through GlideUtil into the ImageView as a circular head image.
        GlideUtil.loadCircleHeadImage(context, topicAuthorAvatar, userAvatar);
        createTime.setText(topicCreateTime);
        // Appends a fixed suffix to the count string, so "128" is shown as "128浏览".
        lookCount.setText(String.format("%s浏览", topicLookCount));
        // The content is parsed as HTML by RichText and rendered into the TextView.
        RichText.fromHtml(topicContent).into(content);

        // TextUtils.isEmpty is true for both null and "", and either case hides the grid.
        // Otherwise "a,b" yields two items and "a,,b" yields three, the middle one empty. Trailing
        // empty pieces are dropped by String.split, so "a,b," gives two.
        if (!TextUtils.isEmpty(topicPictures)) {
            String[] dataArr = topicPictures.split(",");
            ArrayList<String> data = new ArrayList<>(Arrays.asList(dataArr));
            pictures.setData(data);
        }else {
            pictures.setVisibility(View.GONE);
        }
        // A smaller QR code (70 dp) than the invitation card's, placed inside the long picture.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(topicShareUrl, DensityUtil.dip2px(context, 70));
        QRCode.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_long_picture_layout;
    }

    /**
     * One handler for the three buttons, which branches on the clicked view's id.
     */
    @OnClick({R.id.long_picture_save, R.id.long_picture_share, R.id.long_picture_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.long_picture_back:
                finish();
                break;
            case R.id.long_picture_save:
                save();
                break;
            case R.id.long_picture_share:
                // The topic title is passed as both the second and the third argument, next to the
                // share URL and icon URL.
                BottomShareDialog.create(topicShareUrl,
                        topicTitle,
                        topicTitle,
                        topicShareIconUrl)
                        .show(getSupportFragmentManager(), "BottomShareDialog");
                break;
        }
    }

    /**
     * Must match the code checked in onRequestPermissionsResult below.
     */
    final int PERMISSIONS_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial, an empty result or another request code
        // shows the "permission needed" toast.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePicture();
        } else {
            Toast.makeText(context, "保存本地需要授权相关权限", Toast.LENGTH_SHORT).show();
        }
    }


    private void save() {
        // Below API 23 the permission comes with installation, so saving happens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        } else {
            savePicture();
        }
    }

    private void savePicture() {
        // Sums the children's heights so that the bitmap covers all scrolled content, not just the
        // visible viewport.
        int h = 0;
        for (int i = 0; i < scrollview.getChildCount(); i++) {
            h += scrollview.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollview.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // No background is painted first; the bitmap holds only what the scroll view itself draws.
        scrollview.draw(canvas);
        ContentValues contentValues = new ContentValues();
        // An empty media-store row supplies the URI to write into; a null result ends the save
        // with a failure toast.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        OutputStream out = null;
        try {
            out = getContentResolver().openOutputStream(uri);
            // The toast reflects only the result of compress. An error while closing the stream
            // afterwards is just logged.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Removes the empty row created above, because the stream could not be opened.
            getContentResolver().delete(uri, null, null);
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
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
