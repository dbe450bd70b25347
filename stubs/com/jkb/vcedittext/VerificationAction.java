// Stands in for VerificationCodeEditText (com.jkb.vcedittext), which no registry serves: the
// listener type of the code field.
package com.jkb.vcedittext;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** The text changed (the arguments are TextWatcher.onTextChanged's). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** The text has reached the code length. */
        void onInputCompleted(CharSequence s);
    }
}
