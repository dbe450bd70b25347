package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A multi-line EditText inside a ScrollView: while its own text can scroll, a drag on it scrolls
 * the text instead of the page.
 */
public class EditTextWithScrollView extends AppCompatEditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            int action = event.getActionMasked();
            boolean dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            getParent().requestDisallowInterceptTouchEvent(dragging);
        }
        return super.onTouchEvent(event);
    }
}
