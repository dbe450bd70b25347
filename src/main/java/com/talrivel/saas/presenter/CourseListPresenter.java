/*
 * Loads a filtered, paged course list and the subject categories for a CourseListContract.View.
 * Each call rebuilds the static ParameterUtils set, signs it with the TIME_STAMP taken from that
 * map, and subscribes to a CourseListModel observable through addSubscription. Outcomes always
 * come back as a success flag and message, so the view handles failures through the same setter as
 * data.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.model.CourseListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class CourseListPresenter extends BasePresenter<CourseListContract.View>
        implements CourseListContract.Presenter {

    private final CourseListModel mModel;

    public CourseListPresenter() {
        mModel = new CourseListModel();
    }

    /**
     * All six filters go into the signed map, with currentPage as a string, and the same values
     * are passed to the model. A success flag without an entity counts as a failure.
     */
    @Override
    public void getCourseList(String orderType, String courseName, String subjects, String years,
                              String courseTypeKey, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("subjectIds", subjects);
        ParameterUtils.putParams("year", years);
        ParameterUtils.putParams("courseTypeKey", courseTypeKey);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCourseList(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP),
                orderType, courseName, subjects, years, courseTypeKey, currentPage
        ).subscribe(resultInfo -> {
            if (resultInfo.isSuccess() && resultInfo.getEntity() != null) {
                boolean buyNumber = false;
                boolean courseYear = false;
                // The two shop display flags default to false when the response carries no switch
                // object, so a missing switch hides both.
                if (resultInfo.getEntity().getShopDataSwitch() != null) {
                    buyNumber = resultInfo.getEntity().getShopDataSwitch().getBuyNumber();
                    courseYear = resultInfo.getEntity().getShopDataSwitch().getCourseYear();
                }
                mView.setCourseList(true, resultInfo.getMessage(),
                        resultInfo.getEntity().getList(), resultInfo.getEntity().isHasNextPage(),
                        buyNumber, courseYear);
            } else {
                // On failure the list is null and the paging and shop flags are all false, so the
                // view stops paging.
                mView.setCourseList(false, resultInfo.getMessage(), null, false, false, false);
            }
        }, throwable -> {
            Log.e("demoError", "获取课程列表异常:" + throwable.getMessage());
            mView.setCourseList(false, throwable.getMessage(), null, false, false, false);
        }));
    }

    /**
     * The success flag, message and entity are passed through unchanged, even on failure. A
     * transport error passes false, the exception message and a null entity.
     */
    @Override
    public void getSubjectData() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSubjectData(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP)
        ).subscribe(resultInfo -> mView.setSubjectData(resultInfo.isSuccess(),
                resultInfo.getMessage(), resultInfo.getEntity()), throwable -> {
            Log.e("demoError", "获取专业分类异常:" + throwable.getMessage());
            mView.setSubjectData(false, throwable.getMessage(), null);
        }));
    }

}
