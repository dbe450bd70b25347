/*
 * Handles the subject-choice step of the login guide: it lists the subjects under the chosen
 * majors, then saves the chosen major and subjects. The subject list goes through LearningModel
 * and is signed with the stored user id. Saving posts to DemoApi directly and is signed with the
 * stored session id. Both build their parameters through the shared static ParameterUtils,
 * resetting it first, and both call showContentView before reporting to the view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.model.LearningModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择科目：按专业查科目，保存登录引导中选择的专业和科目。
 */
public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View> implements GuideChooseLessonContract.Presenter {

    /**
     * Read for the stored user id and session id.
     */
    private final Context mContext;
    /**
     * Created once per presenter and used only for the subject query.
     */
    private final LearningModel mModel;

    public GuideChooseLessonPresenter(Context context) {
        mContext = context;
        mModel = new LearningModel();
    }

    @Override
    public void querySubjectByParentIds(String parentIds) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("parentIds", parentIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The returned Observable is subscribed as it is; no schedulers are applied in this
        // method.
        addSubscription(mModel.querySubjectByParentIds("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, parentIds)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A successful reply without an entity counts as a failure, and the reply's
                    // message is shown instead.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showAllChildData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取科目异常:" + throwable.getMessage());
                    Log.e("demoError", "获取科目异常：" + throwable.getMessage());
                }));
    }

    /**
     * Sent with the session of the login that is being completed. On success the view reads the
     * user, the session id and the administrator flag from the reply.
     */
    @Override
    public void setUserSubjectData(String parentId, String childIds) {
        // Only childIds is required; parentId is signed and sent as passed, even if empty.
        if (TextUtils.isEmpty(childIds)) {
            mView.showDataError("您还没有选择科目!");
            return;
        }
        mView.showLoadingView();
        // The session id is read from preferences at call time, so it must already be stored
        // before this runs.
        String sessionId = PreferencesUtils.getString(mContext, Constant.SESSIONID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("childIds", childIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().setUserSubjectData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, parentId, childIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("保存专业科目异常:" + throwable.getMessage());
                    Log.e("demoError", "保存专业科目异常：" + throwable.getMessage());
                }));
    }
}
