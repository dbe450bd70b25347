/*
 * Shows a full-screen dialog that lists course comments page by page, with an optional horizontal
 * strip of package courses to switch between. initComponent reads the arguments stored by create,
 * checks the starting course in the strip and loads page 1. Three things feed
 * getCourseCommentList: a strip click, the load-more listener and the sticky refresh event. That
 * method reads the shared currentPage, and the isCurrentCourse/pickedCourseId pair decides which
 * course and chapter are asked for. EventBus registration in initComponent is undone in onDismiss,
 * which then notifies an optional OnDismissListener.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.CommentAdapter;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;
import com.talrivel.saas.v2.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDialog extends BaseDialogFragment {
    private StateView mStateView;
    @BindView(R.id.courseCommentDialogListView)
    RecyclerView listview;
    @BindView(R.id.courseCommentDialogCount)
    TextView commentCount;
    @BindView(R.id.courseCommentDialogPackageListview)
    RecyclerView packageListview;

    /**
     * Reset to 1 whenever a new course or a refresh starts a fresh list. It is incremented before
     * each load-more request and decremented when a request fails, so the next scroll asks for the
     * same page again.
     */
    private int currentPage = 1;
    private CommentAdapter listAdapter;
    private PackageAdapter packageAdapter;

    /**
     * Holds the pacId passed to create (stored under COURSE_ID) and is sent as buyCourseId.
     * subCourseId holds the sub-course, which initComponent replaces with this value when there is
     * no package list.
     */
    private int courseId = 0;
    private int subCourseId = 0;
    /**
     * Course chosen in the strip; paging reads it only while isCurrentCourse is false.
     */
    private int pickedCourseId = 0;
    private int catalogId = 0;
    /**
     * True while the list shows the course the dialog opened on, so paging keeps catalogId. False
     * once another strip course is picked, so paging requests catalogId 0.
     */
    private boolean isCurrentCourse = true;
    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * Index into the package course list of the course to check; initComponent and moveTo use it
     * directly with data.get.
     */
    private int position = 0;
    private OnDismissListener onDismissListener;

    /**
     * Note the key swap: pacId goes under COURSE_ID and courseId under SUB_COURSE_ID. For example,
     * create(7, 12, 3, data, 0) gives courseId 7, subCourseId 12 and catalogId 3 after
     * initComponent.
     */
    public static CommentDialog create(int pacId, int courseId, int catalogId, CourseDetailEntity.DetailEntity data, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", pacId);
        bundle.putInt("SUB_COURSE_ID", courseId);
        bundle.putInt("CATALOG_ID", catalogId);
        bundle.putSerializable("DATA", data);
        bundle.putInt("POSITION", position);
        CommentDialog courseCommentDialog = new CommentDialog();
        courseCommentDialog.setArguments(bundle);
        return courseCommentDialog;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_comment;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDismiss; refreshEvent is sticky, so an event already
        // posted is delivered on registration.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments every id stays 0 and detailEntity stays null, which takes the
        // no-package branch below.
        if (bundle != null) {
            courseId = bundle.getInt("COURSE_ID", 0);
            subCourseId = bundle.getInt("SUB_COURSE_ID", 0);
            catalogId = bundle.getInt("CATALOG_ID", 0);
            detailEntity = (CourseDetailEntity.DetailEntity) bundle.getSerializable("DATA");
            position = bundle.getInt("POSITION", 0);
        }

        // getCourseCommentList shows loading on this overlay before each request and shows content
        // when the request returns or fails.
        mStateView = StateView.inject((ViewGroup) view.findViewById(R.id.dialog_comment_state));
        mStateView.setOnRetryClickListener(() -> {
        });
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        packageAdapter = new PackageAdapter();
        listAdapter = new CommentAdapter();
        packageListview.setAdapter(packageAdapter);

        listview.setAdapter(listAdapter);

        // Picking a course makes it the only checked item and reloads from page 1. catalogId 0
        // lists comments for the whole course, not one chapter; the course the dialog opened with
        // keeps its chapter.
        packageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = ((PackageAdapter) adapter).getItem(position);
            if (item == null) return;
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX dataBean : packageAdapter.getData()) {
                dataBean.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            // For example, with subCourseId 12, picking course 12 reloads with the original
            // catalogId, while picking 15 reloads with catalogId 0.
            isCurrentCourse = subCourseId == item.getCourseId();
            pickedCourseId = item.getCourseId();
            currentPage = 1;
            getCourseCommentList(courseId, item.getCourseId(), isCurrentCourse ? catalogId : 0);
        });
        // With no package list there is nothing to choose between, so the package id itself is
        // used as the course whose comments are listed.
        if (detailEntity == null || detailEntity.getEntity().getPackageCourseList() == null || detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            subCourseId = courseId;
        } else {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> data = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX dataBean : data) {
                dataBean.setChecked(false);
            }
            // Below 1 means no sub-course was passed, so the course at position is used; for
            // example, SUB_COURSE_ID 0 with position 2 takes the third course's id.
            if (subCourseId < 1) {
                subCourseId = data.get(position).getCourseId();
            }
            // Checked flags are set before the list reaches the adapter, so the starting course is
            // already marked when it is shown.
            data.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(data);
        }

        // Asks for the next page of whichever course is showing: the opened course with its
        // chapter, or the picked course with catalogId 0.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            if (isCurrentCourse) {
                getCourseCommentList(courseId, subCourseId, catalogId);
            } else {
                getCourseCommentList(courseId, pickedCourseId, 0);
            }
        }, listview);
        // First load: page 1 of the opened course and chapter.
        getCourseCommentList(courseId, subCourseId, catalogId);
    }

    /**
     * The pacId, courseId and catalogId parameters shadow the fields of the same names, so each
     * caller chooses what is requested. The values are put in the shared ParameterUtils map,
     * signed, and then sent again as call arguments together with the timestamp read back from
     * that map.
     */
    private void getCourseCommentList(int pacId, int courseId, int catalogId) {
        mStateView.showLoading();
        // The parameter map is shared, so it is reset before being filled for this request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(pacId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The network call runs on the io scheduler and the observer runs on the main thread, so
        // the adapter and views below are touched only on the UI thread.
        RetrofitUtil.getDemoApi().getCourseComment("YOUR_APP_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), String.valueOf(pacId), String.valueOf(courseId),
                String.valueOf(catalogId), String.valueOf(currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseDetailEntity.FeedBackEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CourseDetailEntity.FeedBackEntity feedBackEntity) {
                        mStateView.showContent();
                        // On success, page 1 replaces the rows and later pages append. hasNextPage
                        // then decides whether load-more stays active or ends.
                        if (feedBackEntity.isSuccess()) {
                            if (currentPage == 1) {
                                listAdapter.setNewData(feedBackEntity.getEntity().getList());
                            } else {
                                listAdapter.addData(feedBackEntity.getEntity().getList());
                            }
                            if (feedBackEntity.getEntity().isHasNextPage())
                                listAdapter.loadMoreComplete();
                            else listAdapter.loadMoreEnd();

                            // Total wrapped in full-width parentheses; for example, a total of 42
                            // shows as （42）.
                            commentCount.setText(String.format("（%s）", Integer.valueOf(feedBackEntity.getEntity().getTotal())));
                        } else {
                            // Rolls back the page that was just requested, so the next load-more
                            // asks for it again.
                            currentPage--;
                            listAdapter.loadMoreFail();
                        }
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e("获取课程评论列表异常：" + e.getMessage());
                        // Clears the loading state and rolls back the page, as in the
                        // unsuccessful-response branch.
                        mStateView.showContent();
                        currentPage--;
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Click handler for the close button and the write-comment button, wired up by
     * CommentDialog_ViewBinding.
     */
    @OnClick({R.id.courseCommentDialogClose, R.id.dialog_comment_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseCommentDialogClose:
                cancel();
                break;
            case R.id.dialog_comment_open:
                // A stored user id equal to USERDEFAULTID is treated as logged out, so login opens
                // instead of the feedback screen.
                if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                    return;
                }
                // Feedback needs a chapter id of at least 1; with none, a toast is shown and
                // nothing opens.
                if (catalogId < 1) {
                    Toast.makeText(requireActivity(), "正在播放时才可进行对应章节的评价，快去学习吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                // FeedBackActivity receives the package id and the opened course and chapter, not
                // pickedCourseId.
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                intent.putExtra("PACK_ID", courseId);
                intent.putExtra(Constant.COURSEID, subCourseId);
                intent.putExtra(Constant.CATALOG_ID, catalogId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Re-checks the course at position in the strip and scrolls to it, returning early when there
     * is no package list.
     */
    private void moveTo(int position) {
        if (detailEntity == null || detailEntity.getEntity().getPackageCourseList() == null || detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            return;
        }
        List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> data = detailEntity.getEntity().getPackageCourseList();
        for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX dataBean : data) {
            dataBean.setChecked(false);
        }
        data.get(position).setChecked(true);
        packageListview.smoothScrollToPosition(position);
        packageAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the strip and the list back on the opened course and chapter and reloads page 1,
     * discarding any course picked in the strip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent refreshMyFeedBackEvent) {
        moveTo(position);
        isCurrentCourse = true;
        currentPage = 1;
        getCourseCommentList(courseId, subCourseId, catalogId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Balances the register in initComponent; the external listener is notified only after
        // that.
        EventBus.getDefault().unregister(this);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback invoked from onDismiss after the EventBus cleanup.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
