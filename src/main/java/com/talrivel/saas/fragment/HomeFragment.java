/*
 * Builds the home tab: a banner, a scrolling notice line, subject chips, several course, live and
 * teacher lists, a free-live list, an unread-message badge and a "continue learning" card. Loading
 * is triggered from initData, pull-to-refresh, doRetry, onResume and onHiddenChanged, all through
 * HomePresenter. The presenter answers through the set* callbacks, which fill the adapters and
 * show or hide sections. The login flag is re-read from preferences on resume and on unhide, and
 * it decides whether the message count and last-play history are requested. Item clicks open a
 * detail screen chosen by a course type string, and free-live items open one of two live-room
 * SDKs.
 */
package com.talrivel.saas.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tttvideo.educationroom.JoinEducationActivity;
import com.tttvideo.educationroom.RoomManager;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.InformationDetailActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LiveListActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.SearchResultsActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.activity.TeacherListActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.adapter.HomeChoiceAndPopularCourseAdapter;
import com.talrivel.saas.adapter.HomeClassroomLiveAdapter;
import com.talrivel.saas.adapter.HomeFreeLiveAdapter;
import com.talrivel.saas.adapter.HomePopularLiveAdapter;
import com.talrivel.saas.adapter.HomeRecommendCourseAdapter;
import com.talrivel.saas.adapter.HomeSubjectAdapter;
import com.talrivel.saas.adapter.HomeTeacherAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.HomeContract;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.presenter.HomePresenter;
import com.talrivel.saas.util.BannerImageLoader;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Receives presenter results through HomeContract.View. initView attaches this view to the
 * presenter and creates every adapter, and the set* callbacks later write into those adapters.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeCourseEntity> implements HomeContract.View {
    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.home_notice_message)
    VerticalTextview notice;
    @BindView(R.id.home_subject_listview)
    RecyclerView subjectListview;
    @BindView(R.id.home_classroom_live_listview)
    RecyclerView classroomLiveListview;
    @BindView(R.id.home_popular_live_listview)
    RecyclerView popularLiveListview;
    @BindView(R.id.home_recommend_course_listview)
    RecyclerView recommendCourseListview;
    @BindView(R.id.home_message_count)
    ImageView homeMessageCount;
    @BindView(R.id.home_choice_course_listview)
    RecyclerView choiceCourseListview;
    @BindView(R.id.home_popular_course_listview)
    RecyclerView popularCourseListview;
    @BindView(R.id.home_teacher_listview)
    RecyclerView teacherListview;
    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.home_history_title)
    TextView historyTitle;
    @BindView(R.id.home_history_subtitle)
    TextView historySubtitle;
    @BindView(R.id.home_history_image)
    ImageView historyImage;
    @BindView(R.id.home_classroom_live__more)
    TextView classroomLiveMore;
    @BindView(R.id.home_popular_live_more)
    TextView popularLiveMore;
    @BindView(R.id.home_recommend_course_more)
    TextView recommendCourseMore;
    @BindView(R.id.home_free_live_listview)
    RecyclerView freeLiveListview;
    @BindView(R.id.home_free_live_more)
    TextView freeLiveMore;


    /**
     * Indexed by the notice view's click position, so it must stay in step with the title list
     * passed to the notice view in setNoticeAndSubject.
     */
    private List<HomeNoticeAndSubjectEntity.EntityBean.ArticleListBean> noticeData;
    private HomeSubjectAdapter subjectAdapter;
    private HomeClassroomLiveAdapter classroomLiveAdapter;
    private HomePopularLiveAdapter popularLiveAdapter;
    private HomeRecommendCourseAdapter recommendCourseAdapter;
    private HomeChoiceAndPopularCourseAdapter choiceCourseAdapter;
    private HomeChoiceAndPopularCourseAdapter popularCourseAdapter;
    private HomeTeacherAdapter teacherAdapter;
    private HomeFreeLiveAdapter freeLiveAdapter;
    /**
     * Indexed by the banner's click position. A failed reload does not clear it, so it keeps the
     * last successful list.
     */
    private List<HomeBannerEntity.EntityBean> bannerData;
    //最后一次浏览的历史课程数据
    private HomeLastPlayHistoryEntity.EntityBean lastPlayHistoryData;
    /**
     * Set to false only by the history close button and never set back in this class, so after a
     * close no further history request is made while this instance lives.
     */
    private boolean showLastPlayHistory = true;//是否显示最近学习的历史课程
    /**
     * Chooses the screen that "continue" opens. It stays "VIDEO", and so routes to
     * CourseDetailV2Activity, until a history result overwrites it with the course's type key.
     */
    private String lastPlayHistoryType = "VIDEO";//最近学习的课程类型

    /**
     * Counts as logged in when the stored user id is greater than Constant.USERDEFAULTID. It is
     * refreshed in onResume and onHiddenChanged, and it gates the badge, history, message,
     * check-in and free-live actions.
     */
    private boolean isLogin = false;//是否登录
    /**
     * Set on the first onResume so that resume's one-time block runs once per instance.
     */
    private boolean pageAdded = false;

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_layout;
    }

    /**
     * Sends the same four public requests as pull-to-refresh. The message-count and history
     * requests go only to a logged-in user, and history only while the card has not been closed.
     */
    @Override
    protected void doRetry() {
        mPresenter.getBanner();
        mPresenter.getNoticeAndSubject();
        mPresenter.getCourse();
        mPresenter.getFreeLive();

        if (isLogin) {
            mPresenter.getUnreadMessageCount();
            if (showLastPlayHistory) {
                mPresenter.getLastPlayHistory();
            }
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.home_content;
    }

    @Override
    protected void initView() {
        // Must come before any presenter call, so that results have a view to be delivered to.
        mPresenter.attachView(this, requireActivity());

        RecordStudyTools.getInstance().savePageCount("1");

        refreshLayout.setColorSchemeResources(R.color.main_color);

        // Sets the banner height from DensityUtil's computed value before any images load. The
        // slides advance every 5000 ms, and each notice line holds 5000 ms with a 300 ms
        // transition.
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = (int) DensityUtil.getBannerHeight(requireActivity());
        banner.setLayoutParams(bannerParams);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        notice.setTextStillTime(5000);
        notice.setAnimTime(300);

        subjectListview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        classroomLiveListview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        popularLiveListview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        // The vertical lists disable nested scrolling so they scroll together with the page
        // instead of on their own.
        recommendCourseListview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        recommendCourseListview.setNestedScrollingEnabled(false);
        choiceCourseListview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        choiceCourseListview.setNestedScrollingEnabled(false);
        popularCourseListview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        popularCourseListview.setNestedScrollingEnabled(false);
        teacherListview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        teacherListview.setNestedScrollingEnabled(false);
        freeLiveListview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        freeLiveListview.setNestedScrollingEnabled(false);


        subjectAdapter = new HomeSubjectAdapter();
        classroomLiveAdapter = new HomeClassroomLiveAdapter();
        popularLiveAdapter = new HomePopularLiveAdapter();
        recommendCourseAdapter = new HomeRecommendCourseAdapter();
        choiceCourseAdapter = new HomeChoiceAndPopularCourseAdapter();
        popularCourseAdapter = new HomeChoiceAndPopularCourseAdapter();
        teacherAdapter = new HomeTeacherAdapter();
        freeLiveAdapter = new HomeFreeLiveAdapter();

        subjectListview.setAdapter(subjectAdapter);
        classroomLiveListview.setAdapter(classroomLiveAdapter);
        popularLiveListview.setAdapter(popularLiveAdapter);
        recommendCourseListview.setAdapter(recommendCourseAdapter);
        choiceCourseListview.setAdapter(choiceCourseAdapter);
        popularCourseListview.setAdapter(popularCourseAdapter);
        teacherListview.setAdapter(teacherAdapter);
        freeLiveListview.setAdapter(freeLiveAdapter);

        // Maps the banner's redirect type to a course type, with "VIDEO" as the default. Types 1
        // and 3 open the entity's page URL in the web browser screen, and any other type needs a
        // non-zero course id. Example: redirect type 4 with course id 12 becomes "LIVE" and opens
        // LiveDetailNewV2Act with id 12.
        banner.setOnBannerListener(position -> {
            // Guards the failure case, where the banner shows a single blank slide and there is no
            // entity to open.
            if (bannerData == null || bannerData.isEmpty()) {
                return;
            }
            HomeBannerEntity.EntityBean entity = bannerData.get(position);
            String type = "VIDEO";
            int redirectType = entity.getRedirectType();
            switch (redirectType) {
                case 4://直播
                    type = "LIVE";
                    break;
                case 5://专栏
                    type = "COLUMNS";
                    break;
                case 6://套餐
                    type = "PACKAGE";
                    break;
                case 7://小班
                    type = "SMALL";
                    break;
                default:
                    break;
            }
            if (1 == redirectType || 3 == redirectType) {
                RecordStudyTools.getInstance().savePageCount("8");

                Bundle bundle = new Bundle();
                bundle.putString("url", entity.getPageUrl());
                bundle.putString("TITLE", "专题详情");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                int courseId = entity.getCourseId();
                // A zero course id means there is no target, so the click does nothing.
                if (0 == courseId) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.COURSE_TYPE_KEY, type);
                // The course type string goes into the bundle and also picks the activity. "LIVE"
                // and "SMALL" have their own screens, and every other value, including unknown
                // ones, opens CourseDetailV2Activity.
                switch (type) {
                    case "LIVE":
                        startActivity(LiveDetailNewV2Act.class, bundle);
                        break;
                    case "SMALL":
                        startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                        break;
                    case "COLUMNS":
                    case "PACKAGE":
                    case "VIDEO":
                    default:
                        startActivity(CourseDetailV2Activity.class, bundle);
                        break;
                }
            }
        });

        // When the server returned no articles, the notice view shows a placeholder line while
        // noticeData is empty, so this guard makes the placeholder click do nothing.
        notice.setOnItemClickListener(position -> {
            if (noticeData == null || noticeData.isEmpty()) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("articleId", noticeData.get(position).getDataTypeMap().getId());
            intent.setClass(requireActivity(), InformationDetailActivity.class);
            startActivity(intent);
        });

        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeNoticeAndSubjectEntity.EntityBean.SubjectListBean subjectListBean = ((HomeSubjectAdapter) adapter).getItem(position);
            if (subjectListBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("SUBJECT_ID", subjectListBean.getId());
            startActivity(CourseListActivity.class, bundle);
        });

        // Small-class and popular-live items pass only the id, under the literal key "courseId",
        // and send no type because each list always opens one fixed screen.
        classroomLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseListBean courseListBean = ((HomeClassroomLiveAdapter) adapter).getItem(position);
            if (courseListBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseListBean.getDataTypeMap().getId());
            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
        });

        popularLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseListBean courseListBean = ((HomePopularLiveAdapter) adapter).getItem(position);
            if (courseListBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseListBean.getDataTypeMap().getId());
            startActivity(LiveDetailNewV2Act.class, bundle);
        });

        // Recommended, choice and popular course items are routed by the item's own data type,
        // like the banner. Items without a data-type map are ignored because they have no id.
        recommendCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseListBean courseListBean = ((HomeRecommendCourseAdapter) adapter).getItem(position);
            if (courseListBean == null || courseListBean.getDataTypeMap() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseListBean.getDataTypeMap().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, courseListBean.getDataType());
            switch (courseListBean.getDataType()) {
                case "LIVE":
                    startActivity(LiveDetailNewV2Act.class, bundle);
                    break;
                case "SMALL":
                    startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                    break;
                case "COLUMNS":
                case "PACKAGE":
                case "VIDEO":
                default:
                    startActivity(CourseDetailV2Activity.class, bundle);
                    break;
            }
        });

        choiceCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseListBean courseListBean = ((HomeChoiceAndPopularCourseAdapter) adapter).getItem(position);
            if (courseListBean == null || courseListBean.getDataTypeMap() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseListBean.getDataTypeMap().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, courseListBean.getDataType());
            switch (courseListBean.getDataType()) {
                case "LIVE":
                    startActivity(LiveDetailNewV2Act.class, bundle);
                    break;
                case "SMALL":
                    startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                    break;
                case "COLUMNS":
                case "PACKAGE":
                case "VIDEO":
                default:
                    startActivity(CourseDetailV2Activity.class, bundle);
                    break;
            }
        });

        popularCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseListBean courseListBean = ((HomeChoiceAndPopularCourseAdapter) adapter).getItem(position);
            if (courseListBean == null || courseListBean.getDataTypeMap() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseListBean.getDataTypeMap().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, courseListBean.getDataType());
            switch (courseListBean.getDataType()) {
                case "LIVE":
                    startActivity(LiveDetailNewV2Act.class, bundle);
                    break;
                case "SMALL":
                    startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                    break;
                case "COLUMNS":
                case "PACKAGE":
                case "VIDEO":
                default:
                    startActivity(CourseDetailV2Activity.class, bundle);
                    break;
            }
        });

        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeCourseEntity.EntityBean.TeacherListBean teacherListBean = ((HomeTeacherAdapter) adapter).getItem(position);
            if (teacherListBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherListBean.getId());
            startActivity(TeacherDetailActivity.class, bundle);
        });

        // Free-live items need a login first. A play type of "96K" enters the DWLive room with the
        // item's room id, student code and live user id. Any other play type unpacks tliveParams
        // and opens the other live room, where numeric strings go through toInt so that bad values
        // become 0.
        freeLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFreeLiveEntity.EntityBean courseListBean = ((HomeFreeLiveAdapter) adapter).getItem(position);
            if (courseListBean == null) {
                return;
            }

            if (!isLogin) {
                //没登录先登录
                startActivity(LoginActivity.class, bundleHere);
                return;
            }

            if ("96K".equals(courseListBean.getPlayType())) {
                openLiveRoom(courseListBean.getRoomId(), courseListBean.getStudentCode(), courseListBean.getLiveUserId());
            } else {
                open3TLiveRoom(courseListBean.getTliveParams().getRoomId(), courseListBean.getTliveParams().getUserId(), toInt(courseListBean.getTliveParams().getExpiresIn()),
                        courseListBean.getTliveParams().getSafeKey(), courseListBean.getTliveParams().getTimeStamp(), toInt(courseListBean.getTliveParams().getChannelId()),
                        courseListBean.getTliveParams().getRaceLamp().getText(), courseListBean.getTliveParams().getRaceLamp().getColor(), toInt(courseListBean.getTliveParams().getRaceLamp().getFsize()), courseListBean.getTliveParams().getRaceLamp().getStatus());
            }
        });

        // Repeats doRetry's requests. The spinner started by the gesture is cleared in setCourse.
        refreshLayout.setOnRefreshListener(() -> {
            mPresenter.getBanner();
            mPresenter.getNoticeAndSubject();
            mPresenter.getCourse();
            mPresenter.getFreeLive();

            if (isLogin) {
                mPresenter.getUnreadMessageCount();
                if (showLastPlayHistory) {
                    mPresenter.getLastPlayHistory();
                }
            }
        });
    }

    /**
     * On becoming visible again, login may have changed while the tab was hidden, so the flag is
     * re-read. A logged-out user has the badge and history card hidden instead of requested.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getUnreadMessageCount();
                if (showLastPlayHistory) {
                    mPresenter.getLastPlayHistory();
                }
            } else {
                homeMessageCount.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads login before anything below depends on it. Banner and notice scrolling restart
        // here and are stopped again in onPause.
        isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;

        banner.startAutoPlay();
        notice.startAutoScroll();
        // Refreshes login-dependent parts only while the fragment is visible, so a hidden tab that
        // resumes with its activity makes no requests.
        if (isVisible()) {
            if (isLogin) {
                mPresenter.getUnreadMessageCount();
                if (showLastPlayHistory) {
                    mPresenter.getLastPlayHistory();
                }
            } else {
                homeMessageCount.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
            }
        }

        // On the first resume this block runs whether or not the fragment is visible. When it is
        // visible, both blocks run and each sends the same requests.
        if (!pageAdded) {
            pageAdded = true;

            if (isLogin) {
                mPresenter.getUnreadMessageCount();
                if (showLastPlayHistory) {
                    mPresenter.getLastPlayHistory();
                }
            } else {
                homeMessageCount.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        banner.stopAutoPlay();
        notice.stopAutoScroll();
    }

    /**
     * Shows the refresh spinner and sends the four public requests. Login-dependent data comes
     * from onResume instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setRefreshing(true);
        mPresenter.getBanner();
        mPresenter.getNoticeAndSubject();
        mPresenter.getCourse();
        mPresenter.getFreeLive();
    }

    @Override
    public void setBanner(boolean success, String msg, List<HomeBannerEntity.EntityBean> data) {
        List<String> urls = new ArrayList<>();
        if (success) {
            bannerData = data;
            for (HomeBannerEntity.EntityBean entity : data) {
                urls.add(entity.getImageMap().getUrl());
            }
        } else {
            urls.add("");
        }
        banner.setImages(urls);
        banner.start();
    }

    @Override
    public void setNoticeAndSubject(boolean success, String msg, HomeNoticeAndSubjectEntity data) {
        // A failed result leaves the subjects and notice lines as they were.
        if (success) {
            subjectAdapter.setNewData(data.getEntity().getSubjectList());

            // Builds one title per article, in the same order as noticeData. When there are no
            // articles it uses the single "暂无资讯" line so the scroller is not empty.
            ArrayList<String> newData = new ArrayList<>();
            noticeData = data.getEntity().getArticleList();
            if (noticeData.isEmpty()) {
                newData.add("暂无资讯");
            } else {
                for (HomeNoticeAndSubjectEntity.EntityBean.ArticleListBean articleListBean : noticeData) {
                    newData.add(articleListBean.getDataTypeMap().getTitle());
                }
            }

            notice.setTextList(newData);
            notice.startAutoScroll();
        }
    }

    @Override
    public void setCourse(boolean success, String msg, HomeCourseEntity.EntityBean data) {
        // Stops the spinner whether or not the request succeeded. This is the only place the
        // spinner is turned off, so the course request decides when the refresh looks finished.
        refreshLayout.setRefreshing(false);
        if (success) {
            // The shop's buy-number switch is given to each course adapter before its data is set,
            // so the rows are bound with the current setting.
            boolean buyNumber = data.getShopDataSwitch().getBuyNumber();
            // Each horizontal section and its "more" link are hidden when its list is null or
            // empty, and shown otherwise. The adapter gets the list in either case.
            if (data.getSmallClassList() != null && !data.getSmallClassList().isEmpty()) {
                classroomLiveMore.setVisibility(View.VISIBLE);
                classroomLiveListview.setVisibility(View.VISIBLE);
            } else {
                classroomLiveMore.setVisibility(View.GONE);
                classroomLiveListview.setVisibility(View.GONE);
            }
            classroomLiveAdapter.setNewData(data.getSmallClassList());
            if (data.getHotLiveCourseList() != null && !data.getHotLiveCourseList().isEmpty()) {
                popularLiveMore.setVisibility(View.VISIBLE);
                popularLiveListview.setVisibility(View.VISIBLE);
            } else {
                popularLiveMore.setVisibility(View.GONE);
                popularLiveListview.setVisibility(View.GONE);
            }
            popularLiveAdapter.showBuyCount(buyNumber);
            popularLiveAdapter.setNewData(data.getHotLiveCourseList());
            if (data.getPackageCourseList() != null && !data.getPackageCourseList().isEmpty()) {
                recommendCourseMore.setVisibility(View.VISIBLE);
                recommendCourseListview.setVisibility(View.VISIBLE);
            } else {
                recommendCourseMore.setVisibility(View.GONE);
                recommendCourseListview.setVisibility(View.GONE);
            }
            recommendCourseAdapter.showBuyCount(buyNumber);
            recommendCourseAdapter.setNewData(data.getPackageCourseList());
            choiceCourseAdapter.showBuyCount(buyNumber);
            choiceCourseAdapter.setNewData(data.getChoiceCourseList());
            popularCourseAdapter.showBuyCount(buyNumber);
            popularCourseAdapter.setNewData(data.getHotCourseList());
            teacherAdapter.setNewData(data.getTeacherList());

            // The three vertical lists show an empty-state layout instead of being hidden. The
            // teacher empty view gets 20 dp of right padding.
            choiceCourseAdapter.setEmptyView(R.layout.empty_home_data_view, choiceCourseListview);
            popularCourseAdapter.setEmptyView(R.layout.empty_home_data_view, popularCourseListview);
            teacherAdapter.setEmptyView(R.layout.empty_home_data_view, teacherListview);
            teacherAdapter.getEmptyView().setPadding(0, 0, DensityUtil.dip2px(requireActivity(), 20.0F), 0);
        }
    }

    @Override
    public void setFreeLive(boolean success, String msg, List<HomeFreeLiveEntity.EntityBean> data) {
        // Only the "more" link depends on whether the list is empty. The list view itself stays
        // visible and just holds no rows.
        if (success) {
            if (!data.isEmpty()){
                freeLiveMore.setVisibility(View.VISIBLE);
            } else {
                freeLiveMore.setVisibility(View.GONE);
            }
            freeLiveAdapter.setNewData(data);
        }
    }

    @Override
    public void setLastPlayHistory(boolean success, String msg, HomeLastPlayHistoryEntity.EntityBean data) {
        // The result is stored even when it has no purchased course, and the card is shown only
        // when a purchased course exists. The image URL stays "" when the course has no image map.
        if (success) {
            lastPlayHistoryData = data;
            if (data.getBuyCourse() != null) {
                historyLayout.setVisibility(View.VISIBLE);

                historyTitle.setText(data.getBuyCourse().getCourseName());
                // Remembers the course type key, so that "continue" later routes to the same kind
                // of screen as this course.
                lastPlayHistoryType = data.getBuyCourse().getCourseTypeKey();
                historySubtitle.setText(data.getCourseCatalog().getCatalogName());

                String url = "";
                if (data.getBuyCourse().getImageMap() != null) {
                    url = data.getBuyCourse().getImageMap().getMobileUrlMap().getLarge();
                }
                GlideUtil.loadFilletImage(requireActivity(), url, historyImage);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUnreadMessageCount(boolean success, String msg, int code, boolean isLogOut) {
        // The badge is a plain visibility toggle. Any count above zero shows it, and zero or a
        // failure hides it.
        if (success) {
            if (code > 0) {
                homeMessageCount.setVisibility(View.VISIBLE);
            } else {
                homeMessageCount.setVisibility(View.GONE);
            }
        } else {
            homeMessageCount.setVisibility(View.GONE);

            // A failure flagged as a logout asks the host activity to show its logout dialog,
            // which requires the host to be MainActivity.
            if (isLogOut) {// 做退出处理
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }
    }

    /**
     * One handler serves all header, "more", history and check-in buttons, dispatched on the view
     * id. The message and check-in buttons send a logged-out user to login instead.
     */
    @OnClick({R.id.home_search, R.id.home_message, R.id.home_notice_message_more,
            R.id.home_classroom_live__more, R.id.home_popular_live_more,
            R.id.home_recommend_course_more, R.id.home_choice_course_more,
            R.id.home_popular_course_more, R.id.home_teacher_more,
            R.id.home_history_close, R.id.home_history_continue,
            R.id.home_check_in, R.id.home_free_live_more})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.home_search:
                startActivity(SearchResultsActivity.class);
                break;
            case R.id.home_message:
                if (isLogin) {
                    startActivity(SystemMessageActivity.class);
                } else {
                    //没登录先登录
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.home_notice_message_more:
                startActivity(InformationListActivity.class);
                break;
            case R.id.home_classroom_live__more:
                startActivity(ClassroomLiveListActivity.class);
                break;
            case R.id.home_popular_live_more:
                startActivity(LiveListActivity.class);
                break;
            case R.id.home_free_live_more:
                // Free-live "more" opens a web page built from the H5 base address and the level-2
                // schedule path, instead of a native list.
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(true), 2);
                break;
            case R.id.home_recommend_course_more:
            case R.id.home_choice_course_more:
            case R.id.home_popular_course_more:
                startActivity(CourseListActivity.class);
                break;
            case R.id.home_teacher_more:
                startActivity(TeacherListActivity.class);
                break;
            // Closing the card also stops future history requests, through showLastPlayHistory.
            case R.id.home_history_close:
                historyLayout.setVisibility(View.GONE);
                showLastPlayHistory = false;
                break;
            case R.id.home_history_continue:
                if (lastPlayHistoryData == null) {
                    Toast.makeText(requireActivity(), "暂时没有学习记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                //继续观看
                bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, lastPlayHistoryData.getBuyCourse().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, lastPlayHistoryData.getBuyCourse().getCourseTypeKey());
                bundle.putInt("catalogId", lastPlayHistoryData.getCourseCatalog().getId());
                long timer = 0;
                if (lastPlayHistoryData.getDurationMap() != null) {
                    // Converts the saved position's hour, minute and second strings to
                    // milliseconds. Example: "1", "2", "3" gives 3600000 + 120000 + 3000 =
                    // 3723000. Without a duration map the value is 0.
                    timer = Long.parseLong(lastPlayHistoryData.getDurationMap().getH()) * 60 * 60 * 1000
                            + Long.parseLong(lastPlayHistoryData.getDurationMap().getM()) * 60 * 1000
                            + Long.parseLong(lastPlayHistoryData.getDurationMap().getS()) * 1000;
                }
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, timer);
                // Uses the remembered type key. "LIVE" and "SMALL" get their own screens, and
                // anything else goes to the course detail screen, which also receives the catalog
                // id and the start time.
                switch (lastPlayHistoryType) {
                    case "LIVE":
                        startActivity(LiveDetailNewV2Act.class, bundle);
                        break;
                    case "SMALL":
                        startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                        break;
                    case "COLUMNS":
                    case "PACKAGE":
                    case "VIDEO":
                    default:
                        startActivity(CourseDetailV2Activity.class, bundle);
                        break;
                }
                break;
            case R.id.home_check_in:
                if (isLogin) {
                    startActivity(DateCheckInActivity.class);
                } else {
                    //没登录先登录
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
        }
    }

    /**
     * 登录DWLive直播间
     *
     * @param roomId      房间号
     * @param studentCode 观看口令
     * @param liveUserId  直播用户id
     */
    private void openLiveRoom(String roomId, String studentCode, String liveUserId) {
        // Shows the loading view until the DWLive login reports back. Both outcomes restore the
        // content view.
        showLoadingView();
        String userName = PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        // Falls back to Address.LIVE_ID when the item has no live user id. The group id is the
        // shop key.
        if (TextUtils.isEmpty(liveUserId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(liveUserId);
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        // A user with no stored name becomes "Android用户". Otherwise the shop key is appended to
        // the stored name.
        loginInfo.setViewerName(TextUtils.isEmpty(userName) ? "Android用户" : userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(studentCode);
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Wrapped in runOnUiThread so the view change happens on the main thread,
                // whichever thread the SDK uses for the callback. The play screen opens only after
                // a successful login.
                requireActivity().runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                requireActivity().runOnUiThread(() -> showContentView());
            }
        });
    }


    /**
     * 进入直播间
     *
     * @param roomId      房间号
     * @param userId      用户id
     * @param expiresIn   过期时间
     * @param safeKey     验证值
     * @param timeStamp   时间戳
     * @param channelId   频道id
     * @param text        跑马灯文字
     * @param color       跑马灯颜色
     * @param fsize       跑马灯字体大小
     * @param raceLampNum 跑马灯开关
     */
    private void open3TLiveRoom(String roomId, String userId, int expiresIn, String safeKey, String timeStamp, int channelId, String text, String color, int fsize, boolean raceLampNum) {
        // Rejects the call when the room, user, key or timestamp is empty or the expiry is 0, and
        // toInt makes bad expiry text 0. The channel id is not checked, so it may be 0.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId) || expiresIn == 0 || TextUtils.isEmpty(safeKey) || TextUtils.isEmpty(timeStamp)) {
            Toast.makeText(requireActivity(), "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all four permissions are granted. Any refusal shows
        // the toast and does not enter the room.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        // The marquee is configured only when its switch is on. Its font size is
                        // doubled and then converted from px to sp, so fsize 14 gives px2sp of 28.
                        if (raceLampNum) {
                            RoomManager.getInstance().setHorseRaceLamp(text);
                            RoomManager.getInstance().setMarqueeConfig(DensityUtil.px2sp(requireActivity(), (fsize * 2)), color);
                        }
                        // Room errors are only logged and are not shown to the user.
                        RoomManager.getInstance().setRoomErrorInterface(new RoomManager.RoomErrorInterface() {
                            @Override
                            public void getLiveInfoError(int roomId, int code, Throwable e) {
                                Log.e("HomeFragment", roomId + ":" + code + ";" + e);
                            }

                            @Override
                            public void getLiveInfoError(int code, String errorMessage) {
                                Log.e("HomeFragment", code + ":" + errorMessage);
                            }
                        });
                        startActivity(JoinEducationActivity.createIntent(requireActivity(), userId, safeKey, timeStamp, expiresIn, roomId, channelId));
                    } else {
                        Toast.makeText(requireActivity(), "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns 0 for anything that is not all digits. Example: "12" gives 12, while "12a", "-1" and
     * null all give 0.
     */
    private int toInt(String text) {
        int number = 0;
        if (isNumeric(text)) {
            number = Integer.parseInt(text);
        }
        return number;
    }

    /**
     * Null and empty input return false before the pattern is used. The pattern accepts only the
     * digits 0 through 9, so signs and decimal points fail.
     */
    private boolean isNumeric(String str) {
        //验证是否为空
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }
    }
}
