package com.talrivel.saas.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talrivel.saas.R;

import java.util.ArrayList;

/**
 * One-line notice ticker: shows the lines of setTextList one after another, each staying
 * setTextStillTime ms and scrolling up over setAnimTime ms. A click reports the index of the line
 * shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) {
                return;
            }
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId));
            handler.postDelayed(this, textStillTime);
        }
    };
    private ArrayList<String> textList = new ArrayList<>();
    private long textStillTime = 3000;
    /** Index of the line shown, -1 before the first. */
    private int currentId = -1;
    private OnItemClickListener onItemClickListener;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setAnimTime(300);
        setOnClickListener(v -> {
            if (onItemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                onItemClickListener.onItemClick(currentId);
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.col_333333));
        return textView;
    }

    /** How long one line scrolls in and out, in ms. */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** How long one line stays, in ms. */
    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    /** Replaces the lines; the next startAutoScroll begins again with the first. */
    public void setTextList(ArrayList<String> titles) {
        stopAutoScroll();
        textList = titles == null ? new ArrayList<>() : titles;
        currentId = -1;
    }

    /** Shows the first line (or keeps the one shown) and moves on every setTextStillTime ms. */
    public void startAutoScroll() {
        handler.removeCallbacks(scrollNext);
        if (textList.isEmpty()) {
            return;
        }
        if (currentId < 0) {
            currentId = 0;
            setCurrentText(textList.get(0));
            handler.postDelayed(scrollNext, textStillTime);
        } else {
            handler.postDelayed(scrollNext, textStillTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollNext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
