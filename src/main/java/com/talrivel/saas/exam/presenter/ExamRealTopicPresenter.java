/*
 * Drives the past-paper list screen: it loads the subject categories, pages through exam papers,
 * starts an exam and places a free order for a paper. Every request reads the user id from
 * preferences through DemoApplication.getAppContext(), resets and fills ParameterUtils, signs the
 * resulting sorted map and subscribes to an ExamRealTopicModel observable registered with
 * addSubscription. Most view callbacks take a success flag, a message and the data, with null or
 * false data on failure, so the view handles every outcome of a request in a single method.
 * startExam and createFreeOrder also move the view from loading to content.
 */
package com.talrivel.saas.exam.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamRealTopicContract;
import com.talrivel.saas.exam.model.ExamRealTopicModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {
    /**
     * Created with the presenter, and needs no Context because the user id comes from the
     * application context.
     */
    private final ExamRealTopicModel mModel = new ExamRealTopicModel();

    @Override
    public void getSubjectType() {
        ParameterUtils.resetParams();
        // This request carries no fields of its own, so nothing is put between the reset and
        // noParams.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSubjectType("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // This method never shows the loading or content view, so any view state
                    // change is left to setSubjectType.
                    if (entity.isSuccess()) {
                        mView.setSubjectType(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setSubjectType(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setSubjectType(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取真题列表分类数据异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getExamPaperList(String subjectIds, String order, String year, int page) {
        // The id is read on every call, with Constant.USERDEFAULTID used when none is stored.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("order", order);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The page number is sent under the name currentPage, as text, both in the sign and in the
        // model call.
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getExamPaperList("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), subjectIds, order, year, String.valueOf(userId), String.valueOf(page))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // On success the view gets the list, the hasNextPage flag, true, and the
                        // server's seal switch value.
                        mView.setExamPaperList(true, entity.getMessage(), entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage(), true, entity.getSealSwitch());
                    } else {
                        // The failure branch passes null, false for both flags and the fixed
                        // switch value "1", so setExamPaperList gets the same argument shape in
                        // every case.
                        mView.setExamPaperList(false, entity.getMessage(), null, false, false, "1");
                    }
                }, throwable -> {
                    Log.e("demoError", "获取真题列表异常：" + throwable.getMessage());
                    // A transport error logs the message and reports it through the same failure
                    // shape as a rejected reply.
                    mView.setExamPaperList(false, throwable.getMessage(), null, false, false, "1");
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
        addSubscription(mModel.startTrueExam("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(userId), examId)
                .subscribe(entity -> {
                    // The content view replaces the loading view before either branch, so the view
                    // can act in onStartExam without the loading view still shown.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success the whole response object is handed over, not just its
                        // entity.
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

    @Override
    public void createFreeOrder(String shopId, String payType, String shopData, String orderForm, int index) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        // Only userId, payType, shopData and orderForm are put into the signed map.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.createFreeOrder("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(userId), payType, shopData, orderForm)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // On success a fixed message is shown instead of the server's, and index
                        // is passed back unchanged so the view knows which item placed the order.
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
}
