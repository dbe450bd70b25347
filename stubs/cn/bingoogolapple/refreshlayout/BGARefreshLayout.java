// Stands in for BGARefreshLayout 1.x (cn.bingoogolapple.refreshlayout): wraps one content child. Pulling down
// while the content is at its top shows the holder's header; released past the header's height it starts
// refreshing (delegate.onBGARefreshLayoutBeginRefreshing) until endRefreshing(). Swiping or flinging up at
// the bottom of the content asks delegate.onBGARefreshLayoutBeginLoadingMore; if it returns true the footer
// shows until endLoadingMore().
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class BGARefreshLayout extends ViewGroup {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when loading more started, so the footer shows until endLoadingMore(). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshViewHolder holder;
    private BGARefreshLayoutDelegate delegate;
    private View header;
    private View footer;
    private RecyclerView watchedList;
    private int headerOffset;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private boolean releaseState;
    private float downY;
    private float touchDownY;
    private int lastScrollDy;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            lastScrollDy = dy;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollDy > 0
                    && !recyclerView.canScrollVertically(1)) {
                lastScrollDy = 0;
                beginLoadingMore();
            }
        }
    };

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
        }
        holder = refreshViewHolder;
        header = holder == null ? null : holder.getRefreshHeaderView();
        footer = holder == null ? null : holder.getLoadMoreFooterView();
        if (header != null) {
            detachFromParent(header);
            addView(header);
        }
        if (footer != null) {
            detachFromParent(footer);
            footer.setVisibility(GONE);
            addView(footer);
        }
        if (holder != null) {
            holder.changeToIdle();
        }
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Here the header snaps shut at once, because headerOffset is reset to 0 before the next
     * layout; the library animates the header closed.
     */
    public void endRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerOffset = 0;
        if (holder != null) {
            holder.onEndRefreshing();
        }
        requestLayout();
    }

    public void endLoadingMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        requestLayout();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The view that actually scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget() {
        View content = content();
        View found = findScrolling(content);
        View target = found != null ? found : content;
        if (target instanceof RecyclerView && target != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(scrollListener);
            }
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(scrollListener);
        }
        return target;
    }

    private static View findScrolling(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollTarget();
    }

    private boolean canScroll(int direction) {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    /**
     * Private in this stub, so only a swipe or scroll at the bottom starts loading more, while the
     * library's beginLoadingMore() is public and can be called from code.
     */
    private void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null || holder == null || !holder.isLoadingMoreEnabled()) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
                requestLayout();
                post(new Runnable() {
                    @Override
                    public void run() {
                        View target = scrollTarget();
                        if (target != null && !(target instanceof AbsListView)) {
                            target.scrollBy(0, footer.getHeight());
                        }
                    }
                });
            }
        }
    }

    /**
     * Private in this stub, so a refresh starts only from a pull released past the header's
     * height, while the library's beginRefreshing() is public and lets code start a refresh.
     */
    private void beginRefreshing() {
        refreshing = true;
        headerOffset = header.getMeasuredHeight();
        holder.changeToRefreshing();
        requestLayout();
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pulling
                && touchDownY - ev.getY() > touchSlop && !canScroll(1)) {
            beginLoadingMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfNeeded(ev);
            default:
                return false;
        }
    }

    private boolean startPullIfNeeded(MotionEvent ev) {
        if (!pulling && header != null && !refreshing && ev.getY() - downY > touchSlop && !canScroll(-1)) {
            pulling = true;
            releaseState = false;
            downY = ev.getY();
            holder.changeToPullDown();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPullIfNeeded(ev)) {
                    headerOffset = (int) Math.max(0, (ev.getY() - downY) / 2);
                    boolean release = headerOffset >= header.getMeasuredHeight();
                    if (release != releaseState) {
                        releaseState = release;
                        if (release) {
                            holder.changeToReleaseRefresh();
                        } else {
                            holder.changeToPullDown();
                        }
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (releaseState && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        beginRefreshing();
                    } else {
                        headerOffset = 0;
                        holder.changeToIdle();
                        requestLayout();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(exactWidth, unspecified);
        }
        int footerHeight = 0;
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(exactWidth, unspecified);
            footerHeight = footer.getMeasuredHeight();
        }
        View content = content();
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = Math.min(content.getMeasuredHeight() + footerHeight,
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? height : Integer.MAX_VALUE);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (header != null) {
            header.layout(0, headerOffset - header.getMeasuredHeight(), width, headerOffset);
        }
        int footerHeight = 0;
        if (footer != null && footer.getVisibility() != GONE) {
            footerHeight = footer.getMeasuredHeight();
            footer.layout(0, height - footerHeight, width, height);
        }
        View content = content();
        if (content != null) {
            content.layout(0, headerOffset, width, headerOffset + content.getMeasuredHeight());
        }
    }
}
