/*
 * Binds each question row with the asker's avatar, display name, creation time, question text and
 * a count of onlookers.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.util.GlideUtil;

public class TeacherQuestionListAdapter extends BaseQuickAdapter<TeacherQuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
    public TeacherQuestionListAdapter() {
        super(R.layout.item_teacher_question_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, TeacherQuestionListEntity.EntityBean.ListBean item) {
        // 获取当前 imageView
        ImageView imageView = helper.getView(R.id.item_question_avatar);
        // 非空判断
        String nickname = "";
        // Empty defaults keep every row bindable when the item has no user, so it shows a blank
        // name and an empty avatar path.
        String mobile = "";
        String email = "";
        String avatar = "";
        if (null != item.getUser()) {
            nickname = item.getUser().getNickname();
            mobile = item.getUser().getMobile();
            email = item.getUser().getEmail();
            // The avatar is taken only when it is non-empty, so an empty value leaves the ""
            // default in place.
            if (!TextUtils.isEmpty(item.getUser().getAvatar())) {
                avatar = item.getUser().getAvatar();
            }
        }
        //加载图片
        GlideUtil.loadCircleHeadImage(mContext, avatar, imageView);
        //设置用户名（昵称）
        if (TextUtils.isEmpty(nickname)) {
            // The name falls back from nickname to mobile to email; TextUtils.isEmpty also treats
            // null as empty, so a null nickname still falls through.
            helper.setText(R.id.item_question_name, TextUtils.isEmpty(mobile) ? email : mobile);
        } else {
            helper.setText(R.id.item_question_name, nickname);
        }
        helper.setText(R.id.item_question_time, item.getCreateTime());
        helper.setText(R.id.item_question_content, item.getContext());
        // An attendNum of 5 reads "5人已围观该问题".
        helper.setText(R.id.item_question_look_num, item.getAttendNum() + "人已围观该问题");
    }
}
