/*
 * Wires LiveDetailNewV2Act to its layout. The constructor looks up thirteen views by id and stores
 * them in the activity's fields. It also gives ten views a click listener that passes the tapped
 * view to target.onViewClicked, so one method receives every tap and can tell the taps apart by
 * the view. The clickable views are kept here as well, because unbind has to reach them to detach
 * their listeners, including the three that have no field on the activity. Binding must happen
 * after the layout is set, and unbind undoes it once; a second call throws.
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

/**
 * Binds LiveDetailNewV2Act's @BindView fields and routes its @OnClick views, in the form ButterKnife's processor gives.
 */
public class LiveDetailNewV2Act_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  private LiveDetailNewV2Act target;
  /**
   * Each view_ field holds one clickable view so that unbind can clear its listener.
   */
  private View view_liveDetailBack;
  private View view_liveDetailShare;
  private View view_liveCollect;
  private View view_liveAddMarks;
  private View view_liveAdvisory;
  private View view_liveQa;
  private View view_liveComment;
  private View view_tv_joinBtn;
  private View view_liveCollectBuy;
  private View view_livePay;

  @UiThread
  public LiveDetailNewV2Act_ViewBinding(LiveDetailNewV2Act target) {
    // Searches the activity's whole window through its decor view, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. If an id is missing from source, or a view is not of the class
   * asked for, ButterKnife's Utils throws an IllegalStateException whose message names the field
   * or method from the description string.
   */
  @UiThread
  public LiveDetailNewV2Act_ViewBinding(final LiveDetailNewV2Act target, View source) {
    this.target = target;

    View view;
    // The activity's fields are written directly, so they must not be private there.
    target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
    target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
    view_liveDetailBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread runs the re-enable it posts, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveDetailShare, "method 'onViewClicked'");
    view_liveDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a field and a click target. It is found once as a plain View and then cast
    // for the field, while the uncast reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.liveCollect, "field 'liveCollect' and method 'onViewClicked'");
    // castView throws if the view with id liveCollect is not a TextView.
    target.liveCollect = Utils.castView(view, R.id.liveCollect, "field 'liveCollect'", TextView.class);
    view_liveCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAddMarks, "method 'onViewClicked'");
    view_liveAddMarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAdvisory, "field 'liveAdvisory' and method 'onViewClicked'");
    target.liveAdvisory = Utils.castView(view, R.id.liveAdvisory, "field 'liveAdvisory'", ImageView.class);
    view_liveAdvisory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveQa, "field 'liveQa' and method 'onViewClicked'");
    target.liveQa = Utils.castView(view, R.id.liveQa, "field 'liveQa'", TextView.class);
    view_liveQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveComment, "field 'liveComment' and method 'onViewClicked'");
    target.liveComment = Utils.castView(view, R.id.liveComment, "field 'liveComment'", TextView.class);
    view_liveComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view_tv_joinBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollectBuy, "field 'liveCollectBuy' and method 'onViewClicked'");
    target.liveCollectBuy = Utils.castView(view, R.id.liveCollectBuy, "field 'liveCollectBuy'", TextView.class);
    view_liveCollectBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livePay, "field 'livePay' and method 'onViewClicked'");
    target.livePay = Utils.castView(view, R.id.livePay, "field 'livePay'", TextView.class);
    view_livePay = view;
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
    LiveDetailNewV2Act target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields below, so any later unbind fails at once.
    this.target = null;

    // Dropping the view references lets the view tree be released while the activity object lives
    // on; after unbind these fields read as null.
    target.livePay = null;
    target.liveCollectBuy = null;
    target.tvJoinBtn = null;
    target.liveComment = null;
    target.liveQa = null;
    target.liveAdvisory = null;
    target.liveCollect = null;
    target.liveDetailTablayout = null;
    target.liveDetailViewpager = null;
    target.liveDetailImage = null;
    target.titleName = null;
    target.tvLiveTime = null;
    target.appBarLayout = null;
    // Each anonymous listener holds the activity through target, so the listener is detached
    // before the view reference is dropped.
    view_liveDetailBack.setOnClickListener(null);
    view_liveDetailBack = null;
    view_liveDetailShare.setOnClickListener(null);
    view_liveDetailShare = null;
    view_liveCollect.setOnClickListener(null);
    view_liveCollect = null;
    view_liveAddMarks.setOnClickListener(null);
    view_liveAddMarks = null;
    view_liveAdvisory.setOnClickListener(null);
    view_liveAdvisory = null;
    view_liveQa.setOnClickListener(null);
    view_liveQa = null;
    view_liveComment.setOnClickListener(null);
    view_liveComment = null;
    view_tv_joinBtn.setOnClickListener(null);
    view_tv_joinBtn = null;
    view_liveCollectBuy.setOnClickListener(null);
    view_liveCollectBuy = null;
    view_livePay.setOnClickListener(null);
    view_livePay = null;
  }
}
