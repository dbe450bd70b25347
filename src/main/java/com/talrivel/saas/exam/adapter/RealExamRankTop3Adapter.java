/*
 * Binds the top entries of an exam ranking and picks between two blocks inside each row by the
 * entry's rank field, not its position. Rank 1 uses the top1 block. Rank 2 and every other rank
 * use the top2 block, with a medal image set per rank, so one row layout serves first, second and
 * third place.
 */
package com.talrivel.saas.exam.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * <p>Title:RealExamRankTop3Adapter</p>
 * <p>Description:真题排行列表前三适配器</p>
 *
 */
public class RealExamRankTop3Adapter extends BaseQuickAdapter<ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean, BaseViewHolder> {

    public RealExamRankTop3Adapter() {
        super(R.layout.item_real_exam_rank_top3_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean bean) {

        // Both blocks are set in every branch because holders are recycled. In this library's
        // setGone, true shows a view and false removes it, so a row bound as rank 1 does not keep
        // that block when it is rebound as rank 2.
        if (bean.getRank() == 1) {
            helper.setGone(R.id.item_real_exam_rank_top1, true);
            helper.setGone(R.id.item_real_exam_rank_top2, false);
            ImageView avatarIv = helper.getView(R.id.item_real_exam_rank_top1_avatar);
            GlideUtil.loadCircleHeadImage(mContext, bean.getAvatar(), avatarIv);
            helper.setText(R.id.item_real_exam_rank_top1_name, bean.getNickName());
            helper.setText(R.id.item_real_exam_rank_top1_score, String.valueOf(bean.getUserScore()));
        } else if (bean.getRank() == 2) {
            helper.setGone(R.id.item_real_exam_rank_top1, false);
            helper.setGone(R.id.item_real_exam_rank_top2, true);
            // Only the top2 block carries a medal image, so ranks 2 and 3 differ just by this
            // drawable and the bound data.
            helper.setImageResource(R.id.item_real_exam_rank_top_medal, R.drawable.real_exam_rank_2);
            ImageView avatarIv = helper.getView(R.id.item_real_exam_rank_top2_avatar);
            GlideUtil.loadCircleHeadImage(mContext, bean.getAvatar(), avatarIv);
            helper.setText(R.id.item_real_exam_rank_top2_name, bean.getNickName());
            helper.setText(R.id.item_real_exam_rank_top2_score, String.valueOf(bean.getUserScore()));
        } else {
            helper.setGone(R.id.item_real_exam_rank_top1, false);
            helper.setGone(R.id.item_real_exam_rank_top2, true);
            helper.setImageResource(R.id.item_real_exam_rank_top_medal, R.drawable.real_exam_rank_3);
            ImageView avatarIv = helper.getView(R.id.item_real_exam_rank_top2_avatar);
            GlideUtil.loadCircleHeadImage(mContext, bean.getAvatar(), avatarIv);
            helper.setText(R.id.item_real_exam_rank_top2_name, bean.getNickName());
            helper.setText(R.id.item_real_exam_rank_top2_score, String.valueOf(bean.getUserScore()));
        }
    }
}
