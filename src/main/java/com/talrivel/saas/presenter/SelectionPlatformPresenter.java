/*
 * Drives the tenant selection screen. It loads the tenant list, checks whether a chosen tenant is
 * still valid, fetches a tenant's details by key and fetches the bottom navigation layout. Each
 * call resets the shared static ParameterUtils store and fills it, or calls noParams when there
 * are no arguments. It then signs the resulting map and passes the signature and the map's
 * timestamp to the model. Failures appear as toasts, only the list request offers a retry view,
 * and only the list and info requests show the loading view.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.model.SelectionPlatformModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 机构选台Presenter
 */
public class SelectionPlatformPresenter extends BasePresenter<SelectionPlatformContract.View> implements SelectionPlatformContract.Presenter {

    /**
     * Created in the constructor; every request in this presenter goes through it.
     */
    private SelectionPlatformModel mModel;

    public SelectionPlatformPresenter() {
        this.mModel = new SelectionPlatformModel();
    }

    @Override
    public void getTenantList() {
        //添加请求进度框
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // For requests with no arguments, noParams follows the reset in place of putParams, and
        // the map is read only after both calls.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTenantList("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // A successful response with an empty list shows the empty view instead of
                        // passing the list on.
                        if (!entity.getEntity().isEmpty()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showEmptyView("暂无商户可选");
                        }
                    } else {
                        // A server-side failure offers a retry and shows the server message as a
                        // toast.
                        mView.showRetryView();
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, throwable -> {
                    // On a thrown error the retry view is shown directly, without showContentView
                    // first.
                    ToastUtil.show("查询商户失败", 0);
                    Log.i("wtf", "查询商户列表失败：" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    /**
     * Runs without a loading view. The id is signed as a string, but the raw long is passed to the
     * model, and the view receives only the validity flag.
     */
    @Override
    public void checkTenant(long tenantId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", String.valueOf(tenantId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkTenant("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), tenantId)
                .subscribe(checkEntity -> {
                    if (checkEntity.isSuccess()) {
                        mView.checkTenant(checkEntity.getEntity().isValidity());
                    } else {
                        ToastUtil.showShort(checkEntity.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showShort("系统异常，请稍后再试");
                    Log.i("wtf", "检查商户失败：" + throwable.getMessage());
                }));
    }

    /**
     * Looks up a tenant by its dataKey and hands six fields of the returned entity to
     * setTenantInfo in a fixed order: validity, sinkey, mobile domain, shop name, id and live key.
     */
    @Override
    public void getTenantInfo(String key) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("dataKey", key);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTenantInfo("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), key)
                .subscribe(tenantInfoEntity -> {
                    mView.showContentView();
                    if (tenantInfoEntity.isSuccess()) {
                        mView.setTenantInfo(tenantInfoEntity.getEntity().isIsValidity(),
                                tenantInfoEntity.getEntity().getSinkey(),
                                tenantInfoEntity.getEntity().getMobileDomain(),
                                tenantInfoEntity.getEntity().getShopName(),
                                tenantInfoEntity.getEntity().getId(),
                                tenantInfoEntity.getEntity().getLiveKey());
                    } else {
                        // On a server failure the view stays in content state and only a toast
                        // shows the message.
                        ToastUtil.showShort(tenantInfoEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    ToastUtil.showShort("系统异常，请稍后再试");
                    Log.i("wtf", "throwable：" + throwable.getMessage());
                }));
    }

    /**
     * No loading view is used; failures here only toast or log, so the screen keeps whatever
     * navigation it already has.
     */
    @Override
    public void getBottomNavigation() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getBottomNavigation("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(navigationEntity -> {
                    if (navigationEntity.isSuccess()) {
                        // The type string becomes the layout number only when it is non-empty and
                        // all digits, and anything else falls back to 2. For example "3" gives 3,
                        // while null, "", "-1" or "3a" give 2.
                        mView.setBottomNavigation(navigationEntity.getEntity().getContentMap(), !TextUtils.isEmpty(navigationEntity.getEntity().getType()) && isNumeric(navigationEntity.getEntity().getType()) ? Integer.parseInt(navigationEntity.getEntity().getType()) : 2);
                    } else {
                        ToastUtil.show("导航异常：" + navigationEntity.getMessage(), 0);
                    }
                }, throwable -> {
                    Log.e("wtf", "获取底部导航:" + throwable.getMessage());
                }));
    }

    /**
     * Requires the whole string to be ASCII digits, with no sign allowed. Because the pattern
     * allows zero digits, an empty string also passes, which is why the caller checks isEmpty
     * first. The pattern is compiled again on every call.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
