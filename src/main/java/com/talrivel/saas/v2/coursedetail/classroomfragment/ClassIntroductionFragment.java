/*
 * Builds the course introduction screen as a vertical list of embedded fragments. It reads the
 * course id, catalog id, source string, live flag, comment flag and serialized live detail from
 * its arguments. It copies the same set into a FragmentData entry for the live detail fragment
 * and, only when the comment flag is true, into a second entry for the feedback fragment. A
 * MultiTypeAdapter, built with an ItemBinderFactory on the child fragment manager, then shows
 * those entries inside the MultiTypeView.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseDetailFeedbackV2Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程简介
 */
public class ClassIntroductionFragment extends Fragment {
    private int courseId, catalogId;
    private String from;
    public MultiTypeView courseDetailListView;
    private boolean isLive, comment;
    //直播详情
    private LiveCourseDetailEntity datas;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view can only be looked up here, after onCreateView has inflated the layout
        // that contains it.
        courseDetailListView = view.findViewById(R.id.courseDetailListView);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their Java defaults: both ids are 0, both flags are
        // false, and from and datas stay null rather than taking the "" default. The detail entry
        // is still added with those values.
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            catalogId = bundle.getInt(Constant.CATALOG_ID, 0);
            from = bundle.getString("from", "");
            isLive = bundle.getBoolean("isLive", false);
            comment = bundle.getBoolean("comment", false);
            datas = (LiveCourseDetailEntity) bundle.getSerializable("liveDetail");
        }
        List<FragmentData> data = new ArrayList<>();
        // The detail entry is always added first, so with comment true the list holds detail then
        // feedback, and with comment false only detail.
        FragmentData fragmentData = new FragmentData(ClassroomLiveDetailV2Fragment.class, "details");
        fragmentData.putInt(Constant.COURSEID, courseId);
        fragmentData.putInt(Constant.CATALOG_ID, catalogId);
        fragmentData.putString("from", from);
        fragmentData.putBoolean("isLive", isLive);
        fragmentData.putSerializable("liveDetail", datas);
        data.add(fragmentData);
        if (comment) {
            FragmentData fragmentData1 = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            fragmentData1.putInt(Constant.COURSEID, courseId);
            fragmentData1.putInt(Constant.CATALOG_ID, catalogId);
            fragmentData1.putString("from", from);
            fragmentData1.putBoolean("isLive", isLive);
            fragmentData1.putSerializable("liveDetail", datas);
            data.add(fragmentData1);
        }
        // Using the child fragment manager ties the embedded fragments to this fragment rather
        // than to the activity.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter<FragmentData> adapter = new MultiTypeAdapter<>(data, factory);
        courseDetailListView.setAdapter(adapter);
    }
}
