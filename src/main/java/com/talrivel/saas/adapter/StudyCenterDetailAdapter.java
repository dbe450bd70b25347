/*
 * Binds one summary statistic per row, setting its count, unit and item name as three texts in the
 * item_study_center_detail layout.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.StudyCenterEntity;

public class StudyCenterDetailAdapter extends BaseQuickAdapter<StudyCenterEntity.StudyCenterBasicData, BaseViewHolder> {
    public StudyCenterDetailAdapter() {
        super(R.layout.item_study_center_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.StudyCenterBasicData item) {
        helper.setText(R.id.item_detail_time, item.getCount());
        helper.setText(R.id.item_detail_unit, item.getUnit());
        helper.setText(R.id.item_detail_name, item.getItem());
    }
}
