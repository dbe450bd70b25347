/*
 * Shows a course's practice tests as a flat list of two row types. Type 0 is a group row and type
 * 1 is a child row. Each row can show the catalog name, the question and pass statistics, and the
 * current user's latest attempt. Both row types build the attempt line through setTestDetail,
 * which colors the attempt count, the best score rate and the pass or fail word. Items must be
 * GroupBean for type 0 and ChildBean for type 1, because convert casts them by view type.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseTestCatalogEntity;
import com.talrivel.saas.util.GlideUtil;

public class TestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Starts with no data; items are supplied later. The layout for type 0 is registered for group
     * rows and the layout for type 1 for child rows.
     */
    public TestAdapter() {
        super(null);
        addItemType(0, R.layout.item_course_test_group_layout);
        addItemType(1, R.layout.item_course_test_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any view type other than 0 or 1 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
                CourseTestCatalogEntity.GroupBean groupBean = (CourseTestCatalogEntity.GroupBean) item;

                // For groups, the statistics line, avatar, user and time, and attempt detail are
                // filled in only when the record block is shown.
                if (groupBean.isShowRecord()) {
                    helper.setGone(R.id.item_course_test_group_record, true);
                    helper.setText(R.id.item_course_test_group_info, "共设置" + groupBean.getQuestionCount() + "道练习题、共" + groupBean.getPracticeHeadcount() +
                            "人练习、通过" + groupBean.getPracticePassNumber() + "人，通过率：" + groupBean.getScorePercent() + "%");
                    ImageView icon = helper.getView(R.id.item_course_test_group_avatar);
                    GlideUtil.loadCircleHeadImage(mContext, groupBean.getAvatar(), icon);
                    helper.setText(R.id.item_course_test_group_user_time, groupBean.getNickname() + "  练习时间：" + groupBean.getCreateTime());
                    // The best score rate arrives without a unit, so "%" is appended before it is
                    // colored. For example, 80 becomes "80%".
                    helper.setText(R.id.item_course_test_group_detail, setTestDetail(groupBean.getUseCount(), groupBean.getMaxUserProp() + "%",
                            groupBean.isPass()));
                } else {
                    helper.setGone(R.id.item_course_test_group_record, false);
                }
                // Both title views get the same text. The nodeType check below decides which one
                // is visible.
                helper.setText(R.id.item_course_test_group_title, groupBean.getCatalogName());
                helper.setText(R.id.item_course_test_group_child_title, groupBean.getCatalogName());
                // A nodeType of 2 shows the child-style title and hides the main one. Any other
                // value shows the main title, which is also the only one that accepts clicks.
                if (groupBean.getNodeType() == 2) {
                    helper.setGone(R.id.item_course_test_group_title, false);
                    helper.setGone(R.id.item_course_test_group_child_title, true);
                } else {
                    helper.setGone(R.id.item_course_test_group_title, true);
                    helper.setGone(R.id.item_course_test_group_child_title, false);
                }
                // The info layout follows isShowCatalog and the detail layout follows
                // isShowRecord, independently of the record branch above.
                helper.setGone(R.id.item_course_test_group_info_layout, groupBean.isShowCatalog());
                helper.setGone(R.id.item_course_test_group_detail_layout, groupBean.isShowRecord());
                helper.addOnClickListener(R.id.item_course_test_group_title);
                break;
            case 1:
                CourseTestCatalogEntity.GroupBean.ChildBean childBean = (CourseTestCatalogEntity.GroupBean.ChildBean) item;
                helper.setText(R.id.item_course_test_child_title, childBean.getCatalogName());
                // Unlike group rows, child rows set the statistics line on every bind, whether or
                // not the record is shown.
                helper.setText(R.id.item_course_test_child_info, "共设置" + childBean.getQuestionCount() + "道练习题、共" + childBean.getPracticeHeadcount() +
                        "人练习、通过" + childBean.getPracticePassNumber() + "人，通过率：" + childBean.getScorePercent() + "%");
                if (childBean.isShowRecord()) {
                    helper.setGone(R.id.item_course_test_child_record_layout, true);
                    helper.setText(R.id.item_course_test_child_user_time, childBean.getNickname() + "  练习时间：" + childBean.getCreateTime());
                    helper.setText(R.id.item_course_test_child_detail, setTestDetail(childBean.getUseCount(), childBean.getMaxUserProp() + "%",
                            childBean.isPass()));
                    ImageView icon = helper.getView(R.id.item_course_test_child_avatar);
                    GlideUtil.loadCircleHeadImage(mContext, childBean.getAvatar(), icon);
                } else {
                    helper.setGone(R.id.item_course_test_child_record_layout, false);
                }
                // The title layout is shown or hidden by isShowCatalog.
                helper.setGone(R.id.item_course_test_child_title_layout, childBean.isShowCatalog());
                break;
        }
    }

    /**
     * Wraps the count and the score rate in col_3e83e5 spans, and "通过" (passed) or "未通过" (not
     * passed) in col_2bc8a0 or col_ff575d. It then appends them between fixed text. For example,
     * "3", "80%" and true give "在本节随堂练习中，共练习3次，最高得分率：80% 通过本课得分率", with only 3, 80% and 通过
     * colored.
     */
    private SpannableStringBuilder setTestDetail(String useCount, String maxUserProp, boolean isPass) {
        SpannableStringBuilder spanBuilder;
        SpannableString span1 = new SpannableString(useCount);
        SpannableString span2 = new SpannableString(maxUserProp);
        SpannableString span3;
        if (isPass) {
            span3 = new SpannableString("通过");
            span3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_2bc8a0)), 0, span3.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            span3 = new SpannableString("未通过");
            span3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_ff575d)), 0, span3.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_3e83e5)), 0, span1.length(),
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_3e83e5)), 0, span2.length(),
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder = new SpannableStringBuilder().append("在本节随堂练习中，共练习")
                .append(span1).append("次，最高得分率：")
                .append(span2).append(" ")
                .append(span3).append("本课得分率");
        return spanBuilder;
    }
}
