/*
 * Binds a past-exam-paper row: name, a "new" tag, two info lines, prices, and which of the buy,
 * member-buy and start buttons show. convert first joins the subject names for the first info
 * line. It then chooses visibility from the item's sale flag, its buy status and the adapter-wide
 * sealType. Finally it registers six child click ids, which the host handles through the base
 * adapter's child-click callback. setSealType changes that flag for every row bound after the
 * call.
 */
package com.talrivel.saas.exam.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamListEntity;

import java.util.List;

/**
 * 真题
 */
public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * When this is "1", the default, the member price and the member-buy button stay hidden on
     * every row; any other value lets them show. It must be non-null because convert calls equals
     * on it.
     */
    private String sealType = "1";

    public ExamRealTestAdapter() {
        super(R.layout.item_exam_real);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        // subjectList must be non-null. Its names are joined with "·", so [A, B, C] becomes
        // "A·B·C", and an empty list shows "暂无科目".
        List<ExamListEntity.EntityBean.ListBean.SubjectListBean> subjectList1 = item.getSubjectList();
        StringBuilder itemSubjectBuilder = new StringBuilder();
        for (int i = 0; i < subjectList1.size(); i++) {
            if (i != subjectList1.size() - 1) {
                itemSubjectBuilder.append(subjectList1.get(i).getSubjectName());
                itemSubjectBuilder.append("·");
            } else {
                itemSubjectBuilder.append(subjectList1.get(i).getSubjectName());
            }
        }
        String itemSubject = "";
        if (!TextUtils.isEmpty(itemSubjectBuilder.toString())) {
            itemSubject = itemSubjectBuilder.toString();
        } else {
            itemSubject = "暂无科目";
        }
        // setGone(id, true) makes the view visible and false hides it with GONE, so the new tag
        // shows only when isNewest is true.
        helper.setGone(R.id.item_exam_real_new_tag, item.isNewest());
        helper.setText(R.id.item_exam_real_name, item.getName());
        helper.setText(R.id.item_exam_real_info1, setInfo1(itemSubject, String.valueOf(item.getQuestionCount()), String.valueOf(item.getScore()), String.valueOf(item.getUseCount())));
        helper.setText(R.id.item_exam_real_info2, setInfo2(String.valueOf(item.getAverage()), String.valueOf(item.getYear()), item.getEndTime()));
        // A member price of zero or less reads "免费" rather than "¥0".
        if (item.getMemberPrice() > 0) {
            helper.setText(R.id.item_exam_real_member_price, "¥" + item.getMemberPrice());
        } else {
            helper.setText(R.id.item_exam_real_member_price, "免费");
        }
        helper.setText(R.id.item_exam_real_price, "¥" + item.getPrice());
        TextView item_detail_oldPriceTv = helper.getView(R.id.item_exam_real_old_price);
        // setFlags replaces the whole flag set, so anti-aliasing is passed again alongside the
        // strike-through.
        item_detail_oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        item_detail_oldPriceTv.setText(String.format("¥%s", item.getOrPrice()));
        // sale == 1 is the paid branch; any other sale value is handled as free in the else
        // branch.
        if (item.getSale() == 1) {
            // A bought paper swaps the buy button for the start button and hides both member
            // views. The free flag only decides whether the free price label or the normal price
            // shows.
            if (item.getExamBuyStatus().isBuy()) {
                helper.setGone(R.id.item_exam_real_start, true);
                helper.setGone(R.id.item_exam_real_buy, false);
                if (item.getExamBuyStatus().isFree()) {
                    helper.setGone(R.id.item_exam_real_free_price, true);
                    helper.setGone(R.id.item_exam_real_price, false);
                } else {
                    helper.setGone(R.id.item_exam_real_free_price, false);
                    helper.setGone(R.id.item_exam_real_price, true);
                }
                helper.setGone(R.id.item_exam_real_member_price, false);
                helper.setGone(R.id.item_exam_real_buy_member, false);
            } else {
                helper.setGone(R.id.item_exam_real_start, false);
                helper.setGone(R.id.item_exam_real_buy, true);
                if (item.getExamBuyStatus().isFree()) {
                    helper.setText(R.id.item_exam_real_buy, "免费购买");
                    helper.setGone(R.id.item_exam_real_free_price, true);
                    helper.setGone(R.id.item_exam_real_price, false);
                    helper.setGone(R.id.item_exam_real_member_price, false);
                    helper.setGone(R.id.item_exam_real_buy_member, false);
                } else {
                    helper.setText(R.id.item_exam_real_buy, "立即购买");
                    // The member-buy button needs both isMemberBut and a sealType other than "1";
                    // the member price needs only the sealType.
                    if (item.getExamBuyStatus().isMemberBut()) {
                        helper.setGone(R.id.item_exam_real_buy_member, !sealType.equals("1"));
                    } else {
                        helper.setGone(R.id.item_exam_real_buy_member, false);
                    }
                    helper.setGone(R.id.item_exam_real_member_price, !sealType.equals("1"));
                    helper.setGone(R.id.item_exam_real_free_price, false);
                    helper.setGone(R.id.item_exam_real_price, true);
                }
            }
        } else {
            // When not on sale, only isBuy is read, to choose between start and buy. The buy label
            // is always set to "免费购买", even while hidden, so a recycled row never keeps "立即购买".
            if (item.getExamBuyStatus().isBuy()) {
                helper.setGone(R.id.item_exam_real_start, true);
                helper.setGone(R.id.item_exam_real_buy, false);
            } else {
                helper.setGone(R.id.item_exam_real_start, false);
                helper.setGone(R.id.item_exam_real_buy, true);
            }
            helper.setText(R.id.item_exam_real_buy, "免费购买");
            helper.setGone(R.id.item_exam_real_free_price, true);
            helper.setGone(R.id.item_exam_real_price, false);
            helper.setGone(R.id.item_exam_real_member_price, false);
            helper.setGone(R.id.item_exam_real_buy_member, false);
        }
        // Six child ids report taps through the adapter's item-child click listener; the trailing
        // notes name each one.
        helper.addOnClickListener(R.id.item_exam_real_name);//题目
        helper.addOnClickListener(R.id.item_exam_real_share);//分享
        helper.addOnClickListener(R.id.item_exam_real_detail);//详情
        helper.addOnClickListener(R.id.item_exam_real_buy_member);//会员购买
        helper.addOnClickListener(R.id.item_exam_real_buy);//立即购买
        helper.addOnClickListener(R.id.item_exam_real_start);//进入考试
    }

    public void setSealType(String type) {
        this.sealType = type;
    }

    /**
     * Builds "subject · N道题 · 总分:S · U人参与", with only the subject part drawn in col_FF6E2D. For
     * example, subject "A·B", 50 questions, score 100 and 12 users give "A·B · 50道题 · 总分:100 ·
     * 12人参与".
     */
    private SpannableStringBuilder setInfo1(String exam_subject, String total_number, String total_grade, String attend_number) {
        SpannableString exam_subjectSp = new SpannableString(exam_subject);
        exam_subjectSp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_FF6E2D)), 0, exam_subjectSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder().append(exam_subjectSp).append(" · ")
                .append(total_number).append("道题 · 总分:").append(total_grade).append(" · ").append(attend_number).append("人参与");
    }

    /**
     * The " · 考试截止:" segment is added only when the end time is non-empty. TextUtils.isEmpty
     * treats null as empty, so a null end time just drops that segment.
     */
    private SpannableStringBuilder setInfo2(String exam_average, String exam_year, String exam_end_shrtime) {
        SpannableStringBuilder spannableStringBuilder;
        if (TextUtils.isEmpty(exam_end_shrtime)) {
            spannableStringBuilder = new SpannableStringBuilder().append("平均分:").append(exam_average).
                    append(" · 年份:").append(exam_year);
        } else {
            spannableStringBuilder = new SpannableStringBuilder().append("平均分:").append(exam_average).append(" · 年份:").
                    append(exam_year).append(" · 考试截止:").append(exam_end_shrtime);
        }
        return spannableStringBuilder;
    }
}
