/*
 * Renders a two-level course catalog in which chapters (group rows) and their sub-entries (child
 * rows) share one list, and each row kind gets its own layout chosen by item type. Both row kinds
 * show the catalog name and highlight it in the main color while it is the playing entry. Both
 * show an audition tag only when audition equals 2, and at most one material tag chosen from the
 * material type key. Group rows also show an open or closed chevron and register a child click on
 * it, so the host can react to that tap.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DirectoryEntity;

/**
 * ═══════════════════════════════════
 * description:音频内容目录详情
 * ═══════════════════════════════════
 */
public class AudioPlayListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are item type ids: each entity's item type must equal one of them so that convert
     * picks the matching layout and cast.
     */
    public static final int GROUP = 0x0000;
    public static final int CHILD = 0x0001;

    public AudioPlayListAdapter() {
        // The adapter starts without data; rows are supplied later.
        super(null);
        // Each registered type maps to the layout its row is inflated from.
        addItemType(GROUP, R.layout.item_audio_play_list_group_layout);
        addItemType(CHILD, R.layout.item_audio_play_list_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch dispatches on the holder's view type, not on the item, and casts the item to
        // match, so the two must agree or the cast fails.
        switch (helper.getItemViewType()) {
            case GROUP:
                DirectoryEntity.EntityBean group = (DirectoryEntity.EntityBean) item;
                helper.setText(R.id.item_play_list_group_name, group.getCatalogName());
                // The playing flag is read on every bind, so a change to it only shows after the
                // row is rebound.
                if (group.isPlaying()) {
                    helper.setTextColor(R.id.item_play_list_group_name, ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    helper.setTextColor(R.id.item_play_list_group_name, ContextCompat.getColor(mContext, R.color.col_333333));
                }
                // setGone shows the view when its flag is true and removes it from layout when
                // false, so the audition tag appears only for audition == 2.
                helper.setGone(R.id.item_play_list_group_audition, group.getAudition() == 2);
                // The icon follows the group's isExpanded flag, so the host has to update that
                // flag and rebind the row when the group is expanded or collapsed.
                if (group.isExpanded()) {
                    helper.setImageResource(R.id.item_play_list_folded, R.drawable.ic_chapter_open);
                } else {
                    helper.setImageResource(R.id.item_play_list_folded, R.drawable.ic_chapter_close);
                }
                // setVisible hides with INVISIBLE, so a chapter without children keeps the
                // chevron's space and its name stays aligned with the other groups.
                helper.setVisible(R.id.item_play_list_folded, group.getChildCourseCatalogList() != null && !group.getChildCourseCatalogList().isEmpty());
                // Exactly one of the four type tags is shown for VIDEO, AUDIO, LIVE or ARTICLE;
                // any other key hides all four.
                switch (group.getMaterialTypeKey()) {
                    case "VIDEO":
                        helper.setGone(R.id.item_play_list_group_audio_tag, false);
                        helper.setGone(R.id.item_play_list_group_video_tag, true);
                        helper.setGone(R.id.item_play_list_group_live_tag, false);
                        helper.setGone(R.id.item_play_list_group_article_tag, false);
                        break;
                    case "AUDIO":
                        helper.setGone(R.id.item_play_list_group_audio_tag, true);
                        helper.setGone(R.id.item_play_list_group_video_tag, false);
                        helper.setGone(R.id.item_play_list_group_live_tag, false);
                        helper.setGone(R.id.item_play_list_group_article_tag, false);
                        break;
                    case "LIVE":
                        helper.setGone(R.id.item_play_list_group_audio_tag, false);
                        helper.setGone(R.id.item_play_list_group_video_tag, false);
                        helper.setGone(R.id.item_play_list_group_live_tag, true);
                        helper.setGone(R.id.item_play_list_group_article_tag, false);
                        break;
                    case "ARTICLE":
                        helper.setGone(R.id.item_play_list_group_audio_tag, false);
                        helper.setGone(R.id.item_play_list_group_video_tag, false);
                        helper.setGone(R.id.item_play_list_group_live_tag, false);
                        helper.setGone(R.id.item_play_list_group_article_tag, true);
                        break;
                    default:
                        helper.setGone(R.id.item_play_list_group_audio_tag, false);
                        helper.setGone(R.id.item_play_list_group_video_tag, false);
                        helper.setGone(R.id.item_play_list_group_live_tag, false);
                        helper.setGone(R.id.item_play_list_group_article_tag, false);
                        break;
                }
                // The tap is delivered to the adapter's item-child click listener along with the
                // row position, so the host can act on it.
                helper.addOnClickListener(R.id.item_play_list_folded);

                break;
            // Child rows repeat the group styling, but have no chevron and no child-click
            // registration.
            case CHILD:
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean child = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.item_play_list_child_name,child.getCatalogName());
                if (child.isPlaying()) {
                    helper.setTextColor(R.id.item_play_list_child_name, ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    helper.setTextColor(R.id.item_play_list_child_name, ContextCompat.getColor(mContext, R.color.col_333333));
                }
                helper.setGone(R.id.item_play_list_child_audition, child.getAudition() == 2);
                // This uses the same one-of-four tag selection as the group rows, applied to the
                // child tag views.
                switch (child.getMaterialTypeKey()) {
                    case "VIDEO":
                        helper.setGone(R.id.item_play_list_child_audio_tag, false);
                        helper.setGone(R.id.item_play_list_child_video_tag, true);
                        helper.setGone(R.id.item_play_list_child_live_tag, false);
                        helper.setGone(R.id.item_play_list_child_article_tag, false);
                        break;
                    case "AUDIO":
                        helper.setGone(R.id.item_play_list_child_audio_tag, true);
                        helper.setGone(R.id.item_play_list_child_video_tag, false);
                        helper.setGone(R.id.item_play_list_child_live_tag, false);
                        helper.setGone(R.id.item_play_list_child_article_tag, false);
                        break;
                    case "LIVE":
                        helper.setGone(R.id.item_play_list_child_audio_tag, false);
                        helper.setGone(R.id.item_play_list_child_video_tag, false);
                        helper.setGone(R.id.item_play_list_child_live_tag, true);
                        helper.setGone(R.id.item_play_list_child_article_tag, false);
                        break;
                    case "ARTICLE":
                        helper.setGone(R.id.item_play_list_child_audio_tag, false);
                        helper.setGone(R.id.item_play_list_child_video_tag, false);
                        helper.setGone(R.id.item_play_list_child_live_tag, false);
                        helper.setGone(R.id.item_play_list_child_article_tag, true);
                        break;
                    default:
                        helper.setGone(R.id.item_play_list_child_audio_tag, false);
                        helper.setGone(R.id.item_play_list_child_video_tag, false);
                        helper.setGone(R.id.item_play_list_child_live_tag, false);
                        helper.setGone(R.id.item_play_list_child_article_tag, false);
                        break;
                }
                break;
            // Unknown view types are left unbound.
            default:
                break;
        }
    }
}
