// Stands in for BaseRecyclerViewAdapterHelper 2.9.x's BaseQuickAdapter: a RecyclerView adapter over a List<T>
// with one header row and one footer row (each a container of the added views), an empty view shown alone
// while the data is empty, item/child click listeners, paged load-more and expandable (IExpandable) items.
// Positions given to and taken from callers are data positions (adapter position minus the header row).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list, with at most one header row and one footer row around the
 * data rows. Unlike the library, it never adds a load-more view row, and its animation setters do
 * nothing, while the library animates rows as they appear.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    static final int FOOTER_VIEW = Integer.MIN_VALUE + 2;
    static final int EMPTY_VIEW = Integer.MIN_VALUE + 3;
    static final int SECTION_HEADER_VIEW = Integer.MIN_VALUE + 4;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreView;
    private boolean mLoading;
    private boolean mLoadEnd;
    private boolean mLoadFailed;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- hooks for the multi-item and section subclasses ----

    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    int getLayoutIdForType(int viewType) {
        return mLayoutResId;
    }

    void bindItem(K helper, T item) {
        convert(helper, item);
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadEnd = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyInserted(position, 1);
    }

    public void addData(Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyInserted(position, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (isEmptyShown()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    private void notifyInserted(int position, int count) {
        if (mData.size() == count && mEmptyLayout != null) {
            notifyDataSetChanged();   // the empty view row gives way to the data rows
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Replaces the first header view, or adds it when there is none. */
    public void setHeaderView(View header) {
        if (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
        } else {
            addHeaderView(header);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer);
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1 && !isEmptyShown()) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        if (!isEmptyShown()) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    private static LinearLayout newContainer(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** Inflates the layout against the list and shows it (alone) while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
        }
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        mEmptyView = view;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    // ---- load more ----

    /**
     * Asks for the next page when the last data row is bound, or when the user scrolls to the
     * bottom; not while a page is loading, nor after loadMoreEnd until setNewData. After
     * loadMoreFail only a scroll by the user asks again.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        if (recyclerView != null && recyclerView != mLoadMoreView) {
            mLoadMoreView = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                        requestLoadMore(true);
                    }
                }
            });
        }
    }

    private void requestLoadMore(boolean byUser) {
        if (mLoadMoreListener == null || mLoading || mLoadEnd || mData.isEmpty() || (mLoadFailed && !byUser)) {
            return;
        }
        mLoading = true;
        mLoadFailed = false;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        if (mLoadMoreView != null) {
            mLoadMoreView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    public void loadMoreComplete() {
        mLoading = false;
        mLoadFailed = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    /**
     * Only flags change here, so an ended or failed load leaves no mark in the list. The library
     * shows loading, fail and end views in a row after the data, and a tap on its fail view
     * retries the load; here only a scroll to the bottom asks again.
     */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFailed = true;
    }

    // ---- animation (not animated here) ----

    public void openLoadAnimation(int animationType) {
    }

    public void isFirstOnly(boolean firstOnly) {
    }

    public void setNotDoAnimationCount(int count) {
    }

    // ---- expandable items ----

    /** Inserts the sub items of the IExpandable at this adapter position after it; returns how many. */
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        int count = expandAt(dataPosition, false);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Removes the shown descendants of the IExpandable at this adapter position (collapsing them too); returns how many. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        int count = collapseTree((IExpandable) item);
        for (int i = 0; i < count; i++) {
            mData.remove(dataPosition + 1);
        }
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Expands every expandable item, at every level. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAt(i, true);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int dataPosition, boolean deep) {
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(dataPosition + 1, subItems);
        int count = subItems.size();
        if (deep) {
            for (int i = dataPosition + subItems.size(); i > dataPosition; i--) {
                count += expandAt(i, true);
            }
        }
        return count;
    }

    /** Clears the expanded flags below and at this item; returns how many rows were shown under it. */
    private int collapseTree(IExpandable expandable) {
        List<?> subItems = expandable.getSubItems();
        int count = 0;
        if (expandable.isExpanded() && subItems != null) {
            count = subItems.size();
            for (Object sub : subItems) {
                if (sub instanceof IExpandable) {
                    count += collapseTree((IExpandable) sub);
                }
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    /** The data position of the expandable item whose sub items hold this item, or -1. */
    public int getParentPosition(T item) {
        for (int i = mData.indexOf(item) - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                List<?> subItems = ((IExpandable) candidate).getSubItems();
                if (subItems != null && subItems.contains(item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // ---- views ----

    /** The view with this id inside the shown row of this data position, or null. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        // No load-more row is counted, unlike the library, where that row follows the footer once
        // a load-more listener is set.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == HEADER_VIEW) {
            view = mHeaderLayout;
        } else if (viewType == FOOTER_VIEW) {
            view = mFooterLayout;
        } else if (viewType == EMPTY_VIEW) {
            view = mEmptyLayout;
        } else {
            view = mLayoutInflater.inflate(getLayoutIdForType(viewType), parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        holder.setAdapter(this);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, adapterPosition - getHeaderLayoutCount());
                }
            });
        }
        bindItem(holder, mData.get(dataPosition));
        if (dataPosition == mData.size() - 1) {
            requestLoadMore(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == SECTION_HEADER_VIEW) {
                        return grid.getSpanCount();   // these rows take the whole width
                    }
                    return mSpanSizeLookup == null ? 1
                            : mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                }
            });
        }
    }
}
