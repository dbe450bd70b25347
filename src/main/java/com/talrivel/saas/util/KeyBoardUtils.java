/*
 * Hides the soft keyboard for whichever view currently has focus in an Activity.
 */
package com.talrivel.saas.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeSoftInputKeyboard(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        View view = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
