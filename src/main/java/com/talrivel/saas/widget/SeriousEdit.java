package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * The comment and reply input: an EditText that drops emoji (and other characters outside the
 * basic plane) as they are typed or pasted. Filters from the layout, such as maxLength, are kept.
 */
public class SeriousEdit extends AppCompatEditText {

    public SeriousEdit(Context context) {
        super(context);
        addEmojiFilter();
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public SeriousEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean emoji = Character.isSurrogate(c)
                        || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
                if (emoji) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is.
            return kept == null ? null : kept;
        }
    }
}
