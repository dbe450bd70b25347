/*
 * Connects CourseDetailV2Activity to its layout: the constructor finds each view by id, assigns
 * the typed ones to the activity's fields, and gives ten clickable views a debouncing listener
 * that forwards to onViewClicked. The clickable views are also kept here so unbind() can remove
 * their listeners. unbind() nulls the activity's fields, then clears and drops each listener, and
 * may run only once per binding.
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
import com.talrivel.saas.widget.SampleControlVideo;
import com.talrivel.saas.widget.SlideViewPager;

/**
 * Binds CourseDetailV2Activity's @BindView fields and routes its @OnClick views, in the form ButterKnife's processor gives.
 */
public class CourseDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null afterwards marks this binding as released.
   */
  private CourseDetailV2Activity target;
  /**
   * Click views are held so unbind() can remove their listeners; three of them (back, add marks,
   * share) have no activity field, so only these references reach them.
   */
  private View view_detailCollect;
  private View view_courseAdvisory;
  private View view_courseComment;
  private View view_courseDetailBack;
  private View view_addMarks;
  private View view_courseQa;
  private View view_detailCollectBuy;
  private View view_courseDetailShare;
  private View view_courseDownload;
  private View view_coursePay;

  @UiThread
  public CourseDetailV2Activity_ViewBinding(CourseDetailV2Activity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailV2Activity_ViewBinding(final CourseDetailV2Activity target, View source) {
    // Kept for unbind(), which nulls the same fields on this activity.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.coursePlayer, "field 'videoView'", SampleControlVideo.class);
    target.courseDetailViewPager = Utils.findRequiredViewAsType(source, R.id.courseDetailViewPager, "field 'courseDetailViewPager'", SlideViewPager.class);
    target.courseDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailTabLayout, "field 'courseDetailTabLayout'", CourseTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailAppBar, "field 'appBarLayout'", AppBarLayout.class);
    // Found first as a plain View, so the same instance is cast for the field, kept for unbind()
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.detailCollect, "field 'detailCollect' and method 'onViewClicked'");
    target.detailCollect = Utils.castView(view, R.id.detailCollect, "field 'detailCollect'", TextView.class);
    view_detailCollect = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so its id is what
        // tells them apart there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseAdvisory, "field 'courseAdvisory' and method 'onViewClicked'");
    target.courseAdvisory = Utils.castView(view, R.id.courseAdvisory, "field 'courseAdvisory'", ImageView.class);
    view_courseAdvisory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseComment, "field 'courseComment' and method 'onViewClicked'");
    target.courseComment = Utils.castView(view, R.id.courseComment, "field 'courseComment'", TextView.class);
    view_courseComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here; the back view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.courseDetailBack, "method 'onViewClicked'");
    view_courseDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addMarks, "method 'onViewClicked'");
    view_addMarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseQa, "field 'courseQa' and method 'onViewClicked'");
    target.courseQa = Utils.castView(view, R.id.courseQa, "field 'courseQa'", TextView.class);
    view_courseQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailCollectBuy, "field 'detailCollectBuy' and method 'onViewClicked'");
    target.detailCollectBuy = Utils.castView(view, R.id.detailCollectBuy, "field 'detailCollectBuy'", TextView.class);
    view_detailCollectBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the back and add-marks views, share gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.courseDetailShare, "method 'onViewClicked'");
    view_courseDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseDownload, "field 'courseDownload' and method 'onViewClicked'");
    target.courseDownload = Utils.castView(view, R.id.courseDownload, "field 'courseDownload'", TextView.class);
    view_courseDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursePay, "field 'coursePay' and method 'onViewClicked'");
    target.coursePay = Utils.castView(view, R.id.coursePay, "field 'coursePay'", TextView.class);
    view_coursePay = view;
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
    CourseDetailV2Activity target = this.target;
    // A second unbind() fails here instead of working on references already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches every later call.
    this.target = null;

    // Nulls the activity's view fields, so after unbinding it holds none of these views.
    target.coursePay = null;
    target.courseDownload = null;
    target.detailCollectBuy = null;
    target.courseQa = null;
    target.courseComment = null;
    target.courseAdvisory = null;
    target.detailCollect = null;
    target.videoView = null;
    target.courseDetailViewPager = null;
    target.courseDetailTabLayout = null;
    target.appBarLayout = null;
    // Each listener is cleared before its view reference is dropped, so none of the ten views
    // keeps a listener that calls into the activity.
    view_detailCollect.setOnClickListener(null);
    view_detailCollect = null;
    view_courseAdvisory.setOnClickListener(null);
    view_courseAdvisory = null;
    view_courseComment.setOnClickListener(null);
    view_courseComment = null;
    view_courseDetailBack.setOnClickListener(null);
    view_courseDetailBack = null;
    view_addMarks.setOnClickListener(null);
    view_addMarks = null;
    view_courseQa.setOnClickListener(null);
    view_courseQa = null;
    view_detailCollectBuy.setOnClickListener(null);
    view_detailCollectBuy = null;
    view_courseDetailShare.setOnClickListener(null);
    view_courseDetailShare = null;
    view_courseDownload.setOnClickListener(null);
    view_courseDownload = null;
    view_coursePay.setOnClickListener(null);
    view_coursePay = null;
  }
}
