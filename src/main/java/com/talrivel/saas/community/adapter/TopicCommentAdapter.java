/*
 * Renders one flat list that mixes top-level topic comments and their replies, and picks each
 * row's layout from the item's type code. A comment row shows the author's avatar, name, date and
 * text. It hides its divider when the comment has no leaf replies and reports taps on its reply
 * control as child clicks. A reply row picks a frame shape from its place in a run of replies, so
 * consecutive reply rows join into one box.
 */
package com.talrivel.saas.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.util.GlideUtil;

public class TopicCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Values returned by getItemType: 0 binds the comment layout and 1 the reply layout; the
     * switch has no default, so any other type is bound with nothing.
     */
    public static final int TYPE_LEVEL_COMMENT = 0;
    public static final int TYPE_LEVEL_COMMENT_REPLY = 1;

    public TopicCommentAdapter() {
        // No initial list is passed; rows are supplied later through the base adapter.
        super(null);
        // Each type must be registered with its layout here, or the base adapter has no layout to
        // inflate for that row.
        addItemType(TYPE_LEVEL_COMMENT, R.layout.item_topic_comment);
        addItemType(TYPE_LEVEL_COMMENT_REPLY, R.layout.item_topic_comment_reply);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_COMMENT:
                // The cast needs every type 0 item to be a ListBean and every type 1 item a
                // LeafListBean; a mismatch throws ClassCastException.
                TopicCommentEntity.EntityBean.ListBean entity = (TopicCommentEntity.EntityBean.ListBean) item;
                ImageView avatar = holder.getView(R.id.item_topic_comment_avatar);
                GlideUtil.loadCircleHeadImage(mContext, entity.getUser().getAvatar(), avatar);
                holder.setText(R.id.item_topic_comment_name, entity.getUser().getNickname());
                holder.setText(R.id.item_topic_comment_date, entity.getCreateTime());
                holder.setText(R.id.item_topic_comment_content, entity.getContent());
                // With leafCount 0 the divider is gone; with 2 it stays, so the reply rows below
                // it are set apart.
                holder.setGone(R.id.item_topic_comment_divider, entity.getLeafCount() == 0);
                // Taps on the reply control reach the adapter's child-click listener, not the
                // item-click listener.
                holder.addOnClickListener(R.id.item_topic_comment_reply);
                break;
            case TYPE_LEVEL_COMMENT_REPLY:
                TopicCommentEntity.EntityBean.ListBean.LeafListBean entityReply = (TopicCommentEntity.EntityBean.ListBean.LeafListBean) item;
                holder.setText(R.id.item_topic_comment_reply_name, entityReply.getUser().getNickname());
                holder.setText(R.id.item_topic_comment_reply_content, entityReply.getContent());
                // With totalReply 3, the first row gets the first frame with the divider and
                // open-all link shown, the middle row gets the center frame, and the last row gets
                // the last frame with both hidden; with 1, the single frame hides all three
                // extras.
                if (entityReply.getTotalReply() > 1) {
                    // isFirstReply is tested before isLastReply, so an item flagged as both is
                    // drawn as first.
                    if (entityReply.isFirstReply()) {
                        holder.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_first_frame);
                        holder.setGone(R.id.item_topic_comment_reply_divider, false);
                        holder.setGone(R.id.item_topic_comment_reply_open_all, false);
                        holder.setGone(R.id.item_topic_comment_reply_first_space, true);
                    } else if (entityReply.isLastReply()) {
                        holder.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_last_frame);
                        holder.setGone(R.id.item_topic_comment_reply_divider, true);
                        holder.setGone(R.id.item_topic_comment_reply_open_all, true);
                        holder.setGone(R.id.item_topic_comment_reply_first_space, false);
                    } else {
                        holder.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_center_frame);
                        holder.setGone(R.id.item_topic_comment_reply_divider, false);
                        holder.setGone(R.id.item_topic_comment_reply_open_all, false);
                        holder.setGone(R.id.item_topic_comment_reply_first_space, false);
                    }

                } else {
                    holder.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_single_frame);
                    holder.setGone(R.id.item_topic_comment_reply_divider, true);
                    holder.setGone(R.id.item_topic_comment_reply_open_all, true);
                    holder.setGone(R.id.item_topic_comment_reply_first_space, true);
                }
                // The label is set even while the link is gone, with the count inside it, e.g. 5
                // gives 查看全部5条评论>.
                holder.setText(R.id.item_topic_comment_reply_open_all, "查看全部" + entityReply.getTotalReply() + "条评论>");
                // The listener is registered on every reply row, but only a visible link can be
                // tapped.
                holder.addOnClickListener(R.id.item_topic_comment_reply_open_all);
                break;
        }

    }
}
