/*
 * Backs the topic-composing screen: it publishes a topic, uploads topic images as a multipart
 * form, loads the topic types of a class, and loads the classes the user has joined. Every request
 * follows the same steps: clear the static ParameterUtils map, fill it, take the map to compute a
 * sign and read its timestamp, then hand the signed values to CommunityModel and register the
 * stream with addSubscription. Results reach mView through its callbacks. Because ParameterUtils
 * is static and shared, each method must reset it before putting its own keys.
 */
package com.talrivel.saas.community.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.PublishTopicContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter {

    private CommunityModel model;
    /**
     * Read once in the constructor as the text of the stored long id; later changes to the stored
     * preference do not reach this field.
     */
    private String userId;

    /**
     * Kept only for getJoinClass, which re-reads the user id on each call.
     */
    private final Context mContext;

    public PublishTopicPresenter(Context context) {
        this.mContext = context;
        model = new CommunityModel();
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }

    @Override
    public void publishTopic(String content, String title, String classId, String classify, String replyPermission, String topicImg, String lookPermission) {
        // Each callback below calls showContentView, which ends the loading state after either a
        // response or an error.
        mView.showLoadingView();
        // Clears keys left by any earlier request; without it, stale keys would enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("title", title);
        ParameterUtils.putParams("classesId", classId);
        ParameterUtils.putParams("classify", classify);
        ParameterUtils.putParams("replyPermission", replyPermission);
        // topicImages is signed only when non-empty, so a topic without images is signed without
        // that key.
        if (!TextUtils.isEmpty(topicImg)) {
            ParameterUtils.putParams("topicImages", topicImg);
        }
        ParameterUtils.putParams("lookPermission", lookPermission);
        // The sign and the timestamp are both taken from this one map, so every putParams call
        // must come before it.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.publishTopic(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId,
                content,
                title,
                classId,
                classify,
                replyPermission,
                topicImg,
                lookPermission)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override
                    public void accept(PublishTopicEntity publishTopicEntity) throws Exception {
                        mView.showContentView();
                        // A delivered entity can still report failure; then its server message is
                        // shown instead of data.
                        if (publishTopicEntity.isSuccess()) {
                            mView.showDataSuccess(publishTopicEntity);
                        } else {
                            mView.showDataError(publishTopicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors prepend a fixed text to the exception message, which is also
                        // logged under the zqerror tag.
                        mView.showDataError("发表话题异常,请稍后重试" + throwable.getMessage());
                        Log.e("zqerror", "发表话题异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Uploads the given files in one multipart request; on success the view's updateImg receives
     * the ImgEntity.
     */
    @Override
    public void updateImg(ArrayList<File> imgLists) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The signed map holds only params and userId, the same text values that the form repeats
        // below.
        ParameterUtils.putParams("params", "topicImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // privateKey, sign, timestamps, userId and params go in as plain text parts ahead of the
        // files.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(params))
                .addFormDataPart("timestamps", params.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "topicImg");
        // Adds one fileupload part per file, named by the file's own name; an empty list still
        // sends the text parts with no file.
        for (int i = 0; i < imgLists.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgLists.get(i));
            builder.addFormDataPart("fileupload", imgLists.get(i).getName(), requestBody);
        }
        // The body is built only to take its parts, which is the form model.updateImg accepts.
        List<MultipartBody.Part> parts = builder.build().parts();

        addSubscription(model.updateImg(
                parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override
                    public void accept(ImgEntity imgEntity) throws Exception {
                        mView.showContentView();
                        if (imgEntity.isSuccess()) {
                            mView.updateImg(imgEntity);
                        } else {
                            mView.showDataError(imgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("发表话题上传图片异常,请稍后重试" + throwable.getMessage());
                        Log.e("zqerror", "发表话题上传图片异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Loads the topic types for one class; failures are only logged and never shown as an error
     * message.
     */
    @Override
    public void getClassesTopicType(String classesId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classesId", classesId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getClassesTopicType(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                classesId)
                .subscribe(entity -> {
                    mView.showContentView();

                    // Only a successful, non-null, non-empty list reaches the view; in every other
                    // case the view gets just showContentView.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.setClassesTopicType(entity.getEntity());
                    }
                }, e -> {
                    Log.i("wtf", "getClassesTopicType Throwable:" + e.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * Unlike the other methods, this shows no loading state, and it reads the user id from
     * preferences on each call instead of using the field.
     */
    @Override
    public void getJoinClass() {
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getJoinClass(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId)
                .subscribe(entity -> {
                    // Success with a null entity is reported as failure with the server message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setJoinClass(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setJoinClass(false, entity.getMessage(), null);
                    }
                }, e -> {
                    // Errors report failure with the exception message and a null entity.
                    mView.setJoinClass(false, e.getMessage(), null);
                    Log.i("demoError", "获取加入的班级异常:" + e.getMessage());
                }));
    }
}
