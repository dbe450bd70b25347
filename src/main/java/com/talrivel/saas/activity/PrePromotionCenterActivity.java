/*
 * Shows a count fetched through PrePromotionCenterPresenter and lets the user submit a request
 * from the same screen. getPresenter builds the presenter and keeps it in a field. initData then
 * attaches this view and asks for the count. The answer arrives in showDataSuccess, which writes
 * the Integer entity into regesitCount. Errors come back as a short toast, and applyResult closes
 * the screen after a success toast.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PrePromotionCenterContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.presenter.PrePromotionCenterPresenter;
import com.talrivel.saas.util.ToastUtil;

/**
 * @description:分销中心
 */
public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, BaseBean<Integer>> implements PrePromotionCenterContract.View {
    @BindView(R.id.regesit_count)
    TextView regesitCount;
    /**
     * Assigned only in getPresenter, so initData and the click handler depend on getPresenter
     * having run first.
     */
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    protected View injectTarget() {
        // Hands the stateView container from the layout to the base class.
        return findViewById(R.id.stateView);
    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    protected void initData() {
        // The view is attached before getAgentUserCount so the presenter has a view to hand the result
        // to.
        prePromotionCenterPresenter.attachView(this, this);
        prePromotionCenterPresenter.getAgentUserCount();
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(BaseBean<Integer> data) {
        // String.valueOf(Object) is chosen for the Integer, so a null entity shows the text "null"
        // instead of throwing.
        regesitCount.setText(String.valueOf(data.getEntity()));
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {
        ToastUtil.showShort("申请推广员成功，请耐心等待");
        // Closing here ends the flow after a successful request; a failure leaves the screen open.
        finish();
    }

    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        // The back view closes the screen. regesit_imeadtly only starts openAgentUser, and the
        // screen reacts later through applyResult or showDataError.
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.regesit_imeadtly:
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }
}
