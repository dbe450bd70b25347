/*
 * Blocks the exam once time runs out, with a single hand-in button and no text to fill in. The
 * constructor turns off back press and wires the button; onClick then calls the listener first and
 * dismisses after.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shown when the exam time is up. Its only button hands in the exam (onExamTimeFinishClick) and
 * closes it; back press cannot close it.
 */
public class ExamTimeFinishPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExamTimeFinishClickListener onExamTimeFinishClickListener;

    public ExamTimeFinishPop(Context context) {
        super(context);
        setBackPressEnable(false);
        bindEvent();
    }

    private void bindEvent() {
        // Does nothing if groupView is null; otherwise the one button reports to onClick.
        if (groupView != null) {
            groupView.findViewById(R.id.pop_confirm).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_time_finish, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener onExamTimeFinishClickListener) {
        this.onExamTimeFinishClickListener = onExamTimeFinishClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_confirm) {
            if (onExamTimeFinishClickListener != null) {
                // The hand-in callback runs before dismiss, the reverse of the order in the result
                // dialogs; without a listener, the button only closes the popup.
                onExamTimeFinishClickListener.onExamTimeFinishClick();
            }
            dismiss();
        }
    }

    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }
}
