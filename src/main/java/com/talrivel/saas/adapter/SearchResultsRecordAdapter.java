/*
 * Shows saved search records as rows of their text, each with a remove button whose taps go to the
 * adapter's item-child click listener rather than being handled here.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.course96k.download.entity.SearchRecord;

public class SearchResultsRecordAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {

    public SearchResultsRecordAdapter() {
        super(R.layout.item_search_results_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecord item) {
        helper.setText(R.id.itemRecordContent, item.getContent());
        helper.addOnClickListener(R.id.itemRecordRemove);
    }
}
