/*
 * Loads course directory data and playback details for the directory view, and reports each result
 * back through the view's callbacks. getDirectory, getSourceSign and getSourceData each rebuild
 * the shared ParameterUtils parameter set, sign it, and subscribe to a model request. Each result
 * or error reaches the view on the main thread. getMediaUrl instead goes through NSKUtils and
 * answers through onMediaUrlResult. It keeps its arguments in fields until that callback arrives.
 * Every request shows the loading view first, and both success and error paths show the content
 * view again.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程目录presenter
 */

public class CourseDirectoryPresenter extends BasePresenter<CourseDirectoryContract.View> implements CourseDirectoryContract.Presenter, NSKUtils.OnMediaUrlResultListener {

    /**
     * Created once in the constructor; the model holds no state of its own, so every request can
     * share it.
     */
    private final CourseDirectoryModel mModel;

    public CourseDirectoryPresenter() {
        mModel = new CourseDirectoryModel();
    }

    /**
     * 获取课程目录数据
     *
     * @param buyCourseId 课程id
     * @param packageId    课程所属的package_id
     */
    @Override
    public void getDirectory(int buyCourseId, int packageId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // The parameter set is shared, so it is reset first; otherwise keys from an earlier
        // request would be signed with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        // The packageId argument goes out under the key "courseId", matching the name used in the
        // contract.
        ParameterUtils.putParams("courseId", String.valueOf(packageId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp sent with the request is read from the same map passed to getSign, so it
        // matches the signed set.
        addSubscription(mModel.getCourseDirectory(
                "YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), buyCourseId, packageId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.setDirectory(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                }, e -> {
                    Log.e("demoError", "获取课程目录异常:" + e.getMessage());
                    mView.showContentView();
                    // On error the view still gets setDirectory, with false, the exception message
                    // and a null list, so it must handle null data.
                    mView.setDirectory(false, e.getMessage(), null);
                }));
    }

    /**
     * 获取资源sign
     *
     * @param buyCourseId   课程id
     * @param packageId    课程所属的package_id
     * @param catalogId     资源位置id
     * @param prevCatalogId 上一个播放资源位置id
     * @param type          planId
     */
    @Override
    public void getSourceSign(int buyCourseId, int packageId, int catalogId, int prevCatalogId, int type) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(packageId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("prevCatalogId", String.valueOf(prevCatalogId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The type argument is signed under the key "planId", and it is also passed to the model
        // as the raw int type.
        ParameterUtils.putParams("planId", String.valueOf(type));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model reorders these values for the API call, so the order here follows the model
        // method's parameters, not the API's.
        addSubscription(mModel.getSourceSign(
                "YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(buyCourseId), String.valueOf(packageId), String.valueOf(catalogId),
                String.valueOf(prevCatalogId), String.valueOf(userId), type)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Only on success are the nested entity's fields read. A failed response gets
                    // the fixed defaults false, false, 0 and an empty sign instead.
                    if (entity.isSuccess())
                        mView.onSourceSign(true, entity.getMessage(), entity.getEntity().isPlay(),
                                entity.getEntity().isAudition(), entity.getEntity().getNeedBuy(),entity.getEntity().getSign());
                    else
                        mView.onSourceSign(false, entity.getMessage(), false, false, 0, "");
                }, e -> {
                    Log.i("demoError", "获取资源前检查异常:" + e.getMessage());
                    mView.showContentView();
                    mView.onSourceSign(false, e.getMessage(), false, false, 0, "");
                }));
    }

    /**
     * 获取播放凭证
     *
     * @param playSign 播放sign
     */
    @Override
    public void getSourceData(String playSign) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("palySign", playSign);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSourceData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), playSign)
                .subscribe(entity -> {
                    mView.showContentView();
                    // On success the whole response is passed to the view; on failure or error the
                    // view gets null.
                    if (entity.isSuccess())
                        mView.onSourceData(true, entity.getMessage(), entity);
                    else
                        mView.onSourceData(false, entity.getMessage(), null);
                }, e -> {
                    Log.i("demoError", "获取资源数据异常:" + e.getMessage());
                    mView.showContentView();
                    mView.onSourceData(false, e.getMessage(), null);
                }));
    }

    // 播放url暂存
    String mediaName = "";
    /**
     * These fields hold the arguments of the latest getMediaUrl call until onMediaUrlResult
     * reports back. A second call before the result arrives overwrites them, so the result is
     * reported with the newer values.
     */
    int mediaPosition;
    int catalogId;
    boolean audioType;

    @Override
    public void getMediaUrl(String packageId, String courseName, int position, int courseId, boolean isAudio) {
        mView.showLoadingView();
        this.mediaName = courseName;
        this.mediaPosition = position;
        this.catalogId = courseId;
        this.audioType = isAudio;
        // Passing this as the listener makes the result arrive in onMediaUrlResult; no
        // subscription is added for this request.
        NSKUtils.getInstance().getPlayUrl(this, packageId, true, isAudio);
    }

    @Override
    public void onMediaUrlResult(boolean isSuccess, String entity, String tag) {
        // The stored fields are joined with the result. For example, getMediaUrl("p1", "Lesson 3",
        // 2, 57, false) leads to onMediaUrl(isSuccess, entity, tag, "Lesson 3", 2, 57, false).
        mView.showContentView();
        mView.onMediaUrl(isSuccess, entity, tag, mediaName, mediaPosition, catalogId, audioType);
    }
}
