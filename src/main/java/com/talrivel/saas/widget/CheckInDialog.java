package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * Tells that today's check-in worked: the points it earned and the run of days so far. setInfo
 * is called before show(); the button closes it.
 */
public class CheckInDialog extends BaseDialogFragment {

    private int score;
    private int day;

    @Override
    protected int setContentView() {
        return R.layout.dialog_check_in;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView scoreView = view.findViewById(R.id.check_in_dialog_score);
        TextView dayView = view.findViewById(R.id.check_in_dialog_day);
        scoreView.setText(String.format("+%s积分", score));
        dayView.setText(String.format("已连续签到%s天", day));
        view.findViewById(R.id.check_in_dialog_confirm).setOnClickListener(v -> cancel());
    }

    /**
     * @param score the points this check-in earned
     * @param day   the days checked in in a row, today included
     */
    public void setInfo(int score, int day) {
        this.score = score;
        this.day = day;
    }
}
