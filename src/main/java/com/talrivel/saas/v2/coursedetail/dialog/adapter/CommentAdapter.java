/*
 * Binds course feedback entries to rows: the avatar, name, time, optional chapter label, comment
 * text and star rating.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.GlideUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_course_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.itemCourseFeedbackImage);
        // The default avatar resource is set explicitly when there is no user or the avatar is
        // empty. This keeps a recycled row from showing the previous image.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getAvatar())) {
            GlideUtil.loadCircleHeadImage(mContext, item.getUser().getAvatar(), imageView);
        } else {
            helper.setImageResource(R.id.itemCourseFeedbackImage, R.drawable.me_default_avatar);
        }
        if (item.getUser() != null) {
            helper.setText(R.id.itemCourseFeedbackName, item.getUser().getNickname());
        } else {
            // With no user object, the name falls back to a "registered user" label.
            helper.setText(R.id.itemCourseFeedbackName, "注册用户");
        }
        helper.setText(R.id.itemCourseFeedbackTime, item.getCreateTime());
        helper.setText(R.id.itemCourseFeedbackCatalog, "[ 章节：" + item.getCatalogStr() + " ] 的评价");
        // The label text is always built, but it is shown only when getCatalogStr is non-null and
        // non-empty.
        helper.setGone(R.id.itemCourseFeedbackCatalog, !TextUtils.isEmpty(item.getCatalogStr()));
        helper.setText(R.id.itemCourseFeedbackContent, item.getComment());
        MaterialRatingBar materialRatingBar = helper.getView(R.id.itemCourseFeedbackTimeRatingBar);
        // The entry's multiple value is cast to float for the rating bar.
        materialRatingBar.setRating((float) item.getMultiple());
    }
}
