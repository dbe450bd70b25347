/*
 * Creates an exam from the user's wrong questions in the chosen subjects and mode, showing loading
 * while it runs and then either the exam or an error message. It reads the user id from
 * preferences, rebuilds and signs the shared ParameterUtils parameters, and calls the API
 * directly, choosing its own threads.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamErrorTestContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 错题考试Presenter. No model carries this request, so it goes to the API directly.
 */
public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {
    /**
     * Kept only to read the stored user id.
     */
    private final Context mContext;

    public ExamErrorTestPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void startErrorExam(String subjectId, String mode) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mode", mode);
        // The single subjectId argument is stored under the plural key subjectIds; the signed map
        // and the API arguments carry the same three values.
        ParameterUtils.putParams("subjectIds", subjectId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The request runs on the io scheduler and its callbacks on the main thread, because the
        // callbacks touch the view.
        addSubscription(RetrofitUtil.getDemoApi()
                .startErrorExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, mode, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showErrorExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Both refusals and thrown errors clear loading and show the message; no retry
                    // view is offered.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "创建错题考试异常：" + throwable.getMessage());
                }));
    }
}
