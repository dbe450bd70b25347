// Stands in for RichText 3.x (com.zzhoujay.richtext): a tap on an image of the rendered text.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /** imageUrls are all image sources of the text in order; position is the tapped one's index. */
    void imageClicked(List<String> imageUrls, int position);
}
