/*
 * Shows a course's questions and answers in a full-screen dialog, loaded page by page from a
 * remote API, above a horizontal strip of package courses that picks which sub-course the list
 * covers. initComponent reads the fragment arguments, wires both adapters and starts the first
 * fetch. Package taps, load-more, refresh events and that first load all go through
 * getCourseAskList, and the shared currentPage decides whether a result replaces or extends the
 * list. The dialog registers with EventBus during setup and unregisters and cancels pending
 * requests in onDismiss. The ask button checks login, a playing chapter and canAsk before opening
 * the publish screen.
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
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.entity.CourseAskEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.AskAdapter;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;
import com.talrivel.saas.v2.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随堂-问答模块-弹窗
 */
public class AskDialog extends BaseDialogFragment {
    /**
     * Filled from the root view by AskDialog_ViewBinding and set back to null by its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.dialog_ask_count)
    TextView askCount;
    @BindView(R.id.dialog_ask_package_listview)
    RecyclerView packageListview;
    @BindView(R.id.dialog_ask_listview)
    RecyclerView listview;

    /**
     * Injected into the dialog_ask_state container; each fetch shows loading and each response or
     * error switches back to content.
     */
    private StateView mStateView;
    /**
     * Course detail from the arguments; its package course list feeds the strip here and in
     * moveTo, and its checked flags are changed in place.
     */
    private CourseDetailEntity.DetailEntity detailEntity;

    /**
     * One-based page index shared by every fetch: page 1 replaces the list, higher pages append,
     * and a failed fetch steps it back by one.
     */
    private int currentPage = 1;
    /**
     * courseId 主课程ID
     * sId:二级课程ID
     * catalogId 三级课程ID
     * teacherId 主讲老师ID
     */
    private int courseId = 0, sId = 0, catalogId = 0, teacherId = 0;
    /**
     * Optional callback, run from onDismiss after the EventBus and request cleanup.
     */
    private OnDismissListener onDismissListener;
    /**
     * When false, the ask button shows a toast instead of opening the publish screen.
     */
    private boolean canAsk = false;
    /**
     * True while the list shows sId, so load-more keeps the chapter filter; false after tapping
     * another package course, so load-more uses selectedCourseId with catalog 0.
     */
    private boolean isCurrentCourse = true;
    /**
     * Course id of the package course last tapped, used by load-more when it differs from sId.
     */
    private int selectedCourseId = 0;
    /**
     * Collects each request's Disposable so onDismiss can cancel requests still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private AskAdapter listAdapter;
    private PackageAdapter packageAdapter;
    /**
     * Index of the starting package course; read at setup and again by moveTo when a refresh event
     * restores the strip.
     */
    private int position = 0;

    /**
     * Packs the ids under string keys that initComponent reads back with defaults of 0 or false,
     * so keys on both sides must match.
     */
    public static AskDialog create(int courseId, int sId, int catalogId, int teacherId, boolean canAsk, CourseDetailEntity.DetailEntity data, int position) {
        final Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("SUB_COURSE_ID", sId);
        args.putInt("CATALOG_ID", catalogId);
        args.putBoolean("CAN_ASK", canAsk);
        args.putSerializable("DATA", data);
        args.putInt("POSITION", position);
        args.putInt("TEACHER_ID", teacherId);
        AskDialog fragment = new AskDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 该方法负责界面的初始化操作
     */
    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        // Subscribes onListRefresh to QuestionRefreshEvent; the matching unregister is in
        // onDismiss.
        EventBus.getDefault().register(this);
        final Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("COURSE_ID", 0);
            sId = args.getInt("SUB_COURSE_ID", 0);
            catalogId = args.getInt("CATALOG_ID", 0);
            canAsk = args.getBoolean("CAN_ASK", false);
            detailEntity = (CourseDetailEntity.DetailEntity) args.getSerializable("DATA");
            position = args.getInt("POSITION", 0);
            teacherId = args.getInt("TEACHER_ID", 0);
        }

        mStateView = StateView.inject((ViewGroup) rootView.findViewById(R.id.dialog_ask_state));
        mStateView.setOnRetryClickListener(() -> { });
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        packageAdapter = new PackageAdapter();
        listAdapter = new AskAdapter();
        packageListview.setAdapter(packageAdapter);
        listview.setAdapter(listAdapter);

