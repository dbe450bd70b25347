/*
 * Binds topic posts within a classroom to item_classroom_topic rows: the author's avatar and
 * nickname, the time, the title, the view and interaction counts, a recommendation tag, the
 * favorite and like icons, and an image grid. Unlike the all-topics list, it hides the grid
 * entirely when a topic has no images. Image taps go to an optional OnImageClickListener read at
 * tap time, which receives the tapped grid layout.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassroomTopicAdapter extends BaseQuickAdapter<ClassroomTopicEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Null until setOnImageClickListener is called; taps made before then do nothing.
     */
    private OnImageClickListener onImageClickListener;

    public ClassroomTopicAdapter() {
        super(R.layout.item_classroom_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomTopicEntity.EntityBean.ListBean item) {
        ImageView icon = helper.getView(R.id.item_classroom_topic_avatar);
        String avatar = "";
        String name = "匿名";
        // Only a missing creator gives "匿名". When a creator is present, the nickname is used as it
        // is, with no email or mobile fallback, so an empty nickname shows as empty text.
        if (item.getCreateUser() != null) {
            name = item.getCreateUser().getNickname();
            avatar = item.getCreateUser().getAvatar();
        }
        GlideUtil.loadCircleHeadImage(mContext, avatar, icon);
        helper.setText(R.id.item_classroom_topic_name, name);
        helper.setText(R.id.item_classroom_topic_time, item.getCreateTime());
        helper.setText(R.id.item_classroom_topic_title, item.getTitle());
        // The view count is joined to the "人阅读" suffix; for example, 12 becomes "12人阅读".
        helper.setText(R.id.item_classroom_topic_look_num, item.getLookNum() + "人阅读");
        helper.setText(R.id.item_classroom_topic_like_num, item.getFavoritesNum());
        helper.setText(R.id.item_classroom_topic_star_num, item.getLikeNum());
        helper.setText(R.id.item_classroom_topic_comment_num, item.getReplyNum());

        BGANinePhotoLayout imagesLayout = helper.getView(R.id.item_classroom_topic_images);
        String images = item.getTopicImages();
        List<String> list = new ArrayList<>();
        // The comma-separated topicImages string becomes the grid's list, so "a.jpg,b.jpg" gives
        // two images. Both branches set visibility, so a recycled row never keeps the previous
        // row's state.
        if (!TextUtils.isEmpty(images)) {
            String[] imgs = images.split(",");
            list.addAll(Arrays.asList(imgs));
            imagesLayout.setVisibility(View.VISIBLE);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
        // The tag follows the same rules as the all-topics list: three recommendType values show a
        // letter and background, and any other value hides the tag.
        switch (item.getRecommendType()) {
            case "topic_hot":
                helper.setGone(R.id.item_classroom_topic_tag, true);
                helper.setText(R.id.item_classroom_topic_tag, "热");
                helper.setBackgroundRes(R.id.item_classroom_topic_tag, R.drawable.topic_tag_hot);
                break;
            case "topic_newest":
                helper.setGone(R.id.item_classroom_topic_tag, true);
                helper.setText(R.id.item_classroom_topic_tag, "新");
                helper.setBackgroundRes(R.id.item_classroom_topic_tag, R.drawable.topic_tag_new);
                break;
            case "topic_rec":
                helper.setGone(R.id.item_classroom_topic_tag, true);
                helper.setText(R.id.item_classroom_topic_tag, "荐");
                helper.setBackgroundRes(R.id.item_classroom_topic_tag, R.drawable.topic_tag_recommend);
                break;
            default:
                helper.setGone(R.id.item_classroom_topic_tag, false);
                break;
        }
        if (item.isFavorites()) {
            helper.setImageResource(R.id.item_classroom_topic_like_image, R.drawable.topic_like);
        } else {
            helper.setImageResource(R.id.item_classroom_topic_like_image, R.drawable.topic_unlike);
        }
        if (item.isLike()) {
            helper.setImageResource(R.id.item_classroom_topic_star_image, R.drawable.topic_thumb);
        } else {
            helper.setImageResource(R.id.item_classroom_topic_star_image, R.drawable.topic_unthumb);
        }
        // The list is set on every bind, and it is empty when there are no images, so a hidden
        // grid also drops its old data.
        imagesLayout.setData(list);
        imagesLayout.setDelegate((bgaNinePhotoLayout, view, i, s, list1) -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(bgaNinePhotoLayout);
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout layout);
    }

}
