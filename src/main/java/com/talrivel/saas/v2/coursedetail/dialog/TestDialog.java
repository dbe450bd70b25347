/*
 * Shows a full-screen dialog of in-class practice results for a course. It has a horizontal strip
 * of package courses at the top, a summary line, and a paged, expandable list of catalogs and
 * learner exam records. initComponent reads the create arguments, chooses the course to show and
 * starts two requests: getCourseTestList fills the list page by page and getCourseTestDetail fills
 * the summary text. Tapping a package or scrolling to the list's end runs these again. The click
 * handlers and the list response callback all read and change subCourseId and currentPage.
 * generateData turns each server page into group rows with attached child rows for the adapter.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseTestCatalogEntity;
import com.talrivel.saas.entity.CourseTestEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.TestAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 描述： 随堂练习 对话框
 */

public class TestDialog extends BaseDialogFragment {
    /**
     * These views are filled by TestDialog_ViewBinding from the inflated layout. They are
     * package-private so that class can assign them and clear them again.
     */
    @BindView(R.id.dialog_test_detail)
    TextView testDetail;
    @BindView(R.id.dialog_test_count)
    TextView testCount;
    @BindView(R.id.dialog_test_package_listview)
    RecyclerView packageListview;
    @BindView(R.id.dialog_test_listview)
    RecyclerView listview;
    /**
     * The state view is attached over the dialog_test_state container in initComponent. Both
     * requests switch it to loading, and both callbacks switch it back to content.
     */
    private StateView mStateView;
    private TestAdapter listAdapter;
    private PackageAdapter packageAdapter;
    private OnDismissListener onDismissListener;

    /**
     * currentPage is the 1-based page of the list request. subCourseId is the course whose data is
     * shown, and it changes after initComponent. The other ids hold the create arguments and are 0
     * when an argument is absent.
     */
    private int currentPage = 1, catalogId = 0, courseId = 0, subCourseId = 0, position = 0;
    /**
     * Holds the course detail passed in. When its package course list is non-empty, that list
     * fills the top strip, and the checked flags of its items are changed in place.
     */
    private CourseDetailEntity.DetailEntity detailEntity;

    /**
     * Stores every argument in the fragment Bundle under the exact keys initComponent reads back.
     * position is the index into the package course list to select first, and detailEntity goes in
     * as a Serializable.
     */
    public static TestDialog create(int courseId, int subCourseId, int catalogId, CourseDetailEntity.DetailEntity detailEntity, int position) {
        TestDialog fragment = new TestDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        bundle.putInt("SUB_COURSE_ID", subCourseId);
        bundle.putInt("CATALOG_ID", catalogId);
        bundle.putSerializable("DATA", detailEntity);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_test_layout;
    }

    @Override
    protected void initComponent(View v, Bundle savedInstanceState) {
        // If there are no arguments, every id stays 0 and detailEntity stays null. The else branch
        // below then sets subCourseId to courseId, which is 0.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("COURSE_ID", 0);
            subCourseId = bundle.getInt("SUB_COURSE_ID", 0);
            catalogId = bundle.getInt("CATALOG_ID", 0);
            detailEntity = (CourseDetailEntity.DetailEntity) bundle.getSerializable("DATA");
            position = bundle.getInt("POSITION", 0);
        }

