/*
 * Handles user feedback: upLoadImage posts chosen image files as a multipart form and reports the
 * upload result, and submitFeedback posts the text with an optional email and optional image URLs.
 * Both read the saved user id from preferences on each call, rebuild the shared ParameterUtils
 * set, sign it and send the signature with the timestamp from that map. Each method restores the
 * content view and then reports success or failure through a single view callback.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.model.SysFeedBackModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final SysFeedBackModel sysFeedBackModel;

    public SysFeedBackPresenter() {
        sysFeedBackModel = new SysFeedBackModel();
    }

    @Override
    public void upLoadImage(List<File> files) {
        // The content view is shown before the upload, so the upload never enters a loading state.
        mView.showContentView();
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // Only params and userId are signed; the file parts are not part of the signature.
        ParameterUtils.putParams("params", "topicImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signed fields travel as ordinary form parts because the whole request is multipart.
        // The timestamp part is named timestamps.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "topicImg");
        // Each file becomes its own part under the shared field name fileupload and carries its
        // file name. An empty list sends only the five fixed fields.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("fileupload", files.get(i).getName(), requestBody);
        }
        // The model receives the list of built parts, not the assembled body.
        List<MultipartBody.Part> paths = builder.build().parts();
        addSubscription(sysFeedBackModel.upLoadImage(paths).subscribe(entity -> {
            mView.showContentView();
            mView.imageUploaded(entity.isSuccess(), entity.getMessage(), entity);
        }, throwable -> {
            mView.showContentView();
            // On failure the entity argument is null, so the view must not read it when the flag
            // is false.
            mView.imageUploaded(false, throwable.getMessage(), null);
            Log.e("demoError", "意见反馈上传图片异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void submitFeedback(String context, String feedBackEmail, String imageUrls) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("context", context);
        // TextUtils.isEmpty treats null and empty text alike, so a blank email or URL list is left
        // out of the signature. The raw value still goes to the model.
        if (!TextUtils.isEmpty(feedBackEmail)) {
            ParameterUtils.putParams("feedBackEmail", feedBackEmail);
        }
        if (!TextUtils.isEmpty(imageUrls)) {
            ParameterUtils.putParams("imageUrls", imageUrls);
        }
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(sysFeedBackModel.submitFeedback("YOUR_PRIVATE_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, context, feedBackEmail, imageUrls).subscribe(entity -> {
            mView.showContentView();
            mView.feedbackSubmit(entity.isSuccess(), entity.getMessage());
        }, throwable -> {
            mView.showContentView();
            mView.feedbackSubmit(false, throwable.getMessage());
            Log.e("demoError", "提交意见反馈异常：" + throwable.getMessage());
        }));
    }
}
