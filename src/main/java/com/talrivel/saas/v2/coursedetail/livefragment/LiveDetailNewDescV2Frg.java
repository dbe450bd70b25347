/*
 * Fills the course details panel from the LiveCourseDetailEntity in the arguments and loads the
 * course's coupons through CourseDetailPresenter. initView attaches the presenter, reads the
 * arguments, sets up the teacher list and the click handlers, then renders the detail once through
 * showDetail. initData, doRetry and takeCouponSuccess each request the coupon list again, and the
 * answer arrives in setCourseCoupon, which updates the coupon row and any open coupon dialog. The
 * coupon row stays hidden until a list with at least one entry arrives.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 直播详情: the "details" item of a live course's introduction. Its data is the page's detail,
 * passed as the "liveDetail" argument (with COURSEID, CATALOG_ID, "from", "isLive"): name,
 * validity, price, learners, member offer, activities, service and teachers. The coupons of the
 * course are loaded here and can be taken in CourseCouponDialog.
 */
public class LiveDetailNewDescV2Frg extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    RecyclerView liveDetailTeacherListView;
    TextView liveDetailName;
    TextView liveValidType1;
    TextView liveValidType2;
    TextView liveNewPrice;
    TextView liveOldPrice;
    TextView liveStudents;
    TextView memberProduct;
    TextView openMember;
    LinearLayout joinMemberLayout;
    TextView liveActivityTv;
    ImageView liveActivityOpen;
    LinearLayout liveActivityLayout;
    View activityLine;
    TextView liveServiceTv;
    LinearLayout liveServiceLayout;
    View serviceLine;
    TextView liveCouponTv;
    ImageView liveCouponOpen;
    LinearLayout liveCouponLayout;
    LinearLayout detailContentRoot;

    /**
     * Read from Constant.COURSEID. It is 0 when the arguments are absent or lack the key, and
     * every coupon request sends it as a string.
     */
    private int courseId;
    private LiveCourseDetailEntity detail;
    /**
     * The last coupon list from the presenter. It is null until setCourseCoupon runs, and
     * openCoupons does nothing while it is null or empty.
     */
    private List<CourseCouponEntity.EntityBean> coupons;
    /**
     * Kept after the dialog opens, so that a later setCourseCoupon (for example after a coupon is
     * taken) can push the new list into the open dialog.
     */
    private CourseCouponDialog couponDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_new_desc_v2;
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
        // Attached first so the presenter can deliver coupon results and errors back to this view.
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            courseId = getArguments().getInt(Constant.COURSEID, 0);
            detail = (LiveCourseDetailEntity) getArguments().getSerializable("liveDetail");
        }
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set together with the
        // strike-through for the original price.
        liveOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        liveDetailTeacherListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        liveDetailTeacherListView.setNestedScrollingEnabled(false);
        LiveDetailTeacherAdapter teacherAdapter = new LiveDetailTeacherAdapter();
        liveDetailTeacherListView.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseDetailEntity.EntityBean.TeacherListBean teacher = teacherAdapter.getItem(position);
            // A null teacher is ignored, so TeacherDetailActivity never starts without an id.
            if (teacher == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(TeacherDetailActivity.class, bundle);
        });
        liveActivityLayout.setOnClickListener(v -> openActivities());
        liveCouponLayout.setOnClickListener(v -> openCoupons());
        // Hidden until setCourseCoupon receives a non-empty list.
        liveCouponLayout.setVisibility(View.GONE);
        showDetail(teacherAdapter);
    }

    private void showDetail(LiveDetailTeacherAdapter teacherAdapter) {
        // Without a detail or its entity, only the member, activity and service rows and their
        // dividers are hidden. The name, validity, price and teacher views keep whatever the
        // layout gives them.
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
        // validType 1 shows a fixed end date, blank when endTime is null. Any other value shows a
        // duration; for example, validDay 365 gives "有效期：购买后365天内有效".
        if (bean.getValidType() == 1) {
            liveValidType1.setVisibility(View.VISIBLE);
            liveValidType2.setVisibility(View.GONE);
            liveValidType1.setText("有效期至：" + (bean.getEndTime() == null ? "" : bean.getEndTime()));
        } else {
            liveValidType1.setVisibility(View.GONE);
            liveValidType2.setVisibility(View.VISIBLE);
            liveValidType2.setText("有效期：购买后" + bean.getValidDay() + "天内有效");
        }
        // A real price of 0 or less reads "免费". For example, realPrice 99 with orPrice 199 shows
        // "¥99" and a struck-through "¥199", while orPrice 99 hides the old price.
        liveNewPrice.setText(bean.getRealPrice() <= 0 ? "免费" : "¥" + bean.getRealPrice());
        liveOldPrice.setText("¥" + bean.getOrPrice());
        liveOldPrice.setVisibility(bean.getOrPrice() > bean.getRealPrice() ? View.VISIBLE : View.GONE);
        int buyCount = bean.getCourseProfile() != null ? bean.getCourseProfile().getBuyCount() : 0;
        // The count adds buyCount (0 when there is no course profile) to initBuyNum; for example,
        // 12 + 30 gives "42人已报名".
        liveStudents.setText((buyCount + bean.getInitBuyNum()) + "人已报名");
        // The member row needs both sealSwitch 2 and memberCourse 1. Any other combination hides
        // it.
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
            liveActivityTv.setText(activities.get(0).getActivityName());
            // Only the first activity's name is shown. The arrow appears only when there are more
            // activities, and INVISIBLE keeps its space when there is just one.
            liveActivityOpen.setVisibility(activities.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // A null or empty service hides the row and its divider, but the text is still set either
        // way.
        boolean hasService = !TextUtils.isEmpty(bean.getService());
        liveServiceLayout.setVisibility(hasService ? View.VISIBLE : View.GONE);
        serviceLine.setVisibility(hasService ? View.VISIBLE : View.GONE);
        liveServiceTv.setText(bean.getService());
        teacherAdapter.setNewData(bean.getTeacherList());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @Override
    protected void doRetry() {
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.openMember) {
            // When localUserId equals Constant.USERDEFAULTID, LoginActivity opens with bundleHere
            // instead of OpenMemberActivity.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            startActivity(OpenMemberActivity.class);
        }
    }

    private void openActivities() {
        if (detail == null || detail.getCourseInfoActivity() == null || detail.getCourseInfoActivity().isEmpty()) {
            return;
        }
        LiveActivityDialog dialog = new LiveActivityDialog();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and the getter is
        // typed only as List.
        bundle.putSerializable("activityData", new ArrayList<>(detail.getCourseInfoActivity()));
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "LiveActivityDialog");
    }

    private void openCoupons() {
        // The login check comes before the coupon check, so this opens LoginActivity even when no
        // coupons are loaded.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (coupons == null || coupons.isEmpty()) return;
        couponDialog = new CourseCouponDialog();
        couponDialog.setCouponData(coupons);
        // Taking a coupon goes through the presenter. Its success lands in takeCouponSuccess,
        // which reloads the list.
        couponDialog.setOnTakeCouponListener(couponId -> mPresenter.takeCourseCoupon(couponId));
        couponDialog.show(getChildFragmentManager(), "CourseCouponDialog");
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {
        coupons = entityBeans;
        // Any open dialog gets the new list as well, even when that list is null or empty.
        if (couponDialog != null) {
            couponDialog.setCouponData(entityBeans);
        }
        if (entityBeans == null || entityBeans.isEmpty()) {
            liveCouponLayout.setVisibility(View.GONE);
            return;
        }
        liveCouponLayout.setVisibility(View.VISIBLE);
        liveCouponTv.setText(couponText(entityBeans));
    }

    /** The first two coupons, e.g. "满100减10  满200元8折". */
    private static String couponText(List<CourseCouponEntity.EntityBean> coupons) {
        StringBuilder text = new StringBuilder();
        // Lists at most two coupons, two spaces apart. Type 1 reads limitAtion as a discount rate
        // after minAmount; any other type reads it as an amount off.
        for (int i = 0; i < coupons.size() && i < 2; i++) {
            CourseCouponEntity.EntityBean coupon = coupons.get(i);
            if (text.length() > 0) text.append("  ");
            if (coupon.getType() == 1) {
                text.append("满").append(coupon.getMinAmount()).append("元").append(coupon.getLimitAtion()).append("折");
            } else {
                text.append("满").append(coupon.getMinAmount()).append("减").append(coupon.getLimitAtion());
            }
        }
        return text.toString();
    }

    @Override
    public void takeCouponSuccess() {
        // Reloading after a take refreshes both the coupon row and any open coupon dialog through
        // setCourseCoupon.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @Override
    public void showDataError(String message) {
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
