/*
 * Binds a course search result with its name, a comma-joined list of teacher names, and a short
 * label chosen from the course type key.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SearchResultsEntity;

public class SearchResultsCourseAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.CourseListBean, BaseViewHolder> {
	public SearchResultsCourseAdapter() {
		super(R.layout.item_search_results_course);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.CourseListBean item) {
		helper.setText(R.id.itemCourseName, item.getCourseName());
		if(item.getTeacherList() != null && !item.getTeacherList().isEmpty()){
			// Names are joined with " , ", so teachers A and B give "A , B". The separator is
			// added only once the builder is non-empty. A null or empty teacher list shows the
			// no-lecturer text instead.
			StringBuilder teacherName = new StringBuilder();
			for(SearchResultsEntity.EntityBean.CourseListBean.TeacherListBean teacherListBean : item.getTeacherList()){
				if(TextUtils.isEmpty(teacherName))
					teacherName.append(teacherListBean.getTeacherName());
				else{
					teacherName.append(" , ");
					teacherName.append(teacherListBean.getTeacherName());
				}
			}
			helper.setText(R.id.itemCourseTeacher, teacherName.toString());
		}else{
			helper.setText(R.id.itemCourseTeacher, "暂无讲师");
		}
		// The keys VIDEO, PACKAGE, COLUMNS, LIVE and SMALL each get their own label. Any other key
		// falls back to the generic course label.
		switch (item.getCourseTypeKey()){
			case "VIDEO":
				helper.setText(R.id.itemCourseType, "录播");
				break;
			case "PACKAGE":
				helper.setText(R.id.itemCourseType, "套餐");
				break;
			case "COLUMNS":
				helper.setText(R.id.itemCourseType, "专栏");
				break;
			case "LIVE":
				helper.setText(R.id.itemCourseType, "直播");
				break;
			case "SMALL":
				helper.setText(R.id.itemCourseType, "小班课");
				break;
			default:
				helper.setText(R.id.itemCourseType, "课程");
				break;
		}
	}
}
