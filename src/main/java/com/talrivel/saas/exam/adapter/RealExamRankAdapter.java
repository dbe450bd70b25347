/*
 * Binds ranking rows numbered from 04 onward, showing avatar, nickname, answer time, score and a
 * rank number computed from the row's adapter position.
 */
package com.talrivel.saas.exam.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * <p>Title:RealExamRankAdapter</p>
 * <p>Description:真题排行列表适配器</p>
 *
 */
public class RealExamRankAdapter extends BaseQuickAdapter<ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean, BaseViewHolder> {

    public RealExamRankAdapter() {
        super(R.layout.item_real_exam_rank_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean bean) {
        ImageView avatarIv = helper.getView(R.id.item_real_exam_rank_avatar);
        GlideUtil.loadCircleHeadImage(mContext, bean.getAvatar(), avatarIv);
        helper.setText(R.id.item_real_exam_rank_name, bean.getNickName());
        helper.setText(R.id.item_real_exam_rank_time, "答卷时间：" + bean.getCreateTime());
        helper.setText(R.id.item_real_exam_rank_score, String.valueOf(bean.getUserScore()));
        // The displayed number is the adapter position plus 4, with a leading zero for positions
        // up to 5. Position 0 gives 04, position 5 gives 09 and position 6 gives 10, so two-digit
        // numbers are never padded.
        if (helper.getAdapterPosition() > 5) {
            helper.setText(R.id.item_real_exam_rank_number, String.valueOf(helper.getAdapterPosition() + 4));
        } else {
            helper.setText(R.id.item_real_exam_rank_number, "0" + (helper.getAdapterPosition() + 4));
        }
    }
}
