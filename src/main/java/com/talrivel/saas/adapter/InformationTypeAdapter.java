/*
 * Binds article category tabs, each showing its type name. The entity's own selected flag drives
 * both the marker view and the title colour. Selection lives in the items, so callers change
 * isSelected on the entities and refresh the adapter to move the highlight.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InformationTypeEntity;

public class InformationTypeAdapter extends BaseQuickAdapter<InformationTypeEntity.EntityBean, BaseViewHolder> {
    public InformationTypeAdapter() {
        super(R.layout.item_information_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationTypeEntity.EntityBean item) {
        helper.setText(R.id.item_information_type_title, item.getTypeName());
        // setVisible hides with INVISIBLE rather than GONE, so the marker keeps its space whether
        // or not the tab is selected.
        helper.setVisible(R.id.item_information_type_selected_tag, item.isSelected());
        if (item.isSelected()) {
            // Selected tabs take main_color and others col_999999. Both branches set a colour
            // because a reused view would otherwise keep the old one.
            helper.setTextColor(R.id.item_information_type_title, ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            helper.setTextColor(R.id.item_information_type_title, ContextCompat.getColor(mContext, R.color.col_999999));
        }
    }
}
