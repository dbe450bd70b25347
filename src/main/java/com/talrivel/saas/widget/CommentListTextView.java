/*
 * Builds one SpannableStringBuilder from the reply list and sets it as the view's text. Names,
 * comments and the "more" line are ClickableSpans; the talk word and the colon carry a
 * ForegroundColorSpan. LinkMovementMethod, set in the constructor, lets the spans receive taps,
 * and the spanClicked flag ties each span click to the view's own click listener. The setters only
 * store values, and setData reads them when it builds the text.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of replies in one TextView, one reply a line: "name[talk]toName：comment". Names and
 * comments are clickable and reported with the reply's index; when there are more replies than
 * setMaxlines allows, a last line with the "more" text reports onCheckAllClick. A click elsewhere
 * on the view reports onOtherClick. Colours are colour values; set everything before setData.
 */
public class CommentListTextView extends AppCompatTextView {

    /**
     * Integer.MAX_VALUE by default, so every reply is shown and no "more" line appears.
     */
    private int maxlines = Integer.MAX_VALUE;
    private String moreStr = "查看更多";
    private String talkStr = "回复";
    private int nameColor;
    private int commentColor;
    private int talkColor;
    /**
     * setData stores the caller's list itself, not a copy, and swaps a null argument for an empty
     * list.
     */
    private List<CommentInfo> data = new ArrayList<>();
    private onCommentListener listener;
    /** Set by a span's click, so that the view's own click that follows is not reported too. */
    private boolean spanClicked;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommentListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nameColor = ContextCompat.getColor(context, R.color.main_color);
        commentColor = ContextCompat.getColor(context, R.color.col_333333);
        talkColor = ContextCompat.getColor(context, R.color.col_999999);
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped span from being tinted.
        setHighlightColor(Color.TRANSPARENT);
        setOnClickListener(v -> {
            if (spanClicked) {
                // The flag is reset here, so it skips only the one view click that follows a span
                // click.
                spanClicked = false;
                return;
            }
            if (listener != null) {
                listener.onOtherClick();
            }
        });
    }

    /** The most replies shown; more than that adds the "more" line. */
    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    /** The word between a reply's name and the name it answers. */
    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    /** Colour of the talk word and of the "more" line. */
    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> data) {
        this.data = data == null ? new ArrayList<>() : data;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // count is the number of replies shown. For example, 5 replies with maxlines 3 show
        // indices 0 to 2 and then the "more" line; a maxlines of 0 or less shows only the "more"
        // line for a non-empty list.
        int count = Math.min(this.data.size(), maxlines);
        for (int i = 0; i < count; i++) {
            // position and info are captured per reply, so each span reports its own index and
            // reply object.
            final int position = i;
            final CommentInfo info = this.data.get(i);
            if (i > 0) {
                builder.append("\n");
            }
            appendClickable(builder, emptyIfNull(info.getNickname()), nameColor, () -> {
                if (listener != null) {
                    listener.onNickNameClick(position, info);
                }
            });
            // The talk word and the target name are added only when tonickname is non-empty;
            // otherwise the line reads "name：comment".
            if (!TextUtils.isEmpty(info.getTonickname())) {
                appendColored(builder, talkStr, talkColor);
                appendClickable(builder, info.getTonickname(), nameColor, () -> {
                    if (listener != null) {
                        listener.onToNickNameClick(position, info);
                    }
                });
            }
            appendColored(builder, "：", commentColor);
            appendClickable(builder, emptyIfNull(info.getComment()), commentColor, () -> {
                if (listener != null) {
                    listener.onCommentItemClick(position, info);
                }
            });
        }
        // True only when maxlines cut off some replies.
        if (this.data.size() > count) {
            builder.append("\n");
            appendClickable(builder, moreStr, talkColor, () -> {
                if (listener != null) {
                    listener.onCheckAllClick();
                }
            });
        }
        setText(builder);
    }

    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    private void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended right after it, so each
        // part keeps its own colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendClickable(SpannableStringBuilder builder, String text, final int color, final Runnable action) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Set before the action runs, whether or not a listener is present.
                spanClicked = true;
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The span paints its own colour and drops the default link underline. The colour
                // was captured when the span was built, so a later colour setter has no effect
                // until setData runs again.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onCommentListener {
        void onNickNameClick(int position, CommentInfo info);

        void onToNickNameClick(int position, CommentInfo info);

        void onCommentItemClick(int position, CommentInfo info);

        void onCheckAllClick();

        void onOtherClick();
    }

    /** One reply: who wrote it, whom it answers (may be empty) and the text. */
    public static class CommentInfo {
        private String nickname;
        private String tonickname;
        private String comment;
        private int nickNameId;
        private int tonickNameId;

        public String getNickname() {
            return nickname;
        }

        /**
         * The three text setters return this so they can be chained; the id setters return
         * nothing.
         */
        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getTonickname() {
            return tonickname;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public String getComment() {
            return comment;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public int getNickNameId() {
            return nickNameId;
        }

        public void setNickNameId(int nickNameId) {
            this.nickNameId = nickNameId;
        }

        public int getTonickNameId() {
            return tonickNameId;
        }

        public void setTonickNameId(int tonickNameId) {
            this.tonickNameId = tonickNameId;
        }
    }
}
