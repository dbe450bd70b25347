/*
 * Loads the signed-in user's exam history page by page, starts a retake of a past exam record, and
 * fetches a record's question analysis, handing every result or error back to the view. Each
 * method reads the stored user id, clears and refills the shared ParameterUtils parameter set,
 * signs it, and passes the same values to the model, whose observable is registered through
 * addSubscription. The retake and analysis calls wrap the request in showLoadingView and
 * showContentView on both the success and error paths, while the history call shows no loading
 * state.
 */
package com.talrivel.saas.exam.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamMyHistoryContract;
import com.talrivel.saas.exam.model.ExamMyHistoryModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试记录Presenter
 */
public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {

    /**
     * Single model instance reused by every request this presenter makes.
     */
    private final ExamMyHistoryModel examMyHistoryModel = new ExamMyHistoryModel();

    @Override
    public void getExamHistory(int order, int type, int currentPage) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        // The parameter set is shared static state, so it is cleared first; otherwise keys left
        // from an earlier request would enter this signature even though this request does not
        // send them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("order", String.valueOf(order));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature covers exactly the four keys put above, and the timestamp is read back
        // from the same map, so the signed values and the values sent stay identical.
        addSubscription(examMyHistoryModel.getExamHistory("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, order, type, currentPage).subscribe(examHistoryEntity -> {
            // A response without an entity is reported as a failure with the server message, a
            // null list and no next page, whatever its success flag says.
            if (null != examHistoryEntity.getEntity()) {
                mView.setExamHistory(examHistoryEntity.isSuccess(), examHistoryEntity.getMessage(), examHistoryEntity.getEntity().getList(),
                        examHistoryEntity.getEntity().isHasNextPage());
            } else {
                mView.setExamHistory(false, examHistoryEntity.getMessage(), null, false);
            }
        }, throwable -> {
            Log.e("demoError", "获取历史考试记录列表异常:" + throwable.getMessage());
            // Errors reach the view with the same arguments as an entity-less response: false, the
            // message, a null list and no next page.
            mView.setExamHistory(false, throwable.getMessage(), null, false);
        }));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, examRecordId).subscribe(historyEntity -> {
            mView.showContentView();
            mView.startAgainExam(historyEntity.isSuccess(), historyEntity.getMessage(), historyEntity.getEntity());
        }, throwable -> {
            Log.e("demoError", "考试记录再做一次异常：" + throwable.getMessage());
            mView.showContentView();
            // On error the view gets 0 in place of the entity that a successful retake returns.
            mView.startAgainExam(false, throwable.getMessage(), 0);
        }));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type + "");
        ParameterUtils.putParams("examRecordId", examRecordId + "");
        ParameterUtils.putParams("currentPage", currentPage + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamQuestion("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, type + "",
                examRecordId + "", currentPage + "").subscribe(examQuestionEntity -> {
                    mView.showContentView();
                    // The type and record id passed in are handed back to the view with the
                    // response; on error both are replaced by 0.
                    mView.setExamQuestion(examQuestionEntity.isSuccess(), examQuestionEntity.getMessage(), examQuestionEntity, type, examRecordId);
                }, throwable -> {
                    Log.e("demoError", "考试记录获取试题解析异常" + throwable.getMessage());
                    mView.showContentView();
                    mView.setExamQuestion(false, throwable.getMessage(), null, 0, 0);
                }));
    }
}
