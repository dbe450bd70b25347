/*
 * Fills one promotable-course row per item in the list given at construction. Each row gets the
 * course name, the summary, the large mobile cover image and the share button, which is registered
 * as a child click.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.ExtensionEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:推广中心 可推广课程
 * ═══════════════════════════════════
 * The share button is a child click; the screen opens the share dialog for the row's course.
 */
public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout and must contain every pro_center_* id that convert looks up.
     */
    public PropeCenterAdapter(int layoutResId, @Nullable List<ExtensionEntity.Entity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {
        helper.setText(R.id.pro_center_course_name, item.getCourseName());
        helper.setText(R.id.pro_center_course_summary, item.getSummary());
        ImageView imageView = helper.getView(R.id.pro_center_course_img);
        String url = "";
        // The image map and its mobile URL map may each be absent; url then stays the empty string
        // instead of dereferencing null.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            url = item.getImageMap().getMobileUrlMap().getLarge();
        }
        GlideUtil.loadFilletImage(mContext, url, imageView);
        // This only registers the view id. The click goes to the listener set with
        // setOnItemChildClickListener, along with the row position.
        helper.addOnClickListener(R.id.pro_center_share);
    }
}
