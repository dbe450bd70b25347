/*
 * Drives audio playback for a purchased course. It fetches the course directory, asks the server
 * whether a catalog entry may be played and for a playback sign, turns a sign into source data,
 * and resolves a playable media URL through NSKUtils. The first three calls sign their parameters
 * through the static ParameterUtils helper and subscribe to AudioPlayModel. The last hands off to
 * NSKUtils with this presenter as its listener. Position and hasMedia pass through untouched so
 * the view can match a reply to its request, and every method shows the loading view first, with
 * the content view restored before each result is reported.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.AudioPlayContract;
import com.talrivel.saas.model.AudioPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class AudioPlayPresenter extends BasePresenter<AudioPlayContract.View> implements AudioPlayContract.Presenter,
        NSKUtils.OnMediaUrlResultListener{
    private final AudioPlayModel mModel;
    /**
     * These hold the name and position from the latest getMediaUrl call until onMediaUrlResult
     * reads them; only one pair is kept, so a second call before the first result overwrites it.
     */
    private String mediaName = "";
    private int mediaPosition = 0;

    public AudioPlayPresenter() {
        mModel = new AudioPlayModel();
    }

    @Override
    public void getDirectory(int buyCourseId, int courseId) {
        mView.showLoadingView();
        // The user id is read from preferences on each call through the application context rather
        // than being passed in.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCourseDirectory("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), buyCourseId, courseId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.setDirectory(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setDirectory(false, entity.getMessage(), null);
                    }
                }, e -> {
                    Log.e("demoError", "获取课程目录异常:" + e.getMessage());
                    mView.showContentView();
                    mView.setDirectory(false, e.getMessage(), null);
                }));
    }

    @Override
    public void getSourceSign(int buyCourseId, int courseId, int catalogId, int prevCatalogId,
                              int planId, int position, boolean hasMedia) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("prevCatalogId", String.valueOf(prevCatalogId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // planId goes to the model as an int while the other ids go as strings, though all of them
        // were added to the signed map as strings.
        addSubscription(mModel.getSourceSign("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(buyCourseId), String.valueOf(courseId),
                String.valueOf(catalogId), String.valueOf(prevCatalogId), String.valueOf(userId), planId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // On success the play, audition, need-buy and sign values come from the response
                // entity, while position and hasMedia are echoed back from the arguments.
                mView.onSourceSign(true, entity.getMessage(),
                        entity.getEntity().isPlay(), entity.getEntity().isAudition(),
                        entity.getEntity().getNeedBuy(), entity.getEntity().getSign(),
                        position, hasMedia);
            } else {
                // Failure and thrown errors both send fixed defaults: false flags, zero need-buy
                // and position, and an empty sign.
                mView.onSourceSign(false, entity.getMessage(),
                        false, false, 0, "", 0, false);
            }
        }, e -> {
            Log.i("demoError", "获取资源前检查异常:" + e.getMessage());
            mView.showContentView();
            mView.onSourceSign(false, e.getMessage(),
                    false, false, 0, "", 0, false);
        }));
    }

    @Override
    public void getSourceData(String sign, int position, boolean hasMedia) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The sign is added under the key palySign exactly as written; changing that key changes
        // what getSign is computed over.
        ParameterUtils.putParams("palySign", sign);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSourceData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), sign).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // The whole response entity is passed to the view, not just its inner data, along
                // with the echoed position and hasMedia.
                mView.onSourceData(true, entity.getMessage(), entity, position, hasMedia);
            } else {
                mView.onSourceData(false, entity.getMessage(), null, 0, false);
            }
        }, e -> {
            Log.i("demoError", "获取资源数据异常:" + e.getMessage());
            mView.showContentView();
            mView.onSourceData(false, e.getMessage(), null, 0, false);
        }));
    }

    @Override
    public void getMediaUrl(String refer, String mediaName, int mediaPosition, boolean hasNext) {
        mView.showLoadingView();
        this.mediaName = mediaName;
        this.mediaPosition = mediaPosition;
        // The result comes back through onMediaUrlResult because this presenter is passed as the
        // listener; the true flag and hasNext go straight to NSKUtils.
        NSKUtils.getInstance().getPlayUrl(this, refer, true, hasNext);
    }

    @Override
    public void onMediaUrlResult(boolean result, String mediaUrl, String message) {
        mView.showContentView();
        // mediaName and mediaPosition come from the fields set by the latest getMediaUrl call, not
        // from the callback arguments.
        mView.onMediaUrl(result, mediaUrl, message, mediaName, mediaPosition);
    }
}
