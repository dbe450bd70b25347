/*
 * Loads one page of topics for the stored user, filtered by order, recommend and select types and
 * a search text. It removes topics whose look flag is false and hands the rest to mView with the
 * next-page flag. A final boolean lets the view tell when the server has answered with the
 * logged-in-elsewhere code.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.List;
import java.util.TreeMap;

public class TopicPresenter extends BasePresenter<TopicContract.View> implements TopicContract.Presenter {

    private final CommunityModel mModel;

    public TopicPresenter() {
        mModel = new CommunityModel();
    }

    @Override
    public void getTopic(String orderType, String recommendType, String communitySearch, String selectType, int currentPage) {
        // Read on each call from preferences through the application context; the value is both
        // signed and passed to the model.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("recommendType", recommendType);
        ParameterUtils.putParams("communitySearch", communitySearch);
        ParameterUtils.putParams("selectType", selectType);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTopic(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                orderType,
                recommendType,
                communitySearch,
                selectType,
                userId,
                currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The entity's own list is filtered in place, so the view receives that
                        // same list object with hidden topics removed.
                        List<TopicEntity.EntityBean.ListBean> list = entity.getEntity().getList();

                        // Drop topics the user is not allowed to see
                        for (int i = list.size() - 1; i >= 0; i--) {
                            // The loop runs from the end so that removing index i never shifts an
                            // element not yet checked. For items A, B, C with look flags true,
                            // false, false, i=2 removes C, i=1 removes B and i=0 keeps A; a
                            // forward loop would skip C after removing B.
                            if (!list.get(i).isLook()) {
                                list.remove(i);
                            }
                        }

                        // hasNextPage comes from the server and ignores the filter, so a page the
                        // filter emptied can still report that more pages follow.
                        mView.setTopic(true, entity.getMessage(), list, entity.getEntity().isHasNextPage(), false);
                    } else {
                        // The last flag is true only when the server answers with code
                        // ALREADY_LOGGED_IN_ELSEWHERE. Stream errors always pass false.
                        mView.setTopic(false, entity.getMessage(), null, false, entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, e -> {
                    mView.setTopic(false, e.getMessage(), null, false, false);
                    Log.e("demoError", "获取全部话题异常：" + e.getMessage());
                }));
    }
}
