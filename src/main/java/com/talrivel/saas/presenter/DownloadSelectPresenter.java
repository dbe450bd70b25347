/*
 * Gets a download code for one catalog item by chaining two signed requests through
 * CourseDirPlayModel. It first fetches the play credential through getVideoPlaySign, then calls
 * getVideoPlayCode with the sign it returned. flatMap starts the second request only after the
 * first response is checked, so the second request rebuilds the shared static parameter set after
 * the first has been signed and sent. A missing credential becomes an error that reaches the same
 * handler as a transport failure.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {
    private final Context context;
    private String userId;
    private CourseDirPlayModel courseDirPlayModel;

    public DownloadSelectPresenter(Context context) {
        this.context = context;
        // The user id is read once, when the presenter is created, and reused for every request,
        // so a later change to the stored id is not seen by this instance.
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        courseDirPlayModel = new CourseDirPlayModel();
    }

    @Override
    public void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        // The plan id is fixed at 0 both in the signed map and in the model call below, so the
        // signature matches the value sent.
        ParameterUtils.putParams("planId", "0");
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                courseId,
                catalogId,
                userId,
                buyCourseId,
                prevCatalogId,
                0
        ).flatMap((Function<PlayInfoEntity, ObservableSource<PlayCodeInfoEntity>>) checkPlayEntity -> {
            // Only the presence of an entity and its sign is checked before chaining. Each missing
            // case shows a toast and throws, so the error handler below receives the server
            // message behind the "获取课程播放码异常:" prefix.
            if(checkPlayEntity.getEntity() == null) {
                ToastUtil.show(checkPlayEntity.getMessage(), Toast.LENGTH_SHORT);
                throw new Exception(checkPlayEntity.getMessage());
            }
            String sign = checkPlayEntity.getEntity().getSign();
            if (sign == null) {
                ToastUtil.show(checkPlayEntity.getMessage(), Toast.LENGTH_SHORT);
                throw new Exception(checkPlayEntity.getMessage());
            }
            ParameterUtils.resetParams();
            ParameterUtils.putParams("palySign", sign);
            TreeMap<String, String> requestParamsMap1 = ParameterUtils.getParamsMap();
            return courseDirPlayModel.getVideoPlayCode(
                    "YOUR_SIGN_KEY",
                    ParameterUtils.getSign(requestParamsMap1),
                    requestParamsMap1.get(Constant.TIME_STAMP),
                    sign
            );
        }).subscribe(resultInfo -> {
            // Success passes the code to the view without calling showContentView, which only the
            // error handler does. A failed result shows its message only.
            if (resultInfo.isSuccess()) {
                mView.onCodeSuccess(resultInfo);
            } else {
                mView.showDataError(resultInfo.getMessage());
            }
        }, throwable -> {
            mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }
}
