// Stands in for RichText 3.x (com.zzhoujay.richtext): a tap on a link of the rendered text.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    /** Returns true when handled; false lets the link open in a browser. */
    boolean urlClicked(String url);
}
