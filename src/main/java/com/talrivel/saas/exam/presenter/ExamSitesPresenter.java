/*
 * Loads the exam subject list and saves the user's chosen parent and child subject, switching the
 * view between its loading, content, retry and error states. Both requests read the user id from
 * preferences, then refill ParameterUtils' parameter store and sign the sorted map it returns. The
 * timestamp sent is read from that same map, so reset, put and getParamsMap must run in that order
 * before each call. Each request goes through addSubscription.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.model.ExamFreeRecordModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择考试专业科目Presenter. The subject list comes through ExamFreeRecordModel; no model carries
 * the save request, so it goes to the API directly.
 */
public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {
    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;

    public ExamSitesPresenter(Context context) {
        this.mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
    }

    @Override
    public void getExamSubject() {
        // If no id is stored, Constant.USERDEFAULTID is used. The id is both signed and passed as
        // its own argument.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        // Clearing first drops parameters from any earlier request, so only this request's fields
        // go into the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from one map, so they describe the same parameter
        // set.
        addSubscription(examFreeRecordModel.getExamSubject("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A success flag with a null entity is treated as a failure, and the server's
                    // message is shown.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // The screen's retry asks for the list again.
                    mView.showRetryView();
                    Log.e("demoError", "获取考试专业科目异常：" + throwable.getMessage());
                }));
    }

    /**
     * The parent and child ids go out together as one subjectIds field, "parentId,childId".
     */
    @Override
    public void setSubject(String parentId, String childId) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        // For example, parentId "12" and childId "34" give "12,34".
        String subjectIds = parentId + "," + childId;
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The threading is set here: the network call runs on the io scheduler and the callbacks
        // run on the main thread.
        addSubscription(RetrofitUtil.getDemoApi()
                .setSubject("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    // The view checks isSuccess itself and shows the server message on failure.
                    mView.showSetSubjectSuccess(entity);
                }, throwable -> {
                    // A failed save clears the loading view and shows the exception message, not
                    // the retry view that a failed list load gets.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "保存考试专业科目异常：" + throwable.getMessage());
                }));
    }
}
