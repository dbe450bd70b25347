/*
 * Loads three pieces of exam-home data for the view: the user's last selected subject, user
 * statistics, and a trend chart for a period. Each method reads the user id from preferences at
 * call time, builds signed parameters, and subscribes through addSubscription. The outcome is
 * reported through one view setter whose first argument is the success flag and whose data
 * argument is null on every failure path.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ExamContract;
import com.talrivel.saas.model.ExamModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamPresenter extends BasePresenter<ExamContract.View> implements ExamContract.Presenter {

    private final ExamModel mModel;

    public ExamPresenter(){
        mModel = new ExamModel();
    }

    /**
     * 获取考试首页用户最后选择的专业
     */
    @Override
    public void getSelectSubject() {
        // The id is read on each call rather than cached, so the next request picks up a change to
        // the stored id.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.getSelectSubject("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        // Only the first entry of the returned list is passed on. A null or empty
                        // list counts as failure even though the server reported success, and the
                        // server message is passed either way.
                        if (entity.getEntity()!=null && !entity.getEntity().isEmpty()){
                            mView.setSelectSubject(true, entity.getMessage(), entity.getEntity().get(0));
                        } else {
                            mView.setSelectSubject(false, entity.getMessage(), null);
                        }
                    } else {
                        mView.setSelectSubject(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // On a thrown error, the exception message takes the place of the server
                    // message.
                    mView.setSelectSubject(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取考试首页用户最后选择的专业异常：" + throwable.getMessage());
                }));
    }

    /**
     * 获取考试首页用户数据
     */
    @Override
    public void getExamUserData() {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.getExamUserData("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Success needs both the server flag and a non-null entity; a successful
                    // response with a null entity goes to the failure branch.
                    if (entity.isSuccess() && entity.getEntity()!=null){
                        mView.setExamUserData(true, entity.getMessage(), entity.getEntity(), false);
                    } else {
                        // The last flag is set only when the server returns code
                        // ALREADY_LOGGED_IN_ELSEWHERE. Thrown errors and successful responses always
                        // pass false.
                        mView.setExamUserData(false, entity.getMessage(), null, entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, throwable -> {
                    mView.setExamUserData(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取考试首页用户数据异常：" + throwable.getMessage());
                }));
    }

    /**
     * 获取考试首页做题趋势数据
     * @param period 周期
     */
    @Override
    public void getExamChartData(int period) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

        ParameterUtils.resetParams();
        // period is both signed and passed to the model, so the two must carry the same value.
        ParameterUtils.putParams("period", String.valueOf(period));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.getExamChartData("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), period, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity()!=null){
                        mView.setExamChartData(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setExamChartData(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // Failure and error both hand null data to the view, which must handle the
                    // missing chart.
                    mView.setExamChartData(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取考试首页做题趋势异常：" + throwable.getMessage());
                }));
    }


}
