/*
 * Shows a full-screen dialog that lists the activities of the current course, one row per
 * CourseInfoActivityBean. The list arrives as a Serializable under the "activityData" argument key
 * and is read once in initComponent. The caller must set arguments containing that key before the
 * dialog is shown; otherwise getArguments returns null and initComponent throws.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.LiveCourseDetailEntity;

import java.util.List;

/**
 * @Description 当前课程的活动
 */
public class LiveActivityDialog extends BaseDialogFragment {

    @BindView(R.id.courseActivityDialogListView)
    RecyclerView courseActivityDialogListView;

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_activity;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        courseActivityDialogListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Draws the list_divider_line drawable between rows.
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(requireActivity(), 0, R.drawable.list_divider_line);
        courseActivityDialogListView.addItemDecoration(dividerItemDecoration);
        Bundle arguments = getArguments();
        // The unchecked cast assumes that the value stored under "activityData" is a List of
        // CourseInfoActivityBean. A missing key yields null, which the adapter takes as its data.
        ActivityAdapter activityAdapter = new ActivityAdapter((List<LiveCourseDetailEntity.CourseInfoActivityBean>) arguments.getSerializable("activityData"));
        courseActivityDialogListView.setAdapter(activityAdapter);
    }


    @Override
    protected int setAnimation() {
        return 2;
    }


    /**
     * Static, so it holds no reference to the enclosing dialog. Each row inflates
     * layout_item_course_activity_list.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.CourseInfoActivityBean, BaseViewHolder> {

        public ActivityAdapter(@Nullable List<LiveCourseDetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.CourseInfoActivityBean item) {
            // Each name is prefixed with a spaced middle dot, so a name "Quiz" reads " · Quiz".
            helper.setText(R.id.item_course_activity_name, " · " + item.getActivityName());
        }
    }

}
