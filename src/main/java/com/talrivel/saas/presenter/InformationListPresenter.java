/*
 * Fetches the article categories and then pages of articles for one category through
 * InformationListModel. Each call rebuilds and signs the static ParameterUtils parameters, then
 * sends the timestamp from that same signed map. Each call then reports to the view with a success
 * flag, a message, and the data or null.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.InformationListContract;
import com.talrivel.saas.model.InformationListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯列表：分类和分页列表。
 */
public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {

    private final InformationListModel mModel;

    public InformationListPresenter() {
        mModel = new InformationListModel();
    }

    @Override
    public void getInformationType() {
        // Categories take no parameters, so only the reset and noParams come before signing.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getInformationType("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A successful reply with no payload counts as a failure here.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setInformationType(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setInformationType(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setInformationType(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取资讯分类异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getInformationList(int typeId, int currentPage) {
        ParameterUtils.resetParams();
        // Both values are signed and also passed as arguments. The TreeMap keeps its keys sorted,
        // so currentPage comes before typeId whatever order they are put in. For example, typeId 3
        // and page 2 are signed as "2" and "3" under those keys.
        ParameterUtils.putParams("typeId", String.valueOf(typeId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getInformationList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), typeId, currentPage)
                .subscribe(entity -> {
                    // The last flag tells the view whether more pages follow.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setInformationList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                    } else {
                        // A failed reply passes false for the next-page flag along with a null
                        // list.
                        mView.setInformationList(false, entity.getMessage(), null, false);
                    }
                }, throwable -> {
                    // A thrown error is reported the same way, plus a log line.
                    mView.setInformationList(false, throwable.getMessage(), null, false);
                    Log.e("demoError", "获取资讯列表异常：" + throwable.getMessage());
                }));
    }
}