        // Only one package course is checked at a time: all are cleared first, then the tapped one
        // is set. The page goes back to 1 and the chapter filter is dropped (catalog 0) unless the
        // tapped course is sId.
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX) adapter.getItem(position);
            if (item == null) {
                return;
            }
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX packageCourseListBeanX : packageAdapter.getData()) {
                packageCourseListBeanX.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();

            // Example: with sId 12, tapping course 12 keeps catalogId and sets isCurrentCourse;
            // tapping course 15 sets selectedCourseId to 15 and queries catalog 0.
            isCurrentCourse = sId == item.getCourseId();
            selectedCourseId = item.getCourseId();
            currentPage = 1;
            getCourseAskList(courseId, item.getCourseId(), isCurrentCourse ? catalogId : 0);
        });

        // A child view click on a question row opens its detail screen by question id.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CourseAskEntity.EntityBean.ListBean item = (CourseAskEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            //这里跳转到问答详情界面
            Intent intent = new Intent(requireActivity(), QuestionDetailActivity.class);
            intent.putExtra(Constant.QUESTIONID_KEY, item.getId());
            startActivity(intent);
        });

        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; getCourseAskList lowers it again on failure
            // so the next load-more retries the same page.
            currentPage++;
            if (isCurrentCourse) {
                getCourseAskList(courseId, sId, catalogId);
            } else {
                getCourseAskList(courseId, selectedCourseId, 0);
            }
        }, listview);
        // With package courses, every check flag is cleared and only the one at position is
        // checked; an sId below 1 is replaced by that course's id.
        if (null != detailEntity && null != detailEntity.getEntity().getPackageCourseList() && !detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> response = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX packageCourseListBeanX : response) {
                packageCourseListBeanX.setChecked(false);
            }
            if (sId < 1) {
                sId = response.get(position).getCourseId();
            }
            response.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(response);
        } else {
            // Without package courses, the main course id is also used as the sub-course id.
            sId = courseId;
        }
        // First fetch, with currentPage still 1, so the result replaces the list.
        getCourseAskList(courseId, sId, catalogId);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.dialog_ask_close, R.id.dialog_ask_open, R.id.dialog_ask_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_ask_close:
                this.cancel();
                break;
            case R.id.dialog_ask_open:
                // A stored user id equal to Constant.USERDEFAULTID means nobody is logged in, so
                // the login screen opens instead.
                if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The chapter check comes before the expert check, so with no chapter playing
                    // the chapter toast is the one shown.
                    if (catalogId < 1) {
                        Toast.makeText(requireActivity(), "正在播放时才可进行对应章节的提问，快去学习吧", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!canAsk) {
                        Toast.makeText(requireActivity(), "对不起，当前播放主讲不是问答专家身份，暂不可以提问!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Passes the teacher and the three course ids to the publish screen, using the
                    // same keys this dialog reads its arguments with.
                    Intent intent = new Intent(requireActivity(), PublishQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, teacherId);
                    intent.putExtra("COURSE_ID", courseId);
                    intent.putExtra("SUB_COURSE_ID", sId);
                    intent.putExtra("CATALOG_ID", catalogId);
                    startActivity(intent);
                }
                break;
            case R.id.dialog_ask_tips:
                TipsDialog.create("随堂问答", "默认展示全部问答，当学习某章节时，将展示当前正在学习章节对应的问答").show(getFragmentManager(), "AskTipsDialog");
                break;
            default:
                break;
        }
    }

    /**
     * 获取问答列表
     *
     * @param bCate   主课程ID
     * @param sCate   子课程ID
     * @param catalog 章节ID
     */
    public void getCourseAskList(int bCate, int sCate, int catalog) {
        // The loading state covers the list until onNext or onError switches back to content.
        mStateView.showLoading();

        long userId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        // The parameter map is reset and refilled on every call; the same values also go out as
        // separate request arguments, while the signature and timestamp are taken from this map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("buyCourseId", String.valueOf(bCate));
        ParameterUtils.putParams("courseId", String.valueOf(sCate));
        ParameterUtils.putParams("catalogId", String.valueOf(catalog));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        final TreeMap<String, String> params = ParameterUtils.getParamsMap();

        RetrofitUtil.getDemoApi()
                .getCourseAskList("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, bCate, sCate, catalog, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseAskEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull CourseAskEntity t) {
                        // The loading state is cleared even for an unsuccessful response.
                        mStateView.showContent();
                        if (t.isSuccess()) {
                            // Page 1 replaces the rows, which covers the first load, package taps
                            // and refreshes; any later page appends.
                            if (currentPage == 1) {
                                listAdapter.setNewData(t.getEntity().getList());
                            } else {
                                listAdapter.addData(t.getEntity().getList());
                            }
                            // hasNextPage decides whether load-more stays armed or shows the end
                            // of the list.
                            if (t.getEntity().isHasNextPage()) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                            // The total is wrapped in full-width parentheses, e.g. a total of 8
                            // shows as （8）.
                            askCount.setText(String.format("（%s）", t.getEntity().getTotal()));
                        } else {
                            // An unsuccessful response undoes the page increment and marks
                            // load-more as failed so it can be retried.
                            currentPage--;
                            listAdapter.loadMoreFail();
                        }
                        // The empty layout is attached after every response, so a list with no
                        // rows shows it.
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e("获取课程问答列表异常：" + e.getMessage());
                        mStateView.showContent();
                        // Network errors get the same recovery as an unsuccessful response:
                        // content shown, page stepped back, load-more failed.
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
     * 将课程包列表的选中项切回指定位置
     */
    private void moveTo(int position) {
        // Applies the same guard as initComponent, then moves the check mark back to position and
        // only notifies the adapter, since its data list is the same list object.
        if (null != detailEntity && null != detailEntity.getEntity().getPackageCourseList() && !detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> response = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX packageCourseListBeanX : response) {
                packageCourseListBeanX.setChecked(false);
            }
            response.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * dialog监听与事件
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregistering and clearing disposables here stops refresh events and pending responses
        // from updating the list after dismissal.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        if (null != onDismissListener) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 添加新的提问后，刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(QuestionRefreshEvent refresh) {
        // Restores the strip to the starting course, then reloads page 1 of sId with the chapter
        // filter, so a newly posted question shows up under its chapter.
        moveTo(position);
        isCurrentCourse = true;
        currentPage = 1;
        getCourseAskList(courseId, sId, catalogId);
    }

    /**
     * 设置dialog动画
     */
    @Override
    protected int setAnimation() {
        return 2;
    }

    /**
     * dialog 主题
     */
    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    /**
     * 设置界面布局
     */
    @Override
    protected int setContentView() {
        return R.layout.dialog_ask_layout;
    }
}
