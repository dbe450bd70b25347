/*
 * Shows either the privacy policy or the user agreement, chosen by the intent's boolean
 * "isPrivacy" extra; a missing extra means the agreement. initData attaches the presenter, sets
 * the matching title and requests the matching text. reloadActivity repeats that request using the
 * stored flag. Text delivered to showDataSuccess is rendered as rich text into the content view.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ProtocolContract;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.presenter.ProtocolPresenter;
import com.zzhoujay.richtext.RichText;

/**
 * 这个页面公用，所以需要标头显示（标头显示用户协议？还是具体的标题标头），内容部分采用富文本
 */
public class ProtocolActivity extends BaseActivity<ProtocolPresenter, ProtocolEntity> implements ProtocolContract.View {


    @BindView(R.id.protrocol_content)
    TextView protrocolContent;
    /**
     * Stored so that reloadActivity fetches the same document as the first load.
     */
    private boolean isPrivacy;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    public ProtocolPresenter getPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_status);
    }

    @Override
    protected void reloadActivity() {
        // Uses the flag saved by initData, so a reload shows the same document with the same
        // title.
        if (isPrivacy){
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        }else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        Intent intent = getIntent();
        isPrivacy = intent.getBooleanExtra("isPrivacy", false);
        if (isPrivacy){
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        }else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataSuccess(ProtocolEntity protocolEntity) {
        // Null or empty text returns early and leaves the content view unchanged.
        if(TextUtils.isEmpty(protocolEntity.getEntity())) return;

        // Renders the returned text as rich text rather than as plain text.
        RichText.from(protocolEntity.getEntity()).into(protrocolContent);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void unRegisterSomething() {

    }

    /**
     * Bound to the back view; it closes the screen.
     */
    @OnClick(R.id.protocol_back)
    public void onViewClicked() {
        finish();
    }
}
