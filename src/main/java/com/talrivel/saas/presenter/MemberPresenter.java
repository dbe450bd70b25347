/*
 * Drives the membership screen: it checks the user's membership state, pages through the user's
 * membership purchase records and loads the membership types on sale, each through one MemberModel
 * request. Requests are built as in the other presenters: reset the static ParameterUtils set, add
 * the user id and any page number, sign the sorted map, and pass the map's timestamp along. Only
 * the membership check switches views, showing loading first, then content on a server success or
 * retry on any failure; the other two methods only report results to mView.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.model.MemberModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 会员界面展示&交互逻辑
 *
 */
public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {

    /**
     * Tenant id passed first to each model call.
     */
    private static final String SAAS_ID = "YOUR_SAAS_ID";

    private final MemberModel mModel;

    public MemberPresenter() {
        mModel = new MemberModel();
    }

    @Override
    public void checkMemberState() {
        mView.showLoadingView();
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkMemberState(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(memberEntity -> {
                    // On a server success the content view is shown even when no membership entity
                    // came back.
                    if (memberEntity.isSuccess()) {
                        mView.showContentView();
                        if (memberEntity.getEntity() != null) {
                            // The fifth argument is false only in this branch, where an entity
                            // exists. The last is true once validDay drops below 1: for example,
                            // validDay 0 gives true and 3 gives false.
                            mView.memberStateChecked(true, memberEntity.getMessage(),
                                    memberEntity.getEntity().getEndTime(), memberEntity.getSealSwitch(),
                                    false, memberEntity.getEntity().getValidDay() < 1);
                        } else {
                            // With no entity the end time is empty and both trailing flags are
                            // true, but the seal switch is still taken from the response.
                            mView.memberStateChecked(true, memberEntity.getMessage(),
                                    "", memberEntity.getSealSwitch(),
                                    true, true);
                        }
                    } else {
                        // A server failure shows the retry view and blanks both the end time and
                        // the seal switch.
                        mView.showRetryView();
                        mView.memberStateChecked(false, memberEntity.getMessage(), "", "",
                                true, true);
                    }
                }, throwable -> {
                    // A thrown error is handled like a server failure: the retry view is shown and
                    // the same blank values are sent.
                    mView.showRetryView();
                    mView.memberStateChecked(false, throwable.getMessage(), "", "",
                            true, true);
                    LogUtils.e("查询会员状态异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getMemberBuyRecord(int page) {
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getMemberBuyRecord(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        userId,
                        page)
                        .subscribe(myMemberBuyRecordEntity -> {
                            // A null entity is treated as failure, giving the view a null list and
                            // no next page.
                            if (myMemberBuyRecordEntity.isSuccess() && myMemberBuyRecordEntity.getEntity() != null) {
                                mView.setMemberBuyRecord(true, myMemberBuyRecordEntity.getMessage(),
                                        myMemberBuyRecordEntity.getEntity().getList(),
                                        myMemberBuyRecordEntity.getEntity().isHasNextPage());
                            } else {
                                mView.setMemberBuyRecord(false, myMemberBuyRecordEntity.getMessage(),
                                        null, false);
                            }
                        }, throwable -> {
                            mView.setMemberBuyRecord(false, throwable.getMessage(),
                                    null, false);
                            LogUtils.e("查询我的会员购买记录异常：" + throwable.getMessage());
                        }));
    }

    @Override
    public void getMemberOpenType() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getMemberOpenType(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP))
                        .subscribe(memberOpenTypeEntity -> {
                            // The success flag and entity pass through unchecked, so the view can
                            // receive true together with a null entity.
                            mView.setMemberOpenType(memberOpenTypeEntity.isSuccess(), memberOpenTypeEntity.getMessage(),
                                    memberOpenTypeEntity.getEntity());
                        }, throwable -> {
                            mView.setMemberOpenType(false, throwable.getMessage(), null);
                            LogUtils.e("查询可购买会员类型异常" + throwable.getMessage());
                        }));
    }
}
