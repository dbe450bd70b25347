// Stands in for BGARefreshLayout 1.x (cn.bingoogolapple.refreshlayout): supplies the pull-down header and its
// states, and the "加载中..." footer shown while more is loading (when loading more is enabled).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {

    protected final Context mContext;
    private final boolean loadingMoreEnabled;
    private View footer;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    /** The header, built once and shown above the content while pulling and refreshing. */
    public abstract View getRefreshHeaderView();

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();

    /** The footer, or null when loading more is disabled. */
    public View getLoadMoreFooterView() {
        if (!loadingMoreEnabled) {
            return null;
        }
        if (footer == null) {
            footer = progressRow(mContext, "加载中...");
        }
        return footer;
    }

    /** A centred row of a small spinner and a text; the text view is child 1. */
    protected static LinearLayout progressRow(Context context, String text) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progress);
        TextView label = new TextView(context);
        label.setPadding(pad / 2, 0, 0, 0);
        label.setText(text);
        row.addView(label);
        return row;
    }
}
