/*
 * Loads the study center: a summary of the signed-in user's statistics and a paged list of their
 * courses. Both requests read the user id from preferences, reset and fill the shared static
 * ParameterUtils store, then sign the map and pass the signature and its timestamp to the model.
 * Every outcome, including failures, reaches the view through setBasicData or setCourseList with a
 * success flag, so the view must handle the empty fallback values. formatStamp splits a total
 * number of seconds into the hour, minute and second strings that setBasicData expects.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.StudyCenterContract;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.model.StudyCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 学习中心P层
 */
public class StudyCenterPresenter extends BasePresenter<StudyCenterContract.View> implements StudyCenterContract.Presenter {

    /**
     * Created once in the constructor and used by both requests.
     */
    private final StudyCenterModel mModel;

    public StudyCenterPresenter() {
        mModel = new StudyCenterModel();
    }

    @Override
    public void getBasicData() {
        // The userId comes from preferences, not from the caller. It is signed as a string and
        // passed to the model as a long.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterBasicData("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Six stat tiles are built in a fixed order, each pairing a count with a unit
                    // and a label: today's minutes, consecutive days, finished lessons, joined
                    // live sessions, completed papers and total sign-ins. The view receives them
                    // in this order.
                    List<StudyCenterEntity.StudyCenterBasicData> datas = new ArrayList<>();
                    if (entity.isSuccess()) {
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getTodayCount(), "分钟", "今日学习"));
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getContinuityCount(), "天", "连续学习"));
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getFinishCount(), "节", "完成课程"));
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getJoinLiveCount(), "场", "参加直播"));
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getExamNum(), "套", "完成试卷"));
                        datas.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getSignNum(), "天", "总签到数"));

                        // The total study time is split into three strings that fill the hour,
                        // minute and second slots of the call below.
                        List<String> stampList = formatStamp(entity.getEntity().getUser().getStudyTotalTime());
                        // The course flag is true only when the entity count is above zero, and
                        // the trailing false marks a normal response, where the
                        // logged-in-elsewhere case does not apply.
                        mView.setBasicData(true,
                                entity.getMessage(),
                                entity.getEntity().getUser().getNickname(),
                                entity.getEntity().getUser().getAvatar(),
                                entity.getEntity().getUser().getRanking(),
                                entity.getEntity().getServiceMap().getContext(),
                                entity.getEntity().getServiceMap().getType(),
                                entity.getEntity().getShopDataSwitch().getCountnum(),
                                entity.getEntity().getCount() > 0,
                                entity.getEntity().getShopDataSwitch().getLiveList(),
                                entity.getEntity().getShopDataSwitch().getCourseCons(),
                                stampList.get(0), stampList.get(1), stampList.get(2),
                                datas, false);
                    } else {
                        // A failed response sends empty text, zero and false values, "0" times and
                        // a null list. The last flag is true only when the code is
                        // ALREADY_LOGGED_IN_ELSEWHERE.
                        mView.setBasicData(false,
                                entity.getMessage(),
                                "",
                                "",
                                0, "", "",
                                false, false, false, false,
                                "0", "0", "0", null, entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, throwable -> {
                    // A thrown error sends the same fallback values as a server failure, but with
                    // the exception message. Its last flag is always false because there is no
                    // response code to check.
                    mView.setBasicData(false,
                            throwable.getMessage(),
                            "",
                            "",
                            0, "", "",
                            false, false, false, false,
                            "0", "0", "0", null, false);
                    Log.e("demoError", "获取学习中心基础数据异常:" + throwable.getMessage());
                }));
    }

    /**
     * The filters are signed and sent as given, and page is sent under the name currentPage.
     */
    @Override
    public void getCourseList(String courseName, String expire, String subjectIds, String orderType, int page) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("expire", expire);
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterCourseList("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseName, expire, subjectIds, orderType, userId, page)
                .subscribe(entity -> {
                    // Success requires a non-null entity. The view then gets the list and whether
                    // another page exists, so the caller knows whether to request page + 1.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setCourseList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                    } else {
                        // A failed response passes a null list and reports no next page.
                        mView.setCourseList(false, entity.getMessage(), null, false);
                    }
                }, throwable -> {
                    mView.setCourseList(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取学习中心课程列表异常:" + throwable.getMessage());
                }));
    }

    /**
     * 格式化时间戳
     *
     * @param stamp 秒
     */
    public List<String> formatStamp(long stamp) {
        // Splits seconds into whole hours, minutes within the hour and seconds within the minute,
        // with hours not capped at 24. For 3725 seconds: 3725 / 3600 = 1 hour; 3725 % 3600 = 125
        // and 125 / 60 = 2 minutes; 3725 % 60 = 5 seconds. The result is "1", "2", "5".
        long h = stamp / 3600;
        long min = stamp % 3600 / 60;
        long sec = stamp % 60;

        // The list always holds three entries in hour, minute, second order, which getBasicData
        // reads by index 0 to 2.
        List<String> result = new ArrayList<>();
        result.add(String.valueOf(h));
        result.add(String.valueOf(min));
        result.add(String.valueOf(sec));
        return result;
    }
}
