// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves. Only the
// members the app calls: the Builder with a custom layout, setPicker(List), show, dismiss,
// returnData. One column of options.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * A dialog at the bottom of the screen: the custom layout (title and buttons) over a wheel of the
 * options, each shown by its toString(). returnData reports the wheel's current index to the
 * select listener; the app's buttons call it and dismiss.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener selectListener;
    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker wheel;
    private List<?> options;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        selectListener = builder.selectListener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        content.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The options, each shown by its toString(); the wheel goes back to the first one. */
    public void setPicker(List<?> options) {
        this.options = options;
        int count = options == null ? 0 : options.size();
        // Shrink the range before replacing the labels: NumberPicker checks them against it.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object option = options.get(i);
            labels[i] = option == null ? "" : option.toString();
        }
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Reports the chosen index (as options1) to the select listener; nothing when there are no options. */
    public void returnData() {
        if (selectListener != null && options != null && !options.isEmpty()) {
            selectListener.onOptionsSelect(wheel.getValue(), 0, 0, content);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
