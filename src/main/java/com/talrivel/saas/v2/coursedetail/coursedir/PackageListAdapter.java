/*
 * Renders each course package as a row showing its course name, with the text colour and the
 * selection icon chosen from the item's checked flag.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

public class PackageListAdapter extends BaseQuickAdapter<CourseDetailEntity.DirectoryEntity.EntityBean, BaseViewHolder> {

    public PackageListAdapter() {
        super(R.layout.item_course_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.DirectoryEntity.EntityBean itemEntity) {
        helper.setText(R.id.item_package_name, itemEntity.getCourse().getCourseName());
        if (itemEntity.isChecked()) {
            helper.setTextColor(R.id.item_package_name, mContext.getResources().getColor(R.color.col_3E83E5));
            helper.setImageResource(R.id.item_package_select, R.drawable.ic_package_selected);
        } else {
            helper.setTextColor(R.id.item_package_name, mContext.getResources().getColor(R.color.col_333333));
            helper.setImageResource(R.id.item_package_select, R.drawable.ic_package_select);
        }
    }
}
