/*
 * Loads a course's directory and resolves the download code for one catalog entry, then reports
 * each result to the view. Both methods first show the loading view. They then rebuild the
 * parameter set that ParameterUtils keeps between calls, sign it and pass the sign and timestamp
 * to the model. The resulting subscription is handed to addSubscription. getDownloadCode chains
 * two requests: the first returns a play sign, and the second uses that sign to fetch the source
 * data. Every success and error path calls showContentView before the view callback.
 */
package com.talrivel.saas.v2.download;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.coursedir.CourseDirectoryModel;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {

    /**
     * One model is created in the constructor and serves both requests.
     */
    private final CourseDirectoryModel mModel;

    public DownloadSelectPresenter() {
        mModel = new CourseDirectoryModel();
    }

    @Override
    public void getDirectory(int buyCourseId, int courseId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Parameters persist between calls, so they must be cleared first. Otherwise keys from an
        // earlier getDownloadCode call, such as catalogId or planId, would be folded into this
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // Read the map only after all puts, because the sign and the timestamp passed to the model
        // both come from this same map.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCourseDirectory("YOUR_SUBJECT_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                buyCourseId, courseId, userId)
                .subscribe(directoryRequest -> {
                    mView.showContentView();
                    mView.setDirectory(directoryRequest.isSuccess(), directoryRequest.getMessage(), directoryRequest.getEntity());
                }, error -> {
                    // On failure the view gets false, the error message and a null entity, so
                    // setDirectory must accept a null entity.
                    Log.e("demoError", "获取课程目录异常:" + error.getMessage());
                    mView.showContentView();
                    mView.setDirectory(false, error.getMessage(), null);
                }));
    }

    @Override
    public void getDownloadCode(int buyCourseId, int courseId, int catalogId, int parentId, boolean isVideo, String courseName, String courseImageUrl, String catalogName) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        // parentId is sent under the key prevCatalogId. planId is fixed at "0", and the model call
        // gets the same 0.
        ParameterUtils.putParams("prevCatalogId", String.valueOf(parentId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("planId", "0");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSourceSign("YOUR_SUBJECT_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), String.valueOf(buyCourseId),
                String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(parentId), String.valueOf(userId), 0)
                .flatMap(sourceSignRequest -> {
                    // Throwing here ends the chain and sends control to the error handler below.
                    // The server message becomes the reported error.
                    if (sourceSignRequest.getEntity() == null) {
                        mView.showContentView();
                        throw new Exception(sourceSignRequest.getMessage());
                    } else {
                        String palySign = sourceSignRequest.getEntity().getSign();
                        // An entity without a sign counts as failure as well, since the second
                        // request cannot be signed without it.
                        if (TextUtils.isEmpty(palySign)) {
                            mView.showContentView();
                            throw new Exception(sourceSignRequest.getMessage());
                        }
                        // The shared parameters are cleared again, so the second signature covers
                        // palySign and not the first request's keys.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("palySign", palySign);
                        TreeMap<String, String> map1 = ParameterUtils.getParamsMap();
                        return mModel.getSourceData("YOUR_SUBJECT_KEY", ParameterUtils.getSign(map1), map1.get(Constant.TIME_STAMP), palySign);
                    }
                })
                .subscribe(sourceDataRequest -> {
                    mView.showContentView();
                    // Success needs both the flag and a non-null entity. courseName, courseImageUrl
                    // and catalogName are passed back unchanged on every path.
                    if (sourceDataRequest.isSuccess() && sourceDataRequest.getEntity() != null) {
                        mView.onDownloadCode(true, sourceDataRequest.getMessage(), sourceDataRequest.getEntity(), isVideo, courseName, courseImageUrl, catalogName);
                    } else {
                        mView.onDownloadCode(false, sourceDataRequest.getMessage(), null, isVideo, courseName, courseImageUrl, catalogName);
                    }
                }, error -> {
                    // Any failure in either request, including the exceptions thrown above, ends
                    // here with a null entity.
                    Log.e("demoError", "获取下载码异常：" + error.getMessage());
                    mView.showContentView();
                    mView.onDownloadCode(false, error.getMessage(), null, isVideo, courseName, courseImageUrl, catalogName);
                }));
    }
}
