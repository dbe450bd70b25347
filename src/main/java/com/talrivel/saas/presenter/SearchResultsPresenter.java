/*
 * Runs the search screen's network calls and manages its local search history. Each network method
 * clears the shared static ParameterUtils store, puts its arguments, then reads the resulting map.
 * From that map it computes a signature and takes the timestamp, and passes both to the model
 * along with the arguments. These steps must run in that order with nothing else touching the
 * store in between. Each response first takes the view out of loading, then sends a success to a
 * specific view callback or the server message to showDataError. The history methods go straight
 * to the model and touch no view state.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SearchResultsContract;
import com.talrivel.saas.course96k.download.entity.SearchRecord;
import com.talrivel.saas.model.SearchResultsModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 搜索Presenter
 */
public class SearchResultsPresenter extends BasePresenter<SearchResultsContract.View> implements SearchResultsContract.Presenter {

    /**
     * Created once in the constructor and used both for remote calls and for the search history.
     */
    private SearchResultsModel model;

    public SearchResultsPresenter() {
        this.model = new SearchResultsModel();
    }

    @Override
    public void globalSearch(long userId, String overallValue) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("overallValue", overallValue);
        String userIdStr = null;
        // A userId of zero or less counts as no user: it is neither signed nor sent, and the model
        // receives null for it.
        if (userId > 0) {
            userIdStr = String.valueOf(userId);
            ParameterUtils.putParams("userId", userIdStr);
        }
        // The timestamp sent is read from the same map that the signature is computed over.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.globalSearch("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userIdStr, overallValue)
                .subscribe(searchResultsEntity -> {
                    mView.showContentView();
                    if (searchResultsEntity.isSuccess()) {
                        mView.searchResults(searchResultsEntity);
                    } else {
                        mView.showDataError(searchResultsEntity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error only ends the loading state and logs the message; unlike
                    // getExamData, the view is given no error text here.
                    mView.showContentView();
                    Log.e("wtf", "全局搜索异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getExamData(String userId, String examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getExamData("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, examId)
                .subscribe(customExamEntity -> {
                    mView.showContentView();
                    if (customExamEntity.isSuccess()) {
                        mView.startExam(customExamEntity);
                    } else {
                        mView.showDataError(customExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }

    /**
     * The history methods run directly on the model with no signing and no view callbacks;
     * loadRecord returns whatever list the model returns.
     */
    @Override
    public void addRecord(String history) {
        model.addRecord(history);
    }

    @Override
    public void removeRecord(String history) {
        model.removeRecord(history);
    }

    @Override
    public void removeAll() {
        model.removeAll();
    }

    @Override
    public List<SearchRecord> loadRecord() {
        return model.loadRecord();
    }

    /**
     * Signs and sends userId, payType, shopData and orderForm; on success the view gets
     * freeSuccess with no payload.
     */
    @Override
    public void createFreeOrder(String userId, String shopId, String payType, String shopData, String orderForm) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.createFreeOrder("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm)
                .subscribe(publicEntity -> {
                    mView.showContentView();
                    if (publicEntity.isSuccess()) {
                        mView.freeSuccess();
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // On a thrown error the user sees a fixed "enrollment failed" message, while
                    // the exception text goes only to the log.
                    mView.showDataError("报名失败");
                    Log.i("wtf", "真题免费报名异常：" + throwable.getMessage());
                }));
    }
}
