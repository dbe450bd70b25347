/*
 * Requests one page of the teacher list and hands the list and its next-page flag to the view.
 * Before the model call it builds and signs parameters through the shared ParameterUtils. Failed
 * responses and errors both reach the view as an unsuccessful result with a null list.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TeacherListContract;
import com.talrivel.saas.model.TeacherListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class TeacherListPresenter extends BasePresenter<TeacherListContract.View> implements TeacherListContract.Presenter {

    private final TeacherListModel mModel = new TeacherListModel();

    /**
     * No loading view is shown here, so callers paging through results keep the current list
     * visible.
     */
    @Override
    public void getExpertList(int currentPage) {
        // The shared parameters are cleared so only currentPage, plus what getParamsMap adds, is
        // signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTeacherList("YOUR_PLATFORM_KEY", ParameterUtils.getSign(map), (String) map.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    // A success flag without an entity still counts as failure, so the view never
                    // receives a null list marked successful.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExpertList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                    } else {
                        mView.setExpertList(false, entity.getMessage(), null, false);
                    }
                }, e -> {
                    Log.e("demoError", "获取讲师列表异常:" + e.getMessage());
                    // Errors log the exception and report no next page, which stops further
                    // paging.
                    mView.setExpertList(false, e.getMessage(), null, false);
                }));
    }
}
