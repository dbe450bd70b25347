/*
 * Shows one classroom: a header with avatar, blurred banner, join state and summary, a horizontal
 * list of linked courses, and a paged, filterable topic list. Every reload goes through getData,
 * which requests the classroom detail. Only a successful detail response then requests the courses
 * and the topic page held in currentPage, so paging, pull-to-refresh and EventBus-triggered
 * reloads all share that chain. currentPage and loadedPage are the paging state the callbacks
 * share. joined, set from the detail response or a successful join, gates topic viewing, paper
 * items and publishing. The collapsing app bar switches the toolbar between a transparent style
 * and a white title style.
 */
package com.talrivel.saas.community.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.ClassroomCourseAdapter;
import com.talrivel.saas.community.adapter.ClassroomTopicAdapter;
import com.talrivel.saas.community.contract.ClassroomDetailContract;
import com.talrivel.saas.community.dialog.AddClassroomDialog;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.CollectRefreshEvent;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.JoinRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.presenter.ClassroomDetailPresenter;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.BottomShareDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情
 */
public class ClassroomDetailActivity extends BaseActivity<ClassroomDetailPresenter, ClassroomDetailEntity>
        implements ClassroomDetailContract.View {

    /**
     * Opens the page with only a class id. The name and icon extras are then absent, so initView
     * reads them as null until the detail response fills them.
     */
    public static void start(Context context, int classroomId) {
        Intent intent = new Intent(context, ClassroomDetailActivity.class);
        intent.putExtra("CLASSROOM_ID", classroomId);
        context.startActivity(intent);
    }


    /**
     * After a successful join, positionFrom is sent back in JoinRefreshEvent so the opening list
     * can refresh that entry. The name and icon let the header show before the detail request
     * returns.
     */
    public static void start(Context context, int classroomId, int positionFrom, String classroomName, String classroomIconUrl) {
        Intent intent = new Intent(context, ClassroomDetailActivity.class);
        intent.putExtra("CLASSROOM_ID", classroomId);
        intent.putExtra("POSITION_FROM", positionFrom);
        intent.putExtra("CLASSROOM_NAME", classroomName);
        intent.putExtra("CLASSROOM_ICON_URL", classroomIconUrl);
        context.startActivity(intent);
    }


    @BindView(R.id.classroom_detail_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.classroom_toolbar)
    Toolbar toolbar;
    @BindView(R.id.classroom_appbar)
    AppBarLayout appbar;
    @BindView(R.id.classroom_detail_listview)
    RecyclerView listview;
    @BindView(R.id.classroom_topic_filter)
    TextView topicFilter;
    @BindView(R.id.classroom_topic_filter_imageview)
    ImageView filterImageview;
    @BindView(R.id.classroom_detail_info)
    TextView detailInfo;
    @BindView(R.id.classroom_open_more)
    TextView openMore;
    @BindView(R.id.classroom_open_more_imageview)
    ImageView moreImageview;
    @BindView(R.id.classroom_add_status_icon)
    ImageView addStatusIcon;
    @BindView(R.id.classroom_add_status)
    TextView addStatus;
    @BindView(R.id.classroom_add)
    LinearLayout classroomAdd;
    @BindView(R.id.classroom_add_topic)
    TextView addTopic;
    @BindView(R.id.classroom_blur_avatar)
    ImageView blurAvatar;
    @BindView(R.id.classroom_blur_mask)
    View blurMask;
    @BindView(R.id.classroom_title_avatar)
    SimpleDraweeView titleAvatar;
    @BindView(R.id.classroom_back)
    ImageView titleBack;
    @BindView(R.id.classroom_share)
    ImageView titleShare;
    @BindView(R.id.classroom_title_text)
    TextView titleText;
    @BindView(R.id.classroom_avatar)
    SimpleDraweeView classroomAvatar;
    @BindView(R.id.classroom_name)
    TextView classroomNameTv;
    @BindView(R.id.classroom_count)
    TextView classroomCount;
    @BindView(R.id.classroom_avatar_layout)
    LinearLayout avatarLayout;
    @BindView(R.id.classroom_link_course)
    TextView linkCourse;
    @BindView(R.id.classroom_course_listview)
    RecyclerView courseListview;
    @BindView(R.id.classroom_detail_topic_empty)
    TextView topicEmpty;

    /**
     * Built on the first filter tap by showFilterPop and reused afterwards, so the chosen option's
     * check mark stays between openings.
     */
    PopupWindow popupWindow;
    private ClassroomTopicAdapter listAdapter;
    private ClassroomCourseAdapter courseAdapter;

    /**
     * 90dp converted to pixels in initView. Together with the status bar height it sizes the
     * blurred banner, and it sets the scroll threshold for the collapsed title.
     */
    private int titleBackgroundHeight;
    //接口需要
    private int classroomId;
    //用户加入班级，此为classroom来源页刷新数据的标记
    private int positionFrom;

    /**
     * These default to empty, but initView overwrites classroomName and classroomIconUrl with the
     * intent extras, which are null when the two-argument start was used.
     */
    private String classroomName = "";
    private String classroomInfo = "";
    private String classroomIconUrl = "";
    /**
     * Taken from the detail response and handed to the share dialog and the invitation card.
     */
    private String classroomShareUrl = "";
    //课程跳转需要参数
    private int courseId;
    /**
     * Together with courseId, this opens the linked course page from the add dialog's confirm
     * action, with the class id attached.
     */
    private String courseType;

    /**
     * Sort key sent with every topic request: empty for all, or heat or time as chosen in the
     * filter popup. It is kept across refreshes and reload events.
     */
    private String filterType = "";

    //是否免费
    private boolean freeAdd = false;
    //是否已经加入该班级
    private boolean joined = false;

    /**
     * The topic page being requested, starting at 1. Pull-to-refresh, filter changes and reload
     * events reset it, load-more increments it before the request, and failures move it back.
     */
    private int currentPage = 1;
    /**
     * The last topic page that loaded, so a failed request can fall back to it.
     */
    private int loadedPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_detail;
    }


    @Override
    public ClassroomDetailPresenter getPresenter() {
        return new ClassroomDetailPresenter();
    }


    @Override
    protected View injectTarget() {
        return findViewById(R.id.classroom_detail_refresh_layout);
    }


    @Override
    protected void reloadActivity() {

    }

    /**
     * Sets up the edge-to-edge header, reads the intent extras, and installs listeners for course
     * taps, topic taps, pull-to-refresh, image previews and load-more. It sends no request itself.
     */
    @Override
    protected void initView() {
        //沉浸式状态栏
        setStatusBarFullTransparent();
        // On full-screen devices the toolbar gets an extra 15dp of top padding on top of the
        // status bar height used in the other branch.
        if (isAllScreenDevice()) {
            toolbar.setPadding(0, getStatusBarHeight() + DensityUtil.dip2px(context, 15), 0, 0);
        } else {
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        /** 实际标题栏高度90dp + 状态栏高度 */
        titleBackgroundHeight = DensityUtil.dip2px(context, 90);
        // The blurred banner and its mask both span the 90dp title area plus the status bar, so
        // the two stay the same height behind the transparent toolbar.
        ViewGroup.LayoutParams layoutParams = blurAvatar.getLayoutParams();
        layoutParams.height = titleBackgroundHeight + getStatusBarHeight();
        blurAvatar.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = blurMask.getLayoutParams();
        layoutParams2.height = titleBackgroundHeight + getStatusBarHeight();
        blurMask.setLayoutParams(layoutParams2);

        // A top padding of 70dp plus the status bar height places the avatar row inside the banner
        // area, below the toolbar padding.
        avatarLayout.setPadding(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 70) + getStatusBarHeight(), DensityUtil.dip2px(context, 20), 0);

        // Binds this view to the presenter. The requests sent from the listeners below and from
        // initData depend on it.
        mPresenter.attachView(this, this);

        refreshLayout.setColorSchemeResources(R.color.main_color);
        titleBack.setColorFilter(getResources().getColor(R.color.white));
        titleShare.setColorFilter(getResources().getColor(R.color.white));

        // Worked example at density 3 with a toolbar 300px tall: titleBackgroundHeight is 270px
        // and 35dp is 105px, so the threshold is 270 - (300 - 105) = 75px. Scrolling the app bar
        // up by more than 75px shows the small title avatar and the white toolbar; scrolling back
        // below 75px hides them. visibilityTitleAlpha returns early when the state is unchanged,
        // so the many offset callbacks do not restart the fade.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //当toolbar top缩放到 toolbar height - 标题header height时显示,即标题下隐
            if (Math.abs(verticalOffset) > titleBackgroundHeight - (toolbar.getHeight() - DensityUtil.dip2px(context, 35))) {
                visibilityTitleAlpha(titleAvatar, View.VISIBLE);
            } else {
                visibilityTitleAlpha(titleAvatar, View.GONE);
            }
        });

        // A missing id defaults to 0, and that value is then sent with every presenter request.
        classroomId = getIntent().getIntExtra("CLASSROOM_ID", 0);

        positionFrom = getIntent().getIntExtra("POSITION_FROM", 0);
        classroomName = getIntent().getStringExtra("CLASSROOM_NAME");
        classroomIconUrl = getIntent().getStringExtra("CLASSROOM_ICON_URL");

        courseListview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        courseAdapter = new ClassroomCourseAdapter();
        courseListview.setAdapter(courseAdapter);
        // Paper items open a web page and need both a logged-in user and membership. Any other
        // item opens the course detail page with its id and type key.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassroomCourseEntity.EntityBean.CourseListBean item = courseAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.isPaperType()) {
                //试卷连接到webView界面，登录拦截
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (!joined) {
                    Toast.makeText(context, "请先加入班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = Address.H5URL + Address.CLASSROOM_WORK_URL(item.getId());
                WebFunctionActivity.start(context, url, 0);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            startActivity(CourseDetailV2Activity.class, bundle);
        });

        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomTopicAdapter();
        listview.setAdapter(listAdapter);
        // Topic rows are gated by lookPermission: 1 opens for anyone, 2 needs a stored user id
        // above 0, and 3 needs membership in this classroom. Any other value does nothing. The
        // row's adapter position travels as POSITION_FROM and comes back in the star, collect and
        // comment events.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassroomTopicEntity.EntityBean.ListBean item = listAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(Constant.TOPIC_ID, String.valueOf(item.getId()));
            bundle.putInt("POSITION_FROM", position);
            switch (item.getLookPermission()) {
                case 1:
                    startActivity(TopicDetailsActivity.class, bundle);
                    break;
                case 2:
                    if (PreferencesUtils.getLong(context, Constant.USERIDKEY) > 0) {
                        startActivity(TopicDetailsActivity.class, bundle);
                    } else {
                        Toast.makeText(context, "该话题需要登陆后浏览", Toast.LENGTH_SHORT).show();
                        startActivity(LoginActivity.class, bundleHere);
                    }
                    break;
                case 3:
                    if (joined) {
                        startActivity(TopicDetailsActivity.class, bundle);
                    } else {
                        Toast.makeText(context, "该话题仅限本班同学浏览", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        });

        // Pull-to-refresh restarts at page 1 and reloads the detail, the courses and the topics
        // through getData.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // Image taps inside a topic row pass the tapped nine-photo layout to photoPreview.
        listAdapter.setOnImageClickListener(this::photoPreview);

        // Load-more raises the page before asking. For example, with pages 1 and 2 shown,
        // currentPage becomes 3 and getData requests the detail again; its success then requests
        // topic page 3, which is appended.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);
    }

    @Override
    protected void initData() {
        // The first load shows the spinner and starts the same detail-first chain as getData, with
        // currentPage still 1.
        refreshLayout.setRefreshing(true);
        mPresenter.getClassroomDetail(classroomId);
    }


    /**
     * Detail callback and head of the load chain. Success needs a non-null classes block; it then
     * fills the header, picks one of four join states, and requests the courses and the current
     * topic page. Failure shows the server message and redraws the header from the name and icon
     * still held, which come from the intent or an earlier response.
     */
    @Override
    public void setClassroomDetail(boolean success, String msg, ClassroomDetailEntity entity) {
        if (success && entity.getEntity().getClasses() != null) {
            // freeAdd, courseId and courseType are kept for the add dialog that classroomAdded
            // shows after a failed join.
            freeAdd = entity.getEntity().getClasses().isFree();
            joined = entity.getEntity().isJoined();
            courseId = entity.getEntity().getClasses().getCourseId();
            courseType = entity.getEntity().getClasses().getCourseTypeKey();
            classroomName = entity.getEntity().getClasses().getName();
            // Without an image map, the icon URL from the intent or a previous response is kept.
            if (entity.getEntity().getClasses().getImageMap() != null) {
                classroomIconUrl = entity.getEntity().getClasses().getImageMap().getMobileUrlMap().getSmall();
            }
            classroomShareUrl = entity.getEntity().getShareUrl();
            classroomInfo = entity.getEntity().getClasses().getSummary();

            classroomAvatar.setImageURI(classroomIconUrl);
            titleAvatar.setImageURI(classroomIconUrl);
            GlideUtil.loadBlurImage(context, classroomIconUrl, blurAvatar);
            classroomNameTv.setText(classroomName);
            // An empty summary falls back to a placeholder. The head teacher is the first member's
            // teacher name, or a placeholder when the member list is null or empty.
            String summary = TextUtils.isEmpty(classroomInfo) ? "暂无简介" : classroomInfo;
            String ownerName = "暂无";
            if (entity.getEntity().getMemberList() != null && !entity.getEntity().getMemberList().isEmpty()) {
                ownerName = entity.getEntity().getMemberList().get(0).getMember().getTeacherName();
            }
            detailInfo.setText(String.format("班主任：%s\n班级简介：%s", ownerName, summary));
            classroomCount.setText(MessageFormat.format("{0}同学 · {1}话题", entity.getEntity().getClasses().getStudentCount(), entity.getEntity().getClasses().getTopicCount()));


            // Join state order: membership comes first. Otherwise status 1 means open, where a
            // full flag of 1 means full, and any other status means closed.
            if (entity.getEntity().isJoined()) {
                joined();
            } else {
                if (entity.getEntity().getClasses().getStatus() == 1) {
                    if (entity.getEntity().getClasses().getFull() == 1) {
                        classroomFull();
                    } else {
                        canJoin();
                    }
                } else {
                    classroomClosed();
                }
            }

            // Courses and topics are requested only after a successful detail response. A failed
            // page-1 detail leaves the topic list cleared and the empty view shown.
            mPresenter.getClassroomCourse(classroomId);
            mPresenter.getClassroomTopic(classroomId, filterType, currentPage);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            classroomAvatar.setImageURI(classroomIconUrl);
            titleAvatar.setImageURI(classroomIconUrl);
            GlideUtil.loadBlurImage(context, classroomIconUrl, blurAvatar);
            classroomNameTv.setText(classroomName);
            // A failed detail during load-more undoes the page bump, for example from 3 back to 2,
            // so the next load-more asks for page 3 again.
            if (currentPage > 1) {
                currentPage--;
                listAdapter.loadMoreFail();
            } else {
                listAdapter.setNewData(null);
                topicEmpty.setVisibility(View.VISIBLE);
            }
            // The spinner is stopped here because no topic callback follows a failed detail.
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void setClassroomCourse(boolean success, String msg, List<ClassroomCourseEntity.EntityBean.CourseListBean> entity) {
        // On success the course heading is shown and the list is replaced. On failure the previous
        // courses and heading stay as they were.
        if (success) {
            linkCourse.setVisibility(View.VISIBLE);
            courseAdapter.setNewData(entity);
        }
    }


    @Override
    public void setClassroomTopic(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> entity, boolean hasMore) {
        // Topic callback. It always stops the spinner, then replaces the list on page 1 or appends
        // on later pages, and sets the load-more footer to complete or ended according to hasMore.
        // After either outcome, the empty view follows the adapter's data.
        refreshLayout.setRefreshing(false);
        if (success) {
            // Recorded only on success, so it holds the page number that this callback last
            // applied.
            loadedPage = currentPage;
            if (currentPage == 1) {
                //刷新
                listAdapter.setNewData(entity);
            } else {
                //加载更多
                listAdapter.addData(entity);
            }
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Falls back to the last page that loaded, so the next load-more asks for the page
            // after the ones shown.
            currentPage = loadedPage;
            // loadedPage starts at 0, so a failure before any page has loaded sets currentPage to
            // 0. The next load-more then raises it to 1, and that response replaces the list.
            listAdapter.loadMoreFail();
        }

        if (listAdapter.getData().isEmpty()) {
            topicEmpty.setVisibility(View.VISIBLE);
        } else {
            topicEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void classroomAdded(boolean success, String msg, boolean isReal) {
        // When isReal is true the server message is only shown. Otherwise, success switches the
        // button to the joined look and posts JoinRefreshEvent with positionFrom and the class id,
        // so the page that opened this one can refresh that entry. Failure offers the add dialog
        // instead.
        if (isReal) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            if (success) {
                // Setting joined here unlocks paper items, class-only topics and publishing at
                // once. The publish button already carries the publish label from canJoin, so its
                // next tap passes the membership check.
                joined = true;
                addStatusIcon.setVisibility(View.GONE);
                addStatus.setText("已加入");
                addStatus.setTextColor(getResources().getColor(R.color.col_999999));
                classroomAdd.setBackgroundResource(R.drawable.stroke_classroom_not_frame);
                EventBus.getDefault().post(new JoinRefreshEvent(positionFrom, classroomId));
                Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog receives the free flag. Its confirm action opens the linked course
                // page with courseId, courseType and this class id.
                AddClassroomDialog dialog = new AddClassroomDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("FREE", freeAdd);
                dialog.setArguments(bundle);
                dialog.setOnConfirmListener(() -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(Constant.COURSEID, courseId);
                    bundle1.putString(Constant.COURSE_TYPE_KEY, courseType);
                    bundle1.putString(Constant.CLASS_ID_KEY, String.valueOf(classroomId));
                    startActivity(CourseDetailV2Activity.class, bundle1);
                });
                dialog.show(getSupportFragmentManager(), "AddClassroom");
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefresh(StarRefreshEvent event) {
        // event.getPosition() is the adapter position sent as POSITION_FROM when the topic was
        // opened. The row is updated only if it still holds that topic.
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        // Both the like flag and the count come from the event. The count is stored as a string,
        // like the other counters.
        listAdapter.getData().get(event.getPosition()).setLike(event.isStared());
        listAdapter.getData().get(event.getPosition()).setLikeNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectRefresh(CollectRefreshEvent event) {
        // Same indexing rule as onStarRefresh.
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        listAdapter.getData().get(event.getPosition()).setFavorites(event.isCollected());
        listAdapter.getData().get(event.getPosition()).setFavoritesNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(CommentRefreshEvent event) {
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        // Only the reply count changes, because this event carries no flag.
        listAdapter.getData().get(event.getPosition()).setReplyNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    /**
     * Whether the row at the position still holds the topic: a reload since the topic page opened,
     * or a topic page opened from another list, leaves the rows alone.
     */
    private boolean holdsTopic(int position, String topicId) {
        // Worked example: with 10 rows loaded, an event for position 12 is ignored. An event for
        // position 3 applies only when row 3's id, turned into a string, equals the event's topic
        // id.
        return position < listAdapter.getData().size()
                && String.valueOf(listAdapter.getData().get(position).getId()).equals(topicId);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicRefresh topicRefresh) {
        // A topic change elsewhere reloads from page 1 and keeps the current filter.
        currentPage = 1;
        getData();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent loginRefresh) {
        // After login, the chain reloads from page 1 so that the detail response, including
        // joined, is fetched again for the now logged-in user.
        currentPage = 1;
        getData();
    }


    /**
     * Several branches read the buttons' current labels as state. The add button sends a join
     * request only while it shows the label set by canJoin. The publish button checks membership
     * only while it shows the publish label set by joined or canJoin.
     */
    @OnClick({R.id.classroom_back, R.id.classroom_share, R.id.classroom_topic_filter_click, R.id.classroom_open_more_click, R.id.classroom_add, R.id.classroom_add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classroom_add_topic:
                // Logged-out users are sent to login before any label check.
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (addTopic.getText().equals("发表话题")) {
                    if (joined) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(classroomId));
                        startActivity(PublishTopicActivity.class, bundle);
                    } else {
                        Toast.makeText(context, "请先加入班级", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case R.id.classroom_add:
                // This branch treats a stored user id above 0 as logged in, while the publish
                // branch compares the id against the default id.
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY) > 0) {
                    if (addStatus.getText().equals("加入班级")) {
                        mPresenter.addClassroom(classroomId);
                    }
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.classroom_open_more_click:
                // The expand label doubles as the toggle state. Expanding recolors the label and
                // arrow, rotates the arrow and shows the details; collapsing reverses each step.
                if (openMore.getText().equals("查看更多")) {
                    openMore.setText("收起");
                    openMore.setTextColor(ContextCompat.getColor(context, R.color.col_3e83e5));
                    moreImageview.setColorFilter(getResources().getColor(R.color.col_3e83e5));
                    rotateIn(moreImageview);
                    detailInfo.setVisibility(View.VISIBLE);
                } else {
                    openMore.setText("查看更多");
                    openMore.setTextColor(ContextCompat.getColor(context, R.color.col_999999));
                    moreImageview.setColorFilter(getResources().getColor(R.color.col_999999));
                    rotateOut(moreImageview);
                    detailInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.classroom_topic_filter_click:
                showFilterPop();
                break;
            case R.id.classroom_back:
                finish();
                break;
            case R.id.classroom_share:
                // Sharing is refused while there is no icon URL, for example when neither the
                // intent nor any detail response supplied one.
                if (TextUtils.isEmpty(classroomIconUrl)) {
                    Toast.makeText(context, "暂无可分享的内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                BottomShareDialog dialog = BottomShareDialog.create(classroomShareUrl, classroomName, classroomInfo, classroomIconUrl, 4);
                // The custom share action opens an invitation card built from the class name and
                // the share URL.
                dialog.setOnCustomShareListener(() -> CreateInvitationCardActivity.start(context, classroomName, classroomShareUrl));
                dialog.show(getSupportFragmentManager(), "BottomShareDialog");
                break;
            default:
                break;
        }
    }

    /**
     * 获取班级详情数据
     */
    private void getData() {
        // Only page 1 shows the pull spinner, because load-more shows progress in the adapter
        // footer. Every call starts at the detail request, so topics are never fetched here
        // directly.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getClassroomDetail(classroomId);
    }

    /**
     * 图片预览
     */
    @SuppressLint("CheckResult")
    private void photoPreview(BGANinePhotoLayout photoLayout) {
        // Both storage permissions are requested on every image tap. The previews use a folder
        // under external storage as their download directory.
        RxPermissions rxPermissions = new RxPermissions(ClassroomDetailActivity.this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
                        // One photo is previewed on its own, several open at the tapped index, and
                        // a layout with no items opens nothing.
                        if (photoLayout.getItemCount() == 1) {
                            // 预览单张图片
                            startActivity(BGAPhotoPreviewActivity.newIntent(ClassroomDetailActivity.this, downloadDir, photoLayout.getCurrentClickItem()));
                        } else if (photoLayout.getItemCount() > 1) {
                            // 预览多张图片
                            startActivity(BGAPhotoPreviewActivity.newIntent(ClassroomDetailActivity.this, downloadDir, photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));
                        }
                    } else {
                        Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 已加入
     */
    private void joined() {
        // Member state: the join button is greyed with its icon hidden, and the publish button is
        // active with the publish label that onViewClicked checks.
        addStatusIcon.setVisibility(View.GONE);
        addStatus.setText("已加入");
        addStatus.setTextColor(getResources().getColor(R.color.col_999999));
        classroomAdd.setBackgroundResource(R.drawable.stroke_classroom_not_frame);

        addTopic.setText("发表话题");
        addTopic.setTextColor(getResources().getColor(R.color.col_3e83e5));
        addTopic.setBackgroundResource(R.drawable.stroke_classroom_push_frame);
    }

    /**
     * 可加入
     */
    private void canJoin() {
        // Open state: the join label and icon turn red, and that label is the one onViewClicked
        // requires before sending a join request. The publish label stays, so a tap on it reaches
        // the membership check and gets a prompt.
        addStatusIcon.setVisibility(View.VISIBLE);
        addStatus.setText("加入班级");
        addStatusIcon.setColorFilter(getResources().getColor(R.color.col_fa574a));
        addStatus.setTextColor(getResources().getColor(R.color.col_fa574a));
        classroomAdd.setBackgroundResource(R.drawable.stroke_classroom_add_frame);

        addTopic.setText("发表话题");
        addTopic.setTextColor(getResources().getColor(R.color.col_3e83e5));
        addTopic.setBackgroundResource(R.drawable.stroke_classroom_push_frame);
    }

    /**
     * 班级满员
     */
    private void classroomFull() {
        // Full state: grey label and icon. The publish button gets a different label, so
        // onViewClicked ignores its taps after the login check.
        addStatusIcon.setVisibility(View.VISIBLE);
        addStatus.setText("已满员");
        addStatusIcon.setColorFilter(getResources().getColor(R.color.col_999999));
        addStatus.setTextColor(getResources().getColor(R.color.col_999999));
        classroomAdd.setBackgroundResource(R.drawable.stroke_classroom_not_frame);

        addTopic.setText("未加入");
        addTopic.setTextColor(getResources().getColor(R.color.col_999999));
        addTopic.setBackgroundResource(R.drawable.stroke_classroom_not_frame);
    }

    /**
     * 班级已停班
     */
    private void classroomClosed() {
        // The closed state has the same look and publish label as the full state; only the status
        // text differs.
        addStatusIcon.setVisibility(View.VISIBLE);
        addStatus.setText("已停班");
        addStatusIcon.setColorFilter(getResources().getColor(R.color.col_999999));
        addStatus.setTextColor(getResources().getColor(R.color.col_999999));
        classroomAdd.setBackgroundResource(R.drawable.stroke_classroom_not_frame);

        addTopic.setText("未加入");
        addTopic.setTextColor(getResources().getColor(R.color.col_999999));
        addTopic.setBackgroundResource(R.drawable.stroke_classroom_not_frame);
    }

    /**
     * 显示筛选
     */
    private void showFilterPop() {
        // The popup is built on the first call only. Later calls just show it again, with the last
        // checked option kept.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = getLayoutInflater().inflate(R.layout.pop_classroom_filter_layout, null);
            RecyclerView popListView = view.findViewById(R.id.pop_listview);
            popListView.setLayoutManager(new LinearLayoutManager(context));
            List<PopListModel> list = new ArrayList<>();
            list.add(new PopListModel("", "全部", true));
            list.add(new PopListModel("heat", "按热度", false));
            list.add(new PopListModel("time", "按日期", false));
            PopListviewAdapter listviewAdapter = new PopListviewAdapter(list);
            popListView.setAdapter(listviewAdapter);
            // Picking an option moves the single check mark to it, shows its title on the filter
            // label, resets to page 1 and requests topics directly, skipping the detail request.
            // The popup then closes.
            listviewAdapter.setOnItemClickListener((adapter, view1, position) -> {
                PopListModel popListModel = listviewAdapter.getItem(position);
                if (popListModel == null) {
                    return;
                }
                for (PopListModel popListModel1 : listviewAdapter.getData()) {
                    popListModel1.setChecked(false);
                }
                popListModel.setChecked(true);
                adapter.notifyDataSetChanged();
                topicFilter.setText(popListModel.getTitle());
                refreshLayout.setRefreshing(true);
                filterType = popListModel.getType();
                currentPage = 1;
                mPresenter.getClassroomTopic(classroomId, filterType, currentPage);
                dismissFilterPop();
            });
            popupWindow.setContentView(view);
            popupWindow.setElevation(8);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.solid_dialog_withe));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Any dismissal, by an outside tap or after a pick, rotates the arrow back; this pairs
            // with the rotateIn call below.
            popupWindow.setOnDismissListener(() -> rotateOut(filterImageview));
        }
        rotateIn(filterImageview);
        // Drops the popup down 40dp to the left of the arrow icon and 10dp below it.
        popupWindow.showAsDropDown(filterImageview, -DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 10));
    }

    /**
     * 隐藏筛选
     */
    private void dismissFilterPop() {
        // Does nothing if the popup was never built or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 旋转动画In
     */
    private void rotateIn(ImageView imageView) {
        // Clearing first replaces any arrow animation still set from the previous toggle;
        // rotateOut does the same.
        imageView.clearAnimation();
        imageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_in));
    }

    /**
     * 旋转动画Out
     */
    private void rotateOut(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_out));
    }

    /**
     * visibility 切换其它view的显示隐藏
     */
    private void visibilityTitleAlpha(View view, int visibility) {
        // Returns at once when nothing changes, so repeated app-bar offsets do not restart the
        // fade.
        if (view.getVisibility() == visibility) {
            return;
        }
        view.clearAnimation();
        if (visibility == View.VISIBLE) {
            // Collapsed: normal status bar, and a white toolbar with dark title and icons.
            // Expanded reverses this to the transparent bar and white icons used over the banner.
            setStatusBarNormal();
            view.setVisibility(View.VISIBLE);
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in_500));
            toolbar.setBackgroundResource(R.color.white);
            titleText.setTextColor(getResources().getColor(R.color.col_333333));
            titleBack.setColorFilter(getResources().getColor(R.color.col_333333));
            titleShare.setColorFilter(getResources().getColor(R.color.col_333333));
        } else {
            view.setVisibility(View.GONE);
            setStatusBarFullTransparent();
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out_500));
            toolbar.setBackgroundResource(R.color.transparent);
            titleText.setTextColor(getResources().getColor(R.color.white));
            titleBack.setColorFilter(getResources().getColor(R.color.white));
            titleShare.setColorFilter(getResources().getColor(R.color.white));
        }
    }


    /**
     * Renders each filter option, coloring the checked one blue and the rest dark. The check state
     * lives in PopListModel and is reset by the item click handler in showFilterPop.
     */
    static class PopListviewAdapter extends BaseQuickAdapter<PopListModel, BaseViewHolder> {

        public PopListviewAdapter(List<PopListModel> data) {
            super(R.layout.item_pop_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopListModel item) {
            helper.setText(R.id.item_pop_title, item.getTitle());
            if (item.isChecked()) {
                helper.setTextColor(R.id.item_pop_title, ContextCompat.getColor(mContext, R.color.col_3e83e5));
            } else {
                helper.setTextColor(R.id.item_pop_title, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }


    /**
     * One filter option: type is the value sent as filterType, title is shown and copied into the
     * filter label, and checked marks the current choice.
     */
    static class PopListModel {

        public PopListModel(String type, String title, boolean checked) {
            this.type = type;
            this.title = title;
            this.checked = checked;
        }

        private String type;
        private String title;
        private boolean checked;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}
