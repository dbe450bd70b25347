/*
 * Fetches one page of the current user's classrooms and passes it to a MyClassroomContract.View.
 * getMyClassroom signs userId and currentPage through ParameterUtils and sends them to
 * CommunityModel with the timestamp taken from the signed map. It keeps the subscription through
 * addSubscription.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.MyClassroomContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class MyClassroomPresenter extends BasePresenter<MyClassroomContract.View>
        implements MyClassroomContract.Presenter {

    private final CommunityModel mModel;

    public MyClassroomPresenter() {
        mModel = new CommunityModel();
    }

    /** 获取我的班级 */
    @Override
    public void getMyClassroom(int pageIndex) {
        // Only userId and currentPage are signed, matching the two values the model call gets
        // besides key, sign and time.
        long mUserId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        ParameterUtils.putParams("currentPage", String.valueOf(pageIndex));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getMyClassroom("YOUR_PRIVATE_KEY", mSign, mTime, mUserId, pageIndex)
                .subscribe(entity -> {
                    // A null entity counts as failure even when isSuccess is true. Failures and
                    // errors pass a null list and no next page.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setMyClassroom(true, entity.getMessage(), entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage());
                    } else {
                        mView.setMyClassroom(false, entity.getMessage(), null, false);
                    }
                }, throwable -> {
                    // Errors reuse the failure shape, with the exception message in place of the
                    // server message.
                    mView.setMyClassroom(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取我的班级异常：" + throwable.getMessage());
                }));
    }
}
