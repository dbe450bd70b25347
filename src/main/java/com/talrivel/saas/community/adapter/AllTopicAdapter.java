/*
 * Binds each topic in the community's all-topics list to an item_community_all_topic row: the
 * author's avatar and display name, the time, the title, the counters, a recommendation tag, the
 * favorite and like icons, and a nine-image grid. BaseQuickAdapter calls convert each time a row
 * is bound. Every view is set on each pass, because a recycled row keeps whatever the previous
 * item left in it. Taps on grid images go to whatever OnImageClickListener is stored at the moment
 * of the tap, so the listener can be set before or after items are bound.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题全部话题adapter
 */

public class AllTopicAdapter extends BaseQuickAdapter<TopicEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Optional receiver for image-grid taps; it stays null until setOnImageClickListener is
     * called, and until then taps are ignored.
     */
    private OnImageClickListener onImageClickListener;

    public AllTopicAdapter() {
        super(R.layout.item_community_all_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity.EntityBean.ListBean item) {
        ImageView icon = helper.getView(R.id.item_all_topic_user_image);
        String avatar;
        String name;
        if (item.getCreateUser() != null) {
            avatar = item.getCreateUser().getAvatar();
            if (TextUtils.isEmpty(item.getCreateUser().getNickname())) {
                if (TextUtils.isEmpty(item.getCreateUser().getEmail())) {
                    name = TextUtils.isEmpty(item.getCreateUser().getMobileTemp()) ? "匿名" : item.getCreateUser().getMobileTemp();
                } else {
                    name = item.getCreateUser().getEmail();
                }
            } else {
                name = item.getCreateUser().getNickname();
            }
        } else {
            avatar = "";
            name = "匿名";
        }
        GlideUtil.loadCircleHeadImage(mContext, avatar, icon);
        helper.setText(R.id.item_all_topic_user_name, name);
        helper.setText(R.id.item_all_topic_time, item.getCreateTime());
        helper.setText(R.id.item_all_topic_title, item.getTitle());
        helper.setText(R.id.item_all_topic_look_num, item.getLookNum() + "人阅读");
        helper.setText(R.id.item_all_topic_like_num, item.getFavoritesNum());
        helper.setText(R.id.item_all_topic_star_num, item.getLikeNum());
        helper.setText(R.id.item_all_topic_comment_num, item.getReplyNum());
        // Only the three listed recommendType values show the tag, each with its own letter and
        // background. Any other value hides the tag with setGone(false), so a recycled row never
        // keeps a stale tag.
        switch (item.getRecommendType()) {
            case "topic_hot":
                helper.setGone(R.id.item_all_topic_tag, true);
                helper.setText(R.id.item_all_topic_tag, "热");
                helper.setBackgroundRes(R.id.item_all_topic_tag, R.drawable.topic_tag_hot);
                break;
            case "topic_newest":
                helper.setGone(R.id.item_all_topic_tag, true);
                helper.setText(R.id.item_all_topic_tag, "新");
                helper.setBackgroundRes(R.id.item_all_topic_tag, R.drawable.topic_tag_new);
                break;
            case "topic_rec":
                helper.setGone(R.id.item_all_topic_tag, true);
                helper.setText(R.id.item_all_topic_tag, "荐");
                helper.setBackgroundRes(R.id.item_all_topic_tag, R.drawable.topic_tag_recommend);
                break;
            default:
                helper.setGone(R.id.item_all_topic_tag, false);
                break;
        }
        if (item.isFavorites()) {
            helper.setImageResource(R.id.item_all_topic_like_image, R.drawable.topic_like);
        } else {
            helper.setImageResource(R.id.item_all_topic_like_image, R.drawable.topic_unlike);
        }
        if (item.isLike()) {
            helper.setImageResource(R.id.item_all_topic_star_image, R.drawable.topic_thumb);
        } else {
            helper.setImageResource(R.id.item_all_topic_star_image, R.drawable.topic_unthumb);
        }
        BGANinePhotoLayout imageLayout = helper.getView(R.id.item_all_topic_images);
        // A new list is built on every bind. An empty or null topicImages string leaves it empty,
        // so setData clears old images from a recycled row. "x.jpg,y.jpg" gives two entries;
        // String.split drops trailing empty pieces, so "x.jpg," gives one.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getTopicImages())) {
            images.addAll(Arrays.asList(item.getTopicImages().split(",")));
        }
        // The delegate is replaced on every bind so that each row's grid reports its taps. It
        // passes the whole layout to the listener, not the tapped position or URL.
        imageLayout.setDelegate((ninePhotoLayout, view, position, model, models) -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(ninePhotoLayout);
            }
        });
        imageLayout.setData(images);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout layout);
    }
}
