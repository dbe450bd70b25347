/*
 * Shows one course: its detail header, an introduction tab, a directory tab, and an inline video
 * player. It also dispatches the chosen section to audio, live, replay or document screens. The
 * presenter's detail reply builds the tabs and requests the directory. The directory reply fills
 * changeDirUIMap, which holds the selected course, catalog and sub-catalog indices plus a catalog
 * flag. startCourse turns that selection into ids for checkPlay. checkPlaySuccess submits the
 * previous section's study record, and the onSubmitted callback then fetches the play code.
 * onPlayCodeSuccess routes by material type. Time is counted by tickUtils and stored through
 * StudyRecordHelper, while RandomCheckManager face checks block playback until they pass.
 */
package com.talrivel.saas.v2.coursedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.livemodule.ReplayPlayActivity;
import com.bokecc.livemodule.utils.ReplayEvent;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tttvideo.educationroom.JoinEducationActivity;
import com.tttvideo.educationroom.RoomManager;
import com.tttvideo.educationroom.constant.Constants;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DocDetailActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.CourseDirPlayContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.CourseShareEvent;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.OpenDownloadEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.RandomCheckEvent;
import com.talrivel.saas.entity.RandomControlEvent;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.entity.RefreshStudyDataEvent;
import com.talrivel.saas.entity.SetPlayerEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.presenter.CourseDirPlayPresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RandomCheckManager;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.TickUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseDetailDirectoryV2Fragment;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseIntroductionFragment;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CoursePayPop;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.GotoCourseExamPop;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.SampleControlVideo;
import com.talrivel.saas.widget.SlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the presenter contract, the activity is the listener for the player's audio switch,
 * next-section, answer and center-play callbacks, the exam popup and NSK URL resolution, so those
 * components call straight back into the methods below.
 */
public class CourseDetailV2Activity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, NSKUtils.NskStandardResultUrlListener, SampleControlVideo.AnswerClickListener, SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, SampleControlVideo.OnClickCenterPlayListener {

    /**
     * Log tag shared by the study-record, playback and live-record log lines, so one filter
     * follows a section from play code to submission.
     */
    private final String VIDEO_TAG = "StudyRecode";
    @BindView(R.id.coursePlayer)
    SampleControlVideo videoView;
    @BindView(R.id.courseDetailViewPager)
    SlideViewPager courseDetailViewPager;
    @BindView(R.id.courseDetailTabLayout)
    CourseTabLayout courseDetailTabLayout;
    private OrientationUtils orientationUtils;
    @BindView(R.id.detailCollect)
    TextView detailCollect;
    @BindView(R.id.detailCollectBuy)
    TextView detailCollectBuy;
    @BindView(R.id.coursePay)
    TextView coursePay;
    @BindView(R.id.courseDownload)
    TextView courseDownload;
    @BindView(R.id.courseComment)
    TextView courseComment;
    @BindView(R.id.courseQa)
    TextView courseQa;
    @BindView(R.id.courseAdvisory)
    ImageView courseAdvisory;
    @BindView(R.id.courseDetailAppBar)
    AppBarLayout appBarLayout;

    /**
     * The request codes only tell returning screens apart in onActivityResult. Audio returns may
     * continue playback, while live and replay returns submit a LIVE record with finish flag 2 and
     * 1 respectively.
     */
    private final int AUDIO_REQUEST_CODE = 603;
    private final int LIVE_REQUEST_CODE = 100;
    private final int LIVE_BACK_REQUEST_CODE = 200;
    private String courseName;
    private String courseImgUrl;
    //课程是否购买
    public boolean isBuy;
    /**
     * Read from the launch intent. When it equals the default id an empty view is shown, but
     * initData still requests the detail with it.
     */
    public int courseId;

    public String courseType;
    private CourseDetailEntity.DetailEntity detailEntity;
    private String teacherName;
    //要传递给child fragment的bean
    private DirectoryMessage directoryMessage;
    private String classId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Guards initTablayout so the detail refreshes from onRestart and refreshDetail do not rebuild
     * the pager and fragments.
     */
    private boolean init;
    /**
     * Id of the course that owns the selected directory entry, set by startCourse and
     * onActivityResult. Wherever it is zero or negative, the code falls back to courseId.
     */
    public int packCourseId;
    public String webUrl;
    public String isPhoneCall;
    /**
     * Id of the section whose study time is being counted. StudyRecordHelper update and submit
     * calls all use it, so it must still name the old section until the previous record has been
     * submitted.
     */
    int catalogId;
    private String videoCode;
    /**
     * True after the audio screen returns asking to continue. checkPlaySuccess then skips the
     * submit-first step, and onPrepared resumes the counters instead of inserting a new record.
     * onPrepared and getChildFragmentData clear it.
     */
    private boolean isContinue;
    /**
     * Chooses the "AUDIO" or "VIDEO" record type in checkPlaySuccess's submit, and is cleared
     * right after that submit.
     */
    private boolean isAudioContinue;
    /**
     * Only the first detail reply for a bought course switches to the directory tab, so later
     * refreshes do not pull the user away from the tab they chose.
     */
    private boolean setOnce = true;
    private CourseDetailDirectoryV2Fragment directoryFragment;
    /**
     * Section id from the launch intent. showCourseDirData uses it once to start that section and
     * then zeroes it, so later directory replies do not restart it.
     */
    private int playHisToryCatalogId;
    /**
     * Resolved playable URL. While it is empty the center play button starts the selected section;
     * once set, the button restarts the player instead.
     */
    private String videoUrl;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * Keys are the level-1 course index, level-2 catalog index, level-3 sub-catalog index and the
     * catalog flag. It stays null until the first directory reply. The same instance is posted to
     * the directory as its highlight state.
     */
    private Map<String, Integer> changeDirUIMap;
    /**
     * Id of the entry before the selection, sent with checkPlay. It is 0 when the selection is the
     * first entry of its course.
     */
    private int prevCatalogId;
    private String orderNo;
    /**
     * The next four fields remember where getNextCatalogId found an exam-only entry, so
     * onGotoCourseExamClick can move the selection there when the user accepts the exam.
     */
    private int tempCatalogIndex;
    private int tempSubCatalogIndex;
    private boolean isLevel_2;
    private boolean isLevel_3;
    /**
     * Millisecond position handed back by the audio screen. nskStandardResultUrl seeks there once
     * and then clears it, so it beats playProgress only for the first video after audio.
     */
    private int audioCurrentDuration;
    /**
     * Separate from isBuy. This one comes from the detail's buy status and only chooses the
     * pay-button state, while isBuy is set by bus events and passed to the player and other
     * screens.
     */
    private boolean isbuy;
    private boolean isQa;
    private int teacherId;
    /**
     * Together with isScrolling, lets the tab strip follow the introduction list only after a user
     * drag. A tab click clears isScrolling, so its own programmatic scroll does not move the tabs.
     */
    private int adapterNowPos;
    private boolean isScrolling;
    public int materialId;
    /**
     * Playback position in seconds. It is sampled on each tick, seeded from the watch record, and
     * multiplied by 1000 whenever the player seeks.
     */
    private int playProgress;
    /**
     * Incremented once per tick, set to 1 on reset, and overwritten by the audio screen's "times"
     * extra when it returns.
     */
    int playTime;//播放时长
    /**
     * A nonzero value only marks that a history position came in; the seek itself still uses
     * playProgress.
     */
    private long playHisToryTime;
    //是否展示下列功能 默认为true展示 false为影藏
    private boolean audioAdvisoryShow = true;
    private boolean audioQaShow = true;
    private boolean audioDownloadShow = true;
    private boolean audioCommentShow = true;
    /**
     * False from the start of a face check until a passing result. While false, choosing a section
     * reruns the check instead of starting it.
     */
    private boolean checkPass = true;
    /**
     * True once the inline player is prepared and false after any RandomControlEvent. It decides
     * whether a passed check resumes the inline player or posts a RandomCheckEvent for the screen
     * doing the playing.
     */
    private boolean videoCheckType = true;
    /**
     * True while inline video is the current source. onRestart then skips its refresh, and the
     * local progress estimate only runs while it is set.
     */
    public boolean isVideoSource = false;
    public String isFreeStr = "";
    /**
     * Derived from the play code's fastForward flag, where 0 means allowed. It is passed to the
     * player and the audio screen and chooses the control flag of the inserted video record.
     */
    private boolean canControl = true;
    /**
     * For plan courses, false when the play code locks progress (lockCouProgress 2). It rides
     * along in every RandomCheckEvent this activity posts.
     */
    private boolean canProgress = true;
    /**
     * From the launch intent, and handed unchanged to the face verification helper.
     */
    private boolean faceChecked = false;
    private final RandomCheckManager randomCheckManager = new RandomCheckManager();
    /**
     * onPlayCodeSuccess sets all three for the new section. Local progress is only estimated while
     * sourceFinish is 1.
     */
    private int sourceFinish = 1;//当前学习的资源是否完成
    private int sourceDuration = 0;//当前学习资源的时长
    private int sourceTotalDuration = 0;//当前学习资源的学习时长
    /**
     * Set at the start of onDestroy, before the final submit, so onSubmitted does not request a
     * play code for a screen that is going away.
     */
    private boolean destroyed = false;
    /**
     * Sign returned by checkPlay and kept until a play code is requested with it.
     * onPlayCodeSuccess clears it, so a later unrelated submit does not replay the same section.
     */
    private String mediaSign = "";

