/*
 * Builds the course detail page as a vertical list of child fragments driven by its arguments.
 * onCreateView only inflates the layout. onViewCreated then copies the arguments into fields and
 * packs each child's own arguments into a FragmentData: a details page always, a feedback page
 * when "comment" is set, and an interactive page when "interactive" is set. Items appear in the
 * order they are added, and a MultiTypeAdapter hosts the list through the child fragment manager.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情主要界面
 */
public class CourseIntroductionFragment extends Fragment {
    private int courseId;
    private String courseType;
    private int packId;
    private int planId;
    private String classId;
    private boolean comment;
    private boolean interactive;
    private String orderNo;
    /**
     * Assigned only in onViewCreated, so it is null before the view exists.
     */
    public MultiTypeView courseDetailListView;

    /**
     * The framework re-creates fragments through this no-argument constructor, so every input
     * arrives through arguments instead.
     */
    public CourseIntroductionFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = view.findViewById(R.id.courseDetailListView);
        Bundle bundle = getArguments();
        // With no arguments, ids stay 0, both flags stay false, and classId, courseType and
        // orderNo stay null, which is what the children then receive.
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            packId = bundle.getInt("PACK_ID", 0);
            planId = bundle.getInt("PLAN_ID", 0);
            classId = bundle.getString(Constant.CLASS_ID_KEY, "");
            courseType = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            orderNo = bundle.getString(Constant.ORDER_NUM_KEY, "");
            comment = bundle.getBoolean("comment", false);
            interactive = bundle.getBoolean("interactive", false);
        }
        List<FragmentData> items = new ArrayList<>();
        // The details item gets PLAN_ID but not PACK_ID; the feedback item below gets PACK_ID but
        // not PLAN_ID, and the interactive item gets neither.
        FragmentData introductionFragmentData = new FragmentData(CourseDetailV2Fragment.class, "details");
        introductionFragmentData.putInt(Constant.COURSEID, courseId);
        introductionFragmentData.putInt("PLAN_ID", planId);
        introductionFragmentData.putString(Constant.CLASS_ID_KEY, classId);
        introductionFragmentData.putString(Constant.COURSE_TYPE_KEY, courseType);
        // The order number key is written only when it has text, so for an empty orderNo the child
        // sees the key as absent.
        if (!(orderNo == null || TextUtils.isEmpty(orderNo))) {
            introductionFragmentData.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        items.add(introductionFragmentData);

        // For example, comment true and interactive false give two items, details then feedback.
        if (comment) {
            FragmentData commentFragmentData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            commentFragmentData.putInt(Constant.COURSEID, courseId);
            commentFragmentData.putInt("PACK_ID", packId);
            commentFragmentData.putString(Constant.CLASS_ID_KEY, classId);
            commentFragmentData.putString(Constant.COURSE_TYPE_KEY, courseType);
            if (!(orderNo == null || TextUtils.isEmpty(orderNo))) {
                commentFragmentData.putString(Constant.ORDER_NUM_KEY, orderNo);
            }
            items.add(commentFragmentData);
        }
        if (interactive) {
            //直播在详情中加入互动区
            FragmentData liveInteractiveFragmentData = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            liveInteractiveFragmentData.putInt(Constant.COURSEID, courseId);
            liveInteractiveFragmentData.putString(Constant.CLASS_ID_KEY, classId);
            liveInteractiveFragmentData.putString(Constant.COURSE_TYPE_KEY, courseType);
            if (!(orderNo == null || TextUtils.isEmpty(orderNo))) {
                liveInteractiveFragmentData.putString(Constant.ORDER_NUM_KEY, orderNo);
            }
            items.add(liveInteractiveFragmentData);
        }
        // The child fragment manager ties the embedded fragments to this fragment's lifecycle.
        ItemBinderFactory itemBinderFactory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter(items, itemBinderFactory);
        courseDetailListView.setAdapter(adapter);
    }
}
