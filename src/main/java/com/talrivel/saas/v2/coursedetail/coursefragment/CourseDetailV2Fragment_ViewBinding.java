/*
 * Connects twenty fields of the course detail fragment to views in source and sends clicks on the
 * join-member text and on the coupon layout to target.onViewClicked. The two clickable views are
 * also kept here, so unbind() can remove their listeners after clearing every field. unbind() may
 * run only once per binding.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailV2Fragment_ViewBinding implements Unbinder {
    private CourseDetailV2Fragment target;

    /**
     * Kept only so that unbind() can detach the click listeners; no other code here reads these
     * two fields.
     */
    private View view2131297846;
    private View view2131296679;

    /**
     * target is final so the anonymous listeners can capture it. They keep that reference after
     * this.target is nulled, until unbind() removes them.
     */
    @UiThread
    public CourseDetailV2Fragment_ViewBinding(final CourseDetailV2Fragment target, View source) {
        this.target = target;

        target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
        target.validType1Tv = Utils.findRequiredViewAsType(source, R.id.courseValidType1, "field 'validType1Tv'", TextView.class);
        target.validType2Tv = Utils.findRequiredViewAsType(source, R.id.courseValidType2, "field 'validType2Tv'", TextView.class);
        target.courseStudents = Utils.findRequiredViewAsType(source, R.id.courseStudents, "field 'courseStudents'", TextView.class);
        target.courseNewPrice = Utils.findRequiredViewAsType(source, R.id.courseNewPrice, "field 'courseNewPrice'", TextView.class);
        target.courseOldPrice = Utils.findRequiredViewAsType(source, R.id.courseOldPrice, "field 'courseOldPrice'", TextView.class);
        // The view is looked up once, then cast into the field and used for the listener, so the
        // field and the listener share one view.
        view2131297846 = Utils.findRequiredView(source, R.id.joinCourseMember, "field 'joinMember' and method 'onViewClicked'");
        target.joinMember = Utils.castView(view2131297846, R.id.joinCourseMember, "field 'joinMember'", TextView.class);
        // DebouncingOnClickListener filters out rapid repeated clicks, and both click sources call
        // the same onViewClicked, which has to tell them apart by the view passed in.
        view2131297846.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.joinCourseMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinCourseMemberLayout, "field 'joinCourseMemberLayout'", LinearLayout.class);
        target.memberProduct = Utils.findRequiredViewAsType(source, R.id.courseMemberProduct, "field 'memberProduct'", TextView.class);
        target.courseDetailCoupon = Utils.findRequiredViewAsType(source, R.id.courseDetailCoupon, "field 'courseDetailCoupon'", TextView.class);
        // activityLine and pledgeLine are taken as plain View with no type cast, so any view type
        // at these ids is accepted.
        target.activityLine = Utils.findRequiredView(source, R.id.activityLine, "field 'activityLine'");
        target.pledgeLine = Utils.findRequiredView(source, R.id.pledgeLine, "field 'pledgeLine'");
        target.courseTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'courseTeacherListView'", RecyclerView.class);
        target.courseDetailActivityTv = Utils.findRequiredViewAsType(source, R.id.courseDetailActivityTv, "field 'courseDetailActivityTv'", TextView.class);
        target.courseService = Utils.findRequiredViewAsType(source, R.id.course_detail_service, "field 'courseService'", TextView.class);
        target.pledgeLayout = Utils.findRequiredViewAsType(source, R.id.pledge_layout, "field 'pledgeLayout'", LinearLayout.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
        // The coupon layout follows the same pattern as the join-member view: one lookup, a cast
        // into the field and a debounced click that goes to onViewClicked.
        view2131296679 = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
        target.couponLayout = Utils.castView(view2131296679, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
        view2131296679.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.detailContentRoot, "field 'detailContentRoot'", LinearLayout.class);
        target.courseOpenActivity = Utils.findRequiredViewAsType(source, R.id.courseOpenActivity, "field 'courseOpenActivity'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailV2Fragment target = this.target;
        // A repeated unbind() throws here, because target was nulled during the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseName = null;
        target.validType1Tv = null;
        target.validType2Tv = null;
        target.courseStudents = null;
        target.courseNewPrice = null;
        target.courseOldPrice = null;
        target.joinMember = null;
        target.joinCourseMemberLayout = null;
        target.memberProduct = null;
        target.courseDetailCoupon = null;
        target.activityLine = null;
        target.pledgeLine = null;
        target.courseTeacherListView = null;
        target.courseDetailActivityTv = null;
        target.courseService = null;
        target.pledgeLayout = null;
        target.activityLayout = null;
        target.couponLayout = null;
        target.detailContentRoot = null;
        target.courseOpenActivity = null;

        // Removing the listeners drops the captured fragment reference from the views; the fields
        // are then nulled so the views themselves are released too.
        view2131297846.setOnClickListener(null);
        view2131297846 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
    }
}
