/*
 * Binds the courses of a package to rows. Each row shows the course name, and its color and icon
 * reflect the item's checked flag.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

public class PackageAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX, BaseViewHolder> {

    public PackageAdapter() {
        super(R.layout.item_dialog_package_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item) {
        // Assumes every item has a non-null course, since getCourse is dereferenced directly.
        helper.setText(R.id.itemPackageName, item.getCourse().getCourseName());
        // Checked rows use col_3E83E5 text and the selected icon; unchecked rows use col_333333
        // and the unselected icon. Both branches set both values, so recycled rows never keep a
        // stale state.
        if (item.isChecked()) {
            helper.setTextColor(R.id.itemPackageName, mContext.getResources().getColor(R.color.col_3E83E5));
            helper.setImageResource(R.id.itemPackageImage, R.drawable.ic_package_selected);
        } else {
            helper.setTextColor(R.id.itemPackageName, mContext.getResources().getColor(R.color.col_333333));
            helper.setImageResource(R.id.itemPackageImage, R.drawable.ic_package_select);
        }
    }
}
