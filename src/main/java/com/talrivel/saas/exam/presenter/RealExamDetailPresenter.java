/*
 * Backs the detail screen of one past exam paper: it loads the paper, places a free order for it
 * and starts the exam. Each call reads the user id from preferences through
 * DemoApplication.getAppContext(), resets and fills ParameterUtils, signs the sorted map and
 * subscribes to a RealExamDetailModel observable with addSubscription. createFreeOrder and
 * startExam send the same fields and make the same view calls as in ExamRealTopicPresenter.
 * getExamPaperDetail instead ends in the retry view on any failure, so the user can load the paper
 * again.
 */
package com.talrivel.saas.exam.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.RealExamDetailContract;
import com.talrivel.saas.exam.model.RealExamDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class RealExamDetailPresenter extends BasePresenter<RealExamDetailContract.View> implements RealExamDetailContract.Presenter {
    /**
     * The model is created with the presenter, and no Context is held because preferences are read
     * through the application context.
     */
    private final RealExamDetailModel mModel = new RealExamDetailModel();

    @Override
    public void getExamPaperDetail(int examPaperId) {
        // The loading view is replaced by content on a usable reply or by retry on any failure.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examPaperId", String.valueOf(examPaperId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // examPaperId and userId are signed as text but handed to the model as numbers.
        addSubscription(mModel.getExamPaperDetail("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), examPaperId, userId)
                .subscribe(entity -> {
                    // A successful reply with a null entity counts as a failure, so
                    // setExamPaperDetail receives true only together with a non-null paper.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.setExamPaperDetail(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.showRetryView();
                        mView.setExamPaperDetail(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // A transport error takes the same path as a rejected reply, with the retry
                    // view and null data, and is logged through LogUtils.
                    mView.showRetryView();
                    mView.setExamPaperDetail(false, throwable.getMessage(), null);
                    LogUtils.e("获取真题试卷详情异常" + throwable.getMessage());
                }));
    }

    @Override
    public void createFreeOrder(String shopId, String payType, String shopData, String orderForm, int index) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        // Only userId, payType, shopData and orderForm go into the signed map.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.createFreeOrder("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(userId), payType, shopData, orderForm)
                .subscribe(entity -> {
                    // Every outcome first replaces the loading view with the content view.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success a fixed message is shown instead of the server's, and index
                        // is passed back so the view can tell which entry placed the order.
                        mView.onFreeOrder(true, "报名成功", index);
                    } else {
                        mView.onFreeOrder(false, entity.getMessage(), index);
                    }
                }, throwable -> {
                    mView.showContentView();
                    Log.e("demoError", "真题免费报名异常：" + throwable.getMessage());
                    mView.onFreeOrder(false, throwable.getMessage(), index);
                }));
    }

    @Override
    public void startExam(String examId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The exam id is signed and sent as given, next to the stored user id as text.
        addSubscription(mModel.startTrueExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(userId), examId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success the whole response object reaches onStartExam, and on failure
                        // null is passed with the message.
                        mView.onStartExam(true, entity.getMessage(), entity);
                    } else {
                        mView.onStartExam(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.showContentView();
                    Log.e("demoError", "开始真题考试异常：" + throwable.getMessage());
                    mView.onStartExam(false, throwable.getMessage(), null);
                }));
    }
}
