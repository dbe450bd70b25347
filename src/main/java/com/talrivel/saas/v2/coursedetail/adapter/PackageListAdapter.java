/*
 * Lists the courses of a package with one row per course, showing its name and a check icon. Each
 * row is highlighted blue with a selected icon when its isChecked flag is set, and shown grey
 * otherwise.
 */
package com.talrivel.saas.v2.coursedetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

public class PackageListAdapter extends BaseQuickAdapter<CourseDetailEntity.DirectoryEntity.EntityBean, BaseViewHolder> {
    public PackageListAdapter() {
        super(R.layout.item_package_list);
    }

    /**
     * Both color and icon are set in each branch, so a recycled row never keeps the previous
     * item's selection look.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.DirectoryEntity.EntityBean item) {
        helper.setText(R.id.itemPackageName, item.getCourse().getCourseName());
        if (item.isChecked()) {
            helper.setTextColor(R.id.itemPackageName, mContext.getResources().getColor(R.color.col_3E83E5));
            helper.setImageResource(R.id.itemPackageImage, R.drawable.ic_package_selected);
        } else {
            helper.setTextColor(R.id.itemPackageName, mContext.getResources().getColor(R.color.col_333333));
            helper.setImageResource(R.id.itemPackageImage, R.drawable.ic_package_select);
        }
    }
}
