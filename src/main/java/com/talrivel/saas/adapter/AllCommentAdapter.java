/*
 * Binds one comment row per AllCommentEntity list item into item_all_comment_layout, showing the
 * author's circular avatar, nickname, creation time and text.
 */
package com.talrivel.saas.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.util.GlideUtil;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {

    public AllCommentAdapter() {
        super(R.layout.item_all_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
        ImageView userIcon = helper.getView(R.id.item_comment_user_icon);
        // The avatar is cropped to a circle by GlideUtil, using the adapter's context.
        GlideUtil.loadCircleHeadImage(mContext, item.getUser().getAvatar(), userIcon);

        helper.setText(R.id.item_comment_user_name, item.getUser().getNickname());
        helper.setText(R.id.item_comment_time, item.getCreateTime());

        // The content is parsed as HTML, so any markup in it is rendered as styling instead of
        // shown as raw tags.
        helper.setText(R.id.item_comment_content, Html.fromHtml(item.getContent()));
    }
}
