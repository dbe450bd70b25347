/*
 * Loads a page of the current user's topics for a given which value and hands the list to a
 * MyTopicContract.View. The user id is turned into a string once and serves both as a signed field
 * and as the model argument. which and currentPage are signed the same way, and the timestamp
 * comes from the signed map.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.MyTopicContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class MyTopicPresenter extends BasePresenter<MyTopicContract.View>
        implements MyTopicContract.Presenter {

    private final CommunityModel mModel;

    public MyTopicPresenter() {
        mModel = new CommunityModel();
    }

    /** 获取我的话题列表 */
    @Override
    public void getMyTopicList(int which, int pageIndex) {
        // Converted to a String up front because getMyTopic takes the user id as a string, unlike
        // the classroom calls, which take a long.
        String mUserId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", mUserId);
        // The model also receives which as a string.
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(pageIndex));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String mSign = ParameterUtils.getSign(map);
        String mTime = map.get(Constant.TIME_STAMP);
        addSubscription(mModel.getMyTopic("YOUR_PRIVATE_KEY", mSign, mTime, mUserId, String.valueOf(which), pageIndex)
                .subscribe(entity -> {
                    // hasNextPage is read only from a non-null entity. Otherwise the view gets a
                    // null list and false.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setMyTopicList(true, entity.getMessage(), entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage());
                    } else {
                        mView.setMyTopicList(true, entity.getMessage(), null, false);
                    }
                }, throwable -> {
                    mView.setMyTopicList(true, throwable.getMessage(), null, false);
                    // Logged after the view is told, so the message reaches the screen even if
                    // logging is filtered out.
                    Log.e("demoError", "获取我的话题异常：" + throwable.getMessage());
                }));
    }
}
