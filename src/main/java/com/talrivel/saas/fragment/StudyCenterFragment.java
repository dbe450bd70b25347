/*
 * Shows a study-center screen with a user header (avatar, name, ranking, login time, stat cards)
 * above a paged course list that can be filtered and sorted. The presenter fills the screen
 * through two callbacks: setBasicData fills the header and setCourseList fills the list.
 * currentPage is the shared paging cursor: every fresh load (swipe-to-refresh, new filter, sort
 * toggle, refresh event) resets it to 1, and load-more raises it. setCourseList reads currentPage
 * to choose between replacing and appending rows, and rolls it back on failure. Clicks route
 * through onViewClicked to web pages, dialogs and detail screens.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.adapter.StudyCenterCourseAdapter;
import com.talrivel.saas.adapter.StudyCenterDetailAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.StudyCenterContract;
import com.talrivel.saas.entity.RefreshStudyDataEvent;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.presenter.StudyCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.widget.DataRuleDialog;
import com.talrivel.saas.widget.StudyCenterFilterDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created by getPresenter and must be attached in initView before initData issues
 * its first requests.
 */
public class StudyCenterFragment extends BaseFragment<StudyCenterPresenter, StudyCenterEntity> implements StudyCenterContract.View {
    @BindView(R.id.study_center_detail_list_view)
    RecyclerView detailListView;
    @BindView(R.id.study_center_course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.study_center_course_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in initView; detailAdapter feeds the horizontal stat strip and courseAdapter feeds
     * the paged vertical course list.
     */
    private StudyCenterDetailAdapter detailAdapter;
    private StudyCenterCourseAdapter courseAdapter;
    @BindView(R.id.study_center_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.study_center_service)
    ImageView service;
    @BindView(R.id.study_center_live_tag)
    ImageView liveTag;
    @BindView(R.id.live_list_content)
    FrameLayout liveListContent;
    @BindView(R.id.study_center_back)
    ImageView back;
    @BindView(R.id.study_center_rank_image)
    ImageView rankImage;
    @BindView(R.id.study_center_sort_image)
    ImageView sortImage;
    @BindView(R.id.study_center_open_rank)
    TextView openRank;
    @BindView(R.id.study_center_rank)
    TextView rankTv;
    @BindView(R.id.study_center_user_name)
    TextView userName;
    @BindView(R.id.study_center_hour)
    TextView hour;
    @BindView(R.id.study_center_min)
    TextView min;
    @BindView(R.id.study_center_sec)
    TextView sec;
    @BindView(R.id.study_center_appbar)
    AppBarLayout appbar;
    /**
     * Read from the fragment arguments; when true the back arrow is shown and finishes the host
     * activity.
     */
    private boolean showBack;

    @Override
    protected void doRetry() {

    }

    /**
     * Must stay in step with orderType and the sort icon: the sort click flips all three together.
     */
    private boolean invert = true;//asc  desc  true则为desc

    /**
     * Only round-trips through the filter dialog so it can restore its selection; it is not part
     * of the course-list request.
     */
    private String key = "-1";
    /**
     * 课程名称
     */
    private String courseName = "";
    /**
     * 是否过期 过期课程  默认为过期
     */
    private String expire = "true";
    /**
     * 科目id
     */
    private String subjectId = "";
    /**
     * Sent to the presenter as the sort order; its starting value "desc" matches invert starting
     * as true.
     */
    private String orderType = "desc";
    /**
     * 1-based page index of the last course-list request, which setCourseList uses to decide
     * between replace and append.
     */
    private int currentPage = 1;
    /**
     * Both service fields stay null until a successful setBasicData, so tapping the service icon
     * before then reaches the empty-URL toast in openAdvisory.
     */
    private String serviceUrl;
    private String serviceType;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected void initView() {
        // Attached first so that the listeners registered below and initData can rely on the
        // presenter.
        mPresenter.attachView(this, requireActivity());
        // Missing arguments or a missing "showBack" key leave the back arrow hidden.
        if (getArguments() != null) showBack = getArguments().getBoolean("showBack", false);
        if (showBack) back.setVisibility(View.VISIBLE);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // The stat strip scrolls sideways, while the course list uses the default vertical layout.
        detailListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        detailAdapter = new StudyCenterDetailAdapter();
        courseAdapter = new StudyCenterCourseAdapter();

        detailListView.setAdapter(detailAdapter);
        courseListView.setAdapter(courseAdapter);

        // A pull reloads both the header and the first page, because currentPage = 1 makes
        // setCourseList replace the list.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getBasicData();
            getCourseList();
        });

