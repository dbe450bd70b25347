/*
 * Runs the detail page of a live course: initData asks the presenter for course details, and
 * showDataSuccess fills the header, the join button, the buy and collect buttons, and a tab strip
 * over an introduction page and an outline page. Pressing the join button requests a play code;
 * onPlayCodeSuccess then opens live or replay playback through one of several paths, each of which
 * can ask first when on mobile data with the Wi-Fi-only setting on. Every path shares one
 * watch-time counter, times, ticked each second by timeHandler and flushed periodically by
 * sendHandler. When playback ends (onActivityResult, ReplayEvent status 4 or the room exit
 * callback), the seconds are saved through RecordStudyTools and StudyRecordHelper, and the outline
 * row is refreshed from the submitted record. EventBus subscribers update purchase state,
 * question-and-answer context, comment requests and playback position from other screens.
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
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.entity.RefreshStudyDataEvent;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveDetailNewCatalogV2Frg;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveIntroductionFragment;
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

/**
 * 直播详情页
 */

public class LiveDetailNewV2Act extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {

    private final String LIVE_TAG = "liveTag";
    /**
     * Views bound by ButterKnife from act_live_detail_new_v2. The collect and pay buttons come in
     * pairs (liveCollect and liveCollectBuy), and both must be kept in the same state.
     */
    @BindView(R.id.live_detail_tablayout)
    CourseTabLayout liveDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    SlideViewPager liveDetailViewpager;
    @BindView(R.id.liveComment)
    TextView liveComment;
    @BindView(R.id.liveQa)
    TextView liveQa;
    @BindView(R.id.liveAdvisory)
    ImageView liveAdvisory;
    @BindView(R.id.livePay)
    TextView livePay;
    @BindView(R.id.liveCollect)
    TextView liveCollect;
    @BindView(R.id.liveCollectBuy)
    TextView liveCollectBuy;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Outline page, created once in initTablayout; updateCatalogProgress writes into its adapter,
     * so it stays null until the first detail response arrives.
     */
    private LiveDetailNewCatalogV2Frg directoryFragment;
    /**
     * Index of the first visible row in the introduction list, used to choose which tab to
     * highlight.
     */
    private int adapterNowPos;
    /**
     * True only while the user is dragging the introduction list, so that scrolls started by tab
     * clicks do not move the tab highlight back.
     */
    private boolean isScrolling;
    /**
     * Guards setFragment so the tabs and pages are built only from the first detail response, even
     * though onRestart reloads the details.
     */
    private boolean isInit;
    /**
     * Share data built in showDataSuccess; share() does nothing while it is still null.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.liveDetailContent);
    }

    /**
     * Presenter callback for the collect toggle. isCollect is the new state, and both collect
     * buttons get the same label and icon so they never disagree. On failure only the server
     * message is shown.
     */
    @Override
    public void courseCollected(boolean success, String msg, boolean isCollect) {
        if (success){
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
            assert drawable != null;
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must
            // be set to its own size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setCompoundDrawables(null, drawable, null, null);
        }else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the login screen with the base class's bundleHere.
     */
    public void login() {
        startActivity(LoginActivity.class,bundleHere);
    }

    /**
     * A single click handler for every bound button. Actions that need an account first compare
     * localUserId with Constant.USERDEFAULTID and send guests to the login screen instead.
     */
    @OnClick({R.id.liveDetailBack, R.id.liveDetailShare, R.id.liveCollect,R.id.liveAddMarks,R.id.liveAdvisory,R.id.liveQa,R.id.liveComment, R.id.tv_joinBtn,
            R.id.liveCollectBuy, R.id.livePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveDetailBack:
                finish();
                break;
            case R.id.liveDetailShare:
                share();
                break;
            case R.id.liveAddMarks:
                // localUserId is reloaded in onResume, so once the user comes back from login the
                // same tap goes through.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    openNote();
                }
                break;
            case R.id.liveCollect:
            case R.id.liveCollectBuy:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    presenter.collectCourse(courseId);
                }
                break;
            case R.id.liveAdvisory:
                openAdvisory();
                break;
            case R.id.liveQa:
                openAsk();
                break;
            case R.id.liveComment:
                openComment();
                break;
            case R.id.tv_joinBtn:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The join button always plays the catalog from the last detail response, so
                    // catalogId is reset from catalogIdFinal; onPlayCodeSuccess may later have
                    // replaced it with another catalog's id.
                    catalogId = catalogIdFinal;
                    presenter.getVideoPlayCode(courseId + "", catalogIdFinal + "", courseId + "", "0",planId);
                }
                break;
            case R.id.livePay:
                // The pay button's label doubles as the course state: showDataSuccess writes these
                // exact strings for status 2/3, 4 and 5. Any other label falls through to login or
                // enrolment, so the strings here and there must match.
                switch (livePay.getText().toString()) {
                    case "课程已停售":
                        Toast.makeText(this, "课程已停售", Toast.LENGTH_SHORT).show();
                        break;
                    case "课程已下架":
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    case "课程已售罄":
                        Toast.makeText(this, "课程已售罄", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (localUserId == Constant.USERDEFAULTID) {
                            startActivity(LoginActivity.class, bundleHere);
                        } else {
                            applyCourse();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Course and plan ids come from the intent extras. catalogId is the catalog that play records,
     * notes and questions refer to, and it changes whenever a play code arrives.
     */
    public int courseId;
    public int planId;
    public int catalogId;
    /**
     * Catalog id of the live lesson named in the detail response, kept apart from catalogId so the
     * join button can go back to it.
     */
    public int catalogIdFinal = 0;
    /**
     * Set from the detail response, by the 1104 EventBus message or after a free enrolment;
     * feedback() checks it.
     */
    boolean isBuy = false;
    /**
     * Raw start and end times of the live lesson, expected as a date and a time separated by one
     * space.
     */
    private String lessonStartTime,lessonEndTime;
    /**
     * Presenter created in getPresenter and used directly by initData, onRestart and the click
     * handler.
     */
    public LiveCourseDetailPresenter presenter;

    /**
     * Enrols in the course. A price of exactly 0.0 places a free order through the presenter. Any
     * other price opens SubmitOrderActivity with the course id and order type.
     */
    public void applyCourse() {
        // Order text is courseId, order type and a quantity of 1 joined by hyphens; for example,
        // course 42 gives "42-" + Constant.ORDER_COURSE + "-1".
        String orderInfo = courseId + "-" + Constant.ORDER_COURSE + "-" + "1";
        if (realPrice == 0.0) {
            mPresenter.createFreeOrder("FREE", orderInfo, "APP");
        } else {
            startActivity(SubmitOrderActivity.class,
                    BundleFactory.builder()
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                            .putData(Constant.COURSE_NUM, 0)
                            .putData(Constant.USE_NUM, 0)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end()
            );
        }
    }

    /**
     * Opens the feedback screen. The guards run in order: a catalog must have been played, the
     * course must be bought and the user must be logged in. Each failure shows a toast or the
     * login screen and stops there.
     */
    public void feedback() {
        // catalogIdForMark is set only in onPlayCodeSuccess, so feedback is refused until a play
        // code has been received on this page.
        if(catalogIdForMark < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }
        if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Intent intent = new Intent(LiveDetailNewV2Act.this, FeedBackActivity.class);
        intent.putExtra("PACK_ID", courseId);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        LiveDetailNewV2Act.this.startActivity(intent);
    }

    /**
     * Large mobile cover image from the detail response, used for the share poster.
     */
    private String courseImgUrl;
    /**
     * Opens a web page that renders a share poster. It needs the data from showDataSuccess; before
     * that, nothing happens.
     */
    public void share() {
        if (courseDetailToOtherMessage == null) {
            return;
        }
        String sdbm;
        // Builds a "<date> HH:mm-HH:mm" label: the part before the space is kept whole and each
        // time part is cut to its first five characters, so a start of "D 09:30:00" and an end of
        // "D 11:00:00" give "D 09:30-11:00". Each value must contain a space followed by at least
        // five characters, or indexing throws.
        if (!TextUtils.isEmpty(lessonStartTime)&&!TextUtils.isEmpty(lessonEndTime)){
            String[] split = lessonStartTime.split(" ");
            String[] split1 = lessonEndTime.split(" ");
            String bm = split[1].substring(0, 5);
            String em = split1[1].substring(0, 5);
            sdbm = split[0] + " " + bm + "-" + em;
        }else {
            sdbm = "";
        }
        // The poster URL combines the cover image, a fixed invitation text, the share URL and the
        // time label. The same share URL is also passed separately, together with the course name
        // and description.
        WebFunctionActivity.start(this, Address.H5URL
                + Address.appendPosterUrl(1,courseImgUrl,"邀请您一起去看直播",courseDetailToOtherMessage.shareUrl,sdbm),
                0,
                courseDetailToOtherMessage.shareUrl,
                courseDetailToOtherMessage.courseName,
                courseDetailToOtherMessage.courseDes,
                courseDetailToOtherMessage.shareUrl,
                false);
    }
    /**
     * Sizes the cover image to the video height, reads the course and plan ids (0 when absent),
     * attaches the view and starts the detail request.
     */
    @Override
    protected void initData() {
        ViewGroup.LayoutParams layoutParams = liveDetailImage.getLayoutParams();
        layoutParams.height = (int) DensityUtil.getVideoHeight(this);
        liveDetailImage.setLayoutParams(layoutParams);
        courseId = getIntent().getIntExtra("courseId", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        // The contract check runs on the course id as a string, before the presenter is attached.
        checkContractStatus(String.valueOf(courseId));
        // attachView must come before getLiveDetailData so the presenter has a view to deliver
        // showDataSuccess or showDataError to.
        presenter.attachView(this, this);
        // The stored user id goes through a String into Integer.parseInt, so an id above the int
        // range throws here; onRestart passes the long directly instead.
        long l = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        String userId = String.valueOf(l);
        presenter.getLiveDetailData(Integer.parseInt(userId), courseId,planId);
        RecordStudyTools.getInstance().savePageCount("3");
    }

    /**
     * Builds the tab pages only on the first call; later detail responses only refresh the other
     * views. The bundle is made before showDataSuccess assigns the catalog fields, so it carries
     * the catalogId held before this response.
     */
    private void setFragment(LiveCourseDetailEntity result, boolean evaluate, boolean interactive, boolean consult) {
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putBoolean("isLive", true);
            bundle.putBoolean("comment", evaluate);
            bundle.putBoolean("interactive", interactive);
            bundle.putString("from", "LiveDetailNewAct");
            bundle.putSerializable("liveDetail", result);
            initTablayout(bundle,evaluate, interactive, consult);
        }
        isInit = true;
    }

    /**
     * Presenter callback with the course details. It fills the header, collect state, join button,
     * purchase state, share data and pay label in that order, and the click handlers rely on these
     * fields.
     */
    @Override
    public void showDataSuccess(LiveCourseDetailEntity result) {
        // Status 2 or 3 on a course the user has not bought shows a popup whose finish button
        // closes the page. Only this check is inside the try, so a missing entity or buy status is
        // logged here and not caught in the later lines.
        try {
            if (result.getEntity().getStatus() == 2 || result.getEntity().getStatus() == 3){
                if (!result.getEntity().getCourseBuyStatus().isBuy()){
                    OffLineCoursePop offLineCoursePop = new OffLineCoursePop(LiveDetailNewV2Act.this);
                    offLineCoursePop.showPopupWindow();
                    offLineCoursePop.setOnFinishClickListener(() -> {
                        finish();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shop switches decide which tabs and bottom buttons exist: evaluation, interaction
        // and consultation.
        setFragment(result,result.getShopDataSwitch().getCourseEval(),result.getShopDataSwitch().getCourseInte(),result.getShopDataSwitch().getCourseCons());
        courseImgUrl = result.getEntity().getImageMap().getMobileUrlMap().getLarge();
        // Only sets the collected look; an uncollected course keeps the layout's default label and
        // icon.
        if (result.isFavorites()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            assert drawable != null;
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setCompoundDrawables(null, drawable, null, null);
            liveCollect.setText("已收藏");
            liveCollectBuy.setText("已收藏");

        }
        GlideUtil.loadImage(this, result.getEntity().getImageMap().getMobileUrlMap().getLarge(), liveDetailImage);

        // Joins teacher names with commas, for example "A" and then "B" gives "A,B".
        if (result.getEntity().getTeacherList() != null) {
            StringBuilder s = new StringBuilder();
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean bean : result.getEntity().getTeacherList()) {
                if (TextUtils.isEmpty(s)) {
                    s.append(bean.getTeacherName());
                } else {
                    s.append(",").append(bean.getTeacherName());
                }
            }
        }
        // A catalog on the response identifies the live lesson shown in the header; both catalogId
        // and catalogIdFinal take its id so that joining and recording refer to it.
        if (result.getEntity().getLiveCourseCatalog() != null) {
            liveCatalogId = result.getEntity().getLiveCourseCatalog().getId() + "";
            catalogId = result.getEntity().getLiveCourseCatalog().getId();
            catalogIdFinal = result.getEntity().getLiveCourseCatalog().getId();
            lessonStartTime = result.getEntity().getLiveCourseCatalog().getLessonStartTime();
            lessonEndTime = result.getEntity().getLiveCourseCatalog().getLessonEndTime();
            // Both times must contain a date with at least two hyphens and a time with a colon
            // after one space, or the split indexing throws.
            if (!TextUtils.isEmpty(lessonStartTime)&&!TextUtils.isEmpty(lessonEndTime)){
                String[] split1 = lessonStartTime.split(" ");
                String[] split2 = lessonEndTime.split(" ");
                String[] split3 = split1[0].split("-");
                String[] split4 = split2[0].split("-");
                String [] split5 = split1[1].split(":");
                String [] split6 = split2[1].split(":");
                // Produces "MM月dd日-MM月dd日  HH:mm-HH:mm": the month and day fields come from the
                // second and third hyphen parts of each date, and the hour and minute from the
                // first two colon parts of each time.
                String time = split3[1] + "月" + split3[2]+"日"+"-" + split4[1] + "月" + split4[2]+"日" + "  "
                        +split5[0] + ":" + split5[1] + "-"+ split6[0] + ":" + split6[1];
                tvLiveTime.setText(time);
            }
            titleName.setText(result.getEntity().getLiveCourseCatalog().getCatalogName());
            // Play state decides the join button: 1 live now, 2 not started, 3 with replay 1 watch
            // replay, 3 otherwise ended, 4 enter early. Any other value leaves the button as it
            // was.
            int livePlayState = result.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (livePlayState == 1) {
                tvJoinBtn.setText("正在直播");
            } else if (livePlayState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            } else if (livePlayState == 3 && result.getEntity().getLiveCourseCatalog().getReplay() == 1) {
                tvJoinBtn.setText("看回放");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
            } else if (livePlayState == 3) {
                tvJoinBtn.setText("已结束");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
            } else if (livePlayState == 4) {
                tvJoinBtn.setText("提前进入");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }else {
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");
            tvJoinBtn.setText("暂无直播");
            tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
            tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
        }

        // A bought course hides both buy-side buttons.
        isBuy = result.getEntity().getCourseBuyStatus().isBuy();
        if (isBuy) {
            liveCollectBuy.setVisibility(View.GONE);
            livePay.setVisibility(View.GONE);
            //该直播课被购买后，自动跳转至目录
            if (setOnce) {
                liveDetailViewpager.setCurrentItem(1);
                liveDetailTablayout.setCurrentTab(1);
            }
            setOnce = false;
        }

        // The customer service target and its type are read by openAdvisory; the real price is
        // read by applyCourse.
        webUrl = result.getCustomerUrl();
        isPhoneCall = result.getCustomerType();
        realPrice = result.getEntity().getRealPrice();
        //赋值course to otherMessage  ，供课程页分享使用
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = result.getShareUrl();
        courseDetailToOtherMessage.courseName = result.getEntity().getCourseName();
        // The summary is HTML; Html.fromHtml turns it into plain text for the share description.
        // An empty summary leaves courseDes unset.
        if (!TextUtils.isEmpty(result.getEntity().getSummary())){
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(result.getEntity().getSummary()));
        }
        courseDetailToOtherMessage.courseImageUrl = result.getEntity().getImageMap().getMobileUrlMap().getLarge();
        // Status 1 keeps the layout's pay label; 2 and 3 read as taken down, 4 as sold out and 5
        // as stopped. onViewClicked matches these exact strings.
        switch (result.getEntity().getStatus()) {
            case 1:
                break;
            case 2:
            case 3:
                livePay.setText("课程已下架");
                break;
            case 4:
                livePay.setText("课程已售罄");
                break;
            case 5:
                livePay.setText("课程已停售");
                break;
            default:
                break;
        }
    }

    /**
     * Tab titles and pages do not line up one to one: the pager always has exactly two pages
     * (introduction, outline), while the optional evaluation and interaction tabs are sections of
     * the introduction list that are reached by scrolling it.
     */
    private void initTablayout(Bundle bundle,boolean evaluate, boolean interactive, boolean consult) {
        List<String> tabList = new ArrayList<>();
        tabList.add("详情");
        tabList.add("大纲");
        // When a feature is switched off, its tab is left out and its bottom button is hidden as
        // well.
        if (evaluate) {
            tabList.add("评价");
        } else {
            liveComment.setVisibility(View.GONE);
        }
        if (interactive) {
            tabList.add("互动");
        } else {
            liveQa.setVisibility(View.GONE);
        }
        if (!consult) {
            liveAdvisory.setVisibility(View.GONE);
        }
        // Both fragments get the same bundle, including the serialized detail response.
        directoryFragment = new LiveDetailNewCatalogV2Frg();
        directoryFragment.setArguments(bundle);
        LiveIntroductionFragment introductionFragment = new LiveIntroductionFragment();
        introductionFragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(introductionFragment);
        fragments.add(directoryFragment);
        // An offscreen limit equal to the page count keeps both pages alive, so switching tabs
        // does not rebuild the outline.
        liveDetailViewpager.setOffscreenPageLimit(fragments.size());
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
        liveDetailTablayout.setTabTitle(tabList.toArray(new String[0]));
        // Tab clicks switch pages and scroll the introduction list; the app bar is collapsed each
        // time.
        liveDetailTablayout.setOnTabClickListener(new CourseTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) introductionFragment.courseDetailListView.getLayoutManager();
                introductionFragment.courseDetailListView.stopScroll();
                // Clearing isScrolling stops the scroll listener from re-picking a tab while the
                // list moves by code.
                isScrolling = false;
                // Tab 0 shows the top of the introduction list, tab 1 the outline page, and tabs 2
                // and 3 scroll the introduction list to rows 1 and 2 respectively.
                switch (position) {
                    case 0:
                        liveDetailViewpager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        layoutManager.setStackFromEnd(false);
                        appBarLayout.setExpanded(false);
                        break;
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
                    case 3:
                        liveDetailViewpager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(2, 0);
                        layoutManager.setStackFromEnd(false);
                        appBarLayout.setExpanded(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // The scroll listener is attached only if the introduction list already exists at this
        // point.
        if (introductionFragment.courseDetailListView != null) {
            introductionFragment.courseDetailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a user drag turns on tab syncing; a fling or programmatic scroll alone
                    // does not.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isScrolling = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //dx水平滚动距离  dy垂直滚动距离
                    if (isScrolling) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //获取当前第一个可见的item位置
                        adapterNowPos = layoutManager.findFirstVisibleItemPosition();
                        // Row 0 maps to tab 0, and each later row skips the outline tab, so row 1
                        // gives tab 2 and row 2 gives tab 3.
                        if (adapterNowPos == 0){
                            liveDetailTablayout.setCurrentTab(adapterNowPos);
                        }else {
                            liveDetailTablayout.setCurrentTab(adapterNowPos + 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * EventBus also delivers every posted Message to updateRecordDuration; here only what == 1104
     * matters, and it marks the course as bought without hiding any buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        switch (message.what) {
            case 1104:
                isBuy = true;
                break;
            default:
                break;
        }
    }

    /**
     * A message equal to the logout string resource shows the logout dialog; anything else is a
     * toast.
     */
    @Override
    public void showDataError(String msg) {
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    /**
     * Creates the presenter and keeps it in the public field as well as returning it.
     */
    @Override
    public LiveCourseDetailPresenter getPresenter() {
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    /**
     * Free enrolment succeeded: the buy buttons are hidden and feedback becomes possible.
     */
    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        liveCollectBuy.setVisibility(View.GONE);
        livePay.setVisibility(View.GONE);
        isBuy = true;
    }

    /**
     * Copy of times taken when a playback result returns.
     */
    private int watchTimes;
    /**
     * Question-and-answer context received from the sticky QaEvent and passed to AskDialog.
     */
    private boolean isLiveQa;
    /**
     * True until the first time a bought course has switched the pager to the outline.
     */
    private boolean setOnce = true;
    /**
     * Catalog id as a string; set by the detail response and by QaEvent.
     */
    private String liveCatalogId = "0";

    /**
     * Duration from the catalog's previous play record, passed to the replay players.
     */
    private int duration;
    /**
     * Material of the played catalog, sent with every play record; liveTeacherId comes from
     * QaEvent.
     */
    private int materialId, liveTeacherId;

    /**
     * Presenter callback after the join button. It stores the catalog and material ids, then
     * routes by play state: 3 with replay 1 opens a replay, 1 opens the live room, and other
     * states do nothing. Both branches below hold the same routing; the first runs only after the
     * mobile-data confirmation.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity result) {
        // From here on, notes, questions, feedback and play records all refer to the catalog from
        // the play code.
        catalogIdForMark = result.getEntity().getId();
        catalogId = result.getEntity().getId();
        int livePlayState = result.getEntity().getLivePlayState();
        String materialTypeKey = result.getEntity().getMaterialTypeKey();
        int replay = result.getEntity().getReplay();
        // A catalog with no play record keeps the duration from an earlier call.
        if (result.getEntity().getCoursePlayRecord() != null){
            duration = result.getEntity().getCoursePlayRecord().getDuration();
        }
        // The watermark logo is kept only when the response has one; otherwise the last value
        // (initially "") is passed to the players.
        if (result.getVideoLogo() != null && result.getVideoLogo().getContextTreeMap() != null) {
            logoUrl = result.getVideoLogo().getContextTreeMap().getUrl();
        }
        String studentCode;
        materialId = result.getEntity().getMaterial().getId();
        studentCode = result.getEntity().getMaterial().getStudentCode();
        // The confirmation dialog appears only when the connection is mobile and the Wi-Fi-only
        // preference is on; cancelling it does nothing.
        if (livePlayState == 1 || livePlayState == 3) {
            if (NetWorkUtils.isMobileByType(LiveDetailNewV2Act.this) && PreferencesUtils.getBoolean(LiveDetailNewV2Act.this, Constant.ONLY_WIFI)) {
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                usualDialog.setOnNegativeClickListener("取消", () -> {

                });
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnPositiveClickListener("继续观看", () -> {
                    // A replay of material type "VIDEO" plays its back code in
                    // LocalVideoPlayActivity; the result returns under LIVE_BACK_REQUEST_CODE.
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            String courseName = result.getEntity().getCatalogName();
                            String videoCode = result.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, courseName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                            bundle.putBoolean("isLiveBack", true);
                            bundle.putInt("duration", duration);
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("catalogId", result.getEntity().getId());
                            bundle.putString("LOGO",logoUrl);
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        } else if ("LIVE".equals(materialTypeKey)) {
                            // Each run of digits in the stored user name becomes a single "*"
                            // before it is used as the viewer name, so "ab12c345" becomes "ab*c*".
                            String replaceAllName = PreferencesUtils.getString(LiveDetailNewV2Act.this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                            String recordId = result.getEntity().getRecordid();
                            String backCode = result.getEntity().getBackCode();
                            // Without a back code there is nothing to replay, so nothing is
                            // launched and the counters are not touched.
                            if (TextUtils.isEmpty(backCode)) {
                                Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // When is3TBackCode is set, the back code is used as a web URL for
                            // WebPlaybackActivity, and the watch timers start right away because
                            // no ReplayEvent is expected for this path.
                            if (result.isIs3TBackCode()){
                                Bundle bundle = new Bundle();
                                bundle.putString("WEB_URL", result.getEntity().getBackCode());
                                bundle.putString("title", result.getEntity().getCatalogName());
                                bundle.putInt("materialId", materialId);
                                bundle.putInt("packCourseId", courseId);
                                bundle.putInt("courseId", courseId);
                                bundle.putInt("PLAN_ID", planId);
                                bundle.putInt("catalogId", result.getEntity().getId());
                                startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                                // Zeroing times and removing both runnables before posting them
                                // makes sure each timer runs only once, even if a previous session
                                // was still ticking.
                                times = 0;
                                timeHandler.removeCallbacks(timeRunnable);
                                sendHandler.removeCallbacks(sendRunnable);
                                timeHandler.postDelayed(timeRunnable, 1000);
                                sendHandler.postDelayed(sendRunnable, sendInterval);
                            }else {
                                // An empty name, after masking, falls back to "Android用户" for the
                                // replay login.
                                if (TextUtils.isEmpty(replaceAllName)) {
                                    replaceAllName = "Android用户";
                                }
                                enterReplayRoom(result.getEntity().getLiveUserId(), result.getEntity().getMaterial().getRoomId(), result.getEntity().getLiveid(), recordId, replaceAllName, result.getEntity().getMaterial().getStudentCode(),logoUrl);
                            }
                        }
                    } else if (livePlayState == 1) {
                        // The play type "96K" goes through the DWLive login and needs a student
                        // code; any other type goes through open3TRoom with the tlive parameters
                        // and the marquee settings.
                        if ("96K".equals(result.getEntity().getMaterial().getPlayType())){
                            if (TextUtils.isEmpty(studentCode)) {
                                showShortToast("暂无可播放内容");
                                return;
                            }
                            String name = PreferencesUtils.getString(LiveDetailNewV2Act.this, Constant.USER_NAME_KEY);
                            if (TextUtils.isEmpty(name)) {
                                name = "Android用户";
                            }
                            enterLiveRoom(result.getEntity().getMaterial().getRoomId(), result.getEntity().getMaterial().getStudentCode(), name, result.getEntity().getLiveUserId(),logoUrl);
                        }else {
                            // The marquee font size arrives as a string, and Integer.parseInt
                            // throws if it is not a whole number.
                            open3TRoom(result.getEntity().getTliveParams().getRoomId(),
                                    result.getEntity().getTliveParams().getUserId(),
                                    result.getEntity().getTliveParams().getExpiresIn(),
                                    result.getEntity().getTliveParams().getSafeKey(),
                                    result.getEntity().getTliveParams().getTimeStamp(),
                                    result.getEntity().getTliveParams().getChannelId(),
                                    result.getRaceLamp().getText(),
                                    result.getRaceLamp().getColor(),
                                    Integer.parseInt(result.getRaceLamp().getFsize()),
                                    result.getRaceLamp().getStatus());
                        }
                    }
                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                // Same routing as in the confirmation dialog, run immediately when no confirmation
                // is needed.
                if (livePlayState == 3 && replay == 1) {
                    if ("VIDEO".equals(materialTypeKey)) {
                        String courseName = result.getEntity().getCatalogName();
                        String videoCode = result.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, courseName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                        bundle.putBoolean("isLiveBack", true);
                        bundle.putInt("duration", duration);
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("catalogId", result.getEntity().getId());
                        bundle.putString("LOGO",logoUrl);
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    } else if ("LIVE".equals(materialTypeKey)) {
                        String replaceAllName = PreferencesUtils.getString(LiveDetailNewV2Act.this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                        String recordId = result.getEntity().getRecordid();
                        String backCode = result.getEntity().getBackCode();
                        if (TextUtils.isEmpty(backCode)) {
                            Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (result.isIs3TBackCode()){
                            Bundle bundle = new Bundle();
                            bundle.putString("WEB_URL", result.getEntity().getBackCode());
                            bundle.putString("title", result.getEntity().getCatalogName());
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("PLAN_ID", planId);
                            bundle.putInt("catalogId", result.getEntity().getId());
                            startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            sendHandler.postDelayed(sendRunnable, sendInterval);
                        }else {
                            if (TextUtils.isEmpty(replaceAllName)) {
                                replaceAllName = "Android用户";
                            }
                            enterReplayRoom(result.getEntity().getLiveUserId(), result.getEntity().getMaterial().getRoomId(), result.getEntity().getLiveid(), recordId, replaceAllName, result.getEntity().getMaterial().getStudentCode(),logoUrl);
                        }
                    }
                } else if (livePlayState == 1) {
                    if ("96K".equals(result.getEntity().getMaterial().getPlayType())){
                        if (TextUtils.isEmpty(studentCode)) {
                            showShortToast("暂无可播放内容");
                            return;
                        }
                        String name = PreferencesUtils.getString(LiveDetailNewV2Act.this, Constant.USER_NAME_KEY);
                        if (TextUtils.isEmpty(name)) {
                            name = "Android用户";
                        }
                        enterLiveRoom(result.getEntity().getMaterial().getRoomId(), result.getEntity().getMaterial().getStudentCode(), name, result.getEntity().getLiveUserId(),logoUrl);
                    }else {
                        open3TRoom(result.getEntity().getTliveParams().getRoomId(),
                                result.getEntity().getTliveParams().getUserId(),
                                result.getEntity().getTliveParams().getExpiresIn(),
                                result.getEntity().getTliveParams().getSafeKey(),
                                result.getEntity().getTliveParams().getTimeStamp(),
                                result.getEntity().getTliveParams().getChannelId(),
                                result.getRaceLamp().getText(),
                                result.getRaceLamp().getColor(),
                                Integer.parseInt(result.getRaceLamp().getFsize()),
                                result.getRaceLamp().getStatus());
                    }
                }
            }
        }
    }
    /**
     * Playback events posted by the replay player. Status 1 starts a new session, 2 resumes the
     * timers, 3 pauses them, and 4 ends the session and saves it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent event) {
        switch (event.getStatus()) {
            case 1:
                // Start: reset the counter, restart both timers, register the interval listener
                // once, create the study item and record, and start the update engine.
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(LIVE_TAG, "liveBackRoomWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1, materialId, planId, 1,0);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1, 1, planId, 1);
                StudyRecordHelper.getHelper().startUpdateEngine();
                break;
            case 2:
                // Resume posts the timers without removing them first, so it assumes they are
                // paused.
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                break;
            case 3:
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                break;
            // Stop: halt the timers and save. For example, 45 seconds is sent through
            // savePlayRecordFlow and also stored and posted, while 20 seconds is only stored and
            // posted.
            case 4:
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
                //播放时长限制
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId),
                            String.valueOf(catalogId),
                            String.valueOf(times),
                            "LIVE",
                            "2",
                            String.valueOf(courseId),
                            String.valueOf(materialId),
                            String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
                // A zero-second session writes nothing at all. The counter is then reset so the
                // next session starts from 0.
                if (times > 0) {
                    StudyRecordHelper.getHelper().updateItem(times, 2);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
                }
                times = 0;
                break;
            default:
                break;

        }
    }

    /**
     * Request codes telling live results (100) apart from every replay player (200) in
     * onActivityResult.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;

    /**
     * Only RESULT_OK returns are handled. For live, the session is closed with status 2 and saved
     * if it reached 30 seconds. For replay, the session is closed with status 1, and the seconds
     * that are sent depend on whether the player returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Live return: stop the timers, send at least 30 seconds through savePlayRecordFlow, then
        // always update and post the study record.
        if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);

            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
            //播放时长限制
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId),
                        String.valueOf(catalogId),
                        String.valueOf(times),
                        "LIVE",
                        "2",
                        String.valueOf(courseId),
                        String.valueOf(materialId),
                        String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
            // watchTimes keeps the seconds of the session that just ended.
            watchTimes = times;
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            watchTimes = times;
            Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
            //播放时长限制
            int time = 0;
            // Without result data, the study record is closed here with status 1 from the counted
            // seconds; with data, only savePlayRecordFlow below runs.
            if (null != data) {
                time = data.getIntExtra("time", 0);
            }else {
                StudyRecordHelper.getHelper().updateItem(times, 1);
                StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
            }
            // The last argument is the player's time when that is at least 30, otherwise the
            // counted seconds if those reach 30. For example, time 45 with times 20 sends 45; time
            // 10 with times 40 sends 40.
            if (time >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId),
                        String.valueOf(catalogId),
                        String.valueOf(times),
                        "LIVE",
                        "1",
                        String.valueOf(courseId),
                        String.valueOf(materialId),
                        String.valueOf(time));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId),
                        String.valueOf(catalogId),
                        String.valueOf(times),
                        "LIVE",
                        "1",
                        String.valueOf(courseId),
                        String.valueOf(materialId),
                        String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
        }
    }

    /**
     * Teardown: clears every pending tick and send, detaches StudyRecordHelper listeners and its
     * engine, and announces that study data changed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on each handler, so no runnable
        // is left pointing at the finished activity.
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();
        // Posts RefreshStudyDataEvent on the default bus for any subscribers.
        EventBus.getDefault().post(new RefreshStudyDataEvent());
    }

    //记录播放时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        // Handles a playback position sent as a Message whose obj is "StudyPlayRecord" and whose
        // arg1 is the position in seconds.
        if ("StudyPlayRecord".equals(message.obj)) {
            int playerPosition = message.arg1;
            // Nothing is saved without a logged-in user, a course and a catalog, or when the
            // position is under 30 seconds.
            if (PreferencesUtils.getLong(context, Constant.USERIDKEY) < 1 || courseId < 1 || catalogId < 1 || playerPosition < 30) {
                return;
            }

            //播放时长限制
            RecordStudyTools.getInstance().savePlayRecordFlow(
                    String.valueOf(courseId),
                    String.valueOf(catalogId),
                    String.valueOf(times),
                    "LIVE",
                    "2",
                    String.valueOf(courseId),
                    String.valueOf(materialId),
                    String.valueOf(playerPosition));
            Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);
        }
    }

    /**
     * Coming back to this page reloads the details, so the purchase and play state changed
     * elsewhere show up; setFragment keeps the existing tabs.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        long l = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        presenter.getLiveDetailData(l, courseId,planId);
        Log.i("StudyRecode", "refresh detail data");
    }

    /**
     * Customer service type and target from the detail response; a type of "1" treats webUrl as a
     * page address, and any other type treats it as a phone number.
     */
    private String isPhoneCall;
    private String webUrl;

    /**
     * Opens customer service: a web page titled "在线咨询" for type "1", otherwise the phone dialler
     * with webUrl. An empty target shows a toast.
     */
    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            // isPhoneCall is read only when webUrl is not empty.
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                // ACTION_DIAL only fills in the dialler; it does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    /**
     * Logs into the DWLive live room and, on success, opens LivePlayActivity and starts the watch
     * timers and study record. The loading view is shown until the SDK answers either way.
     */
    private void enterLiveRoom(String roomId, String viewerToken, String userName, String ccId,String logoUrl) {
        showLoadingView();
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        // An empty live user id falls back to Address.LIVE_ID.
        if (TextUtils.isEmpty(ccId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(ccId);
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        // The viewer name is the user name with the shop key appended, and the group id is the
        // shop key.
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(viewerToken);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "userName：" + DemoApplication.shopKey + userName);
        Log.i("wtf", "live_Id：" + Address.LIVE_ID);
        Log.i("wtf", "live_user_Id：" + ccId);
        Log.i("wtf", "shopKey：" + DemoApplication.shopKey);
        DWLive dwLive = DWLive.getInstance();
        // The SDK calls back through this listener; UI changes inside it are wrapped in
        // runOnUiThread.
        dwLive.startLogin(loginInfo, new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(LiveDetailNewV2Act.this, LivePlayActivity.class);
                intent.putExtra("LOGO",logoUrl);
                startActivityForResult(intent,LIVE_REQUEST_CODE);
                // The timer handlers were created on the main thread, so posting to them from this
                // callback still runs the runnables there.
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(LIVE_TAG, "liveWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1, materialId, planId, 1,0);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1, 1, planId, 1);
                // The content view returns and the update engine starts on the UI thread, after
                // the item and record have been inserted.
                runOnUiThread(() -> {
                                showContentView();
                                StudyRecordHelper.getHelper().startUpdateEngine();
                });
            }

            // A failed login only restores the content view and logs the error; nothing is
            // launched.
            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> showContentView());
                Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Logs into a DWLive replay, then opens ReplayPlayActivity with the previous duration, the
     * record id and the logo. Timers are not started here; they start when ReplayPlayActivity
     * posts ReplayEvent status 1.
     */
    private void enterReplayRoom(String ccId, String roomId, String liveId, String recordId, String userName, String viewerToken,String logoUrl) {
        showLoadingView();
        final ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        if (TextUtils.isEmpty(ccId)) {
            replayLoginInfo.setUserId(Address.LIVE_ID);
        } else {
            replayLoginInfo.setUserId(ccId);
        }
        replayLoginInfo.setGroupId(DemoApplication.shopKey);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(userName + DemoApplication.shopKey);
        replayLoginInfo.setViewerToken(viewerToken);
        Log.i("wtf", "ccId：" + ccId);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "liveId：" + liveId);
        Log.i("wtf", "recordId：" + recordId);
        Log.i("wtf", "userName：" + userName + DemoApplication.shopKey);
        // The viewer id falls back and the viewer name is built the same way as in enterLiveRoom.
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();});
                Log.i(LIVE_TAG, "登录回放失败：" + e.getMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Bundle bundle = new Bundle();
                bundle.putInt("duration", duration);
                bundle.putString("recordId", recordId);
                bundle.putString("LOGO",logoUrl);
                startActivityForResult(ReplayPlayActivity.class, bundle,LIVE_BACK_REQUEST_CODE);
            }
        });
    }

    /**
     * Sticky, so the latest QaEvent is delivered even if it was posted before this activity
     * registered; it supplies the context for openAsk.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent liveQaEvent) {
        liveCatalogId = String.valueOf(liveQaEvent.getLiveCatalogId());
        liveTeacherId = liveQaEvent.getLiveTeacherId();
        isLiveQa = liveQaEvent.isLiveQa();
    }

    /**
     * Opens a live room through RoomManager and JoinEducationActivity. The room callbacks drive
     * the watch timers, because this room is started with startActivity and returns no result.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timeStamp, int channelId, String marqueeContent, String marqueeColor, int marqueeSize, boolean isShow) {
        // RxPermissions emits true only when all four permissions are granted; a single refusal
        // shows a toast and opens nothing.
        new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The marquee is configured only when its status flag is set.
                        if (granted) {
                            if (isShow) {
                                RoomManager.getInstance().setHorseRaceLamp(marqueeContent);
                                // The size is doubled before the pixel to sp conversion, so a size
                                // of 12 is passed as px2sp(context, 24).
                                RoomManager.getInstance().setMarqueeConfig(DensityUtil.px2sp(context, marqueeSize*2), marqueeColor);
                            }
                            // The error interface is registered before the room activity starts,
                            // so the success and exit callbacks of this entry reach the counters
                            // below.
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int errorCode) {
                                    Toast.makeText(context, "进入直播间失败-" + errorCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity context, String title, String content, String titleUrl, String imageUrl, String imagePath, String shareUrl) {
                                    return null;
                                }

                                // Room exit stops the timers, sends the seconds if they reached
                                // 30, and always updates and posts the study record with status 2.
                                @Override
                                public void onRoomExit(String reason) {
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
                                    //播放时长限制
                                    if (times >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(
                                                String.valueOf(courseId),
                                                String.valueOf(catalogId),
                                                String.valueOf(times),
                                                "LIVE",
                                                "2",
                                                String.valueOf(courseId),
                                                String.valueOf(materialId),
                                                String.valueOf(times));
                                        Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                                    }
                                    StudyRecordHelper.getHelper().updateItem(times, 2);
                                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
                                }

                                // Room success starts a new session in the same way as ReplayEvent
                                // status 1.
                                @Override
                                public void onRoomSuccess(String roomInfo) {
                                    times = 0;
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    timeHandler.postDelayed(timeRunnable, 1000);
                                    sendHandler.postDelayed(sendRunnable, sendInterval);
                                    Log.i(LIVE_TAG, "liveWatch start");
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1, materialId, planId, 1,0);
                                    StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1, 1, planId, 1);
                                    StudyRecordHelper.getHelper().startUpdateEngine();
                                }
                            });
                            // Room id, user id and expiry are each required, and the first empty
                            // one is reported. Integer.parseInt on the expiry throws if it is not
                            // numeric.
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(context, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(context, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(expiresIn)) {
                                Toast.makeText(context, " 数据不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = JoinEducationActivity.createIntent(LiveDetailNewV2Act.this, userId, safeKey, timeStamp, Integer.parseInt(expiresIn), roomId, channelId);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //笔记
    public void openNote() {
        // Note dialog for the current catalog, passing the seconds watched so far.
        NoteDialog.create(courseId,courseId,catalogId,times,null,0)
                .show(getSupportFragmentManager(),"NoteDialog");
    }
    //提问
    public void openAsk() {
        // Question dialog using the teacher and live flag from the last QaEvent.
        AskDialog.create(courseId,courseId,catalogId,liveTeacherId,isLiveQa,null,0)
                .show(getSupportFragmentManager(),"AskDialog");
    }
    //测试
    public void openTest() {
        // Test dialog for the current catalog.
        TestDialog.create(courseId,courseId,catalogId,null,0)
                .show(getSupportFragmentManager(),"TestDialog");
    }
    //评论
    public void openComment() {
        // Comment dialog for the current catalog; onOpenComment also opens it.
        CommentDialog.create(courseId,courseId,catalogId,null,0)
                .show(getSupportFragmentManager(),"CommentDialog");
    }

    /**
     * Lets other screens open the comment dialog through OpenCommentDialogEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent message) {
        openComment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new_v2;
    }

    /**
     * Seconds watched in the current session; timeRunnable increases it, and every start path
     * zeroes it.
     */
    private int times;

    /**
     * Finds the outline row whose id equals Id, replaces its play record with one that carries
     * only the finish flag, sets its progress text and redraws that row. Only the first match is
     * changed; no match changes nothing.
     */
    private void updateCatalogProgress(int Id, int finish, String progress) {
        List<MultiItemEntity> data = directoryFragment.directoryAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            // Item type 0 holds a top-level catalog bean; every other type is cast to a child
            // catalog bean.
            if (multiItemEntity.getItemType() == 0) {
                LiveCourseDetailCatalogEntity.EntityBean bean = (LiveCourseDetailCatalogEntity.EntityBean) multiItemEntity;
                if (Id == bean.getId()) {
                    // Each bean type has its own nested CoursePlayRecordBean class, so the two
                    // branches cannot share the code.
                    LiveCourseDetailCatalogEntity.EntityBean.CoursePlayRecordBean coursePlayRecordBean = new LiveCourseDetailCatalogEntity.EntityBean.CoursePlayRecordBean();
                    coursePlayRecordBean.setFinish(finish);
                    bean.setCoursePlayRecord(coursePlayRecordBean);
                    bean.setProgress(progress);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            } else {
                LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean bean = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) multiItemEntity;
                if (Id == bean.getId()) {
                    LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean.CoursePlayRecordBean coursePlayRecordBean = new LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean.CoursePlayRecordBean();
                    coursePlayRecordBean.setFinish(finish);
                    bean.setCoursePlayRecord(coursePlayRecordBean);
                    bean.setProgress(progress);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * Delay in milliseconds between periodic play record sends while a session runs.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD;

    /**
     * Both handlers are created on the main thread with the activity, so their runnables run on
     * the main looper.
     */
    private Handler timeHandler = new Handler();
    /**
     * Adds one to times each second and re-posts itself until its callbacks are removed.
     */
    Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };
    private Handler sendHandler = new Handler();
    /**
     * Sends the current seconds through savePlayRecordFlow every sendInterval and re-posts itself;
     * unlike the end-of-session saves, it has no 30-second minimum.
     */
    Runnable sendRunnable = new Runnable() {

        @Override
        public void run() {
            Log.i(LIVE_TAG, "sendRecord：times=" + times);
            RecordStudyTools.getInstance().savePlayRecordFlow(
                    String.valueOf(courseId),
                    String.valueOf(catalogId),
                    String.valueOf(times),
                    "LIVE",
                    "2",
                    String.valueOf(courseId),
                    String.valueOf(materialId),
                    String.valueOf(times));
            sendHandler.postDelayed(this, sendInterval);
        }
    };
    /**
     * Registered at each session start (removed first, so it is never added twice) and removed by
     * itself once a record is submitted.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // On each engine interval, the item and record are updated with the current seconds
            // and status 1.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }

        @Override
        public void onSubmitted(boolean success, String errorMsg, List<PostRecord.EntityBean> itemList) {
            // Removes itself after one submission, so a new session must register it again.
            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            if (directoryFragment != null && success && !itemList.isEmpty()) {
                // The catalog id is taken from the first submitted item, not from the field, so
                // the row for the record that was actually posted gets updated.
                int catalogId = itemList.get(0).getCatalogId();
                int finish = itemList.get(0).getFinish();
                String progress = itemList.get(0).getProgress();
                updateCatalogProgress(catalogId, finish, progress);
            }
            Log.i(LIVE_TAG, "live record submitted");
        }
    };
    /**
     * Reloads the user id on every resume, so the login checks in the click handlers see a login
     * finished on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume ();
        localUserId = PreferencesUtils.getLong(this,Constant.USERIDKEY);
    }
    /**
     * Catalog of the last play code; stays 0 until one arrives, which feedback() treats as no
     * catalog chosen.
     */
    private int catalogIdForMark = 0;
    /**
     * Price from the detail response; applyCourse takes the free order route only when it equals
     * 0.0.
     */
    private double realPrice;
    /**
     * Watermark URL passed to every player, kept from the latest play code that had a logo.
     */
    String logoUrl = "";
}
