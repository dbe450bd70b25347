/*
 * Binds downloaded-course rows, showing the course name, the number of downloaded items and a
 * rounded cover image; the layout and initial list come from the caller.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadedEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:已下载列表
 * ═══════════════════════════════════
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(@LayoutRes int layoutResId, @Nullable List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        helper.setText(R.id.downloaded_courseName,item.getCourseName())
                .setText(R.id.downloaded_num,String.valueOf(item.getHasDownloadNum()));
        ImageView img = helper.getView(R.id.download_img);
        // The cover is loaded with rounded corners from the stored image URL.
        GlideUtil.loadFilletImage(mContext,item.getImgUrl(),img);
    }
}
