/*
 * Binds one article from the information list response to a row with a rounded image, title, view
 * count and creation time. The binding matches the detail-recommend adapter but reads
 * InformationListEntity items.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.util.GlideUtil;

public class InformationListAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.ListBean, BaseViewHolder> {
    public InformationListAdapter() {
        super(R.layout.item_information_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_information_image);
        GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        helper.setText(R.id.item_information_title, item.getTitle());
        // The click count is followed by 浏览 and a middle dot before the create time, so 7 views
        // give "7浏览 · " and then the unchanged time text.
        helper.setText(R.id.item_information_count, item.getClickNum() + "浏览" + " · " + item.getCreateTime());
    }
}
