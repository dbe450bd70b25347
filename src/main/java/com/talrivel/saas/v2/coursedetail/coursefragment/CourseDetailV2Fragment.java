/*
 * Loads a course's detail and coupon list through the presenter in loadData, and fills the views
 * when the presenter answers through the View callbacks. showCourseDetailData caches detailEntity
 * and builds shareMessage. The sticky pay and share events need those two, so a press before the
 * detail loads is dropped. Coupons are cached for the coupon dialog; taking one reloads the list,
 * which is then pushed into an open dialog. A free enrolment ends in showBuyFeeResult, which
 * notifies the page and reloads the detail.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseShareEvent;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.SetPlayerEvent;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseActivityDialog;
import com.talrivel.saas.widget.CourseCouponDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情: the "details" item of a recorded course's introduction (name, validity, learners,
 * price, member offer, coupons, activities, service and teachers). It shares the page's
 * CourseDetailPresenter. It posts the share data (CourseDetailToOtherMessage, what TO_OTHER_SHARE)
 * and, for a bought course, CourseFrgToAcMessage 1102; it answers the page's pay button (sticky
 * SetPlayerEvent: free enrolment, member opening or the order page; a bought course posts Message
 * 1101) and share button (sticky CourseShareEvent), and reloads on Message 1104.
 */
