/*
 * Lists a user's gift cards page by page and activates a card by id, code and password. Both
 * methods read the user id from preferences with Constant.USERDEFAULTID as the default value,
 * build signed parameters, and call the model. Results reach the view with a success flag and the
 * message from the server or from the exception.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.GiftCardContract;
import com.talrivel.saas.model.GiftCardModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {

    private final GiftCardModel mModel;

    public GiftCardPresenter(){
        mModel = new GiftCardModel();
    }

    /**
     * 获取礼卡列表
     * @param page 当前页
     */
    @Override
    public void getGiftCardList(int page) {
        // The lookup passes Constant.USERDEFAULTID as its default value, and that result is what
        // is signed and sent.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY,
                Constant.USERDEFAULTID);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The page number is signed as currentPage and passed to the model as page.
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.getGiftCardList("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, page)
                .subscribe(entity -> {
                    if (entity.isSuccess()){
                        // On success, the page's list and its hasNextPage flag go to the view.
                        // Failure and error pass null and false, so the view sees no further page.
                        mView.setGiftCardList(true, entity.getMessage(), entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage());
                    } else {
                        mView.setGiftCardList(false, entity.getMessage(), null, false);
                    }
                }, throwable -> {
                    mView.setGiftCardList(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取礼卡列表异常：" + throwable.getMessage());
                }));
    }

    /**
     * 激活礼卡
     * @param id                礼卡 ID
     * @param code              礼卡卡号
     * @param codePwd           卡密码
     * @param position          回传给 onActivationCard 的位置
     */
    @Override
    public void activationCard(int id, String code, String codePwd, int position) {
        // Loading is shown before the request, and both callbacks restore the content view before
        // reporting.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY,
                Constant.USERDEFAULTID);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("id", String.valueOf(id));
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("codePwd", codePwd);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.activationCard("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, id, code, codePwd)
                .subscribe(entity -> {
                    mView.showContentView();
                    // position is never sent to the server; it is echoed back unchanged in both
                    // outcomes so the view can locate the card it activated.
                    mView.onActivationCard(entity.isSuccess(), entity.getMessage(), position);
                }, throwable -> {
                    Log.e("demoError", "激活礼卡异常：" + throwable.getMessage());
                    mView.showContentView();
                    mView.onActivationCard(false, throwable.getMessage(), position);
                }));
    }

}
