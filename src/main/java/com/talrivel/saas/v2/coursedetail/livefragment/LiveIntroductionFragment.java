/*
 * Inflates a layout that holds a MultiTypeView and fills it with embedded child fragments for a
 * live course. The "details" fragment is always added, the "feedback" fragment only when the
 * comment flag is set, and the "interactive" fragment only when the interactive flag is set,
 * always in that order. Each child gets the same course id, catalog id, origin string, live flag
 * and serialized detail entity, all read from this fragment's arguments.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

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
import com.talrivel.saas.v2.coursedetail.coursefragment.LiveInteractiveV2Fragment;

import java.util.ArrayList;
import java.util.List;

public class LiveIntroductionFragment extends Fragment {
    /**
     * Public field, filled in onViewCreated; it is null before the view is created.
     */
    public MultiTypeView courseDetailListView;
    private int courseId;
    private int catalogId;
    private LiveCourseDetailEntity datas;
    private String from;
    private boolean isLive;
    private boolean comment;
    private boolean interactive;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = (MultiTypeView) view.findViewById(R.id.courseDetailListView);
        // With no arguments the defaults are kept: ids stay 0, the flags stay false, and from and
        // datas stay null, so only the details fragment is added. With arguments but a missing
        // "from" key, from becomes "" instead of null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            catalogId = bundle.getInt(Constant.CATALOG_ID, 0);
            from = bundle.getString("from", "");
            isLive = bundle.getBoolean("isLive", false);
            comment = bundle.getBoolean("comment", false);
            interactive = bundle.getBoolean("interactive", false);
            datas = (LiveCourseDetailEntity) bundle.getSerializable("liveDetail");
        }
        // The order in which entries are added here is the order in which the child fragments are
        // shown.
        List<FragmentData> list = new ArrayList<>();
        FragmentData fragmentData = new FragmentData(LiveDetailNewDescV2Frg.class, "details");
        fragmentData.putInt(Constant.COURSEID, courseId);
        fragmentData.putInt(Constant.CATALOG_ID, catalogId);
        fragmentData.putString("from", from);
        fragmentData.putBoolean("isLive", isLive);
        fragmentData.putSerializable("liveDetail", datas);
        list.add(fragmentData);
        if (comment) {
            FragmentData fragmentData2 = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            fragmentData2.putInt(Constant.COURSEID, courseId);
            fragmentData2.putInt(Constant.CATALOG_ID, catalogId);
            fragmentData2.putString("from", from);
            fragmentData2.putBoolean("isLive", isLive);
            fragmentData2.putSerializable("liveDetail", datas);
            list.add(fragmentData2);
        }
        if (interactive) {
            FragmentData fragmentData3 = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            fragmentData3.putInt(Constant.COURSEID, courseId);
            fragmentData3.putInt(Constant.CATALOG_ID, catalogId);
            fragmentData3.putString("from", from);
            fragmentData3.putBoolean("isLive", isLive);
            fragmentData3.putSerializable("liveDetail", datas);
            list.add(fragmentData3);
        }
        // The child fragment manager ties the embedded fragments to this fragment's lifecycle
        // rather than to the activity's.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter courseDetailAdapter = new MultiTypeAdapter<>(list, factory);
        courseDetailListView.setAdapter(courseDetailAdapter);
    }
}
