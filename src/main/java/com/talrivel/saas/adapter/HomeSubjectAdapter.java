/*
 * Binds a home subject entry to a row with an icon, set through the SimpleDraweeView's
 * setImageURI, and the subject name.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;

public class HomeSubjectAdapter extends BaseQuickAdapter<HomeNoticeAndSubjectEntity.EntityBean.SubjectListBean, BaseViewHolder> {
    public HomeSubjectAdapter() {
        super(R.layout.item_home_subject_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeAndSubjectEntity.EntityBean.SubjectListBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_home_subject_icon);
        // When the image map is null, an empty string is passed in place of a URL, so the view is
        // still given a value on every bind.
        simpleDraweeView.setImageURI(item.getImageMap() != null ? item.getImageMap().getUrl() : "");
        helper.setText(R.id.item_home_subject_name, item.getSubjectName());
    }
}
