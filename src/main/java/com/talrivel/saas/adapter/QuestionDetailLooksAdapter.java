/*
 * Shows each attendee of a question as a circular avatar. An attendee with no user gets an empty
 * URL, which is still handed to GlideUtil so the recycled image view gets a new load request.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.util.GlideUtil;

public class QuestionDetailLooksAdapter extends BaseQuickAdapter<QuestionAttendEntity.EntityBean.AttendListBean, BaseViewHolder> {
    public QuestionDetailLooksAdapter() {
        super(R.layout.item_user_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAttendEntity.EntityBean.AttendListBean item) {
        ImageView imageView = helper.getView(R.id.item_looks_user_avatar);
        String avatarUrl = "";
        if (item.getUser() != null) {
            avatarUrl = item.getUser().getAvatar();
        }
        GlideUtil.loadCircleHeadImage(mContext, avatarUrl, imageView);
    }
}
