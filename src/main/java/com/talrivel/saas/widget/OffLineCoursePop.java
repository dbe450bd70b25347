/*
 * Builds a modal popup from popup_course_off_line with a settable message and two buttons that
 * behave the same way. Either button runs the finish listener and then dismisses the popup.
 * Outside clicks never dismiss it, and back-press handling is forced off through the
 * setBackPressEnable override.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 离线课程弹出窗
 */

public class OffLineCoursePop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnFinishClickListener onExamExitClickListener;
    private TextView info;

    public OffLineCoursePop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // groupView is set only if onCreatePopupView has already run. Because the field has no
        // initializer, a value assigned during the base constructor is kept. If groupView is still
        // null, neither button gets a listener.
        if (groupView != null) {
            groupView.findViewById(R.id.exam_still_exit).setOnClickListener(this);
            groupView.findViewById(R.id.exam_goon_exam).setOnClickListener(this);
        }
    }
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public void setBackPressEnable(boolean backPressEnable) {
        // Whatever the caller passes, false is sent to the base class, so back press is disabled.
        super.setBackPressEnable(false);
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_off_line, null);
        info = (TextView) groupView.findViewById(R.id.info);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        // Returning null leaves no view whose click dismisses the popup.
        return null;
    }

    /**
     * 设置消息
     *
     * @param message 消息内容
     */
    public void setInfo(String message) {
        // Relies on info having been found in onCreatePopupView.
        info.setText(message);
    }

    /**
     * 设置结束点击事件
     */
    public void setOnFinishClickListener(OnFinishClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_still_exit:
            case R.id.exam_goon_exam:
                // Both buttons share this path, and the listener must be set first because it is
                // called without a null check.
                onExamExitClickListener.onFinishClick();
                dismiss();
                break;
        }
    }

    public interface OnFinishClickListener {
        void onFinishClick();
    }

}
