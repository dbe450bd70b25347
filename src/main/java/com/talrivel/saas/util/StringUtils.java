package com.talrivel.saas.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Text helpers: HTML stripping, the 字-count used by input limits, and copy/paste blocking.
 */
public class StringUtils {

    /** Removes script and style blocks and every HTML tag, then trims. */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        return htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }

    /**
     * Length in 字: a Chinese (non-ASCII) character counts 1 and an ASCII character half, rounded
     * up, so "abc" is 2 and "中文ab" is 3.
     */
    public static int signTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 128 ? 1 : 2;
        }
        return (halves + 1) / 2;
    }

    /** No selection, long-press menu or paste on the field. */
    public static void disableCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setOnLongClickListener(v -> true);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
