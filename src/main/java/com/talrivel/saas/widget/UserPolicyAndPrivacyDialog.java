/*
 * Shows the user agreement and privacy policy and reports through a listener whether the user
 * agrees. The sentence under the info text holds two clickable titles that open ProtocolActivity,
 * the second with an isPrivacy extra. The two buttons switch the dialog between a normal state and
 * a confirm-refusal state by comparing and rewriting their own texts, and only a final agree or
 * disagree cancels the dialog and calls the listener.
 */
package com.talrivel.saas.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.base.BaseDialogFragment;

public class UserPolicyAndPrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.user_policy_info)
    TextView userPolicyInfo;
    @BindView(R.id.user_read)
    TextView userRead;
    @BindView(R.id.user_disagree)
    TextView userDisagree;
    @BindView(R.id.user_agree)
    TextView userAgree;

    private OnAgreeListener onAgreeListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_user_policy_and_privacy_layout;
    }

    /**
     * Both hooks answer false, the value UpdateDialog gives them only when an update is forced.
     */
    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initComponent(View viewDialog, Bundle savedInstanceState) {
        SpannableString user = new SpannableString("《用户使用协议》");
        SpannableString privacy = new SpannableString("《隐私政策》");
        // ClickableSpan's own updateDrawState is not called, so the titles get the primary color
        // without an underline.
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getActivity(), ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getActivity().getResources().getColor(R.color.colorPrimary));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);// 隐私政策
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getActivity().getResources().getColor(R.color.colorPrimary));
            }
        };

        // Each span covers its whole title and stays attached when the title is appended to the
        // builder below.
        user.setSpan(userSpan, 0, user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacySpan, 0, privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("您可以通过阅读完整的").append(user).append("和").append(privacy).append("来了解详细信息。");

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        userRead.setMovementMethod(LinkMovementMethod.getInstance());
        userRead.setText(builder);
    }

    @OnClick({R.id.user_disagree, R.id.user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_disagree:
                // In the normal state disagree first switches to the confirm-refusal state: the
                // buttons read "不同意并退出" and "我在想想", the links are hidden and the info text says
                // the service needs consent. A second disagree cancels and reports false.
                if (userDisagree.getText().equals("不同意")) {
                    userDisagree.setText("不同意并退出");
                    userAgree.setText("我在想想");
                    userRead.setVisibility(View.GONE);
                    userPolicyInfo.setText("您需要同意用户协议与隐私政策后才能使用。如您不同意，很遗憾我们无法为您提供服务。");
                } else {
                    // With no listener set, the final tap leaves the dialog open.
                    if (onAgreeListener != null) {
                        cancel();
                        onAgreeListener.onAgree(false);
                    }
                }
                break;
            case R.id.user_agree:
                // Agree in the normal state cancels and reports true; in the confirm-refusal
                // state, where it reads "我在想想", it restores the normal texts, shows the links
                // again and puts back the permission notice.
                if (userAgree.getText().equals("同意")) {
                    if (onAgreeListener != null) {
                        cancel();
                        onAgreeListener.onAgree(true);
                    }
                } else {
                    userDisagree.setText("不同意");
                    userAgree.setText("同意");
                    userRead.setVisibility(View.VISIBLE);
                    userPolicyInfo.setText("在您使用过程中，我们可能会获取您设备相机权限、相册权限、位置权限、存储权限等信息。您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。");
                }
                break;
        }
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnAgreeListener {
        void onAgree(boolean isAgree);
    }
}
