/*
 * Handles self-evaluation after an exam: it submits the finished marking, sends single question
 * scores, loads the answer card and toggles a question's favourite state. userId is read from
 * preferences once, in the constructor, and reused by the first three requests, while
 * questionCollection signs and sends the id it is given. Each request resets and fills
 * ParameterUtils, signs its sorted map and subscribes to an ExamSelfEvalModel observable through
 * addSubscription. The results go to the view as data or an error message, followed by
 * showContentView, except for examMarkScore, whose result is only logged.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamSelfEvalContract;
import com.talrivel.saas.exam.model.ExamSelfEvalModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements ExamSelfEvalContract.Presenter {
    private final Context mContext;
    private final ExamSelfEvalModel examSelfEvalModel;
    /**
     * Read once at construction, so every request of this presenter uses the id stored at that
     * moment, or Constant.USERDEFAULTID if none was stored.
     */
    private final String userId;

    public ExamSelfEvalPresenter(Context context){
        this.mContext = context;
        examSelfEvalModel = new ExamSelfEvalModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext,Constant.USERIDKEY,Constant.USERDEFAULTID));
    }

    @Override
    public void examMark(String examRecordId) {
        // No loading view is shown here, yet every outcome ends with showContentView.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("examRecordId",examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.examMark("YOUR_SYS_KEY",ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        // The data is passed on before the content view is shown, and this order
                        // is kept in both branches.
                        mView.showDataSuccess(entity);
                        mView.showContentView();
                    }else{
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                },throwable -> {
                    Log.e("zqerror","自评完成提交异常:"+throwable.getMessage());
                    mView.showDataError(throwable.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void examMarkScore(String id, String type, String index, String score) {
        // The view is never notified of this request: success, rejection and transport error are
        // only written to the log.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("id",id);
        ParameterUtils.putParams("type",type);
        ParameterUtils.putParams("index",index);
        ParameterUtils.putParams("score",score);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.examMarkScore("YOUR_SYS_KEY",ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, id, type, index, score)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        Log.e("zqerror","自评完成提交成功");
                    }else{
                        Log.e("zqerror","自评完成提交失败:"+entity.getMessage());
                    }
                },throwable -> {
                    Log.e("zqerror","自评提交异常:"+throwable.getMessage());
                }));
    }

    @Override
    public void getExamCard(int examRecordId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The int record id is turned into text, both for the sign and for the model call.
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.getExamCard("YOUR_SYS_KEY",ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(userId), String.valueOf(examRecordId))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.setExamCard(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // On a transport error only the content view is restored and the message is
                    // logged; showDataError is not called.
                    mView.showContentView();
                    Log.i("zqerror", "获取解析答题卡异：" + throwable.getMessage());
                }));
    }

    @Override
    public void questionCollection(long userId, int type, int examRecordId, int questionId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.questionCollection("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, type, examRecordId, questionId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        if (entity.isSuccess()) {
                            // isEntity gives the new favourite state: true means the question was
                            // added and false means it was removed, and both count as success with
                            // a matching message.
                            if (entity.isEntity()) mView.questionCollection(true, "收藏成功", entity.isEntity());
                            else mView.questionCollection(true, "取消收藏成功", entity.isEntity());
                        } else {
                            mView.questionCollection(false, "操作失败", false);
                        }
                    } else {
                        // A rejected reply and a transport error both report false as the
                        // favourite state.
                        mView.questionCollection(false, "操作失败", false);
                    }
                }, throwable -> {
                    mView.questionCollection(false, "收藏失败", false);
                    Log.e("demoError", "收藏试题异常" + throwable.getMessage());
                }));
    }
}
