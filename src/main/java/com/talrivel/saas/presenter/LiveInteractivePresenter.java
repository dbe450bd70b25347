/*
 * Handles two lookups for the live interaction screen through LiveInteractiveModel: the courses
 * bound to a class, and a course's form for the current user. Each builds and signs parameters
 * with the shared ParameterUtils in reset, put, read order, then reports to mView.
 * getClassBindingCourse collapses every unusable outcome into applyResult. getCourseForm passes
 * the success flag, message and entity straight through.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.model.LiveInteractiveModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    private LiveInteractiveModel model = new LiveInteractiveModel();

    @Override
    public void getClassBindingCourse(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassBindingCourse(SIGNKEY, ParameterUtils.getSign(paramsMap), paramsMap.get(
                Constant.TIME_STAMP), courseId).subscribe(entity -> {
            // applyResult covers four cases: an unsuccessful reply, a null list, an empty list and
            // a thrown error. Only a successful, non-empty list reaches setClassBindingCourse.
            if (entity.isSuccess()) {
                if (entity.getEntity()==null||entity.getEntity().isEmpty()){
                    //无课程
                    mView.applyResult();
                }else {
                    //有课程
                    mView.setClassBindingCourse(entity.getEntity());
                }
            } else {
                mView.applyResult();
            }
        }, e -> {
            mView.applyResult();
            Log.i("wtf", "getClassBindingCourse:" + e.getMessage());

        }));
    }

    @Override
    public void getCourseForm(int courseId) {
        // This presenter holds no context, so the user id is read through the application context.
        // It is sent as a long, while courseId goes to the model as an int.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseForm(SIGNKEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(entity -> {
                            mView.getCourseForm(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                        },
                        e -> {
                            // On error the view still gets getCourseForm, with false and a null
                            // entity, so one callback handles both outcomes.
                            mView.getCourseForm(false, e.getMessage(), null);
                            Log.i("demoError", "获取课程表单异常:" + e.getMessage());
                        }));
    }
}
