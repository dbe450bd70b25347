/*
 * Loads and posts replies under a topic comment for the comment view, turning each network result
 * into one view callback. Both requests build their signed parameters in the same order: the
 * shared ParameterUtils parameters are reset, this call's keys are put, the sorted map is read,
 * and its signature and timestamp entry are passed to CommunityModel along with the same values.
 * Replies arrive on the main thread because the model observes there, and each subscription is
 * handed to addSubscription.
 */
package com.talrivel.saas.community.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.ClassCommentContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View> implements ClassCommentContract.Presenter {

    private static final String APP_KEY = "YOUR_APP_KEY";

    private final CommunityModel mModel = new CommunityModel();



    @Override
    public void getComment(String topicId,int rootId, int currentPage) {

        // Reset comes first so keys from an earlier request do not enter this signature; the keys
        // put here mirror the arguments sent below, e.g. rootId 12 goes in as "12" and is sent as
        // 12.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("rootId",String.valueOf(rootId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.getComment(APP_KEY, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                topicId, rootId,currentPage)
                .subscribe(allCommentEntity -> {
                    // Success needs both the flag and a non-null entity; any other reply, and any
                    // error, gives the view false, a null list and no next page.
                    if (allCommentEntity.isSuccess() && allCommentEntity.getEntity() != null) {
                        mView.setComment(true,allCommentEntity.getMessage(), allCommentEntity.getEntity().getList(),
                                allCommentEntity.getEntity().isHasNextPage());
                    } else {
                        mView.setComment(false, allCommentEntity.getMessage(), null, false);
                    }

                }, throwable -> {
                    mView.setComment(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取话题全部评论异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void submitComment(String topicId, int targetId,
                              int rootId, String content,int position) {
        mView.showLoadingView();
        // Name and avatar are read before the request and echoed back with the result, so the
        // author details of the new comment come from preferences, not from the reply.
        long mUserId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        String mAccountName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        String mAvatarUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId",String.valueOf(targetId));
        ParameterUtils.putParams("rootId",String.valueOf(rootId));
        ParameterUtils.putParams("content",content);
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.submitComment(APP_KEY, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                topicId,targetId,rootId,content, mUserId)
                .subscribe(submitEntity ->{
                    mView.showContentView();
                    // The success flag is passed as received, so a false reply still carries the
                    // position, content and local time; only the error path replaces these with 0
                    // and empty strings.
                    mView.onCommentSubmitted(submitEntity.isSuccess(), submitEntity.getMessage(),position,content,getCurrentTime()
                    ,mAccountName, mAvatarUrl);
                } , throwable -> {
                    mView.showContentView();
                    mView.onCommentSubmitted(false, throwable.getMessage(),0,"","","","");
                    Log.e("demoError", "话题评论异常：" + throwable.getMessage());
                }));
    }
    @SuppressLint("SimpleDateFormat")
    private String getCurrentTime() {
        // Built per call, so no SimpleDateFormat instance is shared; it formats the device's
        // current time in its default time zone on a 24-hour clock.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }
}
