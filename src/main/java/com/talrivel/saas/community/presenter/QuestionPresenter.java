/*
 * Loads one page of popular questions, filtered and ordered by the given types and search text,
 * and reports the list and whether a next page exists to mView.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Function:热门问答
 */

public class QuestionPresenter extends BasePresenter<QuestionContract.View> implements QuestionContract.Presenter {

    private final CommunityModel mModel;

    public QuestionPresenter() {
        mModel = new CommunityModel();
    }

    @Override
    public void getQuestion(String orderType, String recommendType, String communitySearch, int currentPage) {
        // Reset first, since ParameterUtils is shared static state and old keys would change the
        // sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("recommendType", recommendType);
        ParameterUtils.putParams("communitySearch", communitySearch);
        // The page number is signed as text but passed to the model as an int.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getQuestion(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                orderType,
                recommendType,
                communitySearch,
                currentPage)
                .subscribe(entity -> {
                    // Failures and null entities give a null list and false for the next-page
                    // flag; stream errors carry the exception message instead of the server's.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setQuestion(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                    } else {
                        mView.setQuestion(false, entity.getMessage(), null, false);
                    }
                }, e -> {
                    mView.setQuestion(false, e.getMessage(), null, false);
                    Log.e("demoError", "获取热门问答异常：" + e.getMessage());
                }));
    }
}
