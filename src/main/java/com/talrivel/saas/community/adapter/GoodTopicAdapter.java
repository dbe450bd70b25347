/*
 * Binds featured topics to item_community_good_topic rows: a cover loaded from topicImage as a
 * URI, the title, and one line that combines the view count and the creation time.
 */
package com.talrivel.saas.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.TopicEntity;

/**
 * 精选话题adapter
 */

public class GoodTopicAdapter extends BaseQuickAdapter<TopicEntity.EntityBean.ListBean,BaseViewHolder>{

    public GoodTopicAdapter() {
        super(R.layout.item_community_good_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity.EntityBean.ListBean item) {
        SimpleDraweeView image = helper.getView(R.id.item_good_topic_image);
        image.setImageURI(item.getTopicImage());
        helper.setText(R.id.item_good_topic_title,item.getTitle());
        // The count and the time are joined by " · "; for example, 30 views give "30浏览 · "
        // followed by the createTime text.
        helper.setText(R.id.item_good_topic_review_time,item.getLookNum()+"浏览 · "+item.getCreateTime());
    }
}
