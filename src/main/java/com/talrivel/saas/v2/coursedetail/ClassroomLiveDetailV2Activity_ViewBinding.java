/*
 * Binds ClassroomLiveDetailV2Activity's tab layout, app bar, view pager, header image and action
 * buttons from a root view. It routes every button click to the activity's onViewClicked(View),
 * and unbind reverses it all. The constructor stores typed views on the activity and keeps each
 * clicked view in a private field. unbind uses those fields to remove the listeners and may be
 * called only once.
 */
package com.talrivel.saas.v2.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.SlideViewPager;

public class ClassroomLiveDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null here as already unbound.
   */
  private ClassroomLiveDetailV2Activity target;

  /**
   * These fields hold only the views given click listeners, so unbind can later detach them.
   */
  private View view2131297886;

  private View view2131297899;

  private View view2131297889;

  private View view2131297898;

  private View view2131297888;

  private View view2131297887;

  private View view2131297893;

  private View view2131297895;

  private View view2131297885;

  @UiThread
  public ClassroomLiveDetailV2Activity_ViewBinding(ClassroomLiveDetailV2Activity target) {
    // Searches the activity's whole window, through its decor view, for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomLiveDetailV2Activity_ViewBinding(final ClassroomLiveDetailV2Activity target,
      View source) {
    // Every lookup below throws if the id is absent, and every cast throws if the view is not of
    // the stated type, so binding either completes fully or fails at construction.
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener; CourseTabLayout and SlideViewPager must be the exact widget classes, or
    // subclasses, used in the layout.
    target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    // The advisory image is both stored on the activity and made clickable.
    view = Utils.findRequiredView(source, R.id.liveAdvisory, "field 'liveAdvisory' and method 'onViewClicked'");
    target.liveAdvisory = Utils.castView(view, R.id.liveAdvisory, "field 'liveAdvisory'", ImageView.class);
    view2131297886 = view;
    // All listeners call the same onViewClicked, so the activity must tell the source apart by
    // v.getId(); DebouncingOnClickListener collapses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveQa, "field 'liveQa' and method 'onViewClicked'");
    target.liveQa = Utils.castView(view, R.id.liveQa, "field 'liveQa'", TextView.class);
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveComment, "field 'liveComment' and method 'onViewClicked'");
    target.liveComment = Utils.castView(view, R.id.liveComment, "field 'liveComment'", TextView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay, collect-buy and collect buttons follow the same cast-store-listen pattern as the
    // Q&A and comment buttons above.
    view = Utils.findRequiredView(source, R.id.livePay, "field 'livePay' and method 'onViewClicked'");
    target.livePay = Utils.castView(view, R.id.livePay, "field 'livePay'", TextView.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollectBuy, "field 'liveCollectBuy' and method 'onViewClicked'");
    target.liveCollectBuy = Utils.castView(view, R.id.liveCollectBuy, "field 'liveCollectBuy'", TextView.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollect, "field 'liveCollect' and method 'onViewClicked'");
    target.liveCollect = Utils.castView(view, R.id.liveCollect, "field 'liveCollect'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, share and add-marks have no activity field; they are found only for their click
    // listener and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveDetailShare, "method 'onViewClicked'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAddMarks, "method 'onViewClicked'");
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassroomLiveDetailV2Activity target = this.target;
    // Calling unbind twice throws here, not on a null field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so any re-entry fails the check above.
    this.target = null;

    // Nulls every activity field the constructor set, whether or not the view had a listener.
    target.liveDetailTablayout = null;
    target.appBarLayout = null;
    target.liveDetailViewpager = null;
    target.liveDetailImage = null;
    target.liveAdvisory = null;
    target.liveQa = null;
    target.liveComment = null;
    target.livePay = null;
    target.liveCollectBuy = null;
    target.liveCollect = null;

    // Each listener captured the activity, so clearing it stops clicks after unbind from reaching
    // onViewClicked and drops the view's reference to the activity.
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131297899.setOnClickListener(null);
    view2131297899 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
  }
}
