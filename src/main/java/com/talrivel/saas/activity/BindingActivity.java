package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

/**
 * 账号绑定: the QQ and WeChat rows of the third-party accounts. No screen opens it and the bound
 * state has no readable reply yet (BindingEntity carries only success, code and message), so the
 * rows show the static state from the layout; back closes the screen.
 */
public class BindingActivity extends BaseActivity {

    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        bindingTitleBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
