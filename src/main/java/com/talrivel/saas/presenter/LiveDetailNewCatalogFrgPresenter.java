/*
 * Loads the catalog of a live course for the detail screen's catalog fragment. It puts user,
 * course and plan into the shared ParameterUtils builder, signs the resulting map and requests the
 * data from LiveDetailNewCatalogFrgModel. A reply flagged successful goes to showDataSuccess; any
 * other reply goes to showDataError with the server message.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

//直播详情的目录
public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View>  implements LiveDetailNewCatalogFrgContract.Presenter{
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context mContext) {
        this.mContext = mContext;
        frgModel = new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(long userId, int courseId, int planId) {
        // Reset first so values from an earlier request on the shared builder do not enter this
        // map or its sign.
        ParameterUtils.resetParams();

        ParameterUtils.putParams("userId", userId+"");
        ParameterUtils.putParams("courseId", courseId+"");
        ParameterUtils.putParams("planId", String.valueOf(planId));

        // The timestamp sent to the model is read from this same map, so it matches the one the
        // sign was computed over.
        TreeMap<String,String> map = ParameterUtils.getParamsMap();

        addSubscription(frgModel.getLiveDetailCatalogData(SIGNKEY, ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP), userId, courseId,planId)
                .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                    @Override
                    public void accept(LiveCourseDetailCatalogEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is only logged. Unlike a reply flagged as failed, it
                        // produces no view callback.
                        Log.i("qqqqq","获取直播详情目录错误"+throwable.getMessage());
                    }
                }));
    }
}
