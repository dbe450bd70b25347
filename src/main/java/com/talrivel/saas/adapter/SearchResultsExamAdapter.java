/*
 * Binds one exam-paper search result to each item_search_results_exam row: the paper name, a
 * subject label and a one-line summary built from the question count and total score.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SearchResultsEntity;

public class SearchResultsExamAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.ExamPaperListBean, BaseViewHolder> {
    public SearchResultsExamAdapter() {
        super(R.layout.item_search_results_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.ExamPaperListBean item) {
        helper.setText(R.id.itemExamName, item.getName());
        // 所属科目
        if(item.getSubjectList() == null || item.getSubjectList().isEmpty()){
            helper.setText(R.id.itemExamSubject,"无所属专业");
        }else{
            // Only the first subject's name is shown, even when the paper lists several subjects.
            helper.setText(R.id.itemExamSubject, item.getSubjectList().get(0).getSubjectName());
        }
        // For 20 questions and a score of 100, the summary reads " · 20道题 · 总分100".
        helper.setText(R.id.itemExamOverview," · " + item.getQuestionCount() + "道题 · 总分" + item.getScore());
    }
}
