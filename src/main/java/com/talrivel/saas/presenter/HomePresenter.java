/*
 * Loads the home screen's sections through HomeModel, one request per section, each reporting to a
 * matching mView setter with a success flag, the server or exception message, and the payload or
 * null. All six methods follow the same order. First they rebuild the static ParameterUtils
 * parameters. Then they sign them. Finally they send the timestamp read back from that same signed
 * map. The build and sign steps run synchronously before subscribing. The last three requests put
 * the stored user id into the signed parameters, and the first three declare none. Each
 * subscription is handed to BasePresenter's addSubscription.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.HomeContract;
import com.talrivel.saas.model.HomeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 首页：轮播图、资讯与专业、课程、免费直播，登录后还有未读消息数和最近学习。
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Built once in the constructor and used by all six section requests.
     */
    private final HomeModel mModel;

    public HomePresenter() {
        mModel = new HomeModel();
    }

    @Override
    public void getBanner() {
        // The reset comes first so entries left by an earlier request are not signed into this
        // one; noParams then marks it as a request with no parameters of its own.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp argument both come from paramsMap, so the timestamp sent
        // is the one that went into the signature.
        addSubscription(mModel.getBanner("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A successful reply whose payload is null is treated as a failure, so the
                    // view never receives success together with a null banner list.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setBanner(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setBanner(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // A network or parsing error reaches the view through the same setter as a
                    // failed reply, with the exception message in place of the server's.
                    mView.setBanner(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取首页轮播图异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getNoticeAndSubject() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getNoticeAndSubject("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // The whole reply goes to the view, which reads both lists from its entity.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setNoticeAndSubject(true, entity.getMessage(), entity);
                    } else {
                        mView.setNoticeAndSubject(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setNoticeAndSubject(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取首页资讯及专业异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getCourse() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Same build, sign and send order as getBanner, with no parameters.
        addSubscription(mModel.getCourse("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setCourse(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setCourse(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // setCourse also stops the view's refresh spinner, so it is called on error too.
                    mView.setCourse(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取首页课程异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getFreeLive() {
        // A guest sends the default user id.
        long userId = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        // The id is signed under userId and also passed as the request argument, so both carry the
        // same value; String.valueOf gives its decimal form, e.g. 1024 becomes "1024".
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getFreeLive("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setFreeLive(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setFreeLive(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setFreeLive(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取首页免费直播异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getUnreadMessageCount() {
        // Reads the same stored id as getFreeLive and signs it the same way.
        long userId = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUnreadMessageCount("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Unlike the other sections, only isSuccess is checked here; the payload is
                    // passed straight through as the count.
                    if (entity.isSuccess()) {
                        mView.setUnreadMessageCount(true, entity.getMessage(), entity.getEntity(), false);
                    } else {
                        // On a failed reply the count is 0, and the last flag is true only when
                        // the reply code equals Constant.ALREADY_LOGGED_IN_ELSEWHERE, letting the
                        // view tell that case apart from an ordinary failure.
                        mView.setUnreadMessageCount(false, entity.getMessage(), 0, entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, throwable -> {
                    // A thrown error has no reply code, so the logged-in-elsewhere flag is always
                    // false here.
                    mView.setUnreadMessageCount(false, throwable.getMessage(), 0, false);
                    Log.e("demoError", "获取未读消息数异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getLastPlayHistory() {
        // Same stored id and signing as the two requests above.
        long userId = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getLastPlayHistory("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // A user who has never played anything gets no entity, which counts as a failure.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setLastPlayHistory(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setLastPlayHistory(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setLastPlayHistory(false, throwable.getMessage(), null);
                    Log.e("demoError", "获取最近学习记录异常：" + throwable.getMessage());
                }));
    }
}
