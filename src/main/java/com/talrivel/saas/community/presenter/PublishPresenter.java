/*
 * Drives the question-posting screen: it uploads picked images as a multipart form, submits the
 * question, and loads the tag, type and teacher lists plus the type tied to one teacher. Every
 * method shows the loading view and builds and signs its fields through ParameterUtils' static
 * calls before calling CommunityModel. In both callbacks it restores the content view before
 * reporting to mView. The image upload puts the private key, sign, timestamp and params into form
 * parts instead of separate arguments.
 */
package com.talrivel.saas.community.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.PublishContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishPresenter extends BasePresenter<PublishContract.View>
        implements PublishContract.Presenter {

    private final CommunityModel mModel;

    public PublishPresenter() {
        mModel = new CommunityModel();
    }

    /** 提问图片上传 */
    @Override
    public void uploadImages(ArrayList<File> files) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Only the fixed params field is signed; the files themselves are not part of the
        // signature.
        ParameterUtils.putParams("params", "imageStr");

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);

        // The text parts repeat the signed values, and "timestamps" carries the time read from the
        // signed map.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", mSign)
                .addFormDataPart("timestamps", mTime)
                .addFormDataPart("params", "imageStr");

        // Each file becomes its own "fileupload" part named after the file. With an empty list,
        // only the four text parts are sent.
        for (File file : files) {
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("fileupload", file.getName(), req);
        }
        // The body is built only to take its parts, which the model receives as a list.
        List<MultipartBody.Part> parts = builder.build().parts();

        addSubscription(mModel.uploadImages(parts).subscribe(entity -> {
            mView.showContentView();
            // The entity goes to the view as is; a null entity is reported as failure.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.imagesUpload(true, entity.getMessage(), entity.getEntity());
            } else {
                mView.imagesUpload(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showContentView();
            mView.imagesUpload(false, throwable.getMessage(), null);
            Log.e("demoError", "提问图片上传异常：" + throwable.getMessage());
        }));
    }

    /** 提交提问 */
    @Override
    public void submit(String context, String imageStr, int teacherId, int typeId, int tagId,
                       int privacy, int isFree, int packageId, int courseId, int catalogId) {
        mView.showLoadingView();
        long mUserId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("context", context);
        // A null or empty imageStr is left out of the signature, but the model still gets the raw
        // imageStr argument.
        if (!TextUtils.isEmpty(imageStr))
            ParameterUtils.putParams("imageStr", imageStr);
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        ParameterUtils.putParams("typeId", String.valueOf(typeId));
        // tagId is signed as "tagIds".
        ParameterUtils.putParams("tagIds", String.valueOf(tagId));
        // getParamsMap returns a TreeMap, which orders entries by key, so the order of these put
        // calls does not change the map's order.
        ParameterUtils.putParams("isFree", String.valueOf(isFree));
        ParameterUtils.putParams("privacy", String.valueOf(privacy));
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        ParameterUtils.putParams("packageId", String.valueOf(packageId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.submitQuestion("YOUR_PRIVATE_KEY", mSign, mTime, context, imageStr,
                teacherId, typeId, tagId, privacy, isFree, mUserId, packageId, courseId, catalogId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The third argument is true only when the returned status is 0. The
                        // returned id and context are passed along with it.
                        mView.submit(true, entity.getMessage(), entity.getEntity().getStatus() == 0,
                                entity.getEntity().getId(), entity.getEntity().getContext());
                    } else {
                        // Failures and errors pass id 0 and an empty context.
                        mView.submit(false, entity.getMessage(), false, 0, "");
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.submit(false, throwable.getMessage(), false, 0, "");
                    Log.e("demoError", "提问异常：" + throwable.getMessage());
                }));
    }

    /** 获取问题标签 */
    @Override
    public void getQuestionTag() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // These list requests have no fields, so noParams stands in for the putParams calls. The
        // map is still signed, and its timestamp is sent.
        ParameterUtils.noParams();

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getQuestionTag("YOUR_PRIVATE_KEY", mSign, mTime).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The whole tag entity goes to the view, while the type request passes
                // entity.getList().
                mView.setQuestionTag(true, entity.getMessage(), entity.getEntity());
            } else {
                mView.setQuestionTag(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showContentView();
            mView.setQuestionTag(false, throwable.getMessage(), null);
            Log.e("demoError", "获取问题标签异常：" + throwable.getMessage());
        }));
    }

    /** 获取问题领域 */
    @Override
    public void getQuestionType() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getQuestionType("YOUR_PRIVATE_KEY", mSign, mTime).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // Only the list inside the entity is handed on; a null entity gives a null list.
                mView.setQuestionType(true, entity.getMessage(), entity.getEntity().getList());
            } else {
                mView.setQuestionType(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showContentView();
            mView.setQuestionType(false, throwable.getMessage(), null);
            Log.e("demoError", "获取问题领域异常：" + throwable.getMessage());
        }));
    }

    /** 获取问题讲师 */
    @Override
    public void getQuestionTeacher() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getQuestionTeacher("YOUR_PRIVATE_KEY", mSign, mTime).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // Teachers are passed as the whole entity, like tags.
                mView.setQuestionTeacher(true, entity.getMessage(), entity.getEntity());
            } else {
                mView.setQuestionTeacher(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showContentView();
            mView.setQuestionTeacher(false, throwable.getMessage(), null);
            Log.e("demoError", "获取问题讲师异常：" + throwable.getMessage());
        }));
    }

    /** 根据老师Id获取问题领域 */
    @Override
    public void getQuestionTypeByTeacherId(int teacherId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // teacherId is the only signed field, and it is also the model's last argument.
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getQuestionTypeByTeacherId("YOUR_PRIVATE_KEY", mSign, mTime, teacherId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Success passes a single id and typeName; failure and errors pass 0 and
                        // an empty name.
                        mView.setQuestionTypeByTeacherId(true, entity.getMessage(),
                                entity.getEntity().getId(), entity.getEntity().getTypeName());
                    } else {
                        mView.setQuestionTypeByTeacherId(false, entity.getMessage(), 0, "");
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.setQuestionTypeByTeacherId(false, throwable.getMessage(), 0, "");
                    Log.e("demoError", "根据老师Id获取问题领域异常：" + throwable.getMessage());
                }));
    }
}
