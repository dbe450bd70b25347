/*
 * Binds a two-level download selection list whose group and child rows come from course directory
 * entities. Each row shows its catalog name, and its audio and video buttons appear or hide
 * according to the entity's material type key. Both buttons are child-click targets, so the
 * hosting screen handles the choice through the adapter's item-child-click listener; group and
 * child rows follow identical rules on different view ids.
 */
package com.talrivel.saas.v2.download.adpater;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Starts with no data; view type 0 maps to the group layout and 1 to the child layout, so each
     * item's getItemType must return one of these two values.
     */
    public DownloadSelectAdapter() {
        super(null);
        addItemType(0, R.layout.item_download_select_group_v2);
        addItemType(1,R.layout.item_downlaod_select_child_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides the cast: a type-0 item must be a DirectoryEntity.EntityBean and a
        // type-1 item a ChildCourseCatalogListBean, or the cast throws.
        switch (helper.getItemViewType()){
            case 0:
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) item;
                helper.setText(R.id.item_group_title,bean.getCatalogName());

                String type1 = bean.getMaterialTypeKey();
                // In setGone the second argument is visibility: true shows the view, false removes
                // it from layout. A null or empty key hides both buttons.
                if (TextUtils.isEmpty(type1)){
                    helper.setGone(R.id.item_group_audio,false);
                    helper.setGone(R.id.item_group_video,false);
                }else{
                    // "VIDEO" shows both buttons, "AUDIO" shows only the audio button, and any
                    // other key hides both.
                    switch (type1){
                        case "VIDEO":
                            helper.setGone(R.id.item_group_audio,true);
                            helper.setGone(R.id.item_group_video,true);
                            break;
                        case "AUDIO":
                            helper.setGone(R.id.item_group_audio,true);
                            helper.setGone(R.id.item_group_video,false);
                            break;
                        default:
                            helper.setGone(R.id.item_group_audio,false);
                            helper.setGone(R.id.item_group_video,false);
                            break;
                    }
                }

                // Click listeners are registered whether or not the buttons are visible, so a
                // hidden button simply receives no taps.
                helper.addOnClickListener(R.id.item_group_audio);
                helper.addOnClickListener(R.id.item_group_video);
                break;
            case 1:
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean child= (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.item_child_title,child.getCatalogName());

                String type = child.getMaterialTypeKey();
                if (TextUtils.isEmpty(type)){
                    helper.setGone(R.id.item_child_audio,false);
                    helper.setGone(R.id.item_child_video,false);
                }else {
                    switch (type){
                        case "VIDEO":
                            helper.setGone(R.id.item_child_audio,true);
                            helper.setGone(R.id.item_child_video,true);
                            break;
                        case "AUDIO":
                            helper.setGone(R.id.item_child_audio,true);
                            helper.setGone(R.id.item_child_video,false);
                            break;
                        default:
                            helper.setGone(R.id.item_child_audio,false);
                            helper.setGone(R.id.item_child_video,false);
                            break;
                    }
                }
                helper.addOnClickListener(R.id.item_child_audio);
                helper.addOnClickListener(R.id.item_child_video);
                break;
        }
    }
}
