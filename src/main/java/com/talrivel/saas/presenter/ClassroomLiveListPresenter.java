/*
 * Fetches subject categories and a paged list of small-class live sessions for the view. Both
 * methods build a signed parameter map through ParameterUtils and pass the sign and the map's
 * timestamp to the model. Results and failures both go through the same view callback with a
 * success flag, so the view handles errors in one place.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassroomLiveListContract;
import com.talrivel.saas.model.ClassroomLiveListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class ClassroomLiveListPresenter extends BasePresenter<ClassroomLiveListContract.View> implements ClassroomLiveListContract.Presenter {

    private final ClassroomLiveListModel model = new ClassroomLiveListModel();

    @Override
    public void getSubjectData() {
        ParameterUtils.resetParams();
        // No request keys are signed here; the map holds only what noParams and getParamsMap add.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.setSubjectData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)).subscribe(entity -> {
            mView.setSubjectData(entity.isSuccess(), entity.getMessage(), entity.getEntity());
        }, throwable -> {
            Log.e("demoError", "获取专业分类异常:" + throwable.getMessage());
            mView.setSubjectData(false, throwable.getMessage(), null);
        }));
    }

    @Override
    public void getLiveList(String subjectIds, String orderType, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("orderType", orderType);
        // currentPage is signed as text but passed to the model as an int, so for page 2 the map
        // holds "2".
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassroomLiveList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), subjectIds, orderType, currentPage).subscribe(entity -> {
            // A success with a null entity is reported as a failure: for example, isSuccess true
            // with a null entity gives setLiveList(false, message, null, false).
            if(entity.isSuccess()&&entity.getEntity()!=null){
                mView.setLiveList(entity.isSuccess(), entity.getMessage(),entity.getEntity().getList(),entity.getEntity().isHasNextPage());
            }else{
                mView.setLiveList(false, entity.getMessage(), null,false);
            }
        }, throwable -> {
            Log.e("demoError", "获取小班课列表异常" + throwable.getMessage());
            mView.setLiveList(false, throwable.getMessage(), null,false);
        }));
    }
}
