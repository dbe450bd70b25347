package com.talrivel.saas.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.talrivel.saas.R;

/**
 * Countdown on a "获取验证码" button: while running the button is disabled and shows the seconds
 * left; onFinish restores the text and enables it. cancel() does not call onFinish.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Context context;
    private final TextView textView;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(String.format("%ss后重新获取", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.getverification));
        textView.setEnabled(true);
    }
}
