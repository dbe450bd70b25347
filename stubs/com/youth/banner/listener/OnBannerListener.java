// Stands in for Banner 1.4.x (com.youth.banner), which no registry serves: the page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** @param position index into the list given to setImages */
    void OnBannerClick(int position);
}