        // Advances the page before requesting it; setCourseList steps it back if that request
        // fails.
        courseAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCourseList();
        }, courseListView);
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows without a course are ignored because the course id is needed for the detail
            // screen.
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) return;
            if (item.getCourse() == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            // Routes by course type key: "SMALL" and "LIVE" get their own detail screens, and any
            // other key, null included, opens the general course detail.
            if ("SMALL".equals(item.getCourseTypeKey())) {
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            } else if("LIVE".equals(item.getCourseTypeKey())) {
                startActivity(LiveDetailNewV2Act.class, bundle);

            }else {
                startActivity(CourseDetailV2Activity.class, bundle);
            }
        });
        // A child-view tap on a row opens that course's exam-record web page, built from the
        // course id and type key.
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) return;
            if (item.getCourse() == null) return;
            WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_EXAM_RECORD(item.getCourse().getId(), item.getCourseTypeKey()), 0);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Header and first page are requested independently; each answer comes back through its
        // own callback.
        mPresenter.getBasicData();
        getCourseList();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * On failure the header is left untouched. The logout dialog is shown only when needLogout is
     * set, and the cast requires the host to be StudyCenterActivity.
     */
    @Override
    public void setBasicData(boolean success, String message, String userNameStr, String icon, int ranking,
                             String customerServiceUrl, String serviceType, boolean isRanking, boolean isLive,
                             boolean isTimetable, boolean isServiceView, String loginNumHour, String loginNumMin,
                             String loginNumSec, List<StudyCenterEntity.StudyCenterBasicData> basicData, boolean needLogout) {
        // Service URL and type are cached here for the later service-icon click in onViewClicked.
        if (success) {
            this.serviceUrl = customerServiceUrl;
            this.serviceType = serviceType;
            userName.setText(userNameStr);
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, icon));
            detailAdapter.setNewData(basicData);
            hour.setText(loginNumHour);
            min.setText(loginNumMin);
            sec.setText(loginNumSec);
            // Ranks above 3 are shown as text, capped at "99+" (150 shows "99+", 42 shows "42").
            // Ranks 1 to 3 get medal images, and 0 or negative values fall back to plain text.
            if (ranking > 3) {
                rankImage.setVisibility(View.GONE);
                rankTv.setVisibility(View.VISIBLE);
                if (ranking > 99) rankTv.setText("99+");
                else rankTv.setText(String.valueOf(ranking));
            } else {
                rankImage.setVisibility(View.VISIBLE);
                rankTv.setVisibility(View.GONE);
                if (ranking == 3) rankImage.setImageResource(R.drawable.rank3);
                else if (ranking == 2) rankImage.setImageResource(R.drawable.rank2);
                else if (ranking == 1) rankImage.setImageResource(R.drawable.rank1);
                else {
                    rankImage.setVisibility(View.GONE);
                    rankTv.setVisibility(View.VISIBLE);
                    rankTv.setText(String.valueOf(ranking));
                }
            }
            // Runs after the rank branch so that a disabled ranking overrides whichever rank view
            // was just made visible.
            if (!isRanking) {
                rankTv.setVisibility(View.GONE);
                rankImage.setVisibility(View.GONE);
                openRank.setVisibility(View.GONE);
            }
            if (isLive) liveTag.setVisibility(View.VISIBLE);
            else liveTag.setVisibility(View.GONE);
            if (isTimetable) liveListContent.setVisibility(View.VISIBLE);
            else liveListContent.setVisibility(View.GONE);
            if (isServiceView) service.setVisibility(View.VISIBLE);
            else service.setVisibility(View.GONE);
        } else if (needLogout) ((StudyCenterActivity) requireActivity()).showLogoutDialog();
    }

    @Override
    public void setCourseList(boolean success, String message, List<StudyCenterEntity.EntityBean.ListBean> entity, boolean next) {
        // The spinner is stopped whatever the outcome, including load-more calls where it was
        // never started.
        refreshLayout.setRefreshing(false);
        if (success) {
            // Page 1 replaces the rows and later pages append; currentPage must therefore still
            // hold the page that was requested.
            if (currentPage == 1) courseAdapter.setNewData(entity);
            else courseAdapter.addData(entity);
            // next tells the adapter whether further pages exist; loadMoreEnd stops load-more from
            // firing again.
            if (next) courseAdapter.loadMoreComplete();
            else courseAdapter.loadMoreEnd();
        } else {
            // Rolls back the failed page so the next load-more asks for it again: if page 3 fails,
            // currentPage returns to 2 and the next load-more requests 3. A failed page 1 stays at
            // 1.
            if (currentPage > 1) currentPage--;
            courseAdapter.loadMoreFail();
        }
        // Set on every response so the placeholder appears whenever the adapter ends up with no
        // rows.
        courseAdapter.setEmptyView(R.layout.empty_error_collection_view, courseListView);

    }

    private void getCourseList() {
        // The spinner is shown only for first-page loads; later pages rely on the adapter's
        // load-more footer.
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        mPresenter.getCourseList(courseName, expire, subjectId, orderType, currentPage);
    }

    @OnClick({R.id.study_center_search, R.id.study_center_sort, R.id.study_center_data_rule,R.id.study_center_open_rank, R.id.study_center_trend, R.id.study_center_live, R.id.study_center_doc_library, R.id.study_center_service, R.id.study_center_back,R.id.study_center_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_center_back:
                requireActivity().finish();
                break;
            case R.id.study_center_course:
                // Collapses the app bar so the course list takes the screen.
                appbar.setExpanded(false);
                break;
            case R.id.study_center_data_rule:
                new DataRuleDialog().show(getFragmentManager(),"DataRuleDialog");
                break;
            case R.id.study_center_doc_library:

                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.DOC_LIBRARY, 0);
                break;
            case R.id.study_center_live:
                // Unlike the other web entries, this one passes 2 as the last argument.
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), 2);
                break;
            case R.id.study_center_open_rank:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_RANKING, 0);
                break;
            case R.id.study_center_trend:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_TREND, 0);
                break;
            case R.id.study_center_search: {
                StudyCenterFilterDialog studyCenterFilterDialog = new StudyCenterFilterDialog();
                Bundle bundle = new Bundle();
                // The stored string becomes a boolean for the dialog: "true" gives true, and any
                // other text gives false.
                bundle.putBoolean("expire", Boolean.parseBoolean(expire));
                bundle.putString("courseName", courseName);
                bundle.putString("key", key);
                bundle.putString("subjectId", subjectId);
                studyCenterFilterDialog.setArguments(bundle);
                // The lambda parameters shadow the fields, so this. is needed to store the chosen
                // filter before reloading from page 1.
                studyCenterFilterDialog.setOnFilterConfirmListener((expire, subjectId, courseName, key) -> {
                    this.key = key;
                    this.expire = expire;
                    this.subjectId = subjectId;
                    this.courseName = courseName;
                    currentPage = 1;
                    getCourseList();
                });
                studyCenterFilterDialog.show(getFragmentManager(), "StudyCenterFilterDialog");
            }
            break;
            case R.id.study_center_sort:
                // Toggles between descending and ascending. Starting from desc, the first tap
                // switches to asc and the second switches back.
                if (invert) {
                    invert = false;
                    sortImage.setImageResource(R.drawable.asc);
                    orderType = "asc";
                } else {
                    invert = true;
                    sortImage.setImageResource(R.drawable.desc);
                    orderType = "desc";
                }
                // A new sort order makes the loaded pages stale, so loading restarts at page 1 and
                // the list is replaced.
                currentPage = 1;
                getCourseList();
                break;
            case R.id.study_center_service:
                openAdvisory(serviceUrl, serviceType);
                break;
        }
    }

    public void openAdvisory(String customerServiceUrl, String serviceType) {
        // An empty or null URL shows a toast. Type "1" opens the URL in the in-app browser, and
        // any other type treats the value as a phone number.
        if (!TextUtils.isEmpty(customerServiceUrl)) {
            if ("1".equals(serviceType)) {// 支持两种类型的咨询: 1. 在线咨询 其他: 电话咨询
                Bundle bundle = new Bundle();
                bundle.putString("url", customerServiceUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {// 电话咨询

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerServiceUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    @Override
    public StudyCenterPresenter getPresenter() {
        // Supplies a new presenter instance, which initView then attaches to this view.
        return new StudyCenterPresenter();
    }

    /**
     * Delivered on the main thread, so it can touch views directly; it does a full reload from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ReloadWebEvent event) {
        currentPage = 1;
        mPresenter.getBasicData();
        getCourseList();
    }

    /**
     * 修改学习记录时延迟刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStudyData(RefreshStudyDataEvent event) {
        LogUtils.i("StudyRecode", "onRefreshStudyData");
        // Waits 500 ms before the same full reload that onRefresh performs.
        new Handler().postDelayed(() -> {
            currentPage = 1;
            mPresenter.getBasicData();
            getCourseList();
        }, 500);
    }

}
