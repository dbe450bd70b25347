/*
 * Runs a two-step playback check as a lazily created singleton: checkPlay sends course and catalog
 * parameters, signed through ParameterUtils, and when the server allows playback it passes the
 * returned sign to getPlayCode. Results reach the single NetCheckPlayDataListener. That listener
 * must be set with setNetCheckPlayDataListener before either request completes, because the result
 * handlers call it without a null check.
 */
package com.talrivel.saas.util;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.AudioPayEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.CourseDirPlayModel;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class VideoCodeNetTools {

    private String TAG = "zqservice";
    private static VideoCodeNetTools instance;
    private static CourseDirPlayModel courseDetailModel;
    private static String userId;
    private NetCheckPlayDataListener listener;

    public static VideoCodeNetTools getInstance() {
        // Locking on the class means only one instance, with one userId and one
        // CourseDirPlayModel, is created even when several threads call this first.
        synchronized (VideoCodeNetTools.class) {
            if (instance == null) {
                instance = new VideoCodeNetTools();
                // userId is read from preferences only when the instance is first created, so a
                // stored user id that changes later is not seen by later requests.
                userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
                courseDetailModel = new CourseDirPlayModel();
            }
        }
        return instance;
    }

    //播放验证
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        // The signature and the timestamp sent both come from this same map, so they stay
        // consistent with each other.
        TreeMap<String, Object> treeMap = ParameterUtils.getParamsMap();
        courseDetailModel
                .getVideoPlaySign("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), (String) treeMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, buyCourseId,
                        prevCatalogId, planId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        boolean play = entity.getEntity().isPlay();
                        boolean authentication = entity.getEntity().isAudition();
                        int isBuy = entity.getEntity().getNeedBuy();
                        // A non-zero needBuy wins over everything else: for example, needBuy 1
                        // with play true still takes the purchase path and never requests a play
                        // code.
                        if (isBuy != 0) {
                            listener.needBuy();
                            EventBus.getDefault().post(new AudioPayEvent(isBuy));
                        } else if (play || authentication) {
                            // Reached only when needBuy is 0 and at least one of play or audition
                            // is true.
                            getPlayCode(entity.getEntity().getSign());
                        } else {
                            // Both flags false means playback is not allowed: only a toast is
                            // shown, and the listener is not told.
                            ToastUtil.showShort("请先完成上一节的学习");
                        }
                    } else {
                        // A response that is not successful only shows the server message; unlike
                        // getPlayCode, this path does not call checkPlayFailed.
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, throwable -> {
                    Log.i("wtf", "检查播放异常");
                    // A request error does notify the listener, with a fixed message.
                    listener.checkPlayFailed("检查播放异常");
                });
    }

    //获取播放权限
    public void getPlayCode(String sign) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("palySign", sign);
        TreeMap<String, Object> treeMap = ParameterUtils.getParamsMap();
        // The sign is both part of the signed parameter map and passed on its own to the request.
        courseDetailModel.getVideoPlayCode("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), (String) treeMap.get(Constant.TIME_STAMP), sign).subscribe(entity -> {
            if (entity.isSuccess()) {
                listener.checkPlaySuccess(entity);
            } else {
                listener.checkPlayFailed(entity.getMessage());
            }
        }, throwable -> {
            Log.i("wtf", "检查播放异常");
            listener.checkPlayFailed("检查播放异常");
        });
    }

    public void setNetCheckPlayDataListener(NetCheckPlayDataListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the outcome of checkPlay and getPlayCode.
     */
    public interface NetCheckPlayDataListener {
        void needBuy();

        void checkPlaySuccess(PlayCodeInfoEntity entity);

        void checkPlayFailed(String errorMessage);
    }
}
