/*
 * Collects a feedback text, an optional contact number and up to four images, and submits them
 * through the presenter. Images are picked in a photo picker once storage and camera permissions
 * are granted, and max_select_number tracks how many more may be added. Without images, submit
 * sends the text straight to submitFeedback. With images, each file is compressed, the whole set
 * is uploaded once every file is done, and imageUploaded joins the returned ids for
 * submitFeedback. feedbackSubmit shows the server message and, on success, posts a refresh event
 * and closes the screen.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCartEvent;
import com.talrivel.saas.presenter.SysFeedBackPresenter;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    @BindView(R.id.sys_feedback_images)
    BGASortableNinePhotoLayout feedbackImages;
    @BindView(R.id.sys_feedback_edit)
    EditText sysFeedbackEdit;
    @BindView(R.id.sys_feedback_userNum)
    EditText sysFeedbackUserNum;
    /**
     * Free picker slots out of four: lowered by each pick, raised by each delete, and recomputed
     * from the preview result. For example, picking 3 leaves 1, and deleting one then gives 2.
     */
    private int max_select_number = 4;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @Override
    public SysFeedBackPresenter getPresenter() {
        return new SysFeedBackPresenter();
    }

    /**
     * 返回流程控制组件，一般返回Toolbar流程控制组件
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_feed_back_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feed_back;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Attached first, so the upload and submit callbacks reach this view.
        mPresenter.attachView(this, this);
        feedbackImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // RxPermissions emits true only when all three permissions are granted; otherwise
                // the gallery stays closed and a toast asks for them.
                new RxPermissions(SysFeedBackActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        openGallery();
                    } else {
                        Toast.makeText(context, "需要授权相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removing a grid item frees one picker slot.
                feedbackImages.removeItem(position);
                max_select_number++;
            }
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Opens the preview with the grid list as both the full and the selected images,
                // starting at the tapped one; onActivityResult replaces the grid with its result.
                startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(SysFeedBackActivity.this, feedbackImages.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
            }
        });
    }

    @Override
    public void imageUploaded(boolean isSuccess, String msg, ImgEntity imgEntity) {
        if (isSuccess) {
            // Builds a comma-separated id list in map iteration order: the entry keyed "1" is
            // appended bare and every other entry gets a leading comma, so {"1":"a","2":"b"}
            // becomes "a,b".
            StringBuilder imgIds = new StringBuilder("");
            for (Map.Entry<String, String> entry : imgEntity.getEntity().entrySet()) {
                if (entry.getKey().equals("1")) {
                    imgIds.append(entry.getValue());
                } else {
                    imgIds.append(",");
                    imgIds.append(entry.getValue());
                }
            }
            String content = sysFeedbackEdit.getText().toString().trim();
            String userNum = sysFeedbackUserNum.getText().toString().trim();
            // An empty contact field is sent as null rather than as an empty string.
            mPresenter.submitFeedback(content, TextUtils.isEmpty(userNum) ? null : userNum, imgIds.toString());
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void feedbackSubmit(boolean isSuccess, String msg) {
        // The toast with the server message shows on both success and failure; only success posts
        // RefreshCartEvent(false) and closes the screen.
        if (isSuccess) {
            EventBus.getDefault().post(new RefreshCartEvent(false));
            finish();
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picked images are appended to the grid and use up slots; with 4 free, selecting 2 leaves
        // 2.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(intent);
            feedbackImages.addMoreData(selectedImages);
            max_select_number = max_select_number - selectedImages.size();
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(intent);
            max_select_number = 4;
            max_select_number = max_select_number - selectedImages.size();
            feedbackImages.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(intent));
        }
    }

    @OnClick({R.id.sys_feed_back, R.id.sys_feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_feed_back:
                finish();
                break;
            case R.id.sys_feed_back_btn:
                String content = sysFeedbackEdit.getText().toString().trim();
                String userNum = sysFeedbackUserNum.getText().toString().trim();
                // Text is required; images and the contact are optional, and each combination
                // leads to one presenter call.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入反馈意见", Toast.LENGTH_SHORT).show();
                } else if (feedbackImages.getData() == null || feedbackImages.getData().isEmpty()) {
                    if (TextUtils.isEmpty(userNum)) {
                        mPresenter.submitFeedback(content, null, null);
                    } else {
                        mPresenter.submitFeedback(content, userNum, null);
                    }
                } else {
                    List<File> compressImages = new ArrayList<>();
                    // Compresses every grid image into the folder from getPath; ignoreBy(100)
                    // leaves files under 100 KB as they are.
                    Luban.with(this)
                            .load(feedbackImages.getData())
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onSuccess(File file) {
                                    // Files arrive one at a time, and the upload starts only when
                                    // their count matches the grid size, so a single failed
                                    // compression means no upload at all.
                                    compressImages.add(file);
                                    if (compressImages.size() == feedbackImages.getData().size()) {
                                        mPresenter.upLoadImage(compressImages);
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // Only a toast is shown; files already compressed stay in
                                    // compressImages.
                                    ToastUtil.showShort("图片压缩失败:" + e.getLocalizedMessage());
                                }
                            }).launch();
                }
                break;
        }
    }
    private void openGallery() {
        // Passed as the camera photo folder, with the current free-slot count as the picker's
        // limit.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, max_select_number, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/268pic/image";
        File file = new File(path);
        // mkdirs returns false when the folder already exists; the result is ignored and the path
        // is returned either way.
        if (file.mkdirs()) {
        }
        return path;
    }
}
