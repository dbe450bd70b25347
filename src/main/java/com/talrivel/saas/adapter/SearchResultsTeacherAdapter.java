/*
 * Binds teacher search results, showing the name, a labelled student count and a labelled question
 * count, and showing or hiding a type tag by the teacher's isQuestion flag.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SearchResultsEntity;

public class SearchResultsTeacherAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.TeacherListBean, BaseViewHolder> {
    public SearchResultsTeacherAdapter() {
        super(R.layout.item_search_results_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.TeacherListBean item) {
        helper.setText(R.id.itemTeacherName, item.getTeacherName());
        helper.setText(R.id.itemStudentNum, "学生数：" + item.getUserNum());
        helper.setText(R.id.itemQusNum, "问题数：" + item.getQuestionNum());
        // setGone shows the view when passed true and sets it GONE when passed false, so
        // isQuestion 0 hides the type tag and any other value shows it.
        if (item.getIsQuestion() == 0) { // 讲师展示
            helper.setGone(R.id.itemTeacherType, false);
        } else {
            helper.setGone(R.id.itemTeacherType, true);
        }
    }
}
