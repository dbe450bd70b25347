package com.talrivel.saas.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talrivel.saas.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: inflates setContentView(), binds ButterKnife, then calls
 * initComponent. setStyle() gives the theme, setAnimation() 2 makes a bottom sheet sliding up,
 * setCanceledOnTouchOutside() and onKeyBack() say whether a touch outside or back closes it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** setAnimation() code: at the bottom, full width, sliding in and out. */
    private static final int ANIMATION_BOTTOM = 2;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initComponent(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !onKeyBack());
        Window window = dialog.getWindow();
        if (window != null && setAnimation() == ANIMATION_BOTTOM) {
            window.setWindowAnimations(R.style.BottomDialogAnimations);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The layout id. */
    protected abstract int setContentView();

    /** Runs once the view is inflated and bound. */
    protected abstract void initComponent(View view, Bundle savedInstanceState);

    /** Theme of the dialog, 0 for the default one. */
    protected int setStyle() {
        return 0;
    }

    /** Window animation code, 0 for none; see ANIMATION_BOTTOM. */
    protected int setAnimation() {
        return 0;
    }

    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    /** Whether the back key closes the dialog. */
    protected boolean onKeyBack() {
        return true;
    }

    /**
     * Closes the dialog if it is showing. Callers cancel dialogs that may never have been shown
     * (the exam screen cancels its warning dialog on every submit), which must do nothing.
     */
    public void cancel() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
