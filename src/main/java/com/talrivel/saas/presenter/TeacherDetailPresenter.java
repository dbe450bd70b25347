/*
 * Fetches a teacher's detail, the questions and courses tied to that teacher, and whether the
 * current user may comment, then reports each result to the view. Every request follows the same
 * steps: reset the shared ParameterUtils parameters, add this request's values, take the parameter
 * map, sign it, and send the signature and map timestamp through the model. Each response goes to
 * a matching view callback as a success flag, a message and any data. Subscriptions go through
 * addSubscription, which BasePresenter owns, and every callback goes through mView.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TeacherDetailContract;
import com.talrivel.saas.model.TeacherDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailContract.View> implements TeacherDetailContract.Presenter {

    /**
     * One model instance serves all four requests for the lifetime of this presenter.
     */
    private final TeacherDetailModel mModel = new TeacherDetailModel();

    /**
     * Only the detail request and the comment check switch the view to loading; the two list
     * requests leave the current screen in place.
     */
    @Override
    public void getTeacherDetail(int teacherId) {
        mView.showLoadingView();
        // ParameterUtils is called statically, so its parameters are shared; clearing first keeps
        // keys from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        TreeMap map = ParameterUtils.getParamsMap();
        // The timestamp comes from the same map that was passed to getSign, so the timestamp sent
        // and the signed parameters come from one set.
        addSubscription(mModel.getTeacherDetail("YOUR_PLATFORM_KEY", ParameterUtils.getSign(map), (String) map.get(Constant.TIME_STAMP), teacherId)
                .subscribe(entity -> {
                    // A success flag with a null entity is treated as a failure, so the view never
                    // gets success with no teacher data.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.setTeacherDetail(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.showRetryView();
                        mView.setTeacherDetail(false, entity.getMessage(), null);
                    }
                }, e -> {
                    // Transport or parsing errors end the same way as a server-side failure, with
                    // the exception message in place of the server's message.
                    mView.showRetryView();
                    mView.setTeacherDetail(false, e.getMessage(), null);
                    Log.e("demoError", "获取讲师详情异常:" + e.getMessage());
                }));
    }

    @Override
    public void getQuestionList(int teacherId, int currentPage) {
        // The stored user id is read on each call and is both signed and sent with the request.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getQuestionList("YOUR_PLATFORM_KEY", ParameterUtils.getSign(map), (String) map.get(Constant.TIME_STAMP), teacherId, userId, currentPage)
                .subscribe(entity -> {
                    // On success the page list, total count and next-page flag are forwarded
                    // together so the view can decide whether to load more.
                    if (entity.isSuccess()) {
                        mView.setQuestionList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().getTotal(), entity.getEntity().isHasNextPage());
                    } else {
                        // Failure sends an empty result: null list, zero total and no next page.
                        mView.setQuestionList(false, entity.getMessage(), null, 0, false);
                    }
                }, e -> {
                    Log.e("demoError", "获取讲师问题列表异常:" + e.getMessage());
                    mView.setQuestionList(false, e.getMessage(), null, 0, false);
                }));
    }

    @Override
    public void getCourseList(int teacherId, int currentPage) {
        ParameterUtils.resetParams();
        // The signed parameter names here are teacherIds and isNotTypeKey, while the model
        // receives the literal "false" and the teacher id as positional arguments.
        ParameterUtils.putParams("teacherIds", String.valueOf(teacherId));
        ParameterUtils.putParams("isNotTypeKey", "false");
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCourseList("YOUR_PLATFORM_KEY", ParameterUtils.getSign(map), (String) map.get(Constant.TIME_STAMP), "false", teacherId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setCourseList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().getTotal(), entity.getEntity().isHasNextPage());
                    } else {
                        mView.setCourseList(false, entity.getMessage(), null, 0, false);
                    }
                }, e -> {
                    Log.e("demoError", "获取讲师课程列表异常:" + e.getMessage());
                    mView.setCourseList(false, e.getMessage(), null, 0, false);
                }));
    }

    @Override
    public void canComment(int teacherId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap map = ParameterUtils.getParamsMap();
        addSubscription(mModel.canComment("YOUR_PLATFORM_KEY", ParameterUtils.getSign(map), (String) map.get(Constant.TIME_STAMP), teacherId, userId)
                .subscribe(entity -> {
                    // The content view is restored in both outcomes, undoing the loading view
                    // shown above.
                    mView.showContentView();
                    // Permission to comment is taken directly from the response's success flag.
                    mView.canComment(entity.isSuccess(), entity.getMessage());
                }, e -> {
                    Log.e("demoError", "检查是否可以评价讲师异常:" + e.getMessage());
                    mView.showContentView();
                    mView.canComment(false, e.getMessage());
                }));
    }
}