        // The StateView is attached to the state container before any request starts, because both
        // request methods call showLoading on it straight away.
        mStateView = StateView.inject((ViewGroup) v.findViewById(R.id.dialog_test_state));
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
            }
        });

        // Packages scroll sideways and records list vertically, each with its own adapter.
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        packageAdapter = new PackageAdapter();
        listAdapter = new TestAdapter();
        packageListview.setAdapter(packageAdapter);
        listview.setAdapter(listAdapter);

        // Keeps a single selection: it clears every package's checked flag, checks the tapped
        // package and redraws the whole strip.
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX) adapter.getItem(position);
            if (item == null) {
                return;
            }
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX packageCourse : packageAdapter.getData()) {
                packageCourse.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();

            // The page is reset to 1 so the response replaces the old course's rows instead of
            // appending to them. subCourseId is updated so that a later load-more asks for this
            // course rather than the previous one.
            currentPage = 1;
            subCourseId = item.getCourseId();
            //请求数据
            getCourseTestList(item.getCourseId());
            getCourseTestDetail(item.getCourseId());
        });

        // A tap on a child view toggles that row between expanded and collapsed. Expanding shows
        // the ChildBean rows that generateData attached to the group as sub items.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
            if (multiItemEntity == null) {
                return;
            }
            //判断是否展开
            CourseTestCatalogEntity.GroupBean groupBean = (CourseTestCatalogEntity.GroupBean) multiItemEntity;
            if (groupBean.isExpanded()) {
                adapter.collapse(position);
            } else {
                adapter.expand(position);
            }
        });

        // Reaching the end of the list asks for the next page of the currently selected course.
        // The response callback undoes the increment if the request fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCourseTestList(subCourseId);
        }, listview);

        //根据传入的位置调整查询数据
        if (detailEntity != null && detailEntity.getEntity().getPackageCourseList() != null && !detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            // Runs only when the detail has a non-empty package course list. Example: with
            // packages A (course 21) and B (course 22), position 1 and no SUB_COURSE_ID,
            // subCourseId becomes 22 and B is shown checked. An explicit SUB_COURSE_ID of 1 or
            // more is kept even while B is the highlighted package.
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> dataList = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX packageCourse : dataList) {
                packageCourse.setChecked(false);
            }

            if (subCourseId < 1) {
                subCourseId = dataList.get(position).getCourseId();
            }
            dataList.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(dataList);
        } else {
            // Without packages, the course itself is queried.
            subCourseId = courseId;
        }

        //请求数据
        getCourseTestList(subCourseId);
        // Both requests start together. The list and the summary arrive separately and update
        // different views.
        getCourseTestDetail(subCourseId);
    }


    /**
     * The close button cancels the dialog. The tips button opens a TipsDialog with a fixed title
     * and explanation text.
     */
    @OnClick({R.id.dialog_test_close, R.id.dialog_test_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_test_close:
                cancel();
                break;

            case R.id.dialog_test_tips:
                TipsDialog.create("随堂练习", "默认展示课程目录下有随堂练习的节点的学员练习记录")
                        .show(getFragmentManager(), "TestTipsDialog");
                break;
        }
    }


    /**
     * Requests one page of the practice list for courseId at currentPage. ParameterUtils holds
     * shared static parameters, so resetParams must come first and the map must be read after both
     * putParams calls. The signature and the timestamp argument are both taken from that same map
     * instance.
     */
    public void getCourseTestList(int courseId) {
        mStateView.showLoading();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, where the adapter and views are changed.
        RetrofitUtil.getDemoApi()
                .getCourseTestList("YOUR_DEMO_NET_TOKEN", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                        courseId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseTestEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CourseTestEntity entity) {
                        mStateView.showContent();
                        if (entity.isSuccess()) {
                            // Page 1 replaces the adapter data and expands the first row, while
                            // later pages are appended. For example, right after a package is
                            // tapped currentPage is 1, so the previous course's rows are dropped.
                            if (currentPage == 1) {
                                listAdapter.setNewData(generateData(entity.getEntity().getList()));
                                listAdapter.expand(0);
                            } else {
                                listAdapter.addData(generateData(entity.getEntity().getList()));
                            }

                            // hasNextPage decides whether load-more stays active or switches to
                            // its end state.
                            if (entity.getEntity().isHasNextPage()) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                            // The total is shown inside full-width parentheses, so a total of 12
                            // is displayed as （12）.
                            testCount.setText(String.format("（%s）", entity.getEntity().getTotal()));

                        } else {
                            // An unsuccessful page rolls currentPage back so the next load-more
                            // asks for the same page again. For example, if page 3 fails,
                            // currentPage goes back to 2 and the retry requests page 3.
                            currentPage--;
                            listAdapter.loadMoreFail();
                        }

                        //加载空视图
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mStateView.showContent();
                        // A network error gets the same rollback and load-more failure state as an
                        // unsuccessful response.
                        currentPage--;
                        listAdapter.loadMoreFail();
                        //加载空视图
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                        LogUtils.e("获取课程随堂练习列表异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches the summary for courseId using the same reset, put and sign sequence as
     * getCourseTestList, without a page parameter. It only sets testDetail, and an unsuccessful
     * response leaves the previous text in place.
     */
    public void getCourseTestDetail(int courseId) {
        mStateView.showLoading();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi()
                .getCourseTestDetail("YOUR_DEMO_NET_TOKEN", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseTestEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CourseTestEntity entity) {
                        mStateView.showContent();
                        if (entity.isSuccess()) {
                            // %% prints a literal percent sign after the score rate, so a score
                            // percent of 85 is shown as 85 followed by %.
                            testDetail.setText(String.format("得分率：%s%%  |  总人数：%s  |  通过数：%s", entity.getEntity().getScorePercent(),
                                    entity.getEntity().getPracticeHeadcount(), entity.getEntity().getPracticePassNumber()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mStateView.showContent();
                        LogUtils.e("获取课程随堂练习列表异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 将服务器返回的数据转化为 列表显示数据
     */
    private List<MultiItemEntity> generateData(List<CourseTestEntity.EntityBean.ListBean> courseCatalogList) {
        // A null page from the server yields null, and that null is handed directly to the adapter
        // call that invoked this method.
        if (courseCatalogList == null) {
            return null;
        }
        // The first pass builds the group rows. The second pass below links each group's children
        // as sub items.
        List<CourseTestCatalogEntity.GroupBean> groupBeanList = new ArrayList<>();
        for (CourseTestEntity.EntityBean.ListBean catalog : courseCatalogList) {
            //判断是学员练习记录还是课程目录
            if (catalog.getNodeType() == 2) {
                //遍历记录列表
                if (catalog.getExamRecordList() != null) {
                    // For node type 2, each exam record becomes its own top-level row, carrying
                    // the catalog's statistics plus that learner's data. Only record 0 sets
                    // showCatalog, so the catalog heading appears once. Example: 3 records give 3
                    // rows, and only the first has the heading. A null or empty record list adds
                    // no row for that catalog.
                    int recordSize = catalog.getExamRecordList().size();
                    for (int i = 0; i < recordSize; i++) {
                        CourseTestCatalogEntity.GroupBean item = new CourseTestCatalogEntity.GroupBean();
                        item.setCatalogName(catalog.getCatalogName());
                        item.setQuestionCount(catalog.getQuestionCount());
                        item.setPracticeHeadcount(catalog.getPracticeHeadcount());
                        item.setPracticePassNumber(catalog.getPracticePassNumber());
                        item.setScorePercent(catalog.getScorePercent());
                        item.setNodeType(catalog.getNodeType());
                        // Each record must have a non-null user, because avatar, nickname and use
                        // count are read from it.
                        item.setAvatar(catalog.getExamRecordList().get(i).getUser().getAvatar());
                        item.setNickname(catalog.getExamRecordList().get(i).getUser().getNickname());
                        item.setCreateTime(catalog.getExamRecordList().get(i).getCreateTime());
                        item.setUseCount(catalog.getExamRecordList().get(i).getUser().getUseCount());
                        item.setMaxUserProp(catalog.getExamRecordList().get(i).getMaxUserProp());
                        item.setPass(catalog.getExamRecordList().get(i).isPass());
                        if (i == 0) {
                            item.setShowCatalog(true);
                        }
                        item.setShowRecord(true);
                        groupBeanList.add(item);
                    }

                }
            } else {
                // Any other node type becomes a single heading-only group row, and its child
                // catalogs become that group's children.
                CourseTestCatalogEntity.GroupBean groupBean = new CourseTestCatalogEntity.GroupBean();
                groupBean.setCatalogName(catalog.getCatalogName());
                groupBean.setQuestionCount(catalog.getQuestionCount());
                groupBean.setPracticeHeadcount(catalog.getPracticeHeadcount());
                groupBean.setPracticePassNumber(catalog.getPracticePassNumber());
                groupBean.setScorePercent(catalog.getScorePercent());
                groupBean.setNodeType(catalog.getNodeType());
                groupBean.setShowCatalog(true);
                groupBean.setShowRecord(false);
                //处理子节点数据  检查子节点的类型 是用户记录还是课程目录
                if (catalog.getChildCourseCatalogList() != null) {
                    List<CourseTestCatalogEntity.GroupBean.ChildBean> childBeanList = new ArrayList<>();
                    for (CourseTestEntity.EntityBean.ListBean.ChildListBean child : catalog.getChildCourseCatalogList()) {
                        //遍历记录列表
                        if (child.getExamRecordList() != null) {
                            // A child that has records expands into one ChildBean per record, with
                            // the heading on the first only, just as for type-2 nodes. An empty
                            // record list produces no child row.
                            int recordSize = child.getExamRecordList().size();
                            for (int i = 0; i < recordSize; i++) {
                                CourseTestCatalogEntity.GroupBean.ChildBean item = new CourseTestCatalogEntity.GroupBean.ChildBean();
                                item.setCatalogName(child.getCatalogName());
                                item.setQuestionCount(child.getQuestionCount());
                                item.setPracticeHeadcount(child.getPracticeHeadcount());
                                item.setPracticePassNumber(child.getPracticePassNumber());
                                item.setScorePercent(child.getScorePercent());
                                item.setAvatar(child.getExamRecordList().get(i).getUser().getAvatar());
                                item.setNickname(child.getExamRecordList().get(i).getUser().getNickname());
                                item.setCreateTime(child.getExamRecordList().get(i).getCreateTime());
                                item.setUseCount(child.getExamRecordList().get(i).getUser().getUseCount());
                                item.setMaxUserProp(child.getExamRecordList().get(i).getMaxUserProp());
                                item.setPass(child.getExamRecordList().get(i).isPass());
                                if (i == 0) {
                                    item.setShowCatalog(true);
                                }
                                item.setShowRecord(true);
                                childBeanList.add(item);
                            }
                        } else {
                            // A child with no record list still gets one heading-only row, so the
                            // catalog name is shown.
                            CourseTestCatalogEntity.GroupBean.ChildBean item = new CourseTestCatalogEntity.GroupBean.ChildBean();
                            item.setCatalogName(child.getCatalogName());
                            item.setQuestionCount(child.getQuestionCount());
                            item.setPracticeHeadcount(child.getPracticeHeadcount());
                            item.setPracticePassNumber(child.getPracticePassNumber());
                            item.setScorePercent(child.getScorePercent());
                            item.setShowCatalog(true);
                            item.setShowRecord(false);
                            childBeanList.add(item);
                        }
                    }
                    // The children are only stored on the group here. The second pass links them
                    // as expandable sub items.
                    groupBean.setChild(childBeanList);
                }
                groupBeanList.add(groupBean);
            }
        }
        //将子节点添加到 多选对象中
        List<MultiItemEntity> data = new ArrayList();
        // Adds each group's ChildBeans as sub items so the expandable adapter can show them on
        // expand. Groups without children are added as they are. Groups and children keep the
        // server's order.
        for (CourseTestCatalogEntity.GroupBean courseCatalog : groupBeanList) {
            //添加多层级
            if (courseCatalog.getChild() != null) {
                for (CourseTestCatalogEntity.GroupBean.ChildBean childBean : courseCatalog.getChild()) {
                    courseCatalog.addSubItem(childBean);
                }
            }
            data.add(courseCatalog);
        }
        return data;
    }

    /**
     * Runs the base dismissal first, then notifies the listener set through setOnDismissListener,
     * if there is one.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callers register this through setOnDismissListener to find out when the dialog has been
     * dismissed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
