/*
 * Sets HomeFragment's twenty view fields from views found under the source view and sends clicks
 * from thirteen views to target.onViewClicked, passing the clicked view so that one method can
 * tell them apart. Four views serve both as fields and as click sources; the other nine are click
 * sources only and are kept just in this class. unbind reverses all of it: it clears the fields,
 * detaches each listener and drops the held views, and it may run only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;

/**
 * A null target marks the binding as already cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each of these thirteen fields holds one clickable view so unbind can detach its listener;
     * they are assigned in a different order from their declaration.
     */
    private View view2131297268;

    private View view2131297252;

    private View view2131297282;

    private View view2131297292;

    private View view2131297266;

    private View view2131297249;

    private View view2131297294;

    private View view2131297273;

    private View view2131297276;

    private View view2131297251;

    private View view2131297278;

    private View view2131297297;

    private View view2131297267;

    /**
     * Each required lookup throws if its view is missing or has the wrong type, and the message
     * names the field or method from its description string.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view before it is stored in its own field.
        View view;

        target.homeMessageCount = Utils.findRequiredViewAsType(source, R.id.home_message_count, "field 'homeMessageCount'",
                ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'",
                SwipeRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.home_notice_message, "field 'notice'",
                VerticalTextview.class);
        target.subjectListview = Utils.findRequiredViewAsType(source, R.id.home_subject_listview, "field 'subjectListview'",
                RecyclerView.class);
        // The same view becomes the classroomLiveMore field and a click source; castView checks it
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.home_classroom_live__more, "field 'classroomLiveMore' and method 'onViewClicked'");
        target.classroomLiveMore = Utils.castView(view, R.id.home_classroom_live__more, "field 'classroomLiveMore'",
                TextView.class);
        view2131297252 = view;
        // The debouncing listener drops quick repeat clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked decide what to do from which view was clicked.
                target.onViewClicked(p0);
            }
        });
        target.classroomLiveListview = Utils.findRequiredViewAsType(source, R.id.home_classroom_live_listview, "field 'classroomLiveListview'",
                RecyclerView.class);
        // Same pattern as above: a field and a click source taken from a single lookup.
        view = Utils.findRequiredView(source, R.id.home_popular_live_more, "field 'popularLiveMore' and method 'onViewClicked'");
        target.popularLiveMore = Utils.castView(view, R.id.home_popular_live_more, "field 'popularLiveMore'", TextView.class);
        view2131297282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.popularLiveListview = Utils.findRequiredViewAsType(source, R.id.home_popular_live_listview, "field 'popularLiveListview'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_recommend_course_more, "field 'recommendCourseMore' and method 'onViewClicked'");
        target.recommendCourseMore = Utils.castView(view, R.id.home_recommend_course_more, "field 'recommendCourseMore'",
                TextView.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recommendCourseListview = Utils.findRequiredViewAsType(source, R.id.home_recommend_course_listview, "field 'recommendCourseListview'",
                RecyclerView.class);
        target.choiceCourseListview = Utils.findRequiredViewAsType(source, R.id.home_choice_course_listview, "field 'choiceCourseListview'",
                RecyclerView.class);
        target.popularCourseListview = Utils.findRequiredViewAsType(source, R.id.home_popular_course_listview, "field 'popularCourseListview'",
                RecyclerView.class);
        target.teacherListview = Utils.findRequiredViewAsType(source, R.id.home_teacher_listview, "field 'teacherListview'",
                RecyclerView.class);
        // The last of the four views that are both a field and a click source.
        view = Utils.findRequiredView(source, R.id.home_free_live_more, "field 'freeLiveMore' and method 'onViewClicked'");
        target.freeLiveMore = Utils.castView(view, R.id.home_free_live_more, "field 'freeLiveMore'", TextView.class);
        view2131297266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.freeLiveListview = Utils.findRequiredViewAsType(source, R.id.home_free_live_listview, "field 'freeLiveListview'",
                RecyclerView.class);
        // The history views are plain fields; only the continue and close views below take clicks.
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.home_history_layout, "field 'historyLayout'",
                LinearLayout.class);
        target.historyImage = Utils.findRequiredViewAsType(source, R.id.home_history_image, "field 'historyImage'", ImageView.class);
        target.historyTitle = Utils.findRequiredViewAsType(source, R.id.home_history_title, "field 'historyTitle'", TextView.class);
        target.historySubtitle = Utils.findRequiredViewAsType(source, R.id.home_history_subtitle, "field 'historySubtitle'",
                TextView.class);
        // From here on, views take clicks but have no field on the target, so this binding holds
        // the only reference to each.
        view = Utils.findRequiredView(source, R.id.home_check_in, "method 'onViewClicked'");
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_message, "method 'onViewClicked'");
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_notice_message_more, "method 'onViewClicked'");
        view2131297276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The choice course, popular course and teacher lists get their "more" clicks here,
        // separate from their list fields above.
        view = Utils.findRequiredView(source, R.id.home_choice_course_more, "method 'onViewClicked'");
        view2131297251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_popular_course_more, "method 'onViewClicked'");
        view2131297278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_teacher_more, "method 'onViewClicked'");
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Continue and close both go to onViewClicked, which must tell them apart by the passed
        // view.
        view = Utils.findRequiredView(source, R.id.home_history_continue, "method 'onViewClicked'");
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_history_close, "method 'onViewClicked'");
        view2131297267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears fields first, then listeners, so the target holds no views after this returns.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeMessageCount = null;
        target.refreshLayout = null;
        target.banner = null;
        target.notice = null;
        target.subjectListview = null;
        target.classroomLiveMore = null;
        target.classroomLiveListview = null;
        target.popularLiveMore = null;
        target.popularLiveListview = null;
        target.recommendCourseMore = null;
        target.recommendCourseListview = null;
        target.choiceCourseListview = null;
        target.popularCourseListview = null;
        target.teacherListview = null;
        target.freeLiveMore = null;
        target.freeLiveListview = null;
        target.historyLayout = null;
        target.historyImage = null;
        target.historyTitle = null;
        target.historySubtitle = null;

        // Detaching each listener stops the views from calling into the target; the reference is
        // then dropped.
        view2131297252.setOnClickListener(null);
        view2131297252 = null;
        view2131297282.setOnClickListener(null);
        view2131297282 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297266.setOnClickListener(null);
        view2131297266 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131297294.setOnClickListener(null);
        view2131297294 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
        view2131297251.setOnClickListener(null);
        view2131297251 = null;
        view2131297278.setOnClickListener(null);
        view2131297278 = null;
        view2131297297.setOnClickListener(null);
        view2131297297 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297267.setOnClickListener(null);
        view2131297267 = null;
    }
}
