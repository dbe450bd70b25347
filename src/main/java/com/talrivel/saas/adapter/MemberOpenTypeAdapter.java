/*
 * Binds a membership option to a tile showing its name and price, with a background that marks the
 * option whose checked flag is set. The checked state lives in the items, so callers update
 * isChecked and refresh the adapter.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MemberEntity;

public class MemberOpenTypeAdapter extends BaseQuickAdapter<MemberEntity.ListBean, BaseViewHolder> {
    public MemberOpenTypeAdapter() {
        super(R.layout.item_member_open_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity.ListBean item) {
        // setText returns the holder, which lets both text settings chain in one statement.
        helper.setText(R.id.item_member_open_title, item.getMemberName()).setText(R.id.item_member_open_price, item.getPrice());
        if (item.isChecked()) {
            // Both branches set a background so a reused tile drops an earlier selected look.
            helper.setBackgroundRes(R.id.item_member_open_type, R.drawable.solid_rectangle_recharge_selected);
        } else {
            helper.setBackgroundRes(R.id.item_member_open_type, R.drawable.solid_rectangle_recharge_unselected);
        }
    }
}
