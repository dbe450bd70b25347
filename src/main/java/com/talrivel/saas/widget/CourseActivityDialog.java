/*
 * Shows a full-screen dialog that lists a course's activities, one row per activity, with each
 * name prefixed by a middle dot. The list arrives through the fragment arguments as a serializable
 * list under the key "activityData". initComponent reads it once and hands it straight to
 * ActivityAdapter, so the rows stay fixed for the dialog's life. The RecyclerView itself is
 * injected through the @BindView field.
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
import com.talrivel.saas.entity.CourseDetailEntity;

import java.util.List;

public class CourseActivityDialog extends BaseDialogFragment {

    @BindView(R.id.courseActivityDialogListView)
    RecyclerView courseActivityDialogListView;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        courseActivityDialogListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseActivityDialogListView.addItemDecoration(new RecycleViewDivider(requireActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.list_divider_line));
        Bundle bundle = getArguments();
        // Expects getArguments() to be set and to hold the list under "activityData". With no
        // arguments this line throws; with a missing key null is passed and the adapter starts
        // empty.
        ActivityAdapter adapter = new ActivityAdapter((List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean>)bundle.getSerializable("activityData"));
        courseActivityDialogListView.setAdapter(adapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_activity;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    private static class ActivityAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.CourseInfoActivityBean, BaseViewHolder> {

        public ActivityAdapter(@Nullable List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseDetailEntity.DetailEntity.CourseInfoActivityBean bean) {
            // An activity named Reading, for example, is shown as " · Reading".
            holder.setText(R.id.item_course_activity_name," · " + bean.getActivityName());
        }
    }
}
