/*
 * Presenter for the live course detail screen. Each public method fills the shared static
 * ParameterUtils builder, reads back its sorted map to get a sign and timestamp, and passes those
 * with the raw values to LiveCourseDetailModel or CourseDetailModel, registering the subscription
 * through addSubscription. Results go to the inherited mView. Most failures, whether a reply
 * flagged unsuccessful or a thrown error, end in showDataError with the message. Because the
 * builder is shared, each request must reset, put, then read the map before another request reuses
 * it. Playback is a two-step chain: a play sign is fetched first, then exchanged for a play code.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.model.LiveCourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 直播课程详情的p层
 */
public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {

    /**
     * Passed as the first argument of every model call in this class, alongside the per-request
     * sign and timestamp.
     */
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    private LiveCourseDetailModel detailModel;
    private Context mContext;
    private final CourseDetailModel courseDetailModel;//各种购买

    /**
     * The context is kept so createFreeOrder, getVideoPlayCode and collectCourse can read the
     * logged-in user id from preferences.
     */
    public LiveCourseDetailPresenter(Context mContext) {
        this.mContext = mContext;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }
    //获取直播课程详情
    @Override
    public void getLiveDetailData(long userId, int cId, int planId) {
        // Reset first so keys left on the shared builder by an earlier request do not enter this
        // map or its sign.
        ParameterUtils.resetParams();

        ParameterUtils.putParams("userId", userId+"");
        ParameterUtils.putParams("courseId", cId+"");
        ParameterUtils.putParams("planId", String.valueOf(planId));

        // One map supplies both the sign and the timestamp sent with it, so both describe the same
        // parameter set.
        TreeMap<String,String> map = ParameterUtils.getParamsMap();

        addSubscription(detailModel.getLiveDetailData(SIGNKEY, ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP), userId, cId,planId)
                .subscribe(new Consumer<LiveCourseDetailEntity>() {
                    @Override
                    public void accept(LiveCourseDetailEntity entity) throws Exception {
                        // A reply can arrive normally yet report failure; its message then reaches
                        // the view the same way a thrown error's message does in the second
                        // consumer.
                        if (entity.isSuccess()){
                            mView.showDataSuccess(entity);
                        }else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                }));

    }

    //获取班级直播课程详情
    @Override
    public void getClassroomLiveDetail(long useId, int cId, int planId) {
        // Same signing steps and view callbacks as getLiveDetailData; only the model endpoint
        // differs, so the view cannot tell which of the two produced a result.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", useId+"");
        ParameterUtils.putParams("courseId", cId+"");
        ParameterUtils.putParams("planId", String.valueOf(planId));

        TreeMap<String,String> map = ParameterUtils.getParamsMap();

        addSubscription(detailModel.getClassroomLiveDetail(SIGNKEY, ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP), useId, cId,planId)
                .subscribe(entity -> {
                            if (entity.isSuccess()) {
                                mView.showDataSuccess(entity);
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showDataError(throwable.getMessage());
                            }
                        }));
    }

    //免费购买
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        // The user id is read from preferences twice, once for the signed map and once as the
        // request argument, so the signed value and the sent value agree only while the stored id
        // is unchanged.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType",payType);
        ParameterUtils.putParams("shopData",shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(SIGNKEY, ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),payType,shopData,orderForm)
                .subscribe(entity -> {
                    // On success the view gets showBuyFeeResult with no data from the reply.
                    if (entity.isSuccess()){
                        mView.showBuyFeeResult();
                    }else {
                        mView.showDataError(entity.getMessage());
                    }
                },throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));
    }

    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId",courseId);
        ParameterUtils.putParams("catalogId",catalogId);
        ParameterUtils.putParams("buyCourseId",buyCourseId);
        ParameterUtils.putParams("prevCatalogId",prevCatalogId);
        ParameterUtils.putParams("planId",String.valueOf(planId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();

        // The first reply carries a play sign and a needBuy code, and flatMap uses them to decide
        // whether to chain the play-code request.
        addSubscription(detailModel.getVideoPlaySign(SIGNKEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId,catalogId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),buyCourseId,prevCatalogId,planId)
        .flatMap(entity -> {
            if (entity.getEntity()!=null){
                String playSign = entity.getEntity().getSign();
                if (!TextUtils.isEmpty(playSign)){
                    // needBuy 0 allows playback, whether trial or full. The play sign goes into a
                    // fresh parameter set under the key palySign, which is signed and sent to
                    // fetch the play code.
                    if (entity.getEntity().getNeedBuy()==0){
                        //可以试看，也能正常播放
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("palySign", playSign);
                        TreeMap<String, String> map1 = ParameterUtils.getParamsMap();

                        return detailModel.getVideoPlayCode(SIGNKEY, ParameterUtils.getSign(map1), map1.get(Constant.TIME_STAMP), playSign);
                    }else if (entity.getEntity().getNeedBuy()==1){
                        ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                    }else if (entity.getEntity().getNeedBuy()==3){
                        ToastUtil.showShort("课程已停售！");
                    }else {
                        ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                    }
                }else {
                    // Without a sign, the same codes become thrown exceptions, so their text
                    // reaches showDataError instead of a toast. For example, an empty sign with
                    // needBuy 0 falls to the expired message.
                    if (entity.getEntity().getNeedBuy()==1){
                        throw new Exception("还未购买此课程，建议立即购买此课，学习更多章节！");
                    }else if (entity.getEntity().getNeedBuy()==3){
                        throw new Exception("课程已停售！");
                    }else {
                        throw new Exception("此课程观看有效期已到，请重新购买再次学习！");
                    }
                }
            }else {
                throw new Exception(entity.getMessage());
            }
            return null;
        }).subscribe(entity -> {
            // Only the play-code reply reaches this consumer, and its own success flag picks
            // onPlayCodeSuccess or showDataError.
            if (entity.isSuccess()) {
                mView.onPlayCodeSuccess(entity);
            }else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showDataError(throwable.getMessage());
        }));
    }
    @Override
    public void collectCourse(int courseId) {
        // The loading view shows before the request, and showContentView runs on both the success
        // and the error path.
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", String.valueOf(courseId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();

        addSubscription(detailModel.collectCourse(SIGNKEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(entity -> {
                            mView.showContentView();
                            // The collected flag is false whenever the reply has no entity, even
                            // on success; a successful reply with a null entity reports (true,
                            // message, false).
                            mView.courseCollected(entity.isSuccess(), entity.getMessage(), entity.getEntity() != null && entity.getEntity().isCollected());
                        },
                        e -> {
                            // An error reports (false, error message, false) and is also logged.
                            Log.e("demoError", "收藏课程异常：" + e.getMessage());
                            mView.courseCollected(false, e.getMessage(), false);
                            mView.showContentView();
                        }
                ));
    }

}
