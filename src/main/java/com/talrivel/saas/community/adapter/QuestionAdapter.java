/*
 * Binds question entries to item_community_question rows: the asker's avatar and name, the time,
 * the content text, a summary line and a hot tag. convert works out the asker's name and the first
 * tag's name. It then hands the type name, the tag name and the counts to getDescription, which
 * builds the summary line.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.StringUtils;

/**
 * 提问目录adatpet
 */

public class QuestionAdapter extends BaseQuickAdapter<QuestionEntity.EntityBean.ListBean, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.item_community_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.EntityBean.ListBean item) {
        ImageView user_image = helper.getView(R.id.item_question_user_image);
        String image = "";
        String name = "匿名";
        // The name falls back from nickname to email to mobileTemp. It keeps "匿名" when all three
        // are empty or when there is no user.
        if (item.getUser() != null) {
            image = item.getUser().getAvatar();
            if (TextUtils.isEmpty(item.getUser().getNickname())) {
                if (TextUtils.isEmpty(item.getUser().getEmail())) {
                    if (!TextUtils.isEmpty(item.getUser().getMobileTemp())) {
                        name = item.getUser().getMobileTemp();
                    }
                } else {
                    name = item.getUser().getEmail();
                }
            } else {
                name = item.getUser().getNickname();
            }
        }
        GlideUtil.loadCircleHeadImage(mContext, image, user_image);

        helper.setText(R.id.item_question_user_name, name);
        helper.setText(R.id.item_question_time, item.getCreateTime());
        // The getContext value goes through StringUtils.delHTMLTag before it is shown.
        helper.setText(R.id.item_question_title, StringUtils.delHTMLTag(item.getContext()));
        String teacherName = "未设置标签";
        // Only the first tag is used. An empty list or a null first entry keeps "未设置标签".
        if (item.getTagList() != null && !item.getTagList().isEmpty()){
            if (item.getTagList().get(0)!=null){
                teacherName = item.getTagList().get(0).getTagName();
            }
        }
        // A missing qaType falls back to "免费解答". Only an isFree value of 2 selects the longer
        // form, which includes the onlooker count.
        helper.setText(R.id.item_question_review, getDescription(item.getQaType() != null ? item.getQaType().getTypeName() : "免费解答", teacherName, item.getAttendNum(), item.getBrowseNum(), item.getIsFree() == 2));
        helper.setGone(R.id.item_question_tag,item.isHot());
    }

    /**
     * Joins the parts with " · ". With type "T", tag "N", 3 attendees and 10 views, a true flag
     * gives "T · N · 3人围观 · 10人浏览". Without the flag the attendee part is left out, giving "T · N
     * · 10人浏览".
     */
    private String getDescription(String typeName, String teacherName, int attendNum, int browseNum, boolean isFree) {
        if (isFree) {
            return typeName + " · " + teacherName + " · " + attendNum + "人围观 · " + browseNum + "人浏览";
        }else {
            return typeName + " · " + teacherName + " · " +  browseNum + "人浏览" ;
        }
    }

}
