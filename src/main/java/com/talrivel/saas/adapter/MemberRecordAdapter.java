/*
 * Binds a membership purchase record to a row with the shop name, price and creation time, all
 * chained on the holder in one statement.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MemberEntity;

public class MemberRecordAdapter extends BaseQuickAdapter<MemberEntity.ListBean, BaseViewHolder> {
    public MemberRecordAdapter() {
        super(R.layout.item_member_record_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity.ListBean item) {
        // The price is prefixed with the "¥" sign, so 99 becomes "¥99", and the date is shown as
        // returned.
        helper.setText(R.id.item_member_record_shop_name, item.getShopName())
                .setText(R.id.item_member_record_price, "¥" + item.getPrice())
                .setText(R.id.item_member_record_date, item.getCreateTime());
    }
}
