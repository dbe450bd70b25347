/*
 * Binds article search results to rows of the item_search_results_news layout, where each row
 * shows only the article's title and no other field of the item is read.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SearchResultsEntity;

public class SearchResultsNewsAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.ArticleListBean, BaseViewHolder> {
    public SearchResultsNewsAdapter() {
        super(R.layout.item_search_results_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.ArticleListBean item) {
        helper.setText(R.id.itemNewsTitle, item.getTitle());
    }
}
