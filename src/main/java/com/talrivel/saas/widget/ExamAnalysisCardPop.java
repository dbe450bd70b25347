/*
 * Shows the answer card for reviewing a marked exam as a five-column grid of section headers and
 * numbered cells, each colored by its score state. The constructor builds the adapter from the
 * given list, hooks its item clicks and fills the RecyclerView that onCreatePopupView has already
 * found. Header taps do nothing; a cell tap closes the popup and then passes the cell's orderly
 * index to the listener.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamCardSection;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The answer card of an analysis: like ExamCardPop, but each cell shows the question's score
 * state. A tap on a cell closes it and reports the cell's 1-based question number.
 */
public class ExamAnalysisCardPop extends BasePopupWindow {

    /** Score states of a card cell. */
    private static final int SCORE_RIGHT = 1;
    private static final int SCORE_WRONG = 2;
    private static final int SCORE_PART = 3;

    private View groupView;
    private RecyclerView cardList;
    private OnCardItemClickListener onCardItemClickListener;

    public ExamAnalysisCardPop(Context context, ArrayList<ExamCardSection> list) {
        super(context);
        // A touch outside closes the card, so getClickToDismissView need not name a view.
        setDismissWhenTouchOuside(true);
        CardAdapter cardAdapter = new CardAdapter(list);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection item = cardAdapter.getItem(position);
            // Header rows and positions without an item are ignored, so only question cells close
            // the card.
            if (item == null || item.isHeader) {
                return;
            }
            dismiss();
            if (onCardItemClickListener != null) {
                // The value passed is the orderly index shown on the cell, not the adapter
                // position.
                onCardItemClickListener.onCardItemClick(item.t.getOrderlyIndex());
            }
        });
        // cardList is used without a null check, so onCreatePopupView must have assigned it before
        // this line.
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
        // Same layout as ExamCardPop, so both find the list and card views by the same ids.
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

    public void setOnCardItemClickListener(OnCardItemClickListener onCardItemClickListener) {
        this.onCardItemClickListener = onCardItemClickListener;
    }

    public interface OnCardItemClickListener {
        /**
         * @param position the 1-based question number
         */
        void onCardItemClick(int position);
    }

    static class CardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

        CardAdapter(List<ExamCardSection> data) {
            // The first layout is for question cells and the second for section headers, chosen
            // per item by its isHeader flag.
            super(R.layout.item_exam_card, R.layout.item_exam_card_header, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
            helper.setText(R.id.exam_card_header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamCardSection item) {
            // The cell text is the 1-based orderly index, so it matches the number later reported
            // on a tap.
            helper.setText(R.id.exam_card_number, String.valueOf(item.t.getOrderlyIndex()));
            // Green for right, red for wrong, half for partly right, grey for not answered.
            switch (item.t.getScoreState()) {
                // getScoreState is matched against the three constants above; any other value
                // takes the grey default branch.
                case SCORE_RIGHT:
                    helper.setBackgroundRes(R.id.exam_card_number, R.drawable.oval_line_green_select);
                    break;
                case SCORE_WRONG:
                    helper.setBackgroundRes(R.id.exam_card_number, R.drawable.oval_line_red_select);
                    break;
                case SCORE_PART:
                    helper.setBackgroundRes(R.id.exam_card_number, R.drawable.semicircle);
                    break;
                default:
                    helper.setBackgroundRes(R.id.exam_card_number, R.drawable.oval_line_option_gray);
                    break;
            }
        }
    }
}
