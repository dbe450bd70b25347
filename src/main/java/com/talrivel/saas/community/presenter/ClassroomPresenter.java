/*
 * Loads a paged list of classrooms and joins a classroom for the user id kept in preferences,
 * reporting each result to a ClassroomContract.View. Each method reads the user id and builds its
 * request fields through ParameterUtils' static calls. It signs the resulting map, takes the
 * timestamp from that same map and passes everything to CommunityModel. The returned stream is
 * registered with addSubscription, and both its success and error callbacks call back into mView.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;
import android.widget.Toast;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.ClassroomContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ClassroomPresenter extends BasePresenter<ClassroomContract.View>
        implements ClassroomContract.Presenter {

    /**
     * Created once per presenter, and both requests here go through it.
     */
    private final CommunityModel mModel;

    public ClassroomPresenter() {
        mModel = new CommunityModel();
    }

    /**
     * 获取热门班级
     */
    @Override
    public void getClassroom(String orderType, String recommendType, String classSearch, int pageIndex) {
        // Read on each call rather than kept in a field.
        long mUserId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // The parameter builder is static and shared, so each request resets it, puts its own
        // fields and signs them in one run. The keys must line up with what the model sends; for
        // example, classSearch is signed under "communitySearch".
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("recommendType", recommendType);
        ParameterUtils.putParams("communitySearch",classSearch);
        ParameterUtils.putParams("currentPage", String.valueOf(pageIndex));
        ParameterUtils.putParams("userId", String.valueOf(mUserId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign covers the whole map, and the timestamp sent with the request is read from that
        // same map under Constant.TIME_STAMP.
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getClassroom("YOUR_PRIVATE_KEY", mSign, mTime, orderType,recommendType,classSearch, mUserId, pageIndex)
                .subscribe(entity -> {
                    // A success code with a null entity goes to the failure branch, which passes a
                    // null list and hasNextPage false.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setClassroom(true, entity.getMessage(), entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage(), false);
                    } else {
                        // The last flag is true only when the reply code is
                        // ALREADY_LOGGED_IN_ELSEWHERE. Every other failure passes false.
                        mView.setClassroom(false, entity.getMessage(), null, false,
                                entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, throwable -> {
                    // Network or parse errors take the same failure shape, with the exception
                    // message as the message and the login flag false.
                    mView.setClassroom(false, throwable.getMessage(), null, false, false);
                    Log.e("demoError", "获取热门班级异常：" + throwable.getMessage());
                }));
    }

    /** 加入班级 */
    @Override
    public void addClassroom(int classId, boolean isFree, int courseId, String courseType, int position) {
        // Both callbacks call showContentView first, so the loading view is replaced whichever way
        // the request ends.
        mView.showLoadingView();
        long mUserId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", String.valueOf(classId));
        ParameterUtils.putParams("userId", String.valueOf(mUserId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.addClassroom("YOUR_PRIVATE_KEY", mSign, mTime, classId, mUserId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // The first flag is true whenever the server replied, and the third
                        // carries whether the join succeeded. Position, id, free flag, course id and
                        // course type are handed back so the view can find the row.
                        mView.classroomAdded(true, entity.getMessage(), true, position, classId,
                                isFree, courseId, courseType);
                    } else {
                        // This one server message only raises a toast and makes no classroomAdded
                        // call. Any other refusal reaches the view with the join flag false.
                        if (entity.getMessage().equals("已加入同课程其他班级")) {
                            Toast.makeText(DemoApplication.getAppContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            mView.classroomAdded(true, entity.getMessage(), false, position, classId,
                                    isFree, courseId, courseType);
                        }

                    }
                }, throwable -> {
                    mView.showContentView();
                    // Here the first flag is false, so a failed request differs from a refused
                    // join only in that first flag.
                    mView.classroomAdded(false, throwable.getMessage(), false, position, classId,
                            isFree, courseId, courseType);
                    Log.e("demoError", "加入班级异常:" + throwable.getMessage());
                }));
    }
}
