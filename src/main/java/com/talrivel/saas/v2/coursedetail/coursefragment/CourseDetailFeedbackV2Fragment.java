/*
 * Shows at most three comments for a package, course and section on the course detail page, with
 * an open-all link that posts an OpenCommentDialogEvent. initView attaches the presenter and reads
 * the package and course ids from the arguments before initData requests page 1. A sticky
 * RefreshCourseFeedBackEvent triggers a fresh request, and the presenter delivers the result to
 * showCourseFeedBackData2, which trims the list. The other view callbacks have empty bodies.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.CommentAdapter;
import com.talrivel.saas.widget.RecycleViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 评价
 */
public class CourseDetailFeedbackV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    @BindView(R.id.courseFeedbackListView)
    RecyclerView listview;
    @BindView(R.id.courseFeedbackOpenAll)
    TextView openAll;
    /**
     * Every request asks for page 1 only; the value is final, so this fragment never pages
     * further.
     */
    private final int currentPage = 1;
    private CommentAdapter listAdapter;

    /**
     * All three ids start at 0. packId and courseId come from the arguments, and catalogId changes
     * only through a refresh event.
     */
    private int courseId = 0, packId = 0, catalogId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback_v2;
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Builds a new presenter on every call, bound to the current activity.
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected void initView() {
        // The view is attached before anything else, so presenter callbacks have a view to reach
        // once initData runs.
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            packId = getArguments().getInt("PACK_ID");
            courseId = getArguments().getInt(Constant.COURSEID);
        }
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Turning off nested scrolling lets the list move with its scrolling parent instead of
        // scrolling on its own.
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new RecycleViewDivider(requireActivity(), 0, R.drawable.list_divider_line));
        openAll.setOnClickListener(view -> EventBus.getDefault().post(new OpenCommentDialogEvent()));
        listAdapter = new CommentAdapter();
        listview.setAdapter(listAdapter);
        // The empty layout is set after the adapter so that it is shown when a response has no
        // comments.
        listAdapter.setEmptyView(R.layout.empty_feedback_view, listview);
    }

    @Override
    protected int injectTarget() {
        return R.id.courseFeedbackContent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered to it once it
     * registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event) {
        //当catalogId不为0时，说明刷新数据是对应小节的
        if (event.getCourseId() > 0 && event.getCatalogId() > 0) {
            courseId = event.getCourseId();
            catalogId = event.getCatalogId();
        }
        // The request uses the event's ids even when the check above fails and the fields stay
        // unchanged. For example, courseId 5 with catalogId 0 leaves the fields alone but still
        // requests course "5", section "0", page "1".
        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(event.getCourseId()), String.valueOf(event.getCatalogId()), String.valueOf(1));
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {

    }

    @Override
    public void showCourseFeedBackData2(CourseDetailEntity.FeedBackEntity entity, int page) {
        if (entity.isSuccess()) {
            // With more than three comments, only the first three are shown and the open-all link
            // appears. For example, five comments show items 0, 1 and 2, while three or fewer are
            // shown in full with the link hidden.
            if (entity.getEntity().getList().size() > 3) {
                openAll.setVisibility(View.VISIBLE);
                listAdapter.setNewData(entity.getEntity().getList().subList(0, 3));
            } else {
                openAll.setVisibility(View.GONE);
                listAdapter.setNewData(entity.getEntity().getList());
            }
        }
    }

    @Override
    public void showCourseFeedBackData2Error() {

    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {

    }

    @Override
    public void takeCouponSuccess() {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {

    }
}
