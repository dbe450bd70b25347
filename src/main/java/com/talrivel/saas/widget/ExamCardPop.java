/*
 * Shows the answer card during an exam as a five-column grid of section headers and numbered
 * question cells. updateCard flips one cell's answered flag and redraws only that row, and
 * isExitUnFinishQuestion scans the same data for any unanswered cell. Cells read their answered
 * flag each time they bind, so a change in the data shows only after notifyItemChanged for that
 * row. Header taps are ignored; a cell tap closes the card and then reports its orderly index.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The answer card while answering: one header per question type, then one numbered cell per
 * question, filled when answered. Dropped down below the card button; a tap on a cell closes it
 * and reports the cell's 1-based question number. A touch outside closes it.
 */
public class ExamCardPop extends BasePopupWindow {

    private View groupView;
    private RecyclerView cardList;
    private CardAdapter cardAdapter;
    private OnCardItemClickLister onCardItemClickLister;

    public ExamCardPop(Context context, ArrayList<ExamCardSection> list) {
        super(context);
        setDismissWhenTouchOuside(true);
        // The adapter is kept in a field because updateCard and isExitUnFinishQuestion read and
        // change its data after construction.
        cardAdapter = new CardAdapter(list);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection item = cardAdapter.getItem(position);
            if (item == null || item.isHeader) {
                return;
            }
            dismiss();
            if (onCardItemClickLister != null) {
                onCardItemClickLister.onCardItemClick(item.t.getOrderlyIndex());
            }
        });
        // cardList is used without a null check, so it must have been found by onCreatePopupView
        // before this point.
        cardList.setLayoutManager(new GridLayoutManager(context, 5));
        cardList.setAdapter(cardAdapter);
    }

    @Override
    protected Animation initShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.top_in);
    }

    @Override
    protected Animation initExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
    }

    @Override
    public View onCreatePopupView() {
        // Inflated against the popup's container so that the card keeps its top gravity.
        groupView = createPopupById(R.layout.popup_exam_card);
        cardList = groupView.findViewById(R.id.exam_card_list);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnCardItemClickListener(OnCardItemClickLister onCardItemClickLister) {
        this.onCardItemClickLister = onCardItemClickLister;
    }

    /**
     * Marks the question with this 1-based number as answered or not.
     */
    public void updateCard(int orderlyIndex, boolean answer) {
        List<ExamCardSection> data = cardAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ExamCardSection section = data.get(i);
            // Section headers carry no entity and are skipped. The search stops at the first cell
            // whose orderly index matches, and an unknown index changes nothing.
            if (!section.isHeader && section.t.getOrderlyIndex() == orderlyIndex) {
                // The row is redrawn only when the flag actually changes, so repeated calls with
                // the same state cost nothing.
                if (section.t.isAnswer() != answer) {
                    section.t.setAnswer(answer);
                    // Adapter positions count any header layout added to the adapter before the
                    // data, so the data index is shifted by that count; with one header layout,
                    // data index 7 is adapter position 8.
                    cardAdapter.notifyItemChanged(i + cardAdapter.getHeaderLayoutCount());
                }
                return;
            }
        }
    }

    /**
     * Whether some question is still unanswered.
     */
    public boolean isExitUnFinishQuestion() {
        for (ExamCardSection section : cardAdapter.getData()) {
            // Returns at the first unanswered cell; an empty list, or one with only headers, gives
            // false.
            if (!section.isHeader && !section.t.isAnswer()) {
                return true;
            }
        }
        return false;
    }

    public interface OnCardItemClickLister {
        /**
         * @param position the 1-based question number
         */
        void onCardItemClick(int position);
    }

    static class CardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

        CardAdapter(List<ExamCardSection> data) {
            super(R.layout.item_exam_card, R.layout.item_exam_card_header, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
            helper.setText(R.id.exam_card_header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamCardSection item) {
            ExamCardEntity entity = item.t;
            helper.setText(R.id.exam_card_number, String.valueOf(entity.getOrderlyIndex()));
            // Answered cells get a filled blue background with white text, the rest a grey outline
            // with dark text. Both branches set both values, so a recycled view never keeps the
            // other look.
            if (entity.isAnswer()) {
                helper.setBackgroundRes(R.id.exam_card_number, R.drawable.solid_blue_fillet)
                        .setTextColor(R.id.exam_card_number, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundRes(R.id.exam_card_number, R.drawable.oval_line_option_gray)
                        .setTextColor(R.id.exam_card_number, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }
}
