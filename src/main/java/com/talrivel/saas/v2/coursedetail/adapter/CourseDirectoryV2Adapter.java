package com.talrivel.saas.v2.coursedetail.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

/**
 * The directory of one course on the course page: chapters (CatalogListBean, type 0) followed by
 * their sections (SubCatalogListBean, type 1) once expanded. The row whose id is the check id is
 * the one playing and is highlighted; each row shows its study progress.
 */
public class CourseDirectoryV2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int CATALOG = 0;
    public static final int SUB_CATALOG = 1;

    private int checkId;

    public CourseDirectoryV2Adapter() {
        super(null);
        addItemType(CATALOG, R.layout.item_course_directory_catalog);
        addItemType(SUB_CATALOG, R.layout.item_course_directory_sub);
    }

    /** Highlights the row with this catalog id (the one playing) and redraws the list. */
    public void setCheckId(int checkId) {
        this.checkId = checkId;
        notifyDataSetChanged();
    }

    public int getCheckId() {
        return checkId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case CATALOG:
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
                helper.setText(R.id.item_directory_catalog_name, catalog.getCatalogName());
                helper.setTextColor(R.id.item_directory_catalog_name, ContextCompat.getColor(mContext,
                        catalog.getId() == checkId ? R.color.main_color : R.color.col_333333));
                int catalogFinish = catalog.getCoursePlayRecord() != null ? catalog.getCoursePlayRecord().getFinish() : 0;
                helper.setText(R.id.item_directory_catalog_progress, progressText(catalogFinish, catalog.getProgress()));
                boolean hasSub = catalog.hasSubItem();
                helper.setVisible(R.id.item_directory_catalog_fold, hasSub);
                helper.setImageResource(R.id.item_directory_catalog_fold, catalog.isExpanded() ? R.drawable.ic_chapter_open : R.drawable.ic_chapter_close);
                break;
            case SUB_CATALOG:
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                helper.setText(R.id.item_directory_sub_name, sub.getCatalogName());
                helper.setTextColor(R.id.item_directory_sub_name, ContextCompat.getColor(mContext,
                        sub.getId() == checkId ? R.color.main_color : R.color.col_333333));
                int subFinish = sub.getCoursePlayRecord() != null ? sub.getCoursePlayRecord().getFinish() : 0;
                helper.setText(R.id.item_directory_sub_progress, progressText(subFinish, sub.getProgress()));
                break;
            default:
                break;
        }
    }

    /** finish 2 is a finished lesson; otherwise the progress the server or the player reported. */
    private static String progressText(int finish, String progress) {
        if (finish == 2) {
            return "已学完";
        }
        return TextUtils.isEmpty(progress) ? "" : "已学" + progress;
    }
}
