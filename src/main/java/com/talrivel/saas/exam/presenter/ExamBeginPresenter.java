/*
 * Drives an exam screen through its whole run: starting an exam or a course practice, fetching
 * question pages and the answer card, saving each answer, submitting the paper or the practice,
 * and toggling a question's collection. Each call reads the user id from preferences, rebuilds and
 * signs the shared ParameterUtils parameters, then subscribes to an ExamBeginModel request whose
 * result goes back through mView. Starting an exam and fetching a practice share showExamDetails,
 * and submission ends with saveExamRecord or saveCourseExam. The requests for pages, the card,
 * answers and collection show no loading view.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamBeginContract;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * 开始考试Presenter：开始(或随堂练习)、分页试题、答题卡、保存答案、交卷、收藏。
 * getCourseExam and saveQuestionRecord are called by the screen on this class directly; the
 * contract does not declare them.
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {
    private final Context mContext;
    private final ExamBeginModel examBeginModel;

    /**
     * The context is kept only so that getUserId can read the stored user id.
     */
    public ExamBeginPresenter(Context context) {
        this.mContext = context;
        examBeginModel = new ExamBeginModel();
    }

    /**
     * Reads the id again on every call, so a change of login is picked up by the next request;
     * with no stored id it yields Constant.USERDEFAULTID as a string.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void startExam(String examRecordId) {
        String userId = getUserId();
        mView.showLoadingView();
        // ParameterUtils is shared, so the steps must run in this order: reset, fill,
        // getParamsMap, then getSign, with no other request in between. The timestamp sent is the
        // one in the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // Both start paths hand their request to showExamDetails with their own log prefix, so a
        // refusal and a thrown error are handled the same way for each.
        showExamDetails(examBeginModel.startExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, examRecordId), "开始考试异常：");
    }

    /**
     * 随堂练习：按课程和目录取练习
     */
    public void getCourseExam(String courseId, String catalogId, int planId) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        // planId is signed as its decimal string but handed to the model as an int.
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        showExamDetails(examBeginModel.getNewCourseExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, planId), "获取随堂练习异常：");
    }

    /**
     * A refused start (not bought, not logged in, ...) goes to showExamErrorData, whose message the
     * screen matches; a thrown error offers the retry view.
     */
    private void showExamDetails(Observable<ExamQusDetailsEntity> request, String errorLog) {
        addSubscription(request.subscribe(entity -> {
            // On success the screen keeps the loading view until all question pages are in.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showContentView();
                // The whole entity is passed on so the screen can read its message and act on the
                // particular refusal.
                mView.showExamErrorData(entity);
            }
        }, throwable -> {
            // A thrown error swaps the loading view for retry, unlike a refusal, which clears to
            // content.
            mView.showRetryView();
            Log.e("demoError", errorLog + throwable.getMessage());
        }));
    }

    /**
     * type, examRecordId and currentPage are signed and sent as decimal strings; for example, page
     * 3 is sent as "3".
     */
    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamQuestion("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, String.valueOf(type), String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(entity -> {
                    // The screen asks for the next page itself and shows its content after the last.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExamQuestion(entity);
                    } else {
                        // A refused page clears loading and reports the message, so
                        // setExamQuestion is not called for it.
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error is handled exactly like a refused page, with no retry view.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取试题异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getExamCard(int examRecordId) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // Without a card the screen refuses to submit ("数据请求失败"), so failures are only logged.
        addSubscription(examBeginModel.getExamCard("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, String.valueOf(examRecordId))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // setExamCard is reached only by a successful reply that carries an
                        // entity.
                        mView.setExamCard(entity);
                    } else {
                        Log.e("demoError", "获取答题卡失败：" + entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "获取答题卡异常：" + throwable.getMessage())));
    }

    /**
     * 保存一道题的作答。userAnswer is the answer JSON as the screen encoded it.
     */
    public void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer) {
        // userAnswer enters the signature exactly as the screen encoded it, so the JSON that is
        // signed and the JSON that is sent are the same string.
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("questionRecordId", questionRecordId);
        ParameterUtils.putParams("userAnswer", userAnswer);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, examRecordId, questionRecordId, userAnswer)
                .subscribe(entity -> {
                    // Each answer is saved in the background while the user goes on, so the
                    // outcome is only logged, as with the self-evaluation scores.
                    if (!entity.isSuccess()) {
                        Log.e("demoError", "保存答案失败：" + entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "保存答案异常：" + throwable.getMessage())));
    }

    /**
     * 交卷或保存未完成的考试
     *
     * @param examTime seconds used
     * @param status   Constant.EXAM_FINISH or Constant.EXAM_UN_FINISH
     * @param cheat    1 when the anti-cheat warning ended the exam
     */
    @Override
    public void saveExamRecord(String examRecordId, String examTime, String status, int cheat) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("examTime", examTime);
        ParameterUtils.putParams("status", status);
        // cheat is signed as its string form (1 becomes "1") but passed to the model as an int;
        // examTime and status are sent as given.
        ParameterUtils.putParams("cheat", String.valueOf(cheat));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, examRecordId, examTime, status, cheat)
                .subscribe(entity -> {
                    // Content is restored before either branch, so both the success route and the
                    // error message appear without the loading view.
                    mView.showContentView();
                    // The screen routes on the entity's status, marking and marked.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.saveExamRecordSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error goes through showDataError like a refused submission, rather
                    // than offering retry.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "交卷异常：" + throwable.getMessage());
                }));
    }

    /**
     * 提交随堂练习
     */
    @Override
    public void saveCourseExam(String courseId, String catalogId, String examRecordId) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveCourseExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, examRecordId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Success alone is enough here; the entity is passed on whole without a check
                    // on its payload.
                    if (entity.isSuccess()) {
                        mView.saveCourseExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "提交随堂练习异常：" + throwable.getMessage());
                }));
    }

    /**
     * Toggles the question's collection; the reply's entity is the state after the toggle.
     */
    @Override
    public void questionCollection(long userId, int type, int examRecordId, int questionId) {
        // Unlike the other calls, userId comes from the caller rather than from preferences, and
        // no loading view is shown.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.questionCollection("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, type, examRecordId, questionId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // isEntity is the collected state after the toggle: true gives "收藏成功" and
                        // true, false gives "取消收藏成功" and false.
                        mView.questionCollection(true, entity.isEntity() ? "收藏成功" : "取消收藏成功", entity.isEntity());
                    } else {
                        // A refusal and a thrown error report the same failure message and pass
                        // false.
                        mView.questionCollection(false, "操作失败", false);
                    }
                }, throwable -> {
                    mView.questionCollection(false, "操作失败", false);
                    Log.e("demoError", "收藏试题异常：" + throwable.getMessage());
                }));
    }
}
