/*
 * Binds views from the fragment's layout to the fragment's fields and routes clicks on three of
 * them to its single onViewClicked handler. The constructor runs first and does every lookup and
 * listener hookup. unbind later releases all of it. Each binding object can be unbound only once.
 * A lookup that fails throws an IllegalStateException naming the field or method from the
 * description string, so a layout missing any of these ids fails as soon as the constructor runs.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * 此类由 Butterknife 注解处理器自动生成。不要修改!
 */
public class ClassroomLiveDetailV2Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and it then serves as the
     * marker that this binding has already been released.
     */
    private ClassroomLiveDetailV2Fragment target;

    /**
     * These three fields hold the views that got click listeners, so that unbind can detach those
     * listeners later. They are kept even where the fragment has no field for the view.
     */
    private View view2131298247;
    private View view2131297883;
    private View view2131297891;

    @UiThread
    public ClassroomLiveDetailV2Fragment_ViewBinding(final ClassroomLiveDetailV2Fragment target, View source) {
        this.target = target;

        View view;
        target.teacherListView = Utils.findRequiredViewAsType(source, R.id.classroom_teacher_list_view, "field 'teacherListView'", RecyclerView.class);
        target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
        target.livePosition = Utils.findRequiredViewAsType(source, R.id.live_position, "field 'livePosition'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
        target.liveClassNum = Utils.findRequiredViewAsType(source, R.id.live_class_num, "field 'liveClassNum'", TextView.class);
        target.liveStopDay = Utils.findRequiredViewAsType(source, R.id.live_stop_day, "field 'liveStopDay'", TextView.class);
        target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
        target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
        target.activityLine = Utils.findRequiredView(source, R.id.activityLine, "field 'activityLine'");
        target.memberProduct = Utils.findRequiredViewAsType(source, R.id.memberProduct, "field 'memberProduct'", TextView.class);
        target.joinMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinMemberLayout, "field 'joinMemberLayout'", LinearLayout.class);
        target.liveActivityTv = Utils.findRequiredViewAsType(source, R.id.liveActivityTv, "field 'liveActivityTv'", TextView.class);
        target.liveActivityLayout = Utils.findRequiredViewAsType(source, R.id.liveActivityLayout, "field 'liveActivityLayout'", LinearLayout.class);
        target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.detailContentRoot, "field 'detailContentRoot'", LinearLayout.class);
        target.liveServiceTv = Utils.findRequiredViewAsType(source, R.id.liveServiceTv, "field 'liveServiceTv'", TextView.class);
        target.liveServiceLayout = Utils.findRequiredViewAsType(source, R.id.liveServiceLayout, "field 'liveServiceLayout'", LinearLayout.class);
        target.serviceLine = Utils.findRequiredView(source, R.id.serviceLine, "field 'serviceLine'");
        target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
        target.liveCouponTv = Utils.findRequiredViewAsType(source, R.id.liveCouponTv, "field 'liveCouponTv'", TextView.class);
        target.liveCouponLayout = Utils.findRequiredViewAsType(source, R.id.liveCouponLayout, "field 'liveCouponLayout'", LinearLayout.class);
        target.classPlay = Utils.findRequiredViewAsType(source, R.id.class_play, "field 'classPlay'", LinearLayout.class);
        // openMember is both a field and a click target. It is looked up once as a plain View and
        // then cast, so the field and the listener use the same view. The description names both
        // uses for the error message.
        view = Utils.findRequiredView(source, R.id.openMember, "field 'openMember' and method 'onViewClicked'");
        target.openMember = Utils.castView(view, R.id.openMember, "field 'openMember'", TextView.class);
        view2131298247 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
        // double tap does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so one handler in the fragment serves all
                // three click targets.
                target.onViewClicked(p0);
            }
        });
        // liveActivityOpen has no field on the fragment; view2131297883 is the only reference kept
        // to it, and it is needed to clear the listener in unbind.
        view = Utils.findRequiredView(source, R.id.liveActivityOpen, "method 'onViewClicked'");
        view2131297883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liveCouponOpen, "method 'onViewClicked'");
        view2131297891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomLiveDetailV2Fragment target = this.target;
        // Calling unbind a second time fails here rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the guard above trips
        // even if clearing is interrupted.
        this.target = null;

        // Nulling every bound field keeps the fragment from holding views after its view hierarchy
        // is gone.
        target.teacherListView = null;
        target.liveDetailName = null;
        target.livePosition = null;
        target.liveTime = null;
        target.liveClassNum = null;
        target.liveStopDay = null;
        target.priceNow = null;
        target.priceOld = null;
        target.activityLine = null;
        target.memberProduct = null;
        target.joinMemberLayout = null;
        target.liveActivityTv = null;
        target.liveActivityLayout = null;
        target.detailContentRoot = null;
        target.liveServiceTv = null;
        target.liveServiceLayout = null;
        target.serviceLine = null;
        target.timeLine = null;
        target.liveCouponTv = null;
        target.liveCouponLayout = null;
        target.classPlay = null;
        target.openMember = null;

        // Listeners are removed because each anonymous listener captures target. Leaving them in
        // place would keep the fragment reachable from its views.
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131297883.setOnClickListener(null);
        view2131297883 = null;
        view2131297891.setOnClickListener(null);
        view2131297891 = null;
    }
}
