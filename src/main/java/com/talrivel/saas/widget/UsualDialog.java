package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * The app's common message dialog: a message with a positive and an optional negative button.
 * Everything is set before show(); a button calls its listener (if any) and closes the dialog.
 * The negative button is hidden unless setOnNegativeClickListener gave it a text. Colours are
 * colour resource ids.
 */
public class UsualDialog extends BaseDialogFragment {

    private String message;
    private String positiveText;
    private String negativeText;
    private int positiveColor;
    private int negativeColor;
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_usual;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView messageView = view.findViewById(R.id.usual_dialog_message);
        TextView positiveView = view.findViewById(R.id.usual_dialog_positive);
        TextView negativeView = view.findViewById(R.id.usual_dialog_negative);
        View divider = view.findViewById(R.id.usual_dialog_divider);

        messageView.setText(message);
        if (positiveText != null) {
            positiveView.setText(positiveText);
        }
        if (positiveColor != 0) {
            positiveView.setTextColor(ContextCompat.getColor(requireContext(), positiveColor));
        }
        positiveView.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onPositiveClick();
            }
            cancel();
        });

        if (negativeText == null) {
            negativeView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeView.setText(negativeText);
            if (negativeColor != 0) {
                negativeView.setTextColor(ContextCompat.getColor(requireContext(), negativeColor));
            }
            negativeView.setOnClickListener(v -> {
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick();
                }
                cancel();
            });
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** @param colorRes a colour resource, e.g. R.color.main_color */
    public void setPositiveColor(int colorRes) {
        this.positiveColor = colorRes;
    }

    /** @param colorRes a colour resource, e.g. R.color.main_color */
    public void setNegativeColor(int colorRes) {
        this.negativeColor = colorRes;
    }

    public void setOnPositiveClickListener(String text, OnPositiveClickListener listener) {
        this.positiveText = text;
        this.onPositiveClickListener = listener;
    }

    /** The listener may be null: the button then only closes the dialog. */
    public void setOnNegativeClickListener(String text, OnNegativeClickListener listener) {
        this.negativeText = text;
        this.onNegativeClickListener = listener;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }

    public interface OnNegativeClickListener {
        void onNegativeClick();
    }
}
