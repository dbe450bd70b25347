package com.talrivel.saas.adapter;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

import java.util.List;

/**
 * 下载选择目录: chapters (CatalogListBean, type 0) expandable into their sections
 * (SubCatalogListBean, type 1). Each row offers an audio and a video download button by its
 * material type; a tap is handed to the OnDownloadClickListener with the row's position in the
 * course catalogue.
 */
public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CATALOG = 0;
    public static final int TYPE_SUB_CATALOG = 1;

    private OnDownloadClickListener onDownloadClickListener;

    public interface OnDownloadClickListener {
        /**
         * @param isCatalog          true for a chapter row, false for a section row
         * @param isVideo            true for the video button, false for the audio one
         * @param parentCatalogIndex the chapter's index in the course
         * @param catalogIndex       the section's index in its chapter (the chapter's own index
         *                           for a chapter row)
         * @param catalogId          the row's catalog id
         * @param courseName         the row's name
         * @param parentName         the chapter's name
         */
        void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex,
                                int catalogId, String courseName, String parentName);
    }

    public DownloadSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CATALOG, R.layout.item_download_select_group);
        addItemType(TYPE_SUB_CATALOG, R.layout.item_download_select_child);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_CATALOG:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
                helper.setText(R.id.item_download_group_title, catalog.getCatalogName());
                showButtons(helper, R.id.item_download_group_audio, R.id.item_download_group_video,
                        catalog.getMaterialId(), catalog.getMaterialTypeKey());
                helper.getView(R.id.item_download_group_audio).setOnClickListener(v -> onCatalogClick(catalog, false));
                helper.getView(R.id.item_download_group_video).setOnClickListener(v -> onCatalogClick(catalog, true));
                break;
            case TYPE_SUB_CATALOG:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                helper.setText(R.id.item_download_child_title, sub.getCatalogName());
                showButtons(helper, R.id.item_download_child_audio, R.id.item_download_child_video,
                        sub.getMaterialId(), sub.getMaterialTypeKey());
                helper.getView(R.id.item_download_child_audio).setOnClickListener(v -> onSubCatalogClick(sub, false));
                helper.getView(R.id.item_download_child_video).setOnClickListener(v -> onSubCatalogClick(sub, true));
                break;
        }
    }

    /**
     * A row without material (materialId 0) has nothing to download. VIDEO offers both buttons,
     * AUDIO only the audio one, and any other type neither.
     */
    private void showButtons(BaseViewHolder helper, int audioId, int videoId, int materialId, String typeKey) {
        boolean audio = false;
        boolean video = false;
        if (materialId > 0 && typeKey != null) {
            switch (typeKey) {
                case "VIDEO":
                    audio = true;
                    video = true;
                    break;
                case "AUDIO":
                    audio = true;
                    break;
                default:
                    break;
            }
        }
        helper.setGone(audioId, audio);
        helper.setGone(videoId, video);
    }

    private void onCatalogClick(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog, boolean isVideo) {
        if (onDownloadClickListener == null) {
            return;
        }
        int index = catalogIndexOf(mData.indexOf(catalog));
        onDownloadClickListener.onDirDownloadClick(true, isVideo, index, index, catalog.getId(),
                catalog.getCatalogName(), catalog.getCatalogName());
    }

    private void onSubCatalogClick(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub, boolean isVideo) {
        if (onDownloadClickListener == null) {
            return;
        }
        int parentPosition = getParentPosition(sub);
        if (parentPosition < 0) {
            return;
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean parent =
                (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) mData.get(parentPosition);
        onDownloadClickListener.onDirDownloadClick(false, isVideo, catalogIndexOf(parentPosition),
                parent.getSubItems().indexOf(sub), sub.getId(), sub.getCatalogName(), parent.getCatalogName());
    }

    /**
     * The chapter's index in the course: the number of chapter rows before its data position,
     * since the rows are the course's chapters in order with their shown sections between them.
     */
    private int catalogIndexOf(int dataPosition) {
        int index = 0;
        for (int i = 0; i < dataPosition; i++) {
            if (mData.get(i).getItemType() == TYPE_CATALOG) {
                index++;
            }
        }
        return index;
    }
}
