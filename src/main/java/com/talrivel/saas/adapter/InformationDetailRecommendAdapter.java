/*
 * Binds a recommended article from the information detail response to a row with a rounded image,
 * title and a views-plus-time line. It uses the same item_information_list layout as the
 * information list.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.util.GlideUtil;

public class InformationDetailRecommendAdapter extends BaseQuickAdapter<InformationDetailEntity.EntityBean.RecommendListBean, BaseViewHolder> {
    public InformationDetailRecommendAdapter() {
        super(R.layout.item_information_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDetailEntity.EntityBean.RecommendListBean item) {
        ImageView imageView = helper.getView(R.id.item_information_image);
        GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        helper.setText(R.id.item_information_title, item.getTitle());
        // The click count and create time are joined around "浏览 · ", so 42 views give "42浏览 · "
        // followed by the time text as received.
        helper.setText(R.id.item_information_count, item.getClickNum() + "浏览" + " · " + item.getCreateTime());
    }
}
