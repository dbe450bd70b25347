/*
 * Shows the detail of a small-class course from data it is handed, and loads only the course's
 * coupons itself. initView reads courseId and the serialized detail from the arguments, sets up
 * the teacher list and fills every row through showDetail. initData then asks the presenter for
 * coupons, and the answer arrives in setCourseCoupon. Taking a coupon in the dialog goes back
 * through the presenter, and takeCouponSuccess reloads the list, which refreshes both the summary
 * row and an open dialog. The member and coupon actions first send a guest user to login.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.adapter.LiveDetailTeacherAdapter;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseCouponDialog;
import com.talrivel.saas.widget.LiveActivityDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 小班课详情: the "details" item of a small-class course's introduction. Its data is the page's
 * detail, passed as the "liveDetail" argument (with COURSEID, CATALOG_ID, "from", "isLive"):
 * name, place, lesson time, places left, sign-up deadline, price, member offer, activities,
 * service and teachers. The coupons of the course are loaded here and can be taken in
 * CourseCouponDialog.
 */
public class ClassroomLiveDetailV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    /**
     * These views must be set before initView runs, because initView and showDetail use them
     * without null checks.
     */
    RecyclerView teacherListView;
    TextView liveDetailName;
    TextView livePosition;
    TextView liveTime;
    TextView liveClassNum;
    TextView liveStopDay;
    TextView priceNow;
    TextView priceOld;
    View activityLine;
    TextView memberProduct;
    LinearLayout joinMemberLayout;
    TextView liveActivityTv;
    LinearLayout liveActivityLayout;
    LinearLayout detailContentRoot;
    TextView liveServiceTv;
    LinearLayout liveServiceLayout;
    View serviceLine;
    View timeLine;
    TextView liveCouponTv;
    LinearLayout liveCouponLayout;
    LinearLayout classPlay;
    TextView openMember;

    /**
     * Course id from the arguments, 0 if absent. It keys every coupon request.
     */
    private int courseId;
    /**
     * Detail from the arguments. When it is null, the member, activity and service rows are
     * hidden.
     */
    private LiveCourseDetailEntity detail;
    private List<CourseCouponEntity.EntityBean> coupons;
    /**
     * The last dialog opened. It is kept so that a reloaded coupon list reaches it.
     */
    private CourseCouponDialog couponDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classroom_live_detail_v2;
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected int injectTarget() {
        return R.id.detailContentRoot;
    }

    @Override
    protected void initView() {
        // The view is attached before any presenter call, since initData requests coupons next.
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            courseId = getArguments().getInt(Constant.COURSEID, 0);
            detail = (LiveCourseDetailEntity) getArguments().getSerializable("liveDetail");
        }
        // setFlags replaces the whole flag set, so anti-aliasing is set again together with the
        // strike-through for the old price.
        priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        teacherListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        teacherListView.setNestedScrollingEnabled(false);
        LiveDetailTeacherAdapter teacherAdapter = new LiveDetailTeacherAdapter();
        teacherListView.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseDetailEntity.EntityBean.TeacherListBean teacher = teacherAdapter.getItem(position);
            // getItem gives null for a position outside the data, and such a tap is ignored.
            if (teacher == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(TeacherDetailActivity.class, bundle);
        });
        // The coupon row stays hidden until setCourseCoupon receives a non-empty list.
        liveCouponLayout.setVisibility(View.GONE);
        showDetail(teacherAdapter);
    }

    private void showDetail(LiveDetailTeacherAdapter teacherAdapter) {
        // Without a detail, only the optional rows and their dividers are hidden; the name, time
        // and price views keep their layout defaults.
        if (detail == null || detail.getEntity() == null) {
            joinMemberLayout.setVisibility(View.GONE);
            liveActivityLayout.setVisibility(View.GONE);
            activityLine.setVisibility(View.GONE);
            liveServiceLayout.setVisibility(View.GONE);
            serviceLine.setVisibility(View.GONE);
            return;
        }
        LiveCourseDetailEntity.EntityBean bean = detail.getEntity();
        liveDetailName.setText(bean.getCourseName());
        // The place row shows only for a class that meets somewhere.
        classPlay.setVisibility(TextUtils.isEmpty(bean.getAddress()) ? View.GONE : View.VISIBLE);
        livePosition.setText(bean.getAddress());
        LiveCourseDetailEntity.EntityBean.LiveCourseCatalogBean catalog = bean.getLiveCourseCatalog();
        // The time row and its divider appear only when the lesson has a start time.
        if (catalog != null && !TextUtils.isEmpty(catalog.getLessonStartTime())) {
            liveTime.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.VISIBLE);
            liveTime.setText("上课时间：" + lessonTime(catalog.getLessonStartTime(), catalog.getLessonEndTime()));
        } else {
            liveTime.setVisibility(View.GONE);
            timeLine.setVisibility(View.GONE);
        }
        // A null stock shows 0 places left.
        liveClassNum.setText("剩余名额：" + (bean.getAvailableStock() == null ? "0" : bean.getAvailableStock()));
        liveStopDay.setVisibility(TextUtils.isEmpty(bean.getStopTime()) ? View.GONE : View.VISIBLE);
        // The deadline text is set even when it is empty, but the row is hidden in that case.
        liveStopDay.setText("报名截止：" + bean.getStopTime());
        // A real price of zero or below shows the free label instead of an amount.
        priceNow.setText(bean.getRealPrice() <= 0 ? "免费" : "¥" + bean.getRealPrice());
        priceOld.setText("¥" + bean.getOrPrice());
        // The crossed-out original price appears only when it is above the real price: original
        // 199 and real 99 show both, while equal prices hide it.
        priceOld.setVisibility(bean.getOrPrice() > bean.getRealPrice() ? View.VISIBLE : View.GONE);
        // The member offer shows only when the detail's sealSwitch is 2 and the course's
        // memberCourse is 1.
        if (detail.getSealSwitch() == 2 && bean.getMemberCourse() == 1) {
            joinMemberLayout.setVisibility(View.VISIBLE);
            memberProduct.setText("会员课程，开通会员即可免费学习");
        } else {
            joinMemberLayout.setVisibility(View.GONE);
        }
        List<LiveCourseDetailEntity.CourseInfoActivityBean> activities = detail.getCourseInfoActivity();
        boolean hasActivity = activities != null && !activities.isEmpty();
        liveActivityLayout.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        activityLine.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        if (hasActivity) {
            // Only the first activity's name goes in the row; the dialog opened from it gets them
            // all.
            liveActivityTv.setText(activities.get(0).getActivityName());
        }
        boolean hasService = !TextUtils.isEmpty(bean.getService());
        liveServiceLayout.setVisibility(hasService ? View.VISIBLE : View.GONE);
        serviceLine.setVisibility(hasService ? View.VISIBLE : View.GONE);
        liveServiceTv.setText(bean.getService());
        teacherAdapter.setNewData(bean.getTeacherList());
    }

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm-HH:mm"; other shapes are shown as they are. */
    private static String lessonTime(String start, String end) {
        // Example: start "D 19:00:00" and end "D 21:00:00", with D the day part, each split into
        // two parts and give "D 19:00-21:00". The end's day is dropped.
        String[] s = start.split(" ");
        String[] e = end == null ? new String[0] : end.split(" ");
        // substring(0, 5) keeps hours and minutes, hence the length check. A missing end gives an
        // empty array and fails this test.
        if (s.length == 2 && e.length == 2 && s[1].length() >= 5 && e[1].length() >= 5) {
            return s[0] + " " + s[1].substring(0, 5) + "-" + e[1].substring(0, 5);
        }
        // Otherwise the start alone is shown when there is no end, or else both values joined by "
        // - ".
        return end == null ? start : start + " - " + end;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Coupons load once the view exists. Results go to setCourseCoupon and errors to
        // showDataError.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @Override
    protected void doRetry() {
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    /**
     * Taps on the member, activity and coupon buttons arrive here by view id; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.openMember:
                // A guest user goes to login with bundleHere instead of the member page.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.liveActivityOpen:
                openActivities();
                break;
            case R.id.liveCouponOpen:
                openCoupons();
                break;
            default:
                break;
        }
    }

    private void openActivities() {
        if (detail == null || detail.getCourseInfoActivity() == null || detail.getCourseInfoActivity().isEmpty()) {
            return;
        }
        LiveActivityDialog dialog = new LiveActivityDialog();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable, and
        // the List interface is not one.
        bundle.putSerializable("activityData", new ArrayList<>(detail.getCourseInfoActivity()));
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "LiveActivityDialog");
    }

    private void openCoupons() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // With no coupons loaded there is nothing to take, so no dialog opens.
        if (coupons == null || coupons.isEmpty()) return;
        couponDialog = new CourseCouponDialog();
        couponDialog.setCouponData(coupons);
        // Taking a coupon calls the presenter; on success, takeCouponSuccess reloads the list.
        couponDialog.setOnTakeCouponListener(couponId -> mPresenter.takeCourseCoupon(couponId));
        couponDialog.show(getChildFragmentManager(), "CourseCouponDialog");
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {
        coupons = entityBeans;
        // An open dialog is refreshed before the empty check, so it also receives an empty or null
        // list.
        if (couponDialog != null) {
            couponDialog.setCouponData(entityBeans);
        }
        if (entityBeans == null || entityBeans.isEmpty()) {
            liveCouponLayout.setVisibility(View.GONE);
            return;
        }
        liveCouponLayout.setVisibility(View.VISIBLE);
        StringBuilder text = new StringBuilder();
        // Only the first two coupons are summarized, separated by two spaces. A type 1 coupon with
        // minAmount 100 and limitAtion 8 reads "满100元8折", and any other type with 100 and 20 reads
        // "满100减20".
        for (int i = 0; i < entityBeans.size() && i < 2; i++) {
            CourseCouponEntity.EntityBean coupon = entityBeans.get(i);
            if (text.length() > 0) text.append("  ");
            if (coupon.getType() == 1) {
                text.append("满").append(coupon.getMinAmount()).append("元").append(coupon.getLimitAtion()).append("折");
            } else {
                text.append("满").append(coupon.getMinAmount()).append("减").append(coupon.getLimitAtion());
            }
        }
        liveCouponTv.setText(text);
    }

    @Override
    public void takeCouponSuccess() {
        // Reloading after a take updates both the summary row and an open dialog through
        // setCourseCoupon.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @Override
    public void showDataError(String message) {
        // The content view is shown again before the error toast.
        showContentView();
        ToastUtil.showShort(message);
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {
    }

    @Override
    public void showCourseFeedBackData2(CourseDetailEntity.FeedBackEntity entity, int page) {
    }

    @Override
    public void showCourseFeedBackData2Error() {
    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {
    }
}
