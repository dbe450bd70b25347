/*
 * Lets the user bind a WeChat or Alipay account, chosen by the account type in the launching
 * intent. initView attaches the presenter, then relabels the type name, title and input hint to
 * match that type. The confirm button sends the phone number, the type and the account number to
 * the presenter. The presenter answers through applyResult, which toasts and closes the screen, or
 * through showDataError, which toasts the message. initView relies on weChatBindingPresenter,
 * which only getPresenter assigns.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.WeChatBindingPresenter;
import com.talrivel.saas.util.Constant;

public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {
    @BindView(R.id.accountType_name)
    TextView accountTypeName;
    @BindView(R.id.binding_title)
    TextView bindingTitle;
    @BindView(R.id.binding_other_num)
    EditText bindingOtherNum;
    @BindView(R.id.binding_mobile_num)
    EditText bindingMobileNum;
    /**
     * Assigned only in getPresenter; initView and the click handler dereference it without a null
     * check.
     */
    private WeChatBindingPresenter weChatBindingPresenter;
    private int agentId;
    /**
     * 2 selects the WeChat texts and 1 the Alipay texts; a missing extra gives -1, which matches
     * neither branch.
     */
    private int accountType;

    @Override
    public void applyResult() {
        // On success the user sees a toast, and finish returns them to the previous screen.
        showShortToast("绑定成功");
        finish();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        weChatBindingPresenter = new WeChatBindingPresenter(this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        weChatBindingPresenter.attachView(this, this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        // Values other than 1 or 2, such as the -1 default, change none of the labels, so the
        // layout's own texts stay.
        if (accountType == 2) { //微信
            accountTypeName.setText(getResources().getString(R.string.wechat));
            bindingTitle.setText(getResources().getString(R.string.binding_wechat));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
        } else if (accountType == 1) {//支付宝
            accountTypeName.setText(getResources().getString(R.string.alipay));
            bindingTitle.setText(getResources().getString(R.string.binding_alipay));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
        }
    }

    @OnClick({R.id.binding_ok, R.id.binding_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both inputs are trimmed, and the type is sent as its decimal string, so 2 becomes
            // "2". Empty fields reach the presenter as empty strings, because nothing here checks
            // them.
            case R.id.binding_ok:
                //合伙人绑定账户
                weChatBindingPresenter.saveOrUpdateAccount(bindingMobileNum.getText().toString().trim(), String.valueOf(accountType),
                        bindingOtherNum.getText().toString().trim());
                break;
            // Back closes the screen without sending anything.
            case R.id.binding_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }
}
