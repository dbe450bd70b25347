// Stands in for BGARefreshLayout 1.x (cn.bingoogolapple.refreshlayout): a header holder with a spinner and a
// state text ("下拉刷新", "释放刷新", "正在刷新...") instead of the original animation.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGAMeiTuanRefreshViewHolder extends BGARefreshViewHolder {

    private LinearLayout header;

    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (header == null) {
            header = progressRow(mContext, "");
            changeToIdle();
        }
        return header;
    }

    private void show(String text, boolean spinning) {
        getRefreshHeaderView();
        header.getChildAt(0).setVisibility(spinning ? View.VISIBLE : View.GONE);
        ((TextView) header.getChildAt(1)).setText(text);
    }

    @Override
    public void changeToIdle() {
        show("下拉刷新", false);
    }

    @Override
    public void changeToPullDown() {
        // Only the text changes as the pull grows, while the library's holder also scales its
        // pull-down image by the distance pulled.
        show("下拉刷新", false);
    }

    @Override
    public void changeToReleaseRefresh() {
        show("释放刷新", false);
    }

    @Override
    public void changeToRefreshing() {
        show("正在刷新...", true);
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }
}
