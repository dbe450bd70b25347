// Stands in for VerificationCodeEditText (com.jkb.vcedittext), which no registry serves: a plain
// digits-only EditText that reports changes and a complete code.
package com.jkb.vcedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The code is android:maxLength characters long when the layout sets it, else 6. Typing is
 * limited to that length; reaching it calls onInputCompleted.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_FIGURES = 6;

    private final int figures;
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLength = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 0);
        figures = maxLength > 0 ? maxLength : DEFAULT_FIGURES;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == figures) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }
}
