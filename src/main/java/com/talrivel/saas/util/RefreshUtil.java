package com.talrivel.saas.util;

import com.talrivel.saas.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * The pull-to-refresh header used by the BGARefreshLayout lists.
 */
public class RefreshUtil {

    /** A MeiTuan-style holder; isLoadingMoreEnabled turns on the load-more footer. */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean isLoadingMoreEnabled) {
        return new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), isLoadingMoreEnabled);
    }
}
