/*
 * Runs the detail page of a live class. initData reads the course and plan ids from the intent and
 * asks the presenter for the class detail. The presenter's callbacks then fill the cover image,
 * status labels, bottom buttons and a two-page tab pager: showDataSuccess, onPlayCodeSuccess,
 * courseCollected and showBuyFeeResult. When a lesson is played, the activity either starts a
 * replay screen for a result or joins a live room. Two main-thread handlers then count seconds in
 * `times` and send study records on a fixed interval. onActivityResult, the room's exit callback
 * and onDestroy stop those handlers and write the final records. Mutable fields such as catalogId,
 * materialId, times, isBuy and status carry state between these callbacks, so the detail load has
 * to come before a play-code response.
 */
package com.talrivel.saas.v2.coursedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tttvideo.educationroom.Interface.RoomErrorInterface;
import com.tttvideo.educationroom.JoinEducationActivity;
import com.tttvideo.educationroom.RoomManager;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.RefreshStudyDataEvent;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.classroomfragment.ClassIntroductionFragment;
import com.talrivel.saas.v2.coursedetail.classroomfragment.ClassroomLiveCatalogV2Fragment;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.SlideViewPager;
import com.talrivel.saas.widget.UsualDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassroomLiveDetailV2Activity extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {

    /**
     * Log tag for every timer start, tick, stop and record-send message in this activity.
     */
    private final String LIVE_TAG = "classLiveTag";
    /**
     * Both ids come from intent extras in initData and default to 0 when an extra is missing.
     * Every order, record, dialog and room call sends them.
     */
    public int courseId;
    public int planId;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.live_detail_tablayout)
    CourseTabLayout liveDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    SlideViewPager liveDetailViewpager;
    @BindView(R.id.livePay)
    TextView livePay;
    @BindView(R.id.liveQa)
    TextView liveQa;
    @BindView(R.id.liveComment)
    TextView liveComment;
    @BindView(R.id.liveAdvisory)
    ImageView liveAdvisory;
    @BindView(R.id.liveCollect)
    TextView liveCollect;
    @BindView(R.id.liveCollectBuy)
    TextView liveCollectBuy;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Assigned by getPresenter. initData, onRestart and the collect button all call through this
     * field.
     */
    public LiveCourseDetailPresenter presenter;
    /**
     * Becomes true only when the user starts dragging the introduction list, and a tab click
     * clears it. Because of this, scrolls started by code from a tab click never move the tab
     * highlight through tabFollower.
     */
    private boolean isScrolling;//是否在滑动
    /**
     * First visible adapter position of the introduction list, last written by tabFollower while
     * the user drags.
     */
    private int adapterNowPos;//当前数据所在位置
    private String courseImgUrl;
    /**
     * Guards setFragment so the pager and tabs are built only on the first detail response, even
     * though onRestart fetches the detail again.
     */
    private boolean isInit;
    /**
     * Both come from the detail's customer fields. openAdvisory opens webUrl as a page when
     * isPhoneCall is "1", and dials it as a number otherwise.
     */
    private String webUrl, isPhoneCall;

    /**
     * Stays 0 until the detail carries a live catalog or a play code arrives. feedback refuses
     * anything below 1, and updateRecordDuration needs it to be at least 1.
     */
    public int catalogId = 0;
    private int materialId;
    private int duration;

    /**
     * Both are filled from the play-code material and handed to AskDialog by openAsk.
     */
    public int liveTeacherId = 0;
    public boolean isLiveQa = false;
    /**
     * Both are expected as a date part and a time part split by one space. share and
     * showDataSuccess index both halves of that split.
     */
    private String lessonStartTime, lessonEndTime;
    /**
     * Rebuilt at the end of every showDataSuccess. share returns without doing anything while this
     * is still null.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Mirrors the server's buy status. showBuyFeeResult and a Message with what 1104 also set it
     * to true.
     */
    boolean isBuy = false;

    /**
     * Holds the course status code from the detail. 2 and 3 mean taken offline, 4 sold out and 5
     * stopped. Any other value falls through to the stock check, both for the label and for the
     * pay click.
     */
    private int status;
    /**
     * applyCourse treats a price of exactly 0 as free and places a free order directly. Any other
     * price goes through SubmitOrderActivity.
     */
    private double realPrice;

    private String liveCatalogId = "";
    private int LIVE_REQUEST_CODE = 100;
    /**
     * Both replay screens are started with this code. onActivityResult matches it to stop the
     * timers and post the replay record.
     */
    private int LIVE_BACK_REQUEST_CODE = 200;
    /**
     * Lets the first purchased detail load jump to the outline tab. Later reloads from onRestart
     * leave the user's current tab alone.
     */
    private boolean setOnce = true;
    private int catalogIdForMark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail_layout_v2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a login finished on LoginActivity counts at once. The
        // feedback, note and collect checks compare this value with Constant.USERDEFAULTID.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.liveDetailContent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the cover image's height to the video height from DensityUtil, keeping the header
        // the same height as the player area.
        ViewGroup.LayoutParams imageParams = liveDetailImage.getLayoutParams();
        imageParams.height = (int) DensityUtil.getVideoHeight(this);
        liveDetailImage.setLayoutParams(imageParams);
    }

    @Override
    protected void initData() {
        // The two extras use different key styles: "courseId" and "PLAN_ID".
        courseId = getIntent().getIntExtra("courseId", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        // The view is attached before the first request so the response has somewhere to be
        // delivered.
        presenter.attachView(this, this);
        if (null != context) {
            // The stored long user id is turned into text and parsed back into an int for this
            // call. onRestart passes the long directly instead.
            String currentUserId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
            presenter.getClassroomLiveDetail(Integer.parseInt(currentUserId), courseId, planId);
        }
        checkContractStatus(String.valueOf(courseId));
        //页面访问埋点
        RecordStudyTools.getInstance().savePageCount("3");
    }

    /**
     * Sends the user to LoginActivity with the base class's bundleHere.
     */
    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    /**
     * 确认报名
     */
    public void applyCourse() {
        // Builds the order name as "<courseId>-<ORDER_COURSE>-1". For example, course 42 gives
        // "42-" followed by the order-course constant and "-1". This name is used only for the
        // free order.
        String orderType = "FREE";
        StringBuilder courseName = new StringBuilder();
        courseName.append(courseId).append("-").append(Constant.ORDER_COURSE).append("-").append(1);
        // Free courses go straight to createFreeOrder, which answers through showBuyFeeResult.
        // Paid courses open the order screen as a single VIDEO course with zero counts.
        if (realPrice == 0) {
            mPresenter.createFreeOrder(orderType, courseName.toString(), "APP");
        } else {
            startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, "VIDEO").putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
        }
    }

    /**
     * 添加评价
     */
    public void feedback() {
        // The checks run in a fixed order: a lesson must be selected, the course must be bought,
        // and the user must be logged in. The first one that fails shows its toast or opens login
        // and stops the method.
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }
        if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("PACK_ID", courseId);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }
    }

    /**
     * 创建直播海报
     */
    public void share() {
        // Turns the two lesson times into "date start-end". For example, "D 09:00:00" and "D
        // 10:30:00" give "D 09:00-10:30". When either time is empty, time stays "". A non-empty
        // value needs a time part of at least five characters after its space.
        String time = "";
        if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
            String[] start = lessonStartTime.split(" ");
            String[] end = lessonEndTime.split(" ");

            String startHour = start[1].substring(0, 5);
            String endHour = end[1].substring(0, 5);
            time = start[0] + " " + startHour + "-" + endHour;
        }
        if (courseDetailToOtherMessage == null) {
            return;
        }
        // The poster page URL is built by appending the cover image, invitation text, share link
        // and time to the H5 base. The same share link is also passed as the extra link arguments.
        WebFunctionActivity.start(this, Address.H5URL + Address.appendPosterUrl(1, courseImgUrl, "邀请您一起去看直播", courseDetailToOtherMessage.shareUrl, time), 0, courseDetailToOtherMessage.shareUrl,
                courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.shareUrl, false);
    }

    /**
     * Puts the course id, catalog id, live flag, comment switch, origin tag and the whole detail
     * entity into one bundle, which both pages receive. The bundle is built only on the first
     * response.
     */
    private void setFragment(LiveCourseDetailEntity entity, boolean comment, boolean msgSwitch, boolean consult) {
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putBoolean("isLive", true);
            bundle.putBoolean("comment", comment);
            bundle.putString("from", "ClassroomLiveDetailActivity");
            bundle.putSerializable("liveDetail", entity);
            initTablayout(bundle, comment, msgSwitch, consult);
        }
        isInit = true;
    }

    /***
     * 获取数据
     * @param entity 详情内容
     */
    @Override
    public void showDataSuccess(LiveCourseDetailEntity entity) {
        // A null anywhere in the nested status or buy getters is caught and printed, so the rest
        // of the page still fills in. A course taken offline (status 2 or 3) that the user has not
        // bought shows a popup whose finish button closes this screen.
        try {
            //如果课程下架了，并且没有权限，弹出下架对话框
            if ((entity.getEntity().getStatus() == 2 || entity.getEntity().getStatus() == 3) && !entity.getEntity().getCourseBuyStatus().isBuy()) {
                OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
                offLineCoursePop.showPopupWindow();
                offLineCoursePop.setOnFinishClickListener(() -> finish());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //判断是否收藏
        if (entity.isFavorites()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's own minimum size before both buttons share it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setText("已收藏");
            liveCollectBuy.setText("已收藏");
        }
        // The shop switches decide the layout. Evaluation adds the comment tab and button, and
        // consultation shows the advisory icon.
        setFragment(entity, entity.getShopDataSwitch().getCourseEval(), entity.getShopDataSwitch().getCourseInte(), entity.getShopDataSwitch().getCourseCons());

        // Only the pay button's label is chosen here. The matching toasts for the same codes live
        // in onViewClicked.
        status = entity.getEntity().getStatus();
        if (status == 4) {
            livePay.setText("课程已售罄");
        } else if (status == 2 || status == 3) {
            livePay.setText("课程已下架");
        } else if (status == 5) {
            livePay.setText("课程已停售");
        } else {
            // When stock is non-empty it must be numeric. Zero or less labels the course as full
            // and sets isFull, which the pay click then respects.
            if (!TextUtils.isEmpty(entity.getEntity().getAvailableStock()) && Integer.parseInt(entity.getEntity().getAvailableStock()) <= 0) {
                livePay.setText("名额已满");
                isFull = true;
            }
        }
        // Kept so that share can put the cover on the poster.
        courseImgUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
        Glide.with(ClassroomLiveDetailV2Activity.this)
                .load(entity.getEntity().getImageMap().getMobileUrlMap().getLarge())
                .into(liveDetailImage);

        if (entity.getEntity().getLiveCourseCatalog() != null && entity.getEntity().getLiveCourseCatalog().getMaterial() != null) {
            entity.getEntity().getLiveCourseCatalog().getMaterial().getTeacher();
        }
        if (entity.getEntity().getLiveCourseCatalog() != null && entity.getEntity().getLiveCourseCatalog().getMaterial() != null && entity.getEntity().getLiveCourseCatalog().getMaterial().getAssistant() != null) {
            boolean empty = entity.getEntity().getLiveCourseCatalog().getMaterial().getAssistant().isEmpty();
        }

        if (!TextUtils.isEmpty(entity.getEntity().getAvailableStock())) {
            int availableStock = Integer.parseInt(entity.getEntity().getAvailableStock());
        }
        // When the detail carries a live catalog, its id becomes the current lesson for feedback,
        // dialogs and records. A later play code can replace it.
        if (entity.getEntity().getLiveCourseCatalog() != null) {
            liveCatalogId = entity.getEntity().getLiveCourseCatalog().getId() + "";
            catalogId = entity.getEntity().getLiveCourseCatalog().getId();

            lessonStartTime = entity.getEntity().getLiveCourseCatalog().getLessonStartTime();
            lessonEndTime = entity.getEntity().getLiveCourseCatalog().getLessonEndTime();
            if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
                String[] start = lessonStartTime.split(" ");
                String[] end = lessonEndTime.split(" ");
                String[] startDay = start[0].split("-");
                String[] endDay = end[0].split("-");
                String[] startHour = start[1].split(":");
                String[] endHour = end[1].split(":");
                String time = endDay[1] + "月" + endDay[2] + "日" + "  " + startHour[0] + ":" + startHour[1] + "-" + endHour[0] + ":" + endHour[1];
            }

            int livePlayState = entity.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (livePlayState == 1) {
                //直播
            } else if (livePlayState == 2) {
                //预告
            } else if (livePlayState == 3) {
                //回放
                entity.getEntity().getLiveCourseCatalog().getReplay();
            }
        }
        // A bought course hides the collect-and-buy bar and the pay button.
        isBuy = entity.getEntity().getCourseBuyStatus().isBuy();
        webUrl = entity.getCustomerUrl();
        isPhoneCall = entity.getCustomerType();
        if (isBuy) {
            liveCollectBuy.setVisibility(View.GONE);
            livePay.setVisibility(View.GONE);
            // Switches to the outline page (index 1) and keeps the tab bar in step. This happens
            // once, so later refreshes do not pull the user back.
            if (setOnce) {
                liveDetailViewpager.setCurrentItem(1);
                liveDetailTablayout.setCurrentTab(1);
            }
            setOnce = false;
        }
        realPrice = entity.getEntity().getRealPrice();

        // Collects the share fields. Html.fromHtml turns the HTML summary into plain text, and an
        // empty summary leaves courseDes null.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = entity.getShareUrl();
        courseDetailToOtherMessage.courseName = entity.getEntity().getCourseName();
        if (!TextUtils.isEmpty(entity.getEntity().getSummary())) {
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(entity.getEntity().getSummary()));
        }
        courseDetailToOtherMessage.courseImageUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
    }

    /***
     * 初始化切换分类目录
     */
    private void initTablayout(Bundle ptBundle, boolean comment, boolean inte,
                               boolean consult) {
        // There are always two pages, introduction and outline, but there can be three titles. The
        // comment title has no page of its own; its tab scrolls the introduction list instead.
        List<String> strings = new ArrayList<>();
        strings.add("详情");
        strings.add("大纲");
        //评论
        if (comment) {
            strings.add("评论");
        } else {
            // When evaluation is switched off, the comment button is hidden along with the missing
            // third title.
            liveComment.setVisibility(View.GONE);
        }
        // The advisory icon shows only when the consultation switch is on.
        if (!consult) {
            liveAdvisory.setVisibility(View.GONE);
        }
        //回放或直播目录
        ClassroomLiveCatalogV2Fragment catalogFragment = new ClassroomLiveCatalogV2Fragment();
        catalogFragment.setArguments(ptBundle);
        //简介信息
        ClassIntroductionFragment introductionFragment = new ClassIntroductionFragment();
        introductionFragment.setArguments(ptBundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(introductionFragment);
        fragments.add(catalogFragment);

        // An offscreen limit of two keeps both fragments alive, so the introduction list stays
        // reachable from tab clicks and from tabFollower while the outline page is showing.
        liveDetailViewpager.setOffscreenPageLimit(fragments.size());
        // A fixed adapter over the two-item list. Positions 0 and 1 map to introduction and
        // outline.
        liveDetailViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        String[] mTitles = strings.toArray(new String[0]);
        liveDetailTablayout.setTabTitle(mTitles);
        liveDetailTablayout.setOnTabClickListener(new CourseTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Relies on the introduction fragment's list already existing. Stopping its scroll
                // and clearing isScrolling first keeps onScrolled from overwriting the tab that
                // was just chosen.
                LinearLayoutManager layoutManager = (LinearLayoutManager) introductionFragment.courseDetailListView.getLayoutManager();
                introductionFragment.courseDetailListView.stopScroll();
                isScrolling = false;
                switch (position) {
                    // Tab 0 shows the introduction page scrolled to its first item. Tab 2 shows
                    // the same page with adapter item 1 at the top. Both collapse the app bar.
                    case 0:
                        liveDetailViewpager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        layoutManager.setStackFromEnd(false);
                        appBarLayout.setExpanded(false);
                        break;
                    // The outline tab only switches the page and leaves the introduction list
                    // where it was.
                    case 1:
                        liveDetailViewpager.setCurrentItem(1);
                        appBarLayout.setExpanded(false);
                        break;
                    case 2:
                        liveDetailViewpager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        layoutManager.setStackFromEnd(false);
                        appBarLayout.setExpanded(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Maps the first visible list item back to a tab while the user drags. Item 0 gives tab 0
        // and item n gives tab n+1. For example, item 1 gives tab 2, which skips tab 1, the
        // outline page.
        RecyclerView.OnScrollListener tabFollower = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag turns tracking on. Flings and scrolls started by code after a
                // tab click keep the current flag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个可见的item位置
                    adapterNowPos = layoutManager.findFirstVisibleItemPosition();
                    if (adapterNowPos == 0) {
                        liveDetailTablayout.setCurrentTab(adapterNowPos);
                    } else {
                        liveDetailTablayout.setCurrentTab(adapterNowPos + 1);
                    }
                }
            }
        };
        // The list exists once the pager has created the fragment's view, which comes after this
        // call when the class detail arrives before the pager's first layout.
        introductionFragment.getViewLifecycleOwnerLiveData().observe(this, owner -> ((RecyclerView) introductionFragment.getView()
                .findViewById(R.id.courseDetailListView)).addOnScrollListener(tabFollower));
    }

    /**
     * 消息传递更新
     *
     * @param message Messgae
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        // A posted Message with what 1104 marks the course as bought, which lets feedback through.
        // It does not hide the buy buttons.
        if (message.what == 1104) {
            isBuy = true;
        }
    }

    @Override
    public void showDataError(String msg) {
        // When the error text equals the logout string resource, the logout dialog is shown
        // instead of a toast.
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Every call creates a new presenter and stores it in the public field.
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        // The answer to a successful free order. It hides both buy buttons and marks the course as
        // bought without reloading the detail.
        showShortToast("报名成功");
        livePay.setVisibility(View.GONE);
        liveCollectBuy.setVisibility(View.GONE);
        isBuy = true;
    }

    /**
     * times counts seconds of the current watch session, advanced by timeRunnable. watchTimes
     * keeps the count from the last replay result or live result for openNote.
     */
    private int times;
    private int watchTimes;

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        // The lesson being played becomes the current catalog for every record that follows.
        catalogId = playCodeInfoEntity.getEntity().getId();
        catalogIdForMark = playCodeInfoEntity.getEntity().getId();
        liveTeacherId = playCodeInfoEntity.getEntity().getMaterial().getTeacherId();
        isLiveQa = playCodeInfoEntity.getEntity().getMaterial().isTeacherQuestion();
        int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playCodeInfoEntity.getEntity().getReplay();
        materialId = playCodeInfoEntity.getEntity().getMaterial().getId();
        // duration is updated only when the server returns a play record. Otherwise it keeps its
        // earlier value, 0 at first, and goes to the local player as its duration.
        if (null != playCodeInfoEntity.getEntity().getCoursePlayRecord()) {
            duration = playCodeInfoEntity.getEntity().getCoursePlayRecord().getDuration();
        }
        String studentCode = playCodeInfoEntity.getEntity().getMaterial().getStudentCode();
        // Only states 1 (live) and 3 (replay) do anything. State 2 (preview), like any other
        // value, ignores the play code.
        if (livePlayState == 1 || livePlayState == 3) {
            //在线直播，利用网络类型来判断，wifi不弹出提示
            if (NetWorkUtils.isMobileByType(ClassroomLiveDetailV2Activity.this) && PreferencesUtils.getBoolean(ClassroomLiveDetailV2Activity.this, Constant.ONLY_WIFI)) {
                UsualDialog mUsualDialog = new UsualDialog();
                mUsualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                // Cancelling only closes the dialog. No timer or record is started.
                mUsualDialog.setOnNegativeClickListener("取消", () -> {
                    //取消
                });
                mUsualDialog.setPositiveColor(R.color.main_color);
                mUsualDialog.setOnPositiveClickListener("继续观看", () -> {
                    //直播的回放
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            String catalogName = playCodeInfoEntity.getEntity().getCatalogName();
                            String downloadVideoCode = playCodeInfoEntity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, catalogName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, downloadVideoCode);
                            bundle.putBoolean("isLiveBack", true);
                            bundle.putInt("duration", duration);
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                            // Resets the counter and removes any pending ticks and sends before
                            // posting new ones, so only one chain of each runs. Without the
                            // removal, a second play would count two seconds per second. The first
                            // tick fires after 1 s and the first send after sendInterval.
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            sendHandler.postDelayed(sendRunnable, sendInterval);
                            Log.i(LIVE_TAG, "liveBack96kWatch start");
                        } else if ("LIVE".equals(materialTypeKey)) {
                            //三分屏回放
                            if (TextUtils.isEmpty(playCodeInfoEntity.getEntity().getBackCode())) {
                                Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // When the back code is not the web kind, nothing is opened and the
                            // timers are not touched.
                            if (playCodeInfoEntity.isIs3TBackCode()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
                                bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
                                bundle.putInt("materialId", materialId);
                                bundle.putInt("packCourseId", courseId);
                                bundle.putInt("courseId", courseId);
                                bundle.putInt("PLAN_ID", planId);
                                bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                                startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                                times = 0;
                                timeHandler.removeCallbacks(timeRunnable);
                                sendHandler.removeCallbacks(sendRunnable);
                                timeHandler.postDelayed(timeRunnable, 1000);
                                sendHandler.postDelayed(sendRunnable, sendInterval);
                            }
                        }
                    } else if (livePlayState == 1) {
                        // The "96K" play type gets only a toast. Every other type joins the live
                        // room with the room parameters and the marquee settings.
                        if ("96K".equals(playCodeInfoEntity.getEntity().getMaterial().getPlayType())) {
                            String studentCodes = PreferencesUtils.getString(ClassroomLiveDetailV2Activity.this, Constant.USER_NAME_KEY);
                            Toast.makeText(context, "此班课类型暂未支持，请联系客服处理", Toast.LENGTH_SHORT).show();
                        } else {
                            // The marquee font size comes as text and is parsed here, so it must
                            // be numeric.
                            open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(), playCodeInfoEntity.getEntity().getTliveParams().getUserId(),
                                    playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(), playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
                                    playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp(), playCodeInfoEntity.getEntity().getTliveParams().getChannelId()
                                    , playCodeInfoEntity.getRaceLamp().getText(), playCodeInfoEntity.getRaceLamp().getColor(),
                                    Integer.parseInt(playCodeInfoEntity.getRaceLamp().getFsize()), playCodeInfoEntity.getRaceLamp().getStatus());
                        }
                    }
                });
                mUsualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                // Same handling as the confirmation branch, for wifi or when the wifi-only
                // preference is off.
                if (livePlayState == 3 && replay == 1) {
                    if ("VIDEO".equals(materialTypeKey)) {
                        String catalogName = playCodeInfoEntity.getEntity().getCatalogName();
                        String downloadVideoCode = playCodeInfoEntity.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, catalogName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, downloadVideoCode);
                        bundle.putBoolean("isLiveBack", true);
                        bundle.putInt("duration", duration);
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                        times = 0;
                        timeHandler.removeCallbacks(timeRunnable);
                        sendHandler.removeCallbacks(sendRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        sendHandler.postDelayed(sendRunnable, sendInterval);
                        Log.i(LIVE_TAG, "liveBack96kWatch start");
                    } else if ("LIVE".equals(materialTypeKey)) {
                        //三分屏回放
                        if (TextUtils.isEmpty(playCodeInfoEntity.getEntity().getBackCode())) {
                            Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (playCodeInfoEntity.isIs3TBackCode()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
                            bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("PLAN_ID", planId);
                            bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                            startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            sendHandler.postDelayed(sendRunnable, sendInterval);
                        }
                    }
                } else if (livePlayState == 1) {
                    if ("96K".equals(playCodeInfoEntity.getEntity().getMaterial().getPlayType())) {
                        String studentCodes = PreferencesUtils.getString(ClassroomLiveDetailV2Activity.this, Constant.USER_NAME_KEY);
                        Toast.makeText(context, "此班课类型暂未支持，请联系客服处理", Toast.LENGTH_SHORT).show();
                    } else {
                        open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(), playCodeInfoEntity.getEntity().getTliveParams().getUserId(),
                                playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(), playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
                                playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp(), playCodeInfoEntity.getEntity().getTliveParams().getChannelId()
                                , playCodeInfoEntity.getRaceLamp().getText(), playCodeInfoEntity.getRaceLamp().getColor(),
                                Integer.parseInt(playCodeInfoEntity.getRaceLamp().getFsize()), playCodeInfoEntity.getRaceLamp().getStatus());
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops both timers, then sends a flow record only if at least 30 s were counted. For
        // example, 25 s sends none. The helper always gets a final update of type 2 and a post,
        // after its interval listener is removed.
        if (resultCode == Activity.RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            // 移除计时器
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                        String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }

            watchTimes = times;

            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            // 进度保存
            watchTimes = times;
            // 移除计时器
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
            // playTime is the replay screen's "time" extra. When no data comes back, the helper is
            // closed out with the counted seconds as type 1. The flow record prefers a playTime of
            // at least 30 as its position. Otherwise it falls back to times: playTime 12 with
            // times 40 sends 40 for both.
            int playTime = 0;//播放进度
            if (data != null) {
                playTime = data.getIntExtra("time", 0);
            } else {
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().updateItem(times, 1);
                StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
            }
            if (playTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                        String.valueOf(materialId), String.valueOf(playTime));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                        String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending tick and send, so no runnable holds on to this
        // activity after destroy. The helper is detached and stopped, and RefreshStudyDataEvent
        // lets other screens reload study data.
        super.onDestroy();
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();

        EventBus.getDefault().post(new RefreshStudyDataEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        if ("StudyPlayRecord".equals(message.obj)) {
            int playerPosition = message.arg1;

            if (PreferencesUtils.getLong(context, Constant.USERIDKEY) >= 1 && courseId >= 1 && catalogId >= 1) {
                if (playerPosition >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                            String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                            String.valueOf(materialId), String.valueOf(playerPosition));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the detail again after returning from another screen. isInit keeps the pager
        // from being rebuilt, and setOnce keeps the current tab.
        presenter.getClassroomLiveDetail(PreferencesUtils.getLong(context, Constant.USERIDKEY), courseId, planId);
    }

    /**
     * An empty webUrl shows a no-consultation toast. ACTION_DIAL only fills in the dialer, so no
     * call permission is involved, and FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
     */
    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                Intent mCal = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                mCal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mCal);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    @Override
    public void courseCollected(boolean success, String msg, boolean isCollect) {
        if (success) {
            Drawable drawable;
            if (isCollect) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
                liveCollect.setText("已收藏");
                liveCollectBuy.setText("已收藏");
            } else {
                Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);
                liveCollect.setText("收藏");
                liveCollectBuy.setText("收藏");
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setCompoundDrawables(null, drawable, null, null);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife sends every bottom-bar and header button through this single handler.
     */
    @OnClick({R.id.liveDetailBack, R.id.liveDetailShare, R.id.liveAddMarks, R.id.livePay, R.id.liveQa, R.id.liveComment,
            R.id.liveAdvisory, R.id.liveCollect, R.id.liveCollectBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveDetailBack:
                finish();
                break;
            case R.id.liveDetailShare:
                share();
                break;
            case R.id.liveAddMarks:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    openNote();
                }
                break;
            case R.id.livePay:
                // Uses the same status codes as the pay label. Only the default case can lead to
                // ordering, and then only when stock is not full and the user is logged in. A
                // not-logged-in user goes to LoginActivity with login type 2.
                switch (status) {
                    case 2:
                    case 3:
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(this, "课程已售罄", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(this, "课程已停售", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (isFull) {
                            ToastUtil.show("名额已满，请关注其它", Toast.LENGTH_SHORT);
                        } else {
                            //未登录跳转登录页面
                            if (PreferencesUtils.getLong(context, Constant.USERIDKEY) < 1) {
                                Intent loginIntent = new Intent(this, LoginActivity.class);
                                loginIntent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                                startActivity(loginIntent);
                            } else {
                                applyCourse();
                            }
                        }
                        break;
                }
                break;
            case R.id.liveQa:
                openAsk();
                break;
            case R.id.liveComment:
                openComment();
                break;
            case R.id.liveAdvisory:
                openAdvisory();
                break;
            case R.id.liveCollect:
            case R.id.liveCollectBuy:
                // Collecting needs a logged-in user. courseCollected reports the toggled state.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    presenter.collectCourse(courseId);
                }
                break;
            default:
                break;
        }
    }

    /***
     * 进入直播间
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey,
                            String time, int channelId, String horseRaceLamp, String fcolor, int fsize, boolean status) {
        // RxPermissions asks for all four permissions together and emits one boolean that is true
        // only when every one was granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The marquee is configured only when its status flag is on. The size
                            // is doubled and converted from px to sp before it goes to the room
                            // manager.
                            if (status) {
                                //跑马灯文字内容
                                RoomManager.getInstance().setHorseRaceLamp(horseRaceLamp);
                                //跑马灯颜色，大小
                                RoomManager.getInstance().setMarqueeConfig(DensityUtil.px2sp(context, fsize * 2), fcolor);
                            }
                            // The room callbacks are registered before the room activity starts.
                            // Success starts the timers and study-record engine, and exit stops
                            // them and writes the final records.
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int error) {
                                    Toast.makeText(context, "进入直播间失败" + "-" + error, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String msg) {
                                    // 移除计时器
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
                                    // Uses the same 30 s threshold as the live branch of
                                    // onActivityResult, with times as both duration and position.
                                    if (times >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                                                String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                                                String.valueOf(materialId), String.valueOf(times));
                                        Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                                    }

                                    // The listener is removed first so no interval update of type
                                    // 1 can arrive after the final type-2 update and post.
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().updateItem(times, 2);
                                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
                                }

                                @Override
                                public void onRoomSuccess(String msg) {
                                    times = 0;
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    timeHandler.postDelayed(timeRunnable, 1000);
                                    sendHandler.postDelayed(sendRunnable, sendInterval);
                                    Log.i(LIVE_TAG, "liveWatch start");

                                    /*先删除之前的监听，不可重复监听*/
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    /*监听开启片段记*/
                                    StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);

                                    // Creates the helper's item and record for this lesson and
                                    // material, then starts the update engine that drives
                                    // intervalListener.
                                    StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId,
                                            "LIVE", 1, materialId, planId, 1, 0);
                                    StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId,
                                            "LIVE", 1, 1, planId, 1);
                                    StudyRecordHelper.getHelper().startUpdateEngine();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String from, String courseName, String shareUrl, String courseImageUrl, String courseId, String materialId) {
                                    // The room asks for a share window, and this activity supplies
                                    // none.
                                    return null;
                                }
                            });
                            // The room id, user id and expiry text must be non-empty, checked in
                            // that order. The first one missing shows its toast. The expiry is
                            // parsed as an int before the room activity is started.
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(context, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(context, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (!TextUtils.isEmpty(expiresIn)) {
                                Intent videoIntent = JoinEducationActivity.createIntent(ClassroomLiveDetailV2Activity.this, userId,
                                        safeKey, time, Integer.parseInt(expiresIn), roomId, channelId);
                                startActivity(videoIntent);
                            } else {
                                Toast.makeText(context, " 数据不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 笔记
     */
    public void openNote() {
        // Passes the live counter and the last finished session length, so the note can be tied to
        // a watch position.
        NoteDialog.create(courseId, courseId, catalogId, times, null, watchTimes)
                .show(getSupportFragmentManager(), "NoteDialog");
    }

    /**
     * 提问
     */
    public void openAsk() {
        // liveTeacherId and isLiveQa are 0 and false until a play code has been received.
        AskDialog.create(courseId, courseId, catalogId, liveTeacherId, isLiveQa, null, 0)
                .show(getSupportFragmentManager(), "AskDialog");
    }

    /**
     * 测试
     */
    public void openTest() {
        // The catalog id is the current lesson, or 0 before one is known.
        TestDialog.create(courseId, courseId, catalogId, null, 0)
                .show(getSupportFragmentManager(), "TestDialog");
    }

    /**
     * 发表评论
     */
    public void openComment() {
        // Both the comment button and OpenCommentDialogEvent reach this method.
        CommentDialog.create(courseId, courseId, catalogId, null, 0).show(getSupportFragmentManager(),
                "CommentDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent event) {
        openComment();
    }

    /**
     * Becomes true once showDataSuccess sees stock at or below zero. The pay click then shows a
     * full toast instead of ordering.
     */
    private boolean isFull = false;

    @Override
    protected void reloadActivity() {

    }

    //<editor-fold desc="计时器">

    /**
     * 监听事件
     * 以片段记为记录方式
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener =
            new StudyRecordHelper.OnIntervalListener() {
                // Called by StudyRecordHelper each interval while the listener is registered, from
                // room success until exit or result. It writes the current seconds as type 1, and
                // the closing paths later write type 2.
                @Override
                public void onUpdateInterval() {
                    StudyRecordHelper.getHelper().updateItem(times, 1);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                }
            };

    /**
     * 计时器
     */
    private Handler timeHandler = new Handler();

    /**
     * Reposts itself every 1000 ms, so times counts whole seconds since the last reset. A handler
     * removal is the only thing that stops it.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            //利用handler延迟更新，来实现计时器的功能
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);

            // Rescheduling from inside run keeps a single chain going. The start paths remove
            // callbacks first so a second chain never begins.
            timeHandler.postDelayed(this, 1000);
        }
    };
    //</editor-fold>

    //<editor-fold desc="计时发送学习记录">

    //发送记录的Handler
    private Handler sendHandler = new Handler();
    /**
     * Delay between record sends, in milliseconds as postDelayed expects.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD;//每隔多长时间发送一次记录

    /**
     * Sends a flow record with times as both duration and position every interval, whether or not
     * 30 s have been counted, then reschedules itself.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            //sendHandler延迟，循环发送记录
            Log.i(LIVE_TAG, "sendRecord：times=" + times);
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                    String.valueOf(times), "LIVE", "2", String.valueOf(courseId),
                    String.valueOf(materialId), String.valueOf(times));

            sendHandler.postDelayed(this, sendInterval);
        }
    };
    //</editor-fold>
}
