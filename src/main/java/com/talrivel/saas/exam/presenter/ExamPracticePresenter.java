/*
 * Loads the knowledge points for a set of subjects and starts a practice exam on one point. Both
 * calls follow the same steps: reset the shared ParameterUtils store, put the request fields, take
 * its sorted map, sign it, and subscribe to the matching ExamPracticeModel observable through
 * addSubscription from BasePresenter. ParameterUtils keeps its parameters between calls, so the
 * reset, the puts and getParamsMap must run in that order with no other request built in between.
 * Each reply switches the view from loading to content or retry and then passes on the data or an
 * error message.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamPracticeContract;
import com.talrivel.saas.exam.model.ExamPracticeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View> implements ExamPracticeContract.Presenter {
    private final Context mContext;
    private final ExamPracticeModel examPracticeModel;
    /**
     * Unlike the other fields it is not final, because startPointExam reads it again from
     * preferences on every call and falls back to Constant.USERDEFAULTID when no id is stored.
     */
    private String userId;

    public ExamPracticePresenter(Context context){
        this.mContext = context;
        examPracticeModel = new ExamPracticeModel();
    }

    @Override
    public void getExamPractice(String subjectIds) {
        // The loading view goes up first, and each outcome below replaces it: content on a reply,
        // retry on a transport error.
        mView.showLoadingView();
        // The reset keeps parameters from the previous request out of this map and its sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds",subjectIds);
        // The sign and the timestamp are both taken from this one TreeMap, so the timestamp sent
        // is the one that was signed.
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites("YOUR_SYS_KEY",ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),subjectIds)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    }else{
                        // A reply with isSuccess false shows the server message and keeps the
                        // content view, instead of the retry view used for transport errors.
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                },throwable -> {
                    mView.showRetryView();
                    Log.e("qqqqqq","获取科目专业下的知识点错误"+throwable.getMessage());
                }));
    }

    @Override
    public void startPointExam(String pointId, String subjectIds, int mode, String filtration, String number) {
        // The stored long id is turned into text here, because it is both signed and sent as a
        // string.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pointId",pointId);
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("subjectIds",subjectIds);
        // mode is signed as text but handed to the model as an int.
        ParameterUtils.putParams("mode",String.valueOf(mode));
        ParameterUtils.putParams("filtration",filtration);
        ParameterUtils.putParams("number",number);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.startPointExam("YOUR_SYS_KEY",ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, pointId, subjectIds, mode, filtration, number)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        mView.showContentView();
                        mView.showPointExam(entity);
                    }else{
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                },throwable -> {
                    // A transport error keeps the content view and shows the message, unlike
                    // getExamPractice, which switches to the retry view.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }
}
