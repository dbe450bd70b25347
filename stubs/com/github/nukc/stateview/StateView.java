// Stands in for StateView 1.x (com.github.nukc.stateview), which no registry serves. Only the
// members the app calls: inject, showLoading/showRetry/showEmpty/showContent, the retry listener.
package com.github.nukc.stateview;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A full-size overlay added on top of a container. Hidden while the content shows; otherwise it
 * holds one of a progress bar, a retry text or an empty text, and swallows touches.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar loadingView;
    private final TextView retryView;
    private final TextView emptyView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
        setClickable(true);
        setVisibility(GONE);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = new ProgressBar(context);
        retryView = new TextView(context);
        retryView.setText("加载失败，点击重试");
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            }
        });
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        addView(loadingView, center);
        addView(retryView, new LayoutParams(center));
        addView(emptyView, new LayoutParams(center));
    }

    /** Uses the view's parent when the view is not a container. */
    public static StateView inject(View view) {
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return inject((ViewGroup) parent);
        }
        throw new IllegalArgumentException("view or its parent must be a ViewGroup");
    }

    /**
     * Containers that stack or scroll their children (and the refresh layouts, which lay out one
     * child) cannot simply take an overlay child. A LinearLayout, or such a container that has no
     * parent yet, gets its children moved into a FrameLayout inside it; any other one is replaced in
     * its parent by a FrameLayout holding it.
     */
    public static StateView inject(ViewGroup parent) {
        ViewGroup host = parent;
        boolean stacking = parent instanceof LinearLayout || parent instanceof ScrollView
                || parent instanceof AdapterView
                || (parent instanceof ScrollingView && parent instanceof NestedScrollingChild)
                || (parent instanceof NestedScrollingParent && parent instanceof NestedScrollingChild);
        if (stacking && (parent instanceof LinearLayout || !(parent.getParent() instanceof ViewGroup))) {
            host = wrapChildren(parent);
        } else if (stacking) {
            ViewGroup outer = (ViewGroup) parent.getParent();
            int index = outer.indexOfChild(parent);
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            outer.removeViewAt(index);
            outer.addView(wrapper, index, params);
            wrapper.addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            host = wrapper;
        }
        StateView stateView = new StateView(parent.getContext());
        host.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    private static ViewGroup wrapChildren(ViewGroup parent) {
        FrameLayout wrapper = new FrameLayout(parent.getContext());
        ViewGroup inner = wrapper;
        if (parent instanceof LinearLayout) {
            LinearLayout linear = new LinearLayout(parent.getContext());
            linear.setOrientation(((LinearLayout) parent).getOrientation());
            wrapper.addView(linear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            inner = linear;
        }
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            inner.addView(child);
        }
        parent.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public View showLoading() {
        return show(loadingView);
    }

    public View showRetry() {
        return show(retryView);
    }

    public View showEmpty() {
        return show(emptyView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        retryView.setVisibility(state == retryView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        bringToFront();
        return state;
    }
}
