/*
 * Shows a dialog that loads a web verification page inside rootView and reports back through
 * OnSuccessListener when the page calls verifySuccess on the object registered under the name
 * "android". initComponent sets a cookie for the H5 host before go() loads the page, then attaches
 * the script bridge. The listener is only read at the moment the page reports success, so it can
 * be set any time before that. onDestroyView ends the web view's lifecycle together with the
 * fragment's view.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.JsCallBack;

public class VerCodeDialog extends BaseDialogFragment {
    private AgentWeb mAgentWeb;
    @BindView(R.id.web_code_root_view) FrameLayout rootView;
    private OnSuccessListener onSuccessListener;
    @Override
    protected int setContentView() {
        return R.layout.dialog_ver_code;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The page address is the H5 base address followed by the verification path.
        String targetUrl = Address.H5URL + Address.VER_CODE;
        AgentWebConfig.syncCookie(Address.H5URL,"noMobile=1");
        // The web view fills the root's width (-1 is MATCH_PARENT) and is fixed at 173dp high,
        // converted to pixels for the current screen; the progress bar uses the app's main colour.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootView, new FrameLayout.LayoutParams(-1, DensityUtil.dip2px(requireActivity(), 173)))//传入AgentWeb的父控件。
                .useDefaultIndicator(getResources().getColor(R.color.main_color))// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(targetUrl);

        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void verifySuccess() {
                // cancel() runs before the listener, and a null listener simply means the success
                // is not passed on.
                cancel();
                if(onSuccessListener != null){
                    onSuccessListener.onSuccess();
                }
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener){
        this.onSuccessListener =onSuccessListener;
    }

    public interface OnSuccessListener{
        void onSuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is torn down after the superclass has handled the view's destruction.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
