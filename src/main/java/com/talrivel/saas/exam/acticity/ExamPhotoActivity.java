/*
 * Full-screen viewer for a single exam image. initView reads the image from an intent extra, and
 * initData shows it either by decoding inline data or by loading it with Glide. The back icon
 * finishes the activity.
 */
package com.talrivel.saas.exam.acticity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;

/**
 * 考试图片查看器
 */
public class ExamPhotoActivity extends BaseActivity {

    @BindView(R.id.photo_pager)
    PhotoView photoPager;
    @BindView(R.id.photo_back)
    ImageView back;

    private String imgUrl;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.photo_pager);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }

    @Override
    protected void initView() {
        imgUrl = getIntent().getStringExtra(Constant.EXAM_PHOTOS);
        Log.i("wtf","imgUrls:"+imgUrl);
    }

    @Override
    protected void initData() {
        // A value containing the inline image marker is turned into a bitmap by GlideUtil; any
        // other value is loaded by Glide.
        if(imgUrl.contains("data:image,")){
            photoPager.setImageBitmap(GlideUtil.base64ToPicture(imgUrl));
        }else{
            Glide.with(this).load(imgUrl).into(photoPager);
        }
    }

    /**
     * This screen makes no data requests, so the base activity's data callbacks have nothing to
     * do.
     */
    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String data) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }
    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }
}
