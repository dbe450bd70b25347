/*
 * Supplies the live course list screen with subject categories and paged course lists from
 * LiveListModel. Both requests follow the shared ParameterUtils sequence of reset, fill, read map
 * and sign, then hand the sign and timestamp to the model. Every outcome, including thrown errors,
 * ends in exactly one view callback, setSubjectData or setLiveList, with false and null data on
 * failure.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveListContract;
import com.talrivel.saas.model.LiveListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

//直播课程列表
public class LiveListPresenter extends BasePresenter<LiveListContract.View> implements LiveListContract.Presenter {
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    private final LiveListModel model;

    public LiveListPresenter() {
        this.model = new LiveListModel();
    }

    //获取专业分类列表
    @Override
    public void getSubjectData() {
        ParameterUtils.resetParams();
        // The subject request has no fields of its own. noParams is called on the reset builder
        // before the map is read, and that map still yields the sign and the timestamp.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.setSubjectData(SIGNKEY, ParameterUtils.getSign(paramsMap), paramsMap.get(
                Constant.TIME_STAMP)).subscribe(
                entity -> {
                    mView.setSubjectData(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                },
                e -> {
                    Log.e("demoError", "获取专业分类异常:" + e.getMessage());
                    mView.setSubjectData(false, e.getMessage(), null);
                }));
    }

    //获取直播课程列表
    @Override
    public void getLiveList(String subjectIds, String orderType, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // currentPage is signed as a string in the map but passed to the model as an int, so both
        // carry the same page number only because they come from the same argument.
        addSubscription(model.getLiveList(SIGNKEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), subjectIds, orderType, currentPage)
                        .subscribe(entity -> {
                                    if (entity.isSuccess()) {
                                        if (entity.getEntity() != null) {

                                            // Both display flags default to false and keep that
                                            // value when the reply has no shopDataSwitch.
                                            boolean buyNumber = false;
                                            boolean courseYear = false;
                                            if (entity.getEntity().getShopDataSwitch() != null) {
                                                buyNumber = entity.getEntity().getShopDataSwitch().getBuyNumber();
                                                courseYear = entity.getEntity().getShopDataSwitch().getCourseYear();
                                            }
                                            mView.setLiveList(entity.isSuccess(), entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage(), buyNumber, courseYear);
                                            // This return stops the fallback call below from also
                                            // firing after a successful delivery.
                                            return;
                                        }
                                    }
                                    // Reached for an unsuccessful reply or for a successful one
                                    // with no entity. For example, isSuccess true with a null
                                    // entity still reports false, the server message, a null list
                                    // and all flags false.
                                    mView.setLiveList(false, entity.getMessage(), null, false, false, false);
                                },
                                e -> {
                                    Log.e("demoError", "获取直播课程列表异常" + e.getMessage());
                                    mView.setLiveList(false, e.getMessage(), null, false, false, false);
                                }
                        ));
    }
}