public class CourseDetailV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    TextView courseName;
    TextView validType1Tv;
    TextView validType2Tv;
    TextView courseStudents;
    TextView courseNewPrice;
    TextView courseOldPrice;
    TextView joinMember;
    LinearLayout joinCourseMemberLayout;
    TextView memberProduct;
    TextView courseDetailCoupon;
    View activityLine;
    View pledgeLine;
    RecyclerView courseTeacherListView;
    TextView courseDetailActivityTv;
    TextView courseService;
    LinearLayout pledgeLayout;
    LinearLayout activityLayout;
    LinearLayout couponLayout;
    LinearLayout detailContentRoot;
    ImageView courseOpenActivity;

    /**
     * courseId, planId and the three strings come from the arguments, defaulting to 0 or an empty
     * string.
     */
    private int courseId;
    private int planId;
    private String classId;
    private String courseType;
    private String orderNo;
    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * The last coupon list, kept so the dialog can open without another request.
     */
    private List<CourseCouponEntity.EntityBean> coupons;
    private CourseDetailToOtherMessage shareMessage;
    private TeacherAdapter teacherAdapter;
    /**
     * Null until the dialog is first opened. After that, each new coupon list is also pushed into
     * it.
     */
    private CourseCouponDialog couponDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_v2;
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
        mPresenter.attachView(this, requireActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            planId = bundle.getInt("PLAN_ID", 0);
            classId = bundle.getString(Constant.CLASS_ID_KEY, "");
            courseType = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            orderNo = bundle.getString(Constant.ORDER_NUM_KEY, "");
        }
        // setFlags replaces the paint flags, so strike-through and anti-aliasing are set together.
        courseOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        courseTeacherListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseTeacherListView.setNestedScrollingEnabled(false);
        teacherAdapter = new TeacherAdapter();
        courseTeacherListView.setAdapter(teacherAdapter);
        // Opens the tapped teacher's page by id. A tap with no item does nothing.
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.TeacherListBean teacher = teacherAdapter.getItem(position);
            if (teacher == null) return;
            Bundle args = new Bundle();
            args.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(TeacherDetailActivity.class, args);
        });
        activityLayout.setOnClickListener(v -> openActivities());
        // The optional rows start hidden until the loaded data decides what to show.
        joinCourseMemberLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        activityLayout.setVisibility(View.GONE);
        activityLine.setVisibility(View.GONE);
        pledgeLayout.setVisibility(View.GONE);
        pledgeLine.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected void doRetry() {
        loadData();
    }

    private void loadData() {
        // Both requests take courseId as a string, and only the detail request takes planId.
        mPresenter.getCourseDetailFragment(String.valueOf(courseId), planId);
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    /**
     * Opening membership requires login first. Taps from other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.joinCourseMember:
                if (localUserId == Constant.USERDEFAULTID) {
                    startLogin();
                    return;
                }
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.coupon_layout:
                openCoupons();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {
        detailEntity = entity;
        CourseDetailEntity.DetailEntity.EntityBean bean = entity.getEntity();
        // detailEntity is already stored when the bean is null. Views and the share data then stay
        // unchanged, and the pay event returns early.
        if (bean == null) return;
        courseName.setText(bean.getCourseName());
        // Validity: a fixed end date, or a number of days counted from the purchase.
        if (bean.getValidType() == 1) {
            validType1Tv.setVisibility(View.VISIBLE);
            validType2Tv.setVisibility(View.GONE);
            // A missing end date is shown as an empty string.
            validType1Tv.setText("有效期至：" + (bean.getEndTime() == null ? "" : bean.getEndTime()));
        } else {
            validType1Tv.setVisibility(View.GONE);
            validType2Tv.setVisibility(View.VISIBLE);
            validType2Tv.setText("有效期：购买后" + bean.getValidDay() + "天内有效");
        }
        // The learner count adds the real buyers to initBuyNum; for example, 120 buyers and 30
        // initial give 150.
        int buyCount = bean.getCourseProfile() != null ? bean.getCourseProfile().getBuyCount() : 0;
        courseStudents.setText((buyCount + bean.getInitBuyNum()) + "人已学习");
        // A zero or negative price shows the free label.
        if (bean.getRealPrice() <= 0) {
            courseNewPrice.setText("免费");
        } else {
            courseNewPrice.setText("¥" + bean.getRealPrice());
        }
        courseOldPrice.setText("¥" + bean.getOrPrice());
        // The struck original price shows only when it is above the real one; for example, 99
        // against 79 shows ¥99 struck through.
        courseOldPrice.setVisibility(bean.getOrPrice() > bean.getRealPrice() ? View.VISIBLE : View.GONE);
        // The member offer shows only where members may study member courses.
        if (entity.getSealSwitch() == 2 && bean.getMemberCourse() == 1) {
            joinCourseMemberLayout.setVisibility(View.VISIBLE);
            memberProduct.setText("会员课程，开通会员即可免费学习");
        } else {
            joinCourseMemberLayout.setVisibility(View.GONE);
        }
        List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> activities = entity.getCourseInfoActivity();
        if (activities != null && !activities.isEmpty()) {
            activityLayout.setVisibility(View.VISIBLE);
            activityLine.setVisibility(View.VISIBLE);
            courseDetailActivityTv.setText(activities.get(0).getActivityName());
            // The arrow shows only with two or more activities; INVISIBLE keeps its space in the
            // layout.
            courseOpenActivity.setVisibility(activities.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
            activityLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getService())) {
            pledgeLayout.setVisibility(View.VISIBLE);
            pledgeLine.setVisibility(View.VISIBLE);
            courseService.setText(bean.getService());
        } else {
            pledgeLayout.setVisibility(View.GONE);
            pledgeLine.setVisibility(View.GONE);
        }
        teacherAdapter.setNewData(bean.getTeacherList());
        // The page's consult button and the audio and document pages read these from the page.
        if (getActivity() instanceof CourseDetailV2Activity) {
            ((CourseDetailV2Activity) getActivity()).webUrl = entity.getCustomerUrl();
            ((CourseDetailV2Activity) getActivity()).isPhoneCall = entity.getCustomerType();
        }

        // Rebuilt on each load and posted sticky, so late subscribers get the latest copy.
        // onCourseShareEvent reads the same field.
        shareMessage = new CourseDetailToOtherMessage();
        shareMessage.what = Constant.TO_OTHER_SHARE;
        shareMessage.shareUrl = entity.getShareUrl();
        shareMessage.courseName = bean.getCourseName();
        shareMessage.courseDes = bean.getSummary();
        // An empty string is used when the image map is missing.
        shareMessage.courseImageUrl = bean.getImageMap() != null && bean.getImageMap().getMobileUrlMap() != null
                ? bean.getImageMap().getMobileUrlMap().getLarge() : "";
        EventBus.getDefault().postSticky(shareMessage);

        // Only a bought course notifies the page, with orderNo and the first teacher's id, or 0
        // when there are no teachers.
        if (bean.getCourseBuyStatus() != null && bean.getCourseBuyStatus().isBuy()) {
            CourseFrgToAcMessage message = new CourseFrgToAcMessage();
            message.what = 1102;
            message.orderNo = orderNo;
            message.teacherId = bean.getTeacherList() != null && !bean.getTeacherList().isEmpty() ? bean.getTeacherList().get(0).getId() : 0;
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {
        coupons = entityBeans;
        // A dialog opened earlier also receives a null or empty list.
        if (couponDialog != null) {
            couponDialog.setCouponData(entityBeans);
        }
        if (entityBeans == null || entityBeans.isEmpty()) {
            couponLayout.setVisibility(View.GONE);
            return;
        }
        couponLayout.setVisibility(View.VISIBLE);
        StringBuilder text = new StringBuilder();
        // Only the first two coupons are summarised. Type 1 reads as a discount, and any other
        // type reads as an amount off; for example, min 100 and limitAtion 20 give 满100减20.
        for (int i = 0; i < entityBeans.size() && i < 2; i++) {
            CourseCouponEntity.EntityBean coupon = entityBeans.get(i);
            if (text.length() > 0) text.append("  ");
            if (coupon.getType() == 1) {
                text.append("满").append(coupon.getMinAmount()).append("元").append(coupon.getLimitAtion()).append("折");
            } else {
                text.append("满").append(coupon.getMinAmount()).append("减").append(coupon.getLimitAtion());
            }
        }
        courseDetailCoupon.setText(text);
    }

    @Override
    public void takeCouponSuccess() {
        // The new list comes back through setCourseCoupon, which also updates the dialog.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {
        // The toast shows only on success, but Message 1101, the page refresh and the detail
        // reload happen either way.
        if (isSuccess) {
            ToastUtil.showShort("报名成功");
        }
        Message message = new Message();
        message.what = 1101;
        message.obj = true;
        EventBus.getDefault().post(message);
        if (getActivity() instanceof CourseDetailV2Activity) {
            ((CourseDetailV2Activity) getActivity()).refreshDetail();
        }
        // Only the detail is reloaded; the coupons are left as they are.
        mPresenter.getCourseDetailFragment(String.valueOf(courseId), planId);
    }

    @Override
    public void showDataError(String message) {
        // Switches to the content view and shows the error text as a toast.
        showContentView();
        ToastUtil.showShort(message);
    }

    /**
     * The page's pay button. A bought course (a package waiting for activation) starts learning;
     * a free one is enrolled at once; a member course opens membership; anything else goes to the
     * order page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSetPlayerEvent(SetPlayerEvent event) {
        // Removed before any check, so a press before the detail loads is dropped rather than
        // replayed.
        EventBus.getDefault().removeStickyEvent(event);
        if (detailEntity == null || detailEntity.getEntity() == null) return;
        // Signed-out users go to login before any branch is tried.
        if (localUserId == Constant.USERDEFAULTID) {
            startLogin();
            return;
        }
        CourseDetailEntity.DetailEntity.EntityBean bean = detailEntity.getEntity();
        CourseDetailEntity.DetailEntity.EntityBean.CourseBuyStatusBean buyStatus = bean.getCourseBuyStatus();
        // The order matters: bought, then free, then member course, then the order page. For
        // example, a member course priced at 0 is enrolled for free.
        if (buyStatus != null && buyStatus.isBuy()) {
            Message message = new Message();
            message.what = 1101;
            message.obj = true;
            EventBus.getDefault().post(message);
        } else if ((buyStatus != null && buyStatus.isFree()) || bean.getRealPrice() <= 0) {
            // The order key is built from courseId; for example, 42 gives 42-COURSE-1. The result
            // arrives in showBuyFeeResult.
            mPresenter.createFreeOrder("FREE", courseId + "-COURSE-1", "APP", true);
        } else if (detailEntity.getSealSwitch() == 2 && bean.getMemberCourse() == 1) {
            startActivity(OpenMemberActivity.class);
        } else {
            // The order page gets the ids and course type from the arguments, with the course
            // order type.
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
            startActivity(SubmitOrderActivity.class, bundle);
        }
    }

    /** The page's share button: opens the course poster. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCourseShareEvent(CourseShareEvent event) {
        // Ignored until a detail has built shareMessage.
        EventBus.getDefault().removeStickyEvent(event);
        if (shareMessage == null) return;
        // The poster URL is H5URL plus the part built from the course image and share URL. The
        // share fields are passed alongside.
        WebFunctionActivity.start(requireActivity(), Address.H5URL
                        + Address.appendPosterUrl(1, shareMessage.courseImageUrl, "邀请您一起来学习", shareMessage.shareUrl, ""),
                0, shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl, false);
    }

    /** Message 1104: the page came back to the front, so the detail and coupons are reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageMessage(Message message) {
        if (message.what == 1104) {
            loadData();
        }
    }

    private void openCoupons() {
        if (localUserId == Constant.USERDEFAULTID) {
            startLogin();
            return;
        }
        // Needs login and a non-empty list. A new dialog is built on each opening.
        if (coupons == null || coupons.isEmpty()) return;
        couponDialog = new CourseCouponDialog();
        couponDialog.setCouponData(coupons);
        // The presenter takes the coupon, and success comes back through takeCouponSuccess.
        couponDialog.setOnTakeCouponListener(couponId -> mPresenter.takeCourseCoupon(couponId));
        couponDialog.show(getChildFragmentManager(), "CourseCouponDialog");
    }

    private void openActivities() {
        // Does nothing without activities.
        if (detailEntity == null || detailEntity.getCourseInfoActivity() == null || detailEntity.getCourseInfoActivity().isEmpty()) {
            return;
        }
        CourseActivityDialog dialog = new CourseActivityDialog();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList so it can be stored as a Serializable argument.
        bundle.putSerializable("activityData", new ArrayList<>(detailEntity.getCourseInfoActivity()));
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "CourseActivityDialog");
    }

    private void startLogin() {
        startActivity(LoginActivity.class, bundleHere);
    }

    /**
     * The feedback and play code callbacks of the shared contract have no use here and are left
     * empty.
     */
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
    public void onPlayCodeSuccess(PlayInfoEntity entity) {
    }

    /**
     * Teacher rows show a circular avatar, name and description; the row tap is set up in
     * initView.
     */
    private static class TeacherAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

        TeacherAdapter() {
            super(R.layout.item_course_detail_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.TeacherListBean item) {
            ImageView avatar = helper.getView(R.id.item_course_detail_teacher_avatar);
            GlideUtil.loadCircleHeadImage(mContext, item.getImage(), avatar);
            helper.setText(R.id.item_course_detail_teacher_name, item.getTeacherName());
            helper.setText(R.id.item_course_detail_teacher_info, item.getDepict());
        }
    }
}