    /**
     * Study plan id from the intent, 0 when absent. A positive value together with an unfinished
     * section (finish 1) enables the progress and speed locks and face checks.
     */
    int planId;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.courseDetailContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail_v2;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        return new CourseDirPlayPresenter(this);
    }

    @Override
    protected void initView() {
        // The presenter is attached before the intent is read and the player built, so later
        // presenter replies find a live view.
        mPresenter.attachView(this, this);
        RecordStudyTools.getInstance().savePageCount("2");
        getIntentData();
        initVideoPlayer();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);
        // The manager calls onCheck whenever a random check is due, and that always starts
        // verification. A passing result resumes whichever screen is playing, while a failing
        // result leaves playback blocked with checkPass false.
        randomCheckManager.setOnCheckListener(new RandomCheckManager.OnCheckListener() {
            @Override
            public void onCheck(int type) {
                startFaceService();
            }

            @Override
            public void onCheckSuccess(boolean result) {
                if (result) {
                    checkPass = true;
                    // Inline video also gets the manager reset so the next check schedule starts
                    // over. For another screen, only the sticky event is posted.
                    if (videoCheckType){
                        videoView.setCheckPass(true);
                        randomCheckManager.reset();
                        videoView.getCurrentPlayer().onVideoResume();
                    }else {
                        EventBus.getDefault().postSticky(new RandomCheckEvent(true, canProgress,false));
                    }
                }
            }
        });
    }

    private void getIntentData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        faceChecked = getIntent().getBooleanExtra("FACE_CHECKED", false);
        checkContractStatus(String.valueOf(courseId));
        // The empty view does not stop the method; the remaining extras are still read.
        if (courseId == Constant.DEFAULT_COURSEID){
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0);

        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    /**
     * Builds the introduction and directory fragments from one shared arguments bundle and wires
     * tabs, pager and list together. Only the first call does anything.
     */
    private void initTablayout(boolean hasComment, boolean hasInteractive, boolean hasConsult) {
        if (init) {
            return;
        }
        init = true;
        String[] courseDetailTabs = getResources().getStringArray(R.array.courseDetailTopTab);
        List<String> titles = new ArrayList<>();
        // The first two titles are always present. The comment and interactive titles are added
        // only when their switches are on, so two to four tabs can appear.
        titles.add(courseDetailTabs[0]);
        titles.add(courseDetailTabs[1]);
        if (hasComment) {
            titles.add(courseDetailTabs[2]);
        }
        if (hasInteractive) {
            titles.add(courseDetailTabs[3]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt("PLAN_ID", planId);
        // Falls back to courseId when no package course id is known yet.
        bundle.putInt("PACK_ID", packCourseId <= 0 ? courseId : packCourseId);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putBoolean("comment", hasComment);
        bundle.putBoolean("interactive", hasInteractive);
        // The order number is added only when it is non-empty, so fragments can treat its absence
        // as no order.
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        directoryFragment = new CourseDetailDirectoryV2Fragment();
        directoryFragment.setArguments(bundle);
        CourseIntroductionFragment introductionFragment = new CourseIntroductionFragment();
        introductionFragment.setArguments(bundle);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(introductionFragment);
        fragments.add(directoryFragment);
        //viewpager
        courseDetailViewPager.setOffscreenPageLimit(fragments.size());
        courseDetailViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        courseDetailTabLayout.setTabTitle(titles.toArray(new String[]{}));
        courseDetailTabLayout.setOnTabClickListener(new CourseTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Clicks before the introduction list exists are ignored rather than scrolling a
                // missing view.
                if (introductionFragment.courseDetailListView==null){
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) introductionFragment.courseDetailListView.getLayoutManager();
                introductionFragment.courseDetailListView.stopScroll();
                // Cleared here so the scroll triggered below is not mistaken for a user drag by
                // the tab follower.
                isScrolling = false;
                // 播放器处于准备中、播放中或缓冲中时不收起顶部
                switch (position) {
                    // Tab 1 shows the directory page. Tabs 0, 2 and 3 show the introduction page
                    // scrolled to list item 0, 1 or 2. Each tab collapses the app bar unless the
                    // player state is 1, 2 or 3.
                    case 0:
                        courseDetailViewPager.setCurrentItem(0);
                        manager.scrollToPositionWithOffset(0, 0);
                        // Stack-from-end is turned off so the offset scroll keeps the target item
                        // at the top.
                        manager.setStackFromEnd(false);
                        if (videoView.getCurrentState() == 1
                                || videoView.getCurrentState() == 2
                                || videoView.getCurrentState() == 3) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    case 1:
                        courseDetailViewPager.setCurrentItem(1);

                        if (videoView.getCurrentState() == 1
                                || videoView.getCurrentState() == 2
                                || videoView.getCurrentState() == 3) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    case 2:
                        courseDetailViewPager.setCurrentItem(0);
                        manager.scrollToPositionWithOffset(1, 0);
                        manager.setStackFromEnd(false);
                        if (videoView.getCurrentState() == 1
                                || videoView.getCurrentState() == 2
                                || videoView.getCurrentState() == 3) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    case 3:
                        courseDetailViewPager.setCurrentItem(0);
                        manager.scrollToPositionWithOffset(2, 0);
                        manager.setStackFromEnd(false);
                        if (videoView.getCurrentState() == 1
                                || videoView.getCurrentState() == 2
                                || videoView.getCurrentState() == 3) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                }
            }
        });

        // Maps the first visible introduction item to a tab. Item 0 is tab 0 and item n is tab
        // n+1, skipping the directory tab, which lives on the other page. For example, item 1
        // selects tab 2.
        RecyclerView.OnScrollListener tabFollower = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only runs after a drag began, so programmatic scrolls from tab clicks leave the
                // tabs alone.
                if (isScrolling) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    adapterNowPos = layoutManager.findFirstVisibleItemPosition();
                    if (adapterNowPos == 0) {
                        courseDetailTabLayout.setCurrentTab(adapterNowPos);
                    } else {
                        courseDetailTabLayout.setCurrentTab(adapterNowPos + 1);
                    }
                }
            }
        };
        // The list exists once the pager has created the fragment's view, which comes after this
        // call when the course detail arrives before the pager's first layout.
        introductionFragment.getViewLifecycleOwnerLiveData().observe(this, owner -> ((RecyclerView) introductionFragment.getView()
                .findViewById(R.id.courseDetailListView)).addOnScrollListener(tabFollower));
    }

    /**
     * Sizes the player to DensityUtil's video height and configures it with an empty URL. The real
     * address arrives later through startSeekToPlay once NSK resolution returns.
     */
    private void initVideoPlayer() {

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = (int) DensityUtil.getVideoHeight(this);
        videoView.setLayoutParams(layoutParams);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl("")//加载视频网络地址
                .setVideoTitle("")// VideoPlayer 标题
                .setCacheWithPlay(false)//边播放边缓存
                .setIsTouchWiget(true)//可以拖动
                .setRotateViewAuto(false)//设置自动横竖屏
                .setLockLand(false)
                .setShowFullAnimation(false)//设置全屏动画
                .setNeedLockFull(true)
                .setSeekRatio(1.0F)
                .setVideoAllCallBack(videoView)//事件回调 GSYSampleCallBack视频播放的每个生命周期回调
                .build(videoView);
        videoView.setAudioClickListener(this);
        videoView.setOnClickNextCourseListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setOnClickCenterListener(this);
        // The back button is hidden but still wired to finish, so it works if the player shows it
        // again.
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getBackButton().setOnClickListener(v -> finish());
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoView);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        orientationUtils.setEnable(false);
        if (videoView.getFullscreenButton() != null) {
            videoView.getFullscreenButton().setOnClickListener(v -> {
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoView.startWindowFullscreen(CourseDetailV2Activity.this, true, true);
            });
        }
        // Registers the lifecycle callbacks that drive the tick counter, face checks and study
        // records.
        playerStateCallback(videoView);
    }

    /**
     * true applies scroll and exit-until-collapsed flags and reassigns the params, so the header
     * can collapse. false clears the flags on the same params object. Callers pass true on pause,
     * completion and resolution errors, and false when video starts or resumes.
     */
    private void banAppBarScroll(boolean isPause) {
        View appBarChild = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
        if (isPause) {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarChild.setLayoutParams(lp);
        } else {
            lp.setScrollFlags(0);
        }
    }


    /**
     * Each directory reply replaces the map with a new instance at index 0 with the catalog flag
     * on, then fromDirFirst moves it to the first playable entry. Any map posted earlier refers to
     * the old instance.
     */
    private void initDirUIMap() {
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        fromDirFirst();
    }

    @Override
    protected void initData() {
        // The interval listener is registered before the first detail request, so updates from the
        // helper always reach this activity's counters.
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        directoryMessage = new DirectoryMessage();
        mPresenter.getCourseDetail(String.valueOf(courseId), planId);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDownload(boolean result) {
        if (!result) {
            courseDownload.setVisibility(View.GONE);
            audioDownloadShow = false;
        }
    }

    @Override
    public void onAnswerClick() {

    }

    /**
     * Stores the detail and sets the thumbnail, button visibility, collect state and pay label,
     * and builds the tabs on the first call. It also requests the shop switch and the directory.
     * Because every detail reply requests the directory again, a refresh also resets the selection
     * through initDirUIMap.
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
        detailEntity = data;
        courseImgUrl = data.getEntity().getImageMap().getMobileUrlMap().getLarge();
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        // A new thumbnail view is created on each reply, so a refreshed image replaces the old
        // view.
        imageView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        videoView.setThumbImageView(imageView);
        // Each switch can only hide its button and clear the matching flag; a later reply never
        // shows it again.
        if (!data.getShopDataSwitch().getCourseEval()) {
            courseComment.setVisibility(View.GONE);
            audioCommentShow = false;
        }
        if (!data.getShopDataSwitch().getCourseInte()) {
            courseQa.setVisibility(View.GONE);
            audioQaShow = false;
        }
        if (!data.getShopDataSwitch().getCourseCons()) {
            courseAdvisory.setVisibility(View.GONE);
            audioAdvisoryShow = false;
        }

        // Only the collected state is applied here; a false value leaves whatever the buttons
        // show.
        if (data.isFavorites()){
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            detailCollectBuy.setCompoundDrawables(null, drawable, null, null);
            detailCollect.setCompoundDrawables(null, drawable, null, null);

            detailCollectBuy.setText("已收藏");
            detailCollect.setText("已收藏");
        }

        initTablayout(data.getShopDataSwitch().getCourseEval(),
                data.getShopDataSwitch().getCourseInte(),
                data.getShopDataSwitch().getCourseCons());
        mPresenter.getShopSwitch();

        //拿dir数据
        mPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId), planId);

        if (data.getEntity().getCourseBuyStatus() != null) {
            isbuy = data.getEntity().getCourseBuyStatus().isBuy();
        }

        // A logged-out user always sees a sign-up label. Free courses get the free label, and a
        // seal switch of 2 with member course 1 gets the member label. For example, a paid course
        // with seal switch 1 shows "马上报名".
        if (localUserId == Constant.USERDEFAULTID ) {
            if (data.getEntity().getCourseBuyStatus() != null && data.getEntity().getCourseBuyStatus().isFree()){
                coursePay.setText("免费报名");
            }else {
                if (data.getSealSwitch() == 2) {
                    if (data.getEntity().getMemberCourse() == 1) {
                        coursePay.setText("会员课程，立即开通学习");
                    } else {
                        coursePay.setText("马上报名");
                    }
                } else {
                    coursePay.setText("马上报名");
                }
            }
        }else {
            // A bought package whose record status is 0 shows the activation label. Any other
            // bought course hides both pay buttons and opens the directory tab on the first reply
            // only.
            if (isbuy) {
                if (data.getEntity().isPackageX()) {
                    if (data.getEntity().getCourseBuyStatus() != null && data.getEntity().getCourseBuyStatus().getRecord().getStatus() == 0) {
                        //激活
                        coursePay.setText("立即激活");
                    } else {
                        coursePay.setVisibility(View.GONE);
                        detailCollectBuy.setVisibility(View.GONE);
                        if (setOnce) {
                            courseDetailViewPager.setCurrentItem(1);
                            courseDetailTabLayout.setCurrentTab(1);
                        }
                        setOnce = false;
                    }
                } else {
                    coursePay.setVisibility(View.GONE);
                    detailCollectBuy.setVisibility(View.GONE);
                    if (setOnce) {
                        courseDetailViewPager.setCurrentItem(1);
                        courseDetailTabLayout.setCurrentTab(1);
                    }
                    setOnce = false;
                }
            } else {
                if (data.getEntity().getCourseBuyStatus() != null && data.getEntity().getCourseBuyStatus().isFree()){
                    coursePay.setText("免费报名");
                }else {
                    if (data.getSealSwitch() == 2) {
                        if (data.getEntity().getMemberCourse() == 1) {
                            coursePay.setText("会员课程，立即开通学习");
                        } else {
                            coursePay.setText("马上报名");
                        }
                    } else {
                        coursePay.setText("马上报名");
                    }
                }
            }
        }

        // The status overrides the label for 2 to 5. onViewClicked compares the button text with
        // these strings, so the text itself carries the sale state. Status 1 or any other value
        // keeps the label chosen above.
        int status = data.getEntity().getStatus();
        switch (status) {
            case 1:
                break;
            case 2:
            case 3:
                coursePay.setText("课程已下架");
                break;
            case 5:
                coursePay.setText("课程已停售");
                break;
            case 4:
                coursePay.setText("课程已售罄");
                break;
        }
    }

    /**
     * Public entry for other screens to re-request the detail, which also re-fetches the
     * directory.
     */
    public void refreshDetail() {
        mPresenter.getCourseDetail(String.valueOf(courseId),planId);
    }
    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity data) {
        if (data != null) {
            directoryEntity = data;
            //把dir信息传递给直播和点播
            directoryMessage.what = Constant.SEND_DIRECTORY;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            initDirUIMap();
        } else {
            EventBus.getDefault().postSticky(directoryMessage);
        }
        // Runs after initDirUIMap because the posted CourseMessage makes getChildFragmentData
        // write into the map and start the section.
        if (playHisToryCatalogId != 0) {
            findCurrentPlayCatalog();
            playHisToryCatalogId = 0;
        }
    }

    /**
     * Maps the catalog id passed in the launch intent to directory indices. It posts the same
     * SEND_CATALOGID CourseMessage a directory tap would, which getChildFragmentData picks up to
     * start that section. A second-level hit uses subIndex -1 and isCatalog true. Each break
     * leaves only the innermost loop.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                CourseDetailEntity.DirectoryEntity.EntityBean bean = entity.get(i);
                // Course entries without a course or catalog list are skipped, not treated as
                // misses.
                if (bean.getCourse() != null && bean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = bean.getCourse().getCatalogList();
                    for (int j = 0; j < catalogList.size(); j++) {
                        if (playHisToryCatalogId == catalogList.get(j).getId()) {
                            CourseMessage courseMessage = new CourseMessage();
                            courseMessage.flag = Constant.SEND_CATALOGID;
                            courseMessage.id = playHisToryCatalogId;
                            courseMessage.courseName = catalogList.get(j).getCatalogName();
                            courseMessage.parentIndex = j;
                            courseMessage.subIndex = -1;
                            courseMessage.courseIndex = i;
                            courseMessage.isCatalog = true;
                            EventBus.getDefault().post(courseMessage);
                            break;
                        } else {
                            // Only a second-level entry that does not match has its sub-catalogs
                            // scanned.
                            if (catalogList.get(j).getSubCatalogList() != null) {
                                for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogList.get(j).getSubCatalogList().get(k);
                                    if (playHisToryCatalogId == subCatalogListBean.getId()) {
                                        CourseMessage courseMessage = new CourseMessage();
                                        courseMessage.flag = Constant.SEND_CATALOGID;
                                        courseMessage.id = playHisToryCatalogId;
                                        courseMessage.courseName = subCatalogListBean.getCatalogName();
                                        courseMessage.parentIndex = j;
                                        courseMessage.subIndex = k;
                                        courseMessage.courseIndex = i;
                                        courseMessage.isCatalog = false;
                                        EventBus.getDefault().post(courseMessage);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onCenterClick() {

        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        } else {
            if (TextUtils.isEmpty(videoUrl)) {
                startCourse();
            } else {
                videoView.restartPlay();
            }
        }

    }

    /**
     * Turns the selection map into ids and asks the presenter whether the section may play. If no
     * directory has arrived, the map is null and the outer catch absorbs the failure without a
     * toast.
     */
    private void startCourse() {
        try {

                // A -1 on the course index or the catalog flag means nothing selectable, so
                // nothing is requested.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 ||
                        changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1 ) {
                    showShortToast("没有有效的课程!");
                    return;
                }
                int uploadPlayCatalogId;
                try {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                    // The owning course of the level-1 entry becomes packCourseId, which checkPlay
                    // and later records use.
                    packCourseId = course.getId();
                    // An ISCATALOG_YES value plays the second-level entry itself. Any other value
                    // plays the sub-catalog at DIR_LEVEL_3.
                    if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == Constant.ISCATALOG_YES) {
                        int indexL2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                        uploadPlayCatalogId = course.getCatalogList().get(indexL2).getId();
                        isQa = false;
                        teacherId = 0;
                        if (course.getCatalogList().get(indexL2).getMaterial() != null) {
                            isQa = course.getCatalogList().get(indexL2).getMaterial().isTeacherQuestion();
                            teacherId = course.getCatalogList().get(indexL2).getMaterial().getTeacherId();
                        }
                        // For a second-level entry, the previous id is the preceding entry's last
                        // sub-catalog, or that entry itself if it has none. For example, at index
                        // 2 with index 1 holding subs [a, b], the previous id is b's. Index 0
                        // gives 0.
                        if (indexL2 != 0) {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(indexL2 - 1);
                            if (catalogListBean.getSubCatalogList() != null && !catalogListBean.getSubCatalogList().isEmpty()) {
                                prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                            } else {
                                prevCatalogId = catalogListBean.getId();
                            }
                        } else {
                            prevCatalogId = 0;
                        }
                    } else {
                        int indexL2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                        int indexL3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                        uploadPlayCatalogId = course.getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getId();
                        isQa = false;
                        teacherId = 0;
                        if (course.getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial() != null) {
                            isQa = course.getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().isTeacherQuestion();
                            teacherId = course.getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().getTeacherId();
                        }
                        // For a sub-catalog, the previous id is its preceding sibling. For the
                        // first sub it falls back to the rule above on the parent's index, and it
                        // never crosses into the previous course.
                        if (indexL3 != 0) {
                            prevCatalogId = course.getCatalogList().get(indexL2).getSubCatalogList().get(indexL3 - 1).getId();
                        } else {
                            if (indexL2 != 0) {
                                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(indexL2 - 1);
                                if (catalogListBean.getSubCatalogList() != null && !catalogListBean.getSubCatalogList().isEmpty()) {
                                    prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                                } else {
                                    prevCatalogId = catalogListBean.getId();
                                }
                            } else {
                                prevCatalogId = 0;
                            }
                        }
                    }
                    // Loading stays up until checkPlaySuccess or checkPlayError. The highlight and
                    // question events are posted right after the request, before the server has
                    // answered.
                    showLoadingView();
                    mPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(uploadPlayCatalogId), String.valueOf(courseId),
                            String.valueOf(prevCatalogId),planId);
                    changeDirUIState();
                    EventBus.getDefault().postSticky(new UpdateQusEvent(isQa, teacherId, uploadPlayCatalogId));
                } catch (Exception e) {
                    // Index failures, such as a level-3 index of -1 under the sub-catalog branch,
                    // end here with a toast.
                    Logger.i(e.getMessage());
                    showShortToast("没有有效的课程!");
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataError(String msg) {
        if (msg.contains("未购买")) {
            CoursePayPop pop = new CoursePayPop(this);
            pop.setOnPayClickListener(() -> {
                ToastUtil.showShort("购买");
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end());
            });
            pop.showPopupWindow();
            return;
        }
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else if (!"播放数据失效".equals(msg)) {
            showShortToast(msg);
        }
    }

    /**
     * Finds the first entry with material in directory order. A second-level entry is checked
     * before its sub-catalogs. For example, catalog 0 without material but with subs [none,
     * material] gives indices 0, 0, 1 and the sub-catalog flag.
     */
    private void fromDirFirst() {
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                // The course index is written on every outer pass, so with no playable entry the
                // map ends on the last course with the other values from initDirUIMap.
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                for (int j = 0; j < catalogList.size(); j++) {
                    if (catalogList.get(j).getMaterialId() > 0) {
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogList.get(j).getSubCatalogList();
                        for (int k = 0; k < subCatalogList.size(); k++) {
                            if (subCatalogList.get(k).getMaterialId() > 0) {
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        if (message.what == 1101) {
            this.isBuy = (boolean) message.obj;
            startCourse();
        } else if (message.what == 1102) {
            this.orderNo = (String) message.obj;
            startCourse();
        }

    }

    private CourseDetailToOtherMessage courseDetailToOtherMessage;


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == Constant.TO_OTHER_SHARE) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {

        if (message.what == 1102) {
            this.isBuy = true;
            orderNo = message.orderNo;
            teacherId = message.teacherId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        if (!event.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {
                if (isBuy) {
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", event.getUrl());
                    intent.putExtra("PDF_NAME", event.getName());
                    startActivity(intent);
                } else {
                    CoursePayPop pop = new CoursePayPop(this);
                    pop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.CLASS_ID_KEY, classId)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end()));
                    pop.showPopupWindow();
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }

    }


    /**
     * Opens the article page for a non-PDF document. ORDER_NUM_KEY here carries the owning course
     * id (or courseId), not orderNo.
     */
    private void moveToDocPage(PlayCodeInfoEntity playCodeInfoEntity) {
        Log.i("yzLog", playCodeInfoEntity.getEntity().getCatalogName());
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, playCodeInfoEntity.getEntity().getCatalogName())
                .putData(Constant.COURSE_URL_KEY, playCodeInfoEntity.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, playCodeInfoEntity.getEntity().getMaterial().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, playCodeInfoEntity.getEntity().getStudyNum())
                .putData(Constant.COURSE_CONTENT, playCodeInfoEntity.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, courseId)
                .putData("PLAN_ID", planId)
                .putData("ADVISORY_SHOW", audioAdvisoryShow)
                .putData("COMMENT_SHOW", audioCommentShow)
                .putData("WEB_URL", webUrl)
                .putData("isPhone", isPhoneCall)
                .putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId())
                .putData(Constant.ORDER_NUM_KEY, packCourseId <= 0 ? courseId : packCourseId)
                .putData("materialId", playCodeInfoEntity.getEntity().getMaterial().getId())
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end());
    }

    /**
     * Opens the audio screen for the section, starting from its saved record. The record's seconds
     * become milliseconds, for example 75 becomes 75000, and 0 is sent as 1000.
     */
    private void moveToAudioPlay(PlayCodeInfoEntity playCodeInfoEntity) {
        videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
        courseName = playCodeInfoEntity.getEntity().getCatalogName();
        int audioDuration;
        if (playCodeInfoEntity.getEntity().getCoursePlayRecord() != null){
            audioDuration = playCodeInfoEntity.getEntity().getCoursePlayRecord().getDuration()* 1000 ;
        }else {
            audioDuration = 0;
        }
        // For plan courses still unfinished, face checks are armed with the section's count and
        // duration. A sticky RandomCheckEvent tells the audio screen whether progress is locked.
        if (planId>0&&playCodeInfoEntity.getEntity().getCatalogFinish()==1){
            randomCheckManager.ready(playCodeInfoEntity.getEntity().getFaceDiscernNum(),playCodeInfoEntity.getEntity().getVideoDuration());
            EventBus.getDefault().postSticky(new RandomCheckEvent(true,playCodeInfoEntity.getEntity().getLockCouProgress()!=2,false));
        }
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, audioDuration!=0?audioDuration:1000)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData("IS_BUY", isBuy)
                .putData("ADVISORY_SHOW", audioAdvisoryShow)
                .putData("QA_SHOW", audioQaShow)
                .putData("DOWNLOAD_SHOW", audioDownloadShow)
                .putData("COMMENT_SHOW", audioCommentShow)
                .putData("SUB_COURSE_ID", packCourseId <= 0 ? courseId : packCourseId)
                .putData("CAN_CONTROL", playCodeInfoEntity.getEntity().getFastForward() == 0)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end();
        // Non-package courses send 0 here, while the video-to-audio switch and the exam send -1.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, 0);
        }
        bundle.putString("WEB_URL",webUrl);
        bundle.putString("isPhone",isPhoneCall);
        bundle.putInt("materialId", playCodeInfoEntity.getEntity().getMaterial().getId());
        bundle.putInt("PLAN_ID", planId);
        bundle.putBoolean("CAN_QUESTION", isQa);
        // The request code routes the audio screen's result to the continue-playback handling in
        // onActivityResult.
        startActivityForResult(AudioPlayActivity.class, bundle, AUDIO_REQUEST_CODE);
    }

    @Override
    public void onGotoCourseExamClick() {
        if (isLevel_3 && tempCatalogIndex == 0) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }

        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        // Non-package courses pass -1 as the package id.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putBoolean("Course", true);
        bundle.putInt("PLAN_ID", planId);
        startActivity(ExamBeginAcitivity.class, bundle);
        gotoCourseExamPop.dismiss();
    }

    /**
     * The shared map itself is posted, not a copy, as message UPDATE_DIR_UI to update the directory
     * highlight.
     */
    private void changeDirUIState() {
        Message message = new Message();
        message.what = Constant.UPDATE_DIR_UI;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }

    //切换为音频播放，id 为当前播放位置
    @Override
    public void onClick(View view, int id) {
        // Only positions beyond 2000 ms switch to audio. For example, 1500 is ignored and 65000 is
        // sent as the start duration. The current play time and position go along so the audio
        // screen can continue the record.
        if (id > 2000) {
            Bundle bundle = BundleFactory.builder()
                    .putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, id)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData("IS_BUY", isBuy)
                    .putData("ADVISORY_SHOW", audioAdvisoryShow)
                    .putData("QA_SHOW", audioQaShow)
                    .putData("DOWNLOAD_SHOW", audioDownloadShow)
                    .putData("COMMENT_SHOW", audioCommentShow)
                    .putData("SUB_COURSE_ID", packCourseId <= 0 ? courseId : packCourseId)
                    .putData("CAN_CONTROL",canControl)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                    .end();
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            // The sticky event tells the audio screen whether progress is locked before it starts.
            EventBus.getDefault().postSticky(new RandomCheckEvent(true, canProgress,false));
            bundle.putString("WEB_URL",webUrl);
            bundle.putString("isPhone",isPhoneCall);
            bundle.putBoolean(Constant.IS_QUESTION, isQa);
            bundle.putBoolean("isContinue", true);
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putInt("play_position", videoView.getCurrentPositionWhenPlaying());
            bundle.putInt("PLAN_ID", planId);
            bundle.putInt("play_time",playTime);
            bundle.putBoolean("CAN_QUESTION",isQa);
            startActivityForResult(AudioPlayActivity.class, bundle, AUDIO_REQUEST_CODE);
            // The position is kept in seconds before leaving, and inline video stops being the
            // current source.
            playProgress = videoView.getCurrentPositionWhenPlaying() / 1000;
            isVideoSource = false;
        }
    }

    @Override
    public void onClickNextCourse() {
        int uploadPlayCatalogId = courseId;
        int uploadCatalogId = catalogId;
        int uploadCourseId = packCourseId;

        try {
            Map<String, Integer> before = new HashMap<>(changeDirUIMap);
            getNextCatalogId();
            if (!before.equals(changeDirUIMap)) {
                // catalogId is put back to the section just played because checkPlaySuccess
                // submits the previous record under catalogId. onPlayCodeSuccess later sets the
                // new id.
                catalogId = uploadCatalogId;
                startCourse();
            }
        } catch (Exception e) {
            showShortToast("下一个课程不是有效的课程!");
            e.printStackTrace();
        }
    }

    /**
     * Moves one step forward inside the current course. It either selects the next playable entry,
     * offers an exam for an entry with question ids but no material, or toasts. The last
     * sub-catalog of the last catalog, and a catalog-flag entry without subs, change nothing.
     */
    private void getNextCatalogId() {
        Integer indexL1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer indexL2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer indexL3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        if (isCatalog == Constant.ISCATALOG_NO) {
            //目录未到尾部 考试在这从一级目录到二级目录
            if (indexL3 < entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().size() - 1) {
                indexL3++;
                if (entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterialId() > 0) {
                    catalogId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getId();
                    isQa = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().isTeacherQuestion();
                    teacherId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, indexL3);
                    changeDirUIState();
                } else {
                    if (entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterialId()==0&&
                            !TextUtils.isEmpty(entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getQuestionIds())){
                        isLevel_3 = true;
                        isLevel_2 = false;
                        tempCatalogIndex = 0;
                        tempSubCatalogIndex = indexL3;
                        catalogId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getId();
                        isQa = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().isTeacherQuestion();
                        teacherId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().get(indexL3).getMaterial().getTeacherId();
                        gotoCourseExamPop.showPopupWindow();
                    }else {
                        showShortToast("该小节没有上传内容!");
                    }
                }
            } else {
                //目录到尾部了
                if (indexL3 == entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getSubCatalogList().size() - 1
                        && indexL2 < entity.get(indexL1).getCourse().getCatalogList().size() - 1) {
                    indexL2 += 1;
                    if (entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterialId() > 0) {
                        catalogId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getId();
                        isQa = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterial().isTeacherQuestion();
                        teacherId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterial().getTeacherId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, indexL2);
                        // -1 marks that no sub-catalog is selected under the new second-level
                        // entry.
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                    } else {
                        //播放一级目录时 三级目录为空的时候不能进行播放
                        //设计上应该有二级目录 那么其他二级目录应该有文件
                        //应该要去判断有文件的二级目录
                        if (entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterialId()==0&&
                                !TextUtils.isEmpty(entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getQuestionIds())){
                            isLevel_3 = false;
                            isLevel_2 = true;
                            tempCatalogIndex = indexL2;
                            tempSubCatalogIndex = -1;
                            catalogId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getId();
                            isQa = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterial().isTeacherQuestion();
                            teacherId = entity.get(indexL1).getCourse().getCatalogList().get(indexL2).getMaterial().getTeacherId();
                            gotoCourseExamPop.showPopupWindow();
                            return;
                        }
                        try {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean target = entity.get(indexL1).getCourse().getCatalogList().get(indexL2);
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = target.getSubCatalogList().get(0);
                            if (subCatalogListBean.getMaterialId()>0){
                                catalogId = subCatalogListBean.getId();
                                isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                                teacherId = subCatalogListBean.getMaterial().getTeacherId();
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, indexL2);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                changeDirUIState();
                            }else {
                                if (subCatalogListBean.getMaterialId()==0&&
                                        !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())){
                                    isLevel_3 = true;
                                    isLevel_2 = true;
                                    tempCatalogIndex = indexL2;
                                    tempSubCatalogIndex = 0;
                                    catalogId = subCatalogListBean.getId();
                                    isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                                    teacherId = subCatalogListBean.getMaterial().getTeacherId();
                                    gotoCourseExamPop.showPopupWindow();
                                }else {
                                    showShortToast("该小节没有上传内容!");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("没有有效的课程!");
                        }
                    }
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            // From a second-level entry, the step goes down into its first sub-catalog rather than
            // across to the next entry.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean target = entity.get(indexL1).getCourse().getCatalogList().get(indexL2);
            if (target.getSubCatalogList() != null && !target.getSubCatalogList().isEmpty()) {
                //二级目录下有三级目录 那么必定有一个二级目录是目录 状态应该为选中目录(ISCATALOG_YES)
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = target.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId()>0){
                    catalogId = subCatalogListBean.getId();
                    isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = subCatalogListBean.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, indexL2);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                }else {
                    if (subCatalogListBean.getMaterialId()==0&&
                            !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())){
                        isLevel_3 = true;
                        isLevel_2 = true;
                        tempCatalogIndex = indexL2;
                        tempSubCatalogIndex = 0;
                        catalogId = subCatalogListBean.getId();
                        isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                        teacherId = subCatalogListBean.getMaterial().getTeacherId();
                        gotoCourseExamPop.showPopupWindow();
                    }else {
                        showShortToast("该小节没有上传内容!");
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isVideoSource){
            return;
        }
        //刷新学习进度
        mPresenter.getCourseDetail(String.valueOf(courseId), planId);
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
        LogUtils.i(VIDEO_TAG,"refresh detail data");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先返回正常状态
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoView.onConfigurationChanged(this, newConfig, orientationUtils);
    }

    /**
     * 离线处理
     */
    public void popOffLine() {
        OffLineCoursePop pop = new OffLineCoursePop(this);
        pop.setBackPressEnable(false);
        pop.showPopupWindow();
        pop.setOnFinishClickListener(() -> finish());
    }

    /**
     * 课程评价
     */
    public void feedback() {
        // Feedback requires the bought flag set by bus events, not the detail's buy status.
        if (isBuy) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        } else {
            showShortToast("请购买后再评价!");
        }
    }

    /**
     * Logs into the replay SDK and opens the replay player at playProgress seconds. An empty live
     * user id falls back to Address.LIVE_ID.
     */
    private void enterReplayRoom(String ccLiveId, String roomId, String liveId, String recordId, String userName, String password, String logo) {
        showLoadingView();
        ReplayLoginInfo loginInfo = new ReplayLoginInfo();
        if (TextUtils.isEmpty(ccLiveId)) {
            loginInfo.setUserId(Address.LIVE_ID); //设置用户ID
        } else {
            loginInfo.setUserId(ccLiveId);//设置用户ID
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setRoomId(roomId);//设置房间ID
        loginInfo.setLiveId(liveId);//设置类别ID
        loginInfo.setRecordId(recordId);//设置回放ID
        loginInfo.setViewerName(userName);//设置用户昵称
        loginInfo.setViewerToken(password);//设置验证码
        Log.i("demo", "ccId：" + ccLiveId);
        Log.i("demo", "roomId：" + roomId);
        Log.i("demo", "liveId：" + liveId);
        Log.i("demo", "recordId：" + recordId);
        Log.i("demo", "userName：" + userName+DemoApplication.shopKey);
        //sdk登录
        DWLiveReplay.getInstance().startLogin(loginInfo, new DWLiveReplayLoginListener() {

            @Override
            public void onException(DWLiveException exception) {
                // Login callbacks may arrive off the main thread, so view changes are posted with
                // runOnUiThread.
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context,
                            "回放失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(VIDEO_TAG,"登录回放失败："+exception.getMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Bundle bundle = new Bundle();
                bundle.putInt("duration", playProgress);
                bundle.putString("recordId", recordId);
                bundle.putString("LOGO", logo);
                // The replay returns through LIVE_BACK_REQUEST_CODE, which submits a LIVE record
                // with finish flag 1.
                startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
            }
        }
        );
    }

    @OnClick({R.id.detailCollect,
            R.id.courseAdvisory, R.id.courseComment, R.id.courseDetailBack, R.id.addMarks, R.id.courseQa, R.id.detailCollectBuy, R.id.courseDetailShare, R.id.courseDownload, R.id.coursePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseDetailBack:
                finish();
                break;
            case R.id.addMarks:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                openNote();
                break;
            case R.id.courseAdvisory:
                openAdvisory();
                break;
            case R.id.courseComment:
                openComment();
                break;
            case R.id.courseQa:
                openAsk();
                break;
            case R.id.courseDetailShare:
                EventBus.getDefault().postSticky(new CourseShareEvent());
                break;
            case R.id.detailCollect:
            case R.id.detailCollectBuy:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                mPresenter.collectCourse(courseId);
                break;
            case R.id.courseDownload:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(CourseDetailV2Activity.this);
                // Download proceeds only with storage permission, by posting a sticky event for
                // the directory side to handle.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        EventBus.getDefault().postSticky(new OpenDownloadEvent());
                    } else {
                        Toast.makeText(context, "下载需要授权相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.coursePay:
                // The label text set in showCourseDetailData decides the action. Off-sale states
                // only toast, and any other label posts a sticky SetPlayerEvent after the login
                // check.
                switch (coursePay.getText().toString()) {
                    case "课程已停售":
                        Toast.makeText(CourseDetailV2Activity.this, "课程已停售", Toast.LENGTH_SHORT).show();
                        break;
                    case "课程已下架":
                        Toast.makeText(CourseDetailV2Activity.this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    case "课程已售罄":
                        Toast.makeText(CourseDetailV2Activity.this, "课程已售罄", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (localUserId == Constant.USERDEFAULTID) {
                            startActivity(LoginActivity.class, bundleHere);
                            return;
                        }
                        EventBus.getDefault().postSticky(new SetPlayerEvent());
                }
                break;
        }
    }

    /**
     * Each tick adds 1 to playTime and samples the position in seconds, for example 95400 ms
     * becomes 95. A reset starts the count at 1, not 0.
     */
    final TickUtils tickUtils = new TickUtils() {

        @Override
        public void onTick(int duration) {
            playTime += 1;
            playProgress = videoView.getCurrentPositionWhenPlaying() / 1000;
        }

        @Override
        public void onReset() {
            playTime = 1;
        }
    };
    /**
     * Connects StudyRecordHelper's timer to this activity's counters and directory rows.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // Pushes the current counters for the current section with finish flag 1 on each
            // interval.
            StudyRecordHelper.getHelper().update(playTime, playProgress, catalogId, 1);
        }

        @Override
        public void onUpdateProgressFromLocal() {
            if (sourceFinish==1&&isVideoSource) {
                // Progress is (playTime + earlier study seconds) / section duration, taken as a
                // percentage to two decimals. For example, 30 + 570 over 1200 gives 50.00% and
                // stays unfinished. Any value of 100 or more becomes 100% with finish 2.
                double p = MathUtils.multiply(MathUtils.divide(playTime + sourceTotalDuration, sourceDuration, 2), 100, 2);
                int finish = 1;
                if (p>=100){
                    p = 100;
                    finish = 2;
                }
                Log.i(VIDEO_TAG, "从本地更新学习进度：" + finish + "/" + p);
                updateCatalogProgress(catalogId, finish, MathUtils.setScale(p, 2) + "%");
            }
        }

        @Override
        public void onSubmitted(boolean success, String msg, List<PostRecord.EntityBean> catalogIds) {
            Log.i(VIDEO_TAG, "submitted=" + success + "：" + msg);
            if (directoryFragment!=null&&success&&!catalogIds.isEmpty()){
                int id = catalogIds.get(0).getCatalogId();
                int finish = catalogIds.get(0).getFinish();
                String progress = catalogIds.get(0).getProgress();
                updateCatalogProgress(id, finish, progress);
            }
            //提交完成后获取待播放内容的播放码
            if (!destroyed&&!TextUtils.isEmpty(mediaSign)) {
                mPresenter.getVideoPlayCode(mediaSign);
            }
        }
    };


    /**
     * Flag SEND_CATALOGID marks a section chosen in the directory or from play history. It
     * rewrites every level of the selection map, then starts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage message) {
        if (message.flag == Constant.SEND_CATALOGID) {
            courseName = message.courseName;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, message.courseIndex);
            if (message.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, message.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, message.subIndex);
            // A section chosen this way starts from its own record, not from an audio hand-back
            // position.
            audioCurrentDuration = 0;
            //如果上次播放时人脸识别检测失败，则本次开启时也要进行检测，防止跳过检测
            if (!checkPass){
                startFaceService();
                return;
            }
            isContinue = false;
            startCourse();
        }
    }


    /**
     * 课程检查成功
     * 判断是否可以继续播放，否则提示错误
     * 可以播放时先提交上节学习记录，再获取课程播放码
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity checkPlayEntity) {
        showContentView();
        boolean play = checkPlayEntity.getEntity().isPlay();
        boolean audition = checkPlayEntity.getEntity().isAudition();
        int purchased = checkPlayEntity.getEntity().getNeedBuy();
            if (purchased == 3){
                Toast.makeText(context, "课程已停售", Toast.LENGTH_SHORT).show();
                return;
            }
            if (purchased != 0){
                CoursePayPop pop = new CoursePayPop(this);
                pop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end()));
                if (purchased == 2){
                    pop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
                }
                pop.showPopupWindow();
            }else {
                if(play||audition){
                    mediaSign = checkPlayEntity.getEntity().getSign();
                    showLoadingView();
                    // A fresh start submits the old section's record and waits for onSubmitted to
                    // request the play code. A continue from audio requests it directly, because
                    // the audio screen kept its own record.
                    if (!isContinue) {
                        //更新上节学习进度
                        StudyRecordHelper.getHelper().update(playTime, playProgress, catalogId, 1);
                        //递增的关键操作 上传进度记录 上传记录成功后才到播放接口 会得到最新课程播放情况 从而判断是否能继续播放下节课
                        if (isAudioContinue) {
                            StudyRecordHelper.getHelper().submit("AUDIO", catalogId, false);
                        }else {
                            StudyRecordHelper.getHelper().submit("VIDEO", catalogId, false);
                        }
                        isAudioContinue = false;
                        //加：这里连续播放的关键代码 上传记录成功后反馈onSubmitted调用的 getVideoPlayCode 会得到最新课程播放情况 从而判断是否能继续播放下节课
                    } else {
                        mPresenter.getVideoPlayCode(mediaSign);
                    }
                }else {
                    ToastUtil.showShort("请先完成上一节的学习");
                }
            }
    }

    @Override
    public void checkPlayError() {
        showContentView();
    }

    /**
     * 获取播放码返回 根据materialTypeKey开始播放课程
     * 电子文档直接更新学习记录
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity data) {
        showContentView();
        // Cleared so a later submit's onSubmitted does not fetch this play code again.
        mediaSign = "";
        sourceFinish = data.getEntity().getCatalogFinish();
        sourceDuration = data.getEntity().getVideoDuration();
        sourceTotalDuration = 0;
        if (data.getEntity().getCoursePlayRecord()!=null){
            sourceTotalDuration = data.getEntity().getCoursePlayRecord().getDurationCatalogNum();
        }
        String materialType = data.getEntity().getMaterialTypeKey();
        String logo = data.getVideoLogo().getContextTreeMap().getUrl();
        // The entity's course id arrives as a string; a non-numeric value makes parseInt throw
        // here.
        subCourseId = Integer.parseInt(data.getEntity().getCourseId());
        catalogId = data.getEntity().getId();
        EventBus.getDefault().post(new RefreshCourseFeedBackEvent(subCourseId, catalogId));
        materialId = data.getEntity().getMaterial().getId();
        canControl = data.getEntity().getFastForward() == 0;
        // Resume starts at the watched seconds unless they are within 10 s of the end. For
        // example, 300 of 600 resumes at 300, while 595 of 600 starts at 1.
        playProgress = 1;
        // Unless continuing, the tick counter is cancelled so onPrepared starts a fresh count for
        // the new section.
        if (!isContinue) {
            tickUtils.cancel();
        }
        if (data.getEntity().getCoursePlayRecord() != null && data.getEntity().getCoursePlayRecord().getWatchDuration() < data.getEntity().getVideoDuration() - 10) {
            playProgress = data.getEntity().getCoursePlayRecord().getWatchDuration();
        }
        isVideoSource = false;
        if (materialType.equals(Constant.VIDEO)) {
            //设置播放控制权限
            if (planId>0&&data.getEntity().getCatalogFinish()==1){
                canProgress = data.getEntity().getLockCouProgress()!=2;
                videoView.setCanProgress(data.getEntity().getLockCouProgress()!=2);
                videoView.setCanSpeed(data.getEntity().getLockCouSpeed()!=2);
                //设置人脸识别参数
                randomCheckManager.ready(data.getEntity().getFaceDiscernNum(),data.getEntity().getVideoDuration());
            }else {
                videoView.setCanControl(canControl);
            }
            //设置封面logo
            videoView.setLogo(logo);
            banAppBarScroll(false);
            appBarLayout.setExpanded(true);
            videoCode = data.getEntity().getMaterial().getPlayUrl();
            courseName = data.getEntity().getCatalogName();
            showLoadingView();
            // Playback starts only when NSK resolution calls nskStandardResultUrl or
            // nskStandardError.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
            pauseFromUser = false;
            isVideoSource = true;
        } else if (materialType.equals(Constant.AUDIO)) {
            moveToAudioPlay(data);
            // The inline player is completed, and the user-pause flag stops the lifecycle hooks
            // from resuming it behind the audio screen.
            videoView.getCurrentPlayer().onCompletion();
            pauseFromUser = true;
        } else if (materialType.equals(Constant.LIVE)) {
            int live_play_state = data.getEntity().getLivePlayState();
            int coursePlayState = data.getEntity().getReplay();
            String name_same = "Android用户";
            // Replay needs live state 3 and replay 1. An empty back code only toasts, a 3T back
            // code opens the web playback screen, and otherwise the SDK replay login runs.
            if (live_play_state == 3 && coursePlayState == 1) {
                if ("VIDEO".equals(materialType)) {
                    String courseName = data.getEntity().getCatalogName();
                    String videoCode = data.getEntity().getBackCode();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, courseName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                    bundle.putBoolean("isLiveBack", true);
                    bundle.putInt("duration", playProgress);
                    bundle.putInt("materialId", materialId);
                    bundle.putInt("packCourseId", packCourseId <= 0 ? courseId : packCourseId);
                    bundle.putInt("courseId", courseId);
                    bundle.putInt("catalogId", data.getEntity().getId());
                    bundle.putInt("CAN_CONTROL", data.getEntity().getFastForward());
                    bundle.putString("LOGO", logo);
                    startActivity(LocalVideoPlayActivity.class, bundle);
                } else if ("LIVE".equals(materialType)) {
                    // Each run of digits in the stored user name becomes one asterisk, for example
                    // "li88wu7" becomes "li*wu*". An empty result falls back to the fixed name.
                    String replaceName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                    if (TextUtils.isEmpty(data.getEntity().getBackCode())) {
                        Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (data.isIs3TBackCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL", data.getEntity().getBackCode());
                        bundle.putString("title", data.getEntity().getCatalogName());
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", packCourseId <= 0 ? courseId : packCourseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("PLAN_ID", planId);
                        bundle.putInt("catalogId", data.getEntity().getId());
                        startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    } else {
                        enterReplayRoom(data.getEntity().getLiveUserId(), data.getEntity().getMaterial().getRoomId(), data.getEntity().getLiveid(), data.getEntity().getRecordid(),
                                !TextUtils.isEmpty(replaceName) ? replaceName : name_same, data.getEntity().getMaterial().getStudentCode(), logo);
                    }
                }
            } else if (live_play_state == 1) {
                if ("96K".equals(data.getEntity().getMaterial().getPlayType())) {
                    String names = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    enterLiveRoom(data.getEntity().getMaterial().getRoomId(), data.getEntity().getMaterial().getStudentCode(),
                            TextUtils.isEmpty(names) ? name_same : names, data.getEntity().getLiveUserId(), logo);
                } else {
                    open3TRoom(data.getEntity().getTliveParams().getRoomId(), data.getEntity().getTliveParams().getUserId(),
                            data.getEntity().getTliveParams().getExpiresIn(), data.getEntity().getTliveParams().getSafeKey(), data.getEntity().getTliveParams().getTimeStamp(),
                            data.getEntity().getTliveParams().getChannelId(), data.getRaceLamp().getText(), data.getRaceLamp().getColor(), Integer.parseInt(data.getRaceLamp().getFsize()), data.getRaceLamp().getStatus());
                }
            }
            videoView.getCurrentPlayer().onCompletion();
            pauseFromUser = true;
        } else if (materialType.equals(Constant.ARTICLE)) {
            // A PDF opens only its first file, and an empty list opens nothing. Every other
            // article type opens the document page.
            if (data.getEntity().getMaterial().getArticleType().equals("pdf")) {
                if (data.getEntity().getMaterial().getArticlePdfList() != null && !data.getEntity().getMaterial().getArticlePdfList().isEmpty()) {
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", data.getEntity().getMaterial().getArticlePdfList().get(0).getUrl());
                    intent.putExtra("PDF_NAME", data.getEntity().getMaterial().getArticlePdfList().get(0).getName());
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, data.getEntity().getId());
                    intent.putExtra(Constant.ORDER_NUM_KEY, packCourseId);
                    intent.putExtra("materialId", data.getEntity().getMaterial().getId());
                    startActivity(intent);
                }
            } else {
                moveToDocPage(data);
            }
            //写入文档学习记录
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? (long) courseId : packCourseId, data.getEntity().getId(), "ARTICLE", 1L, data.getEntity().getMaterial().getId(), planId, 1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? (long) courseId : packCourseId, data.getEntity().getId(), "ARTICLE", 1L, 1, planId, 1L);
            StudyRecordHelper.getHelper().startUpdateEngine();
            videoView.getCurrentPlayer().onCompletion();
            pauseFromUser = true;
        }
    }

    /**
     * nsk解析视频地址回调
     */
    @Override
    public void nskStandardResultUrl(String url) {
        videoUrl = url;
        Log.i(VIDEO_TAG, "96K解析后地址:" + videoUrl);
        videoView.getCenterPlay().setVisibility(View.GONE);

        if (audioCurrentDuration != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, audioCurrentDuration);
            audioCurrentDuration = 0;
        } else {
            if (playHisToryTime != 0) {
                videoView.startSeekToPlay(videoUrl, courseName, isBuy, playProgress * 1000);
                playHisToryTime = 0;
            } else {
                videoView.getCenterPlay().setVisibility(View.GONE);
                videoView.startSeekToPlay(videoUrl, courseName, isBuy, playProgress * 1000);
            }
        }

        PreferencesUtils.putBoolean(this, Constant.LASTHITORY, true);
    }

    @Override
    public void nskStandardError(String msg) {
        banAppBarScroll(true);
        showShortToast(msg);
        showContentView();
    }


    /**
     * 直播回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent result){
        switch (result.getStatus()){
            case 1:
                tickUtils.start();
                StudyRecordHelper.getHelper().insert(courseId,packCourseId,catalogId,materialId,"LIVE", 0,planId);
                break;
            case 2:
                tickUtils.resume();
                break;
            case 3:
                tickUtils.pause();
                break;
            case 4:
                tickUtils.pause();
                StudyRecordHelper.getHelper().update(playTime,playTime,catalogId,2);
                StudyRecordHelper.getHelper().submit("LIVE",catalogId,false);
                break;
        }
    }

    /**
     * Logs into the live SDK. The viewer name gets the shop key appended, and an empty live user
     * id falls back to Address.LIVE_ID.
     */
    private void enterLiveRoom(String roomId, String token, String name, String ccId, String logo) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        if (TextUtils.isEmpty(ccId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(ccId);//设置用户ID
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setViewerName(name+ DemoApplication.shopKey);
        loginInfo.setViewerToken(token);
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(CourseDetailV2Activity.this, LivePlayActivity.class);
                intent.putExtra("LOGO", logo);
                startActivityForResult(intent, LIVE_REQUEST_CODE);
                // Counting and the LIVE record begin only after login succeeds. A failed login
                // just removes the loading view.
                runOnUiThread(() -> {
                    showContentView();
                    tickUtils.start();
                    StudyRecordHelper.getHelper().insert(courseId,packCourseId,catalogId,materialId, "LIVE", 0,planId);
                });
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> showContentView());
                Log.i(VIDEO_TAG,"登录失败" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks for four permissions, and the room opens only when all are granted. The marquee is set
     * only when status is true, with the font size doubled before conversion, for example 12
     * becomes px2sp of 24.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timeStamp, int channelId, String text, String color, int fsize, boolean status) {
        RxPermissions rxPermissions = new RxPermissions(CourseDetailV2Activity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                if (status) {
                    RoomManager.getInstance().setHorseRaceLamp(text);
                    RoomManager.getInstance().setMarqueeConfig(DensityUtil.px2sp(context, fsize * 2), color);
                }
                RoomManager.getInstance().setRoomErrorInterface(new RoomManager.RoomErrorInterface() {
                    @Override
                    public void roomErrorCallback(int i, String s) {

                    }

                    @Override
                    public void onLiveStat(int code, String s) {
                        // Room status codes are forwarded on the bus as ReplayEvent codes, and any
                        // unlisted code posts the play-error code.
                        switch (code){
                            case Constants.LIVE_START_SUCCESS:
                                EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_OPEN_SUCCESS));
                                break;
                            case Constants.LIVE_STOP_SUCCESS:
                                EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_CLOSE_SUCCESS));
                                break;
                            case Constants.LIVE_START_FAIL:
                                EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_OPEN_ERROR));
                                break;
                            case Constants.LIVE_STOP_FAIL:
                                EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_CLOSE_ERROR));
                                break;
                            default:
                                EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_PLAY_ERROR));
                                break;
                        }

                    }

                    @Override
                    public void setBackDuration(long duration) {

                    }
                });
                // Missing room id, user id or expiry is reported and the room is not opened.
                // expiresIn must parse as an integer.
                if (TextUtils.isEmpty(roomId)) {
                    Toast.makeText(context, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(context, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(expiresIn)) {
                    Toast.makeText(context, " 数据不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Started without a request code, so returning from this room does not pass
                    // through onActivityResult.
                    Intent intent = JoinEducationActivity.createIntent(this,
                            userId, safeKey, timeStamp, Integer.parseInt(expiresIn), roomId, channelId);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //音频、直播页面返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A continue request takes the section, position and type from the audio screen. The
        // directory row at catalog_position supplies the owning course and question settings, and
        // the new section is then checked for play.
        if (resultCode == Activity.RESULT_OK && requestCode == AUDIO_REQUEST_CODE) {
            isContinue = data.getBooleanExtra("isContinue", false);
            if (isContinue) {
                isAudioContinue = data.getBooleanExtra("audioType", false);
                // The position comes from the extra when it is positive, otherwise from
                // playProgress, for example 40 s becomes 40000.
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0) > 0
                        ? data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0) : playProgress * 1000;
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                int index = data.getIntExtra("catalog_position", 0);

                // The directory fragment exists only after initTablayout, so this relies on the
                // detail having loaded before audio was opened.
                directoryFragment.directoryAdapter.setCheckId(catalogId);
                MultiItemEntity multiItemEntity = directoryFragment.directoryAdapter.getItem(index);
                // A missing row returns before isVideoSource and playTime below are set.
                if (multiItemEntity == null){
                    return;
                }
                // Item type 1 is a sub-catalog row, and any other type is a second-level catalog
                // row.
                if (multiItemEntity.getItemType() == 1) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) multiItemEntity;
                    packCourseId = subCatalogListBean.getCourseId();

                    if (subCatalogListBean.getMaterial() != null) {
                        isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                        teacherId = subCatalogListBean.getMaterial().getTeacherId();
                    }
                } else {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) multiItemEntity;
                    packCourseId = catalogListBean.getCourseId();
                    if (catalogListBean.getMaterial() != null) {
                        isQa = catalogListBean.getMaterial().isTeacherQuestion();
                        teacherId = catalogListBean.getMaterial().getTeacherId();
                    }
                }

                prevCatalogId = findPreviousCatalogId(multiItemEntity);

                mPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId),
                        String.valueOf(prevCatalogId),planId);
                EventBus.getDefault().post(new UpdateQusEvent(isQa, teacherId, catalogId));
            }
            // Any OK audio return marks video as current and takes the audio screen's play time,
            // whether or not it asked to continue.
            isVideoSource = true;
            playTime = data.getIntExtra("times",0);
        }else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_REQUEST_CODE){
            tickUtils.pause();
            StudyRecordHelper.getHelper().update(playTime,playTime,catalogId,2);
            StudyRecordHelper.getHelper().submit("LIVE",catalogId,false);
            LogUtils.i(VIDEO_TAG,"upload live record");
        }else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE){//录播LIVE暂停学习记录
            tickUtils.pause();
            StudyRecordHelper.getHelper().update(playTime,playTime,catalogId,1);
            StudyRecordHelper.getHelper().submit("LIVE",catalogId,false);
            LogUtils.i(VIDEO_TAG,"upload live record");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * Skipped while pauseFromUser is set, which happens after the user paused the player or
     * another screen took over. This keeps lifecycle events from restarting what the user or that
     * screen stopped.
     */
    private void videoPause(){
        if (pauseFromUser) {
            return;
        }
        videoView.onVideoPause();
        tickUtils.pause();
        randomCheckManager.pause();
        LogUtils.i(VIDEO_TAG,"videoPause");
    }

    private void videoResume(){
        if (pauseFromUser) {
            return;
        }
        videoView.onVideoResume();
        tickUtils.resume();
        randomCheckManager.resume();
        LogUtils.i(VIDEO_TAG,"videoResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        randomCheckManager.close();
        StudyRecordHelper.getHelper().update(playTime, playProgress, catalogId, 1);
        StudyRecordHelper.getHelper().submit("VIDEO",catalogId,true);
        StudyRecordHelper.getHelper().destroy();
        tickUtils.cancel();
        videoView.getCurrentPlayer().release();
        orientationUtils.releaseListener();
        EventBus.getDefault().post(new RefreshStudyDataEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStudyUpdate(AddStudyUpdateEvent event){
        StudyRecordHelper.getHelper().startUpdateEngine();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRandomControlEvent(RandomControlEvent event){
        videoCheckType = false;
        switch (event.getStatus()){
            case 0:
                PlayCodeInfoEntity playInfoEntity = event.getPlayInfoEntity();
                if (playInfoEntity == null){
                    return;
                }
                if (planId>0&&playInfoEntity.getEntity().getCatalogFinish()==1){
                    randomCheckManager.ready(playInfoEntity.getEntity().getFaceDiscernNum(),playInfoEntity.getEntity().getVideoDuration());
                }
                break;
            case 1:
                randomCheckManager.start();
                break;
            case 3:
                randomCheckManager.pause();
                break;
            case 2:
                randomCheckManager.resume();
                break;
            case 4:
                startFaceService();
                break;
        }
    }

    /**
     * Stops the check timer, blocks the player and posts a sticky blocked state before starting
     * face verification. Both outcomes save a result with the current position in seconds, flagged
     * true or false.
     */
    private void startFaceService() {
        randomCheckManager.pause();
        checkPass = false;
        videoView.setCheckPass(false);
        EventBus.getDefault().postSticky(new RandomCheckEvent(false,canProgress,true));
        WbCloudFaceVerifyHelper helper = new WbCloudFaceVerifyHelper(CourseDetailV2Activity.this){
            @Override
            protected void onResponse(String appData) {
                Log.i("demo", "check success:" + appData);
                randomCheckManager.saveCheckResult("COURSE", packCourseId<=0?courseId:packCourseId,
                        planId,1,1,5,"","","","",
                        String.valueOf(catalogId),String.valueOf(videoView.getCurrentPositionWhenPlaying()/1000),String.valueOf(materialId),true);

            }

            @Override
            protected void onFailure(String error) {
                Log.i("demoError", "check fail:" + error);
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                randomCheckManager.saveCheckResult("COURSE", packCourseId<=0?courseId:packCourseId,
                        planId,1,0,5,"","","","",
                        String.valueOf(catalogId),String.valueOf(videoView.getCurrentPositionWhenPlaying()/1000),String.valueOf(materialId),false);
            }
        };
        helper.checkFaceVerify(faceChecked,true);
    }

    /**
     * 视频暂停，继续，完成，错误处理
     */
    private void playerStateCallback(SampleControlVideo player) {
        player.setOnPlayerActionListener(new SampleControlVideo.OnPlayerActionListener() {
            @Override
            public void onPrepared() {
                showContentView();
                videoCheckType = true;
                // A new section starts face checks and counting and inserts a VIDEO record with
                // control flag 0 when seeking is allowed and 1 when not. A continued section only
                // resumes.
                if (!isContinue){
                    randomCheckManager.start();
                    tickUtils.start();
                    StudyRecordHelper.getHelper().insert(courseId,packCourseId,catalogId,materialId, "VIDEO", canControl?0:1,planId);
                }else {
                    randomCheckManager.resume();
                    tickUtils.resume();
                }
                isContinue = false;
                Log.i(VIDEO_TAG,"prepared");
            }

            @Override
            public void onPause() {
                // Marks the pause as the user's, so onResume of the activity does not restart
                // playback.
                pauseFromUser = true;
                //防止暂停后滑动页面,视频播放画面变小问题
                banAppBarScroll(true);
                tickUtils.pause();
                randomCheckManager.pause();
            }

            @Override
            public void onResume() {
                pauseFromUser = false;
                banAppBarScroll(false);
                tickUtils.resume();
                randomCheckManager.resume();
            }

            @Override
            public void onFullscreen(boolean landscape) {
                if (!landscape) {
                    // 退出全屏时恢复正常（适应App页面宽高比）
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }
            }

            @Override
            public void onCompletion() {
                banAppBarScroll(true);
                tickUtils.pause();
                randomCheckManager.close();
                // The finished section is recorded at its full length in seconds with finish flag
                // 2 and submitted at once.
                int progress = player.getDuration()/1000;
                StudyRecordHelper.getHelper().update(playTime,progress,catalogId,2);
                StudyRecordHelper.getHelper().submit("VIDEO",catalogId,false);
                LogUtils.i(VIDEO_TAG,"completion");
            }

            @Override
            public void onError() {
                showContentView();
                tickUtils.pause();
            }
        });
    }

    //向前查找最近一个有资源的目录id
    private int findPreviousCatalogId(MultiItemEntity next) {
        if (directoryFragment == null) {
            return 0;
        }
        List<MultiItemEntity> data = directoryFragment.directoryAdapter.getData();
        int nextIndex = data.indexOf(next);
        if (nextIndex == 0) {
            return 0;
        }
        int i = nextIndex - 1;
        MultiItemEntity item = data.get(i);
        if (item.getItemType() == 0) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
            if (catalogListBean.getMaterialId() > 0) {
                return catalogListBean.getId();
            }
            return findPreviousCatalogId(item);
        } else {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
            if (subCatalogListBean.getMaterialId() > 0) {
                return subCatalogListBean.getId();
            }
            return findPreviousCatalogId(item);
        }
    }

    private int packagePosition = 0;
    private int subCourseId = 0;
    /**
     * Public setter for the position and sub-course passed into the note, ask, test and comment
     * dialogs. onPlayCodeSuccess also overwrites the sub-course id.
     */
    public void setPackagePosition(int position,int subCourseId){
        packagePosition = position;
        this.subCourseId = subCourseId;
    }

    /**
     * Each dialog opener needs the detail, pauses playback the same way onPause does, and resumes
     * it when the dialog is dismissed.
     */
    public void openNote(){
        if (detailEntity == null){
            return;
        }
        videoPause();
        // The note position is the player's seconds when positive, otherwise the play-time count.
        NoteDialog dialog = NoteDialog.create(courseId,subCourseId,catalogId,videoView.getCurrentPositionWhenPlaying()>0?videoView.getCurrentPositionWhenPlaying()/1000:playTime, detailEntity,packagePosition);
        dialog.setOnDismissListener(() -> videoResume());
        dialog.show(getSupportFragmentManager(),"NoteDialog");
    }

    public void openAsk(){
        if (detailEntity == null){
            return;
        }
        videoPause();
        AskDialog dialog = AskDialog.create(courseId, subCourseId,catalogId, teacherId,isQa,detailEntity, packagePosition);
        dialog.setOnDismissListener(() -> videoResume());
        dialog.show(getSupportFragmentManager(),"AskDialog");

    }

    public void openTest(){
        if (detailEntity == null){
            return;
        }
        videoPause();
        TestDialog dialog = TestDialog.create(courseId,subCourseId, catalogId,detailEntity, packagePosition);
        dialog.setOnDismissListener(() -> videoResume());
        dialog.show(getSupportFragmentManager(),"TestDialog");
    }

    public void openComment(){
        if (detailEntity == null){
            return;
        }
        videoPause();
        CommentDialog dialog = CommentDialog.create(courseId,subCourseId,catalogId,detailEntity, packagePosition);
        dialog.setOnDismissListener(() -> videoResume());
        dialog.show(getSupportFragmentManager(),"CommentDialog");
    }

    public void openAdvisory(){
        // A nonempty web address with isPhoneCall "1" opens the web page. Any other value dials
        // the address as a phone number.
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent event){
        openComment();
    }

    @Override
    public void courseCollected(boolean result, String error, boolean collected) {
        if (result){
            Drawable drawable;
            if (collected) {
                Toast.makeText(context,"收藏成功",Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
                detailCollect.setText("已收藏");
                detailCollectBuy.setText("已收藏");
            } else {
                Toast.makeText(context,"取消收藏",Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);
                detailCollect.setText("收藏");
                detailCollectBuy.setText("收藏");
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            detailCollectBuy.setCompoundDrawables(null, drawable, null, null);
            detailCollect.setCompoundDrawables(null, drawable, null, null);
        }else {
            Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the first directory row whose id matches. The row gets a new play record holding
     * only the finish flag, plus the progress text, and only that row is redrawn. No match changes
     * nothing.
     */
    private void updateCatalogProgress(int catalogId, int finish, String progress) {
        List<MultiItemEntity> data = directoryFragment.directoryAdapter.getData();
        int size = data.size();
        for (int i = 0;i<size;i++){
            MultiItemEntity entity = data.get(i);
            if (entity.getItemType() == 0){
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) entity;
                if (catalogId == catalogListBean.getId()){
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.CoursePlayRecordBean recordBean = new CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.CoursePlayRecordBean();
                    recordBean.setFinish(finish);
                    catalogListBean.setCoursePlayRecord(recordBean);
                    catalogListBean.setProgress(progress);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            }else {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) entity;
                if (catalogId == subCatalogListBean.getId()){
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean.CoursePlayRecordBean recordBean = new CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean.CoursePlayRecordBean();
                    recordBean.setFinish(finish);
                    subCatalogListBean.setCoursePlayRecord(recordBean);
                    subCatalogListBean.setProgress(progress);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
