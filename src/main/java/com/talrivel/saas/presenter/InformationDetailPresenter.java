/*
 * Loads one article by id through InformationDetailModel and gives the view its text, share data
 * and recommended list in one setInformationDetail call. The loading view shows while the request
 * runs. Any reply switches to the content view, and only a thrown error switches to the retry
 * view.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.InformationDetailContract;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.model.InformationDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯详情：正文、分享信息和推荐资讯。
 */
public class InformationDetailPresenter extends BasePresenter<InformationDetailContract.View> implements InformationDetailContract.Presenter {

    private final InformationDetailModel mModel;

    public InformationDetailPresenter() {
        mModel = new InformationDetailModel();
    }

    @Override
    public void getInformationDetail(int informationId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The id is signed under articleId and also passed as the request argument, so both carry
        // the same value.
        ParameterUtils.putParams("articleId", String.valueOf(informationId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getInformationDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), informationId)
                .subscribe(entity -> {
                    // The content view is shown even for a failed reply; only the error handler
                    // below shows the retry view.
                    mView.showContentView();
                    // Each level is checked because every field passed below is read from the
                    // article.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getArticle() != null) {
                        InformationDetailEntity.EntityBean.ArticleBean article = entity.getEntity().getArticle();
                        // The article's large mobile image is the share image.
                        String imageUrl = "";
                        // If either map is missing, the share image stays "" instead of null.
                        if (article.getImageMap() != null && article.getImageMap().getMobileUrlMap() != null) {
                            imageUrl = article.getImageMap().getMobileUrlMap().getLarge();
                        }
                        mView.setInformationDetail(true, entity.getMessage(), entity.getEntity().getRecommendList(),
                                article.getTitle(), article.getCreateTime(), article.getContent(),
                                article.getShareUrl(), article.getSummary(), imageUrl);
                    } else {
                        // On failure every argument after the message is null, including the
                        // recommended list.
                        mView.setInformationDetail(false, entity.getMessage(), null, null, null, null, null, null, null);
                    }
                }, throwable -> {
                    // Retry view first, then the failure report with the exception message.
                    mView.showRetryView();
                    mView.setInformationDetail(false, throwable.getMessage(), null, null, null, null, null, null, null);
                    Log.e("demoError", "获取资讯详情异常：" + throwable.getMessage());
                }));
    }
}
