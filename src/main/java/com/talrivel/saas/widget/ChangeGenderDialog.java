/*
 * Offers gender choices and reports the choice as an integer code to an optional listener: the man
 * button gives 1, the woman button 2 and the unknown button 0, while cancel reports nothing. Every
 * click closes the dialog, with or without a listener.
 */
package com.talrivel.saas.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class ChangeGenderDialog extends BaseDialogFragment {

    private OnGenderChangedListener listener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_change_gender_layout;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.change_gender_man, R.id.change_gender_woman, R.id.change_gender_unknow, R.id.change_gender_cancel})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // The if covers the whole switch, so without a listener no code is reported, but cancel()
        // below still runs.
        if (listener != null)
            switch (view.getId()) {
                case R.id.change_gender_man:
                    listener.onGenderChanged(1);
                    break;
                case R.id.change_gender_woman:
                    listener.onGenderChanged(2);
                    break;
                case R.id.change_gender_unknow:
                    listener.onGenderChanged(0);
                    break;
                case R.id.change_gender_cancel:
                    break;
                default:
                    break;
            }
        cancel();
    }

    public void setOnGenderChangedListener(OnGenderChangedListener listener) {
        this.listener = listener;
    }

    public interface OnGenderChangedListener {
        void onGenderChanged(int gender);
    }
}
