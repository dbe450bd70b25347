/*
 * Hosts an H5 page in an AgentWeb view and turns calls from the page's JavaScript bridge into
 * native work: opening courses and exams (optionally behind a face check), entering live and
 * replay rooms on two room SDKs, sharing, recharging, downloads, image saving and file uploads.
 * Watch time is counted in the shared `times` field by a one-second self-reposting runnable; the
 * study-record helper reads it on its own interval, and it is flushed when a player returns a
 * result, a ReplayEvent arrives or a room exits. The presenter answers through the
 * ExamPlanContract.View callbacks, which chain face-need check, user check, face service and
 * finally opening. Page file inputs go from onShowFileChooser through a permission check to
 * UploadHandler and back through onActivityResult.
 */
package com.talrivel.saas.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tttvideo.educationroom.Interface.RoomErrorInterface;
import com.tttvideo.educationroom.JoinEducationActivity;
import com.tttvideo.educationroom.RoomManager;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CertificateActivity;
import com.talrivel.saas.activity.RechargeActivity;
import com.talrivel.saas.activity.SysFeedBackActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.RefreshCartEvent;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.contract.ExamPlanContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.presenter.ExamPlanPresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RandomCheckManager;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CertificatePopView;
import com.talrivel.saas.widget.DownloadProgressDialog;
import com.talrivel.saas.widget.FileShareDialog;
import com.talrivel.saas.widget.RechargeDialog;
import com.talrivel.saas.widget.UsualDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns one AgentWeb instance for its lifetime and acts as the presenter's view for
 * exam plans, face checks and file downloads. Its download dialog calls back through
 * OnDownloadCancelListener. The bridge entry methods write courseId, catalogId, materialId and
 * canUploadRecord before a room opens, because the later record and timer code reads those fields
 * rather than taking them as parameters.
 */
public class WebFunctionFragment extends BaseFragment<ExamPlanPresenter, ExamPlanEntity> implements ExamPlanContract.View, DownloadProgressDialog.OnDownloadCancelListener {

    /**
     * Log tag used only by the replay login logging in enterReplayRoom.
     */
    private final String PAGE_TAG = "H5Activity";
    /**
     * Request code for the storage permission asked by saveCheck; onRequestPermissionsResult
     * matches it to continue to the save dialog.
     */
    private final static int SAVE_PERMISSIONS_REQUEST_CODE = 10;
    @BindView(R.id.web_root_view)
    FrameLayout rootView;
    /**
     * Built in initData; onPause, onResume, onDestroy, onKeyDown and the event handlers all
     * dereference it, so they rely on initData having run first.
     */
    private AgentWeb agentWeb;
    /**
     * Callback handed over by WebView in onShowFileChooser; it is answered with the picked Uri, or
     * with null when the camera and storage permissions are denied.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Parameters of the current file input; openFileForWebView reads its accept types to build the
     * MIME list for the chooser.
     */
    private WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Data URL of the last long-pressed image; saveRequest decodes it only when the user confirms.
     * Its empty default makes base64ToBitmap return null.
     */
    private String base64ImageStr = "";
    /**
     * Share fields come from the factory arguments and feed the WeChat and QQ share calls; with
     * the one-argument factory they stay null.
     */
    private String shareUrl;
    private String shareImageUrl;
    private String title;
    private String info;
    /**
     * Message codes sent from the WeChat authorization listener to the main-looper handler; the
     * handler switches on them in initData.
     */
    private final static int MSG_CANCEL = 1;
    private final static int MSG_ERROR = 2;
    private final static int MSG_COMPLETE = 3;
    /**
     * Created on the main looper in initData so the platform callbacks can show toasts and call
     * into the page's JavaScript from the main thread.
     */
    private Handler handler;
    /**
     * Set true by openCourse and false when a replay is entered; while true, onLiveResult drops
     * every ReplayEvent so a detail screen's player does not drive this fragment's counter.
     */
    private boolean stopReceiving;
    /**
     * Read from the arguments and passed on to course detail screens and to the face verify
     * helper.
     */
    private boolean faceChecked = false;
    /**
     * Stores face-check results and then calls the listener registered at the end of initData,
     * which opens the course or exam.
     */
    private final RandomCheckManager faceCheckManager = new RandomCheckManager();
    /**
     * Request codes told apart in onActivityResult: 100 for the live player, 200 for every
     * playback screen.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;
    private final String LIVE_TAG = "liveTag";
    /**
     * Ids kept as strings so RecordStudyTools can take them as they arrive; toLong and toInt turn
     * any non-numeric value into 0 for StudyRecordHelper.
     */
    private String courseId;
    private String catalogId;
    private String materialId;
    /**
     * True for course rooms and replays, false for open rooms; every insert, update and post to
     * StudyRecordHelper checks it first.
     */
    private boolean canUploadRecord = true;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; it drives
     * timeRunnable and is emptied in onDestroy.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds counted by timeRunnable during the current live or playback session; reset to 0 each
     * time a session starts.
     */
    private int times;
    /**
     * Adds one to times and re-posts itself after 1000 ms, so once posted it keeps ticking until
     * removeCallbacks. The start paths remove pending callbacks before posting, keeping to one
     * chain; for example, 45 ticks leave times at 45, above the 30-second threshold used when
     * saving.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Called on each StudyRecordHelper interval while a session runs; it writes the current times
     * as both played and total values with status 1, so a session that ends abruptly still has its
     * last interval stored. Registered on session start and removed on session end.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = () -> {
        StudyRecordHelper.getHelper().updateItem(times, 1);
        StudyRecordHelper.getHelper().updateRecord(toLong(catalogId), times, times, 1);
    };
    /**
     * Request code for the camera plus storage permissions asked before opening the file chooser;
     * the result path needs both grants.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 20;
    /**
     * Single dialog instance shown by downloadStart, updated by downloadProgress and closed by
     * downloadReady; its cancel button reaches onDownloadCancel.
     */
    private final DownloadProgressDialog progressDialog = DownloadProgressDialog.create();
    /**
     * Replaced by a new handler each time openFileForWebView runs; onActivityResult forwards
     * FILE_SELECTED results to the latest one.
     */
    UploadHandler mUploadHandler;
    /**
     * Collects question pages across repeated getExamQuestion calls; cleared before page 1 is
     * fetched in examPlanContinue.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    private int pagerCurrentPage = 1;
    /**
     * Passed unchanged as the eval flag when the analysis screen opens.
     */
    private boolean isEval = false;
    /**
     * Page loaded in initData and loaded again by the refresh and login events.
     */
    private String url;

    /**
     * Set from the vidUrl argument in onReplay; replayOpen and the replay login parse it as the
     * duration extra.
     */
    private String duration;

    /**
     * Argument keys written here are the ones initData reads back, so a new key has to be added in
     * both places.
     */
    public static WebFunctionFragment create(String webURL, String shareURL, String title, String info, String shareImageUrl, boolean faceChecked) {
        WebFunctionFragment fragment = new WebFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", webURL);
        bundle.putString("SHARE_URL", shareURL);
        bundle.putString("SHARE_TITLE", title);
        bundle.putString("SHARE_SUBTITLE", info);
        bundle.putString("SHARE_ICON_URL", shareImageUrl);
        bundle.putBoolean("FACE_CHECKED", faceChecked);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only WEB_URL is set, so the share fields read as null and faceChecked defaults to false.
     */
    public static WebFunctionFragment create(String webURL) {
        WebFunctionFragment fragment = new WebFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", webURL);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ExamPlanPresenter getPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_function_layout;
    }

    @Override
    protected int injectTarget() {
        return R.id.web_root_view;
    }

    @Override
    protected void initView() {
        // Attaches this view before any bridge call can reach mPresenter, since the presenter's
        // answers come back through the View methods below.
        mPresenter.attachView(this, requireActivity());
        // Puts the login token and the noMobile flag into the cookie store for the H5 host so
        // requests from the page carry the session.
        AgentWebConfig.syncCookie(Address.H5URL, "msid=" + DemoApplication.userLoginToken);
        AgentWebConfig.syncCookie(Address.H5URL, "noMobile=1");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects arguments from one of the create factories; a fragment made any other way has no
        // Bundle here.
        Bundle bundle = getArguments();
        url = bundle.getString("WEB_URL");
        shareUrl = bundle.getString("SHARE_URL");
        title = bundle.getString("SHARE_TITLE");
        info = bundle.getString("SHARE_SUBTITLE");
        shareImageUrl = bundle.getString("SHARE_ICON_URL");
        faceChecked = bundle.getBoolean("FACE_CHECKED", false);
        LogUtils.i("webURL：" + url);
        // COMPLETE passes the authorized WeChat user id to the page's appBindAccountWxNextFn,
        // ERROR shows the failure message and CANCEL does nothing. Returning false lets the
        // Handler's own handleMessage run too, which does nothing here.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case MSG_CANCEL:
                    break;
                case MSG_COMPLETE:
                    Platform platform3 = (Platform) msg.obj;
                    agentWeb.getJsAccessEntrace().quickCallJs("appBindAccountWxNextFn", platform3.getDb().getUserId());
                    break;
                case MSG_ERROR:
                    Throwable throwable = (Throwable) msg.obj;
                    String str = "失败:" + throwable.getMessage();
                    Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        });
        // Fills rootView with MATCH_PARENT on both axes (-1), tints the progress indicator,
        // installs the URL and file-chooser clients below and loads url.
        agentWeb = AgentWeb.with(this).setAgentWebParent(rootView, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(getWebChromeClient())
                .createAgentWeb()
                .ready()
                .go(url);
        WebView webView = agentWeb.getWebCreator().getWebView();
        // Only image hits, plain or linked, are considered; of those only data URLs are kept and
        // offered for saving. Every image hit returns true and consumes the long press even when
        // nothing is saved, while other hit types return false to keep default handling.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                if (hitTestResult.getExtra() != null && hitTestResult.getExtra().contains("data:image")) {
                    base64ImageStr = hitTestResult.getExtra();
                    saveCheck();
                }
                return true;
            }
            return false;
        });
        // Exposes the bridge to page scripts under the name "android"; each OnJsActionListener
        // method below is what one page call turns into.
        JsCallBack jsCallBack = new JsCallBack();
        agentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
        // The download dialog's cancel button calls onDownloadCancel, which stops the presenter's
        // download.
        progressDialog.setOnDownloadCancelListener(this);
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {

            @Override
            public void onBack() {
                // Goes back in web history when AgentWeb can; only at the first page does it
                // finish the host activity.
                if (agentWeb.back()) {
                    return;
                }
                requireActivity().finish();
            }

            @Override
            public void onClose() {
                requireActivity().finish();
            }

            @Override
            public void onRecharge() {
                // The dialog reports the chosen amount, which is put into the Bundle for
                // RechargeActivity under RECHARGE_PRICE.
                RechargeDialog rechargeDialog = new RechargeDialog();
                rechargeDialog.setOnConfirmListener(price -> {
                    Bundle bundle = new Bundle();
                    bundle.putDouble(Constant.RECHARGE_PRICE, price);
                    startActivity(RechargeActivity.class, bundle);
                });
                rechargeDialog.show(getFragmentManager(), "RechargeDialog");
            }

            @Override
            public void onBindingWithWechat() {
                bindingWithWechat();
            }

            @Override
            public void onEnterCourse(String courseType, String courseId, String courseName,
                                      String courseCover, String planId) {
                // A numeric planId above 0 first asks the presenter whether a face check is
                // needed, and the answer arrives in isNeedCheckFace. An empty or non-numeric
                // planId becomes 0 through toInt and the course opens directly, for example planId
                // "abc" gives openCourse(courseId, type, 0).
                if (toInt(planId) > 0) {
                    mPresenter.needCheckFace(toInt(planId), courseId, "COURSE", courseType,
                            0, 0);
                } else {
                    openCourse(toInt(courseId), courseType, toInt(planId));
                }
            }

            @Override
            public void onEnterLiveRoom(String roomId, String userToken,
                                        String ccId, String courseId,
                                        String catalogId, String materialId, String logoUrl) {
                // Stored before entering because the login callback in enterLiveRoom reads these
                // fields, not parameters, when it inserts study records.
                WebFunctionFragment.this.courseId = courseId;
                WebFunctionFragment.this.catalogId = catalogId;
                WebFunctionFragment.this.materialId = materialId;
                canUploadRecord = true;
                String userName = PreferencesUtils.getString(requireActivity(), Constant.USER_NAME_KEY);
                // A missing stored user name is replaced with a fixed viewer name so the room
                // login always has one.
                enterLiveRoom(roomId, userToken, TextUtils.isEmpty(userName) ? "Android用户" : userName, ccId, logoUrl);
            }

            @Override
            public void onEnterClassLiveRoom(String userId, String roomId, String loginToken,
                                             String materialName, String ccId, String liveUrl) {
                // This class-live entry only shows a message; none of its arguments are used.
                Toast.makeText(requireActivity(), "此班课类型暂未支持，请联系客服处理", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void enterLiveRoomBy3T(String roomId, String userId, String safeKey, String time, String expiresIn, String courseId, String catalogId, String materialId, String key, String showMarquee, String marqueeColor, String marqueeSize, String marqueeContent, String channelId) {
                // Both 3T entries set the upload flag and ids, then pass uploadRecord true so the
                // room's success and exit callbacks record time. channelId and marqueeSize go
                // through toInt, so non-numeric values become 0, and the marquee is shown only for
                // an exact "ON".
                canUploadRecord = true;
                WebFunctionFragment.this.courseId = courseId;
                WebFunctionFragment.this.catalogId = catalogId;
                WebFunctionFragment.this.materialId = materialId;
                open3TRoom(roomId, userId, expiresIn, safeKey, time, toInt(channelId), marqueeContent, marqueeColor, toInt(marqueeSize), "ON".equals(showMarquee), true);
            }

            @Override
            public void enterClassLiveRoomBy3T(String roomId, String userId, String safeKey, String time, String expiresIn, String courseId, String catalogId, String materialId, String key, String showMarquee, String marqueeColor, String marqueeSize, String marqueeContent, String channelId) {
                canUploadRecord = true;
                WebFunctionFragment.this.courseId = courseId;
                WebFunctionFragment.this.catalogId = catalogId;
                WebFunctionFragment.this.materialId = materialId;
                open3TRoom(roomId, userId, expiresIn, safeKey, time, toInt(channelId), marqueeContent, marqueeColor, toInt(marqueeSize), "ON".equals(showMarquee), true);
            }

            @Override
            public void onReplay(String recordMode, String materialName, String videoCode,
                                 String ccId, String courseId, String catalogId, String liveUrl, String ccUserId, String ccRoomId,
                                 String ccLiveId, String ccRecordId, String userToken, String vidUrl, String logoUrl) {
                // Clears stopReceiving so the replay player's ReplayEvents reach onLiveResult.
                // materialId takes the liveUrl argument and duration takes vidUrl, and replayOpen
                // later reads both fields.
                stopReceiving = false;
                canUploadRecord = true;
                WebFunctionFragment.this.courseId = courseId;
                WebFunctionFragment.this.catalogId = catalogId;
                WebFunctionFragment.this.materialId = liveUrl;
                WebFunctionFragment.this.duration = vidUrl;
                // Picks the player by mode; any mode other than the three cases does nothing.
                switch (recordMode) {
                    case "VIDEO":
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, materialName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                        bundle.putBoolean("isLiveBack", true);
                        bundle.putInt("duration", toInt(vidUrl));
                        bundle.putInt("materialId", toInt(liveUrl));
                        bundle.putInt("packCourseId", toInt(courseId));
                        bundle.putInt("courseId", toInt(courseId));
                        bundle.putInt("catalogId", toInt(catalogId));
                        bundle.putString("LOGO", logoUrl);
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        break;
                    case "LIVE":
                        // Each run of digits in the stored name becomes a single "*", so
                        // "user2024x" is shown as "user*x".
                        String userNameReplay = PreferencesUtils.getString(requireActivity(), Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                        enterReplayRoom(ccUserId,
                                ccRoomId,
                                ccLiveId,
                                ccRecordId,
                                TextUtils.isEmpty(userNameReplay) ? "Android用户" : userNameReplay,
                                userToken, logoUrl
                        );
                        break;
                    // The 3T playback screen reports no ReplayEvents here, so the counter starts
                    // as soon as it is launched and is stopped in onActivityResult under
                    // LIVE_BACK_REQUEST_CODE.
                    case "3TBackCode":
                        if (!TextUtils.isEmpty(videoCode)) {
                            Bundle bundle3t = new Bundle();
                            bundle3t.putString("WEB_URL", videoCode);
                            bundle3t.putString("title", materialName);
                            bundle3t.putInt("materialId", toInt(liveUrl));
                            bundle3t.putInt("packCourseId", toInt(courseId));
                            bundle3t.putInt("courseId", toInt(courseId));
                            bundle3t.putInt("catalogId", toInt(catalogId));
                            startActivityForResult(WebPlaybackActivity.class, bundle3t, LIVE_BACK_REQUEST_CODE);
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            Log.i(LIVE_TAG, "liveBackWebWatch start");
                        } else {
                            Toast.makeText(requireActivity(), "无回放数据", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void enterOpenLiveRoom(String roomId, String userToken, String ccId, String liveUrl) {
                // Open rooms do not write study records; enterLiveRoom still runs the counter but
                // skips the helper inserts.
                canUploadRecord = false;
                String userNameOpen = PreferencesUtils.getString(requireActivity(), Constant.USER_NAME_KEY);
                enterLiveRoom(roomId, userToken, TextUtils.isEmpty(userNameOpen) ? "Android用户" : userNameOpen, ccId, liveUrl);
            }

            @Override
            public void enterOpenLiveRoomBy3T(String roomId, String userId, String safeKey, String time, String expiresIn, String channelId, String key, String showMarquee, String marqueeColor, String marqueeSize, String marqueeContent) {
                canUploadRecord = false;
                open3TRoom(roomId, userId, expiresIn, safeKey, time, toInt(channelId), marqueeContent, marqueeColor, toInt(marqueeSize), "ON".equals(showMarquee), false);
            }

            @Override
            public void replayOpen(String recordMode, String materialName, String videoCode,
                                   String ccUserId, String ccRoomId,
                                   String ccLiveId, String ccRecordId, String userToken, String liveUrl) {
                // Unlike onReplay, the duration, materialId, courseId and catalogId sent to the
                // players here are whatever earlier entry methods left in the fields.
                stopReceiving = false;
                canUploadRecord = false;
                switch (recordMode) {
                    case "VIDEO":
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, materialName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                        bundle.putInt("duration", toInt(duration));
                        bundle.putInt("materialId", toInt(materialId));
                        bundle.putInt("packCourseId", toInt(courseId));
                        bundle.putInt("courseId", toInt(courseId));
                        bundle.putInt("catalogId", toInt(catalogId));
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        break;
                    case "LIVE":
                        String userNameReplay = PreferencesUtils.getString(requireActivity(), Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                        enterReplayRoom(ccUserId,
                                ccRoomId,
                                ccLiveId,
                                ccRecordId,
                                TextUtils.isEmpty(userNameReplay) ? "Android用户" : userNameReplay,
                                userToken, liveUrl
                        );
                        break;
                    case "3TBackCode":
                        if (!TextUtils.isEmpty(videoCode)) {
                            Bundle bundle3T = new Bundle();
                            bundle3T.putString("WEB_URL", videoCode);
                            bundle3T.putString("title", materialName);
                            bundle3T.putInt("materialId", toInt(materialId));
                            bundle3T.putInt("packCourseId", toInt(courseId));
                            bundle3T.putInt("courseId", toInt(courseId));
                            bundle3T.putInt("catalogId", toInt(catalogId));
                            // Tells the 3T playback screen not to upload, and no counter is
                            // started in this branch.
                            bundle3T.putBoolean("uploadRecord", false);
                            startActivityForResult(WebPlaybackActivity.class, bundle3T, LIVE_BACK_REQUEST_CODE);
                        } else {
                            Toast.makeText(requireActivity(), "无回放数据", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void onReLogin() {
                startActivity(LoginActivity.class, bundleHere);
                requireActivity().finish();
            }

            @Override
            public void copyPosterUrl(String url) {
                Toast.makeText(requireActivity(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                // Puts the poster URL on the system clipboard as plain text under the label
                // "Label"; the toast is shown first.
                ClipboardManager systemService = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData label = ClipData.newPlainText("Label", url);
                systemService.setPrimaryClip(label);
            }

            @Override
            public void sharePosterWithWechat() {
                // Shares only when the WeChat client is installed; title, URL, text and image are
                // the values taken from the fragment arguments.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);//设置分享的类型
                    sp.setTitle(title);//设置分享的标题
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
            }

            @Override
            public void sharePosterWithQQ() {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    sp.setTitle(title);
                    // QQ takes the link through setTitleUrl, where the WeChat share uses setUrl.
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
            }

            @Override
            public void goFeedBack() {
                startActivity(SysFeedBackActivity.class);
            }

            @Override
            public void goExam(int excerciseId, int paperId, String planId) {
                // Same gate as onEnterCourse: a planId above 0 goes through the face-need check,
                // with paperId as the id string and "EXAMPLAN" as the type, otherwise openExam
                // runs at once.
                if (toInt(planId) > 0) {
                    mPresenter.needCheckFace(toInt(planId), String.valueOf(paperId),
                            "EXAMPLAN", "", excerciseId, paperId);
                } else {
                    openExam(excerciseId, paperId, toInt(planId));
                }
            }

            @Override
            public void goForm(int excerciseId, String reviewType) {
                // Opens the task form in a new web activity built from the H5 host plus the form
                // path for this exercise and review type.
                WebFunctionActivity.start(requireActivity(), Address.H5URL +
                        Address.MY_TASK_FORM(excerciseId, reviewType), 0);
            }

            @Override
            public void openTopic(String topicId, String classId) {
                Bundle bundle1 = new Bundle();
                bundle1.putString(Constant.TOPIC_ID, topicId);
                bundle1.putString(Constant.CLASS_ID_KEY, classId);
                startActivity(TopicDetailsActivity.class, bundle1);
            }

            @Override
            public void downloadLibrary(String filepath, String fileName) {
                // Downloads into the public Downloads folder only after storage is granted; the
                // presenter then reports through downloadStart, downloadProgress and
                // downloadReady.
                new RxPermissions(WebFunctionFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                mPresenter.downloadFile(filepath, fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                            } else {
                                Toast.makeText(requireActivity(), "下载文件需要授权相关权限", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

        });

        // Called by faceCheckManager after a result is saved; the course or exam opens only when
        // openAfter is true.
        faceCheckManager.setOnCheckListener(new RandomCheckManager.OnCheckListener() {
            @Override
            public void onOpenCourse(int courseId, String courseType, int planId, boolean openAfter) {
                if (openAfter) {
                    openCourse(courseId, courseType, planId);
                }
            }

            @Override
            public void onOpenExam(int excerciseId, int paperId, int planId, boolean openAfter) {
                if (openAfter) {
                    openExam(excerciseId, paperId, planId);
                }
            }
        });
    }

    @Override
    public void downloadStart() {
        progressDialog.show(getFragmentManager(), "DownloadProgressDialog");
    }

    @Override
    public void onDownloadCancel() {
        mPresenter.downloadCancel();
    }

    @Override
    public void downloadProgress(int percentDone) {
        progressDialog.setProgress(percentDone);
    }

    @Override
    public void downloadReady(File fileUri, String mimeTypeMap, boolean canenablePreviews, String msg) {
        // Closes the progress dialog and shows the presenter's message; the open/share prompt
        // appears only when previews are allowed.
        progressDialog.cancel();
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        if (canenablePreviews) {
            FileShareDialog dialog = FileShareDialog.create();
            dialog.setOnOpenListener(() -> {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);
                Uri fileUri0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri0 = FileProvider.getUriForFile(requireActivity(), "com.talrivel.lezhizhe.fileprovider", fileUri);
                } else {
                    fileUri0 = Uri.fromFile(fileUri);
                }
                intent.putExtra(Intent.EXTRA_STREAM, fileUri0);
                intent.setType("application/pdf");
                startActivity(Intent.createChooser(intent, "打开"));
            });
            dialog.show(getFragmentManager(), "FileShareDialog");
        }
    }

    @Override
    public void examPlanStart(boolean isSuccess, String msg, int examId) {
        // On success the exam screen opens with the returned exam id; otherwise the presenter's
        // message is shown.
        if (isSuccess) {
            ExamBeginAcitivity.start(requireActivity(), examId, true);
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void examPlanContinue(boolean isSuccess, String msg, int examType, boolean isContinue) {
        if (isSuccess) {
            // A continued exam reopens the exam screen; otherwise the analysis path begins by
            // clearing earlier pages and fetching page 1, with 1 as the type argument.
            if (isContinue) {
                ExamBeginAcitivity.start(requireActivity(), examType, true);
            } else {
                questionData.clear();
                pagerCurrentPage = 1;
                mPresenter.getExamQuestion(1, examType, pagerCurrentPage);
            }
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setExamQuestion(boolean isSuccess, String info, ExamQuestionEntity entity,
                                int type, int examType) {
        // Pages load one after another: with 3 pages, page 1 triggers page 2, page 2 triggers page
        // 3, and only then is the full list posted. A sticky post lets the analysis screen get the
        // list even though it subscribes after this call.
        if (isSuccess) {
            questionData.addAll(entity.getEntity().getList());
            if (pagerCurrentPage < entity.getEntity().getPages()) {
                pagerCurrentPage++;
                mPresenter.getExamQuestion(type, examType, pagerCurrentPage);
            } else {
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TYPE_KEY, type);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, examType);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                bundle.putBoolean("isPlan", true);
                startActivity(ExamAnalysisActivity.class, bundle);
                showContentView();
            }
        } else {
            Toast.makeText(requireActivity(), info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void isNeedCheckFace(boolean isSuccess, String msg, String shopId, String courseType, int planId, int excerciseId, int paperId, String type, boolean needCheckUser) {
        // needCheckUser sends the request on to the user check, which ends in userChecked;
        // otherwise the type string decides between opening the course or the exam with no face
        // step.
        if (isSuccess) {
            if (needCheckUser) {
                mPresenter.checkUser(toInt(shopId), courseType, planId, excerciseId, paperId, type);
            } else {
                if ("COURSE".equals(type)) {
                    openCourse(toInt(shopId), courseType, planId);
                } else {
                    openExam(excerciseId, paperId, planId);
                }
            }
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void userChecked(boolean isSuccess, String info, boolean isSuccess1,
                            int shopId, String courseType, int planId, int excerciseId, int paperId, String type) {
        // Checked in this order: isSuccess1 true only shows info; otherwise isSuccess starts face
        // verification; otherwise the real-name prompt appears.
        if (isSuccess1) {
            Toast.makeText(requireActivity(), info, Toast.LENGTH_SHORT).show();
        } else if (isSuccess) {
            startFaceService(shopId, courseType, planId, excerciseId, paperId, type);
        } else {
            showCertificateView();
        }
    }

    @Override
    public void onPause() {
        // Pauses and resumes the web view with the fragment so page timers and media follow the
        // screen.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the tick chain, unregisters from EventBus, detaches and stops the study-record
        // engine, clears the web disk cache and destroys the web view before the base class runs.
        timeHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();
        AgentWebConfig.clearDiskCache(requireActivity());
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Not a Fragment callback; the host activity must forward key events here. The result is
     * AgentWeb's, true when it handled the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    private void openExam(int excerciseId, int paperId, int planId) {
        // Exercise id 4 starts the plan with mode 2 and id 1 with mode 1; every other id continues
        // the plan, passing true except for id 2. For example id 3 calls continueExamPlan(paperId,
        // planId, true).
        if (excerciseId == 4) {
            mPresenter.startExamPlan(paperId, planId, 2);
        } else if (excerciseId == 1) {
            mPresenter.startExamPlan(paperId, planId, 1);
        } else {
            mPresenter.continueExamPlan(paperId, planId, excerciseId != 2);
        }
    }

    private void openCourse(int shopId, String courseType, int planId) {
        // Set so ReplayEvents from players inside the opened detail screen are ignored by
        // onLiveResult.
        stopReceiving = true;
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, shopId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt("PLAN_ID", planId);
        bundle.putBoolean("FACE_CHECKED", faceChecked);
        // "LIVE" and "SMALL" have their own detail screens; every other course type uses the
        // general course detail screen.
        switch (courseType) {
            case "LIVE":
                startActivity(LiveDetailNewV2Act.class, bundle);
                break;
            case "SMALL":
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                break;
            default:
                startActivity(CourseDetailV2Activity.class, bundle);
                break;
        }
    }

    /**
     * 刷新web
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent event) {
        // A finishing event closes the host activity; otherwise the page reloads its original url.
        if (event.isFinish()) {
            requireActivity().finish();
        } else {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(ReloadWebEvent event) {
        // Re-syncs the session cookie with the new login token before reloading, so the reloaded
        // page sees the new session.
        AgentWebConfig.syncCookie(Address.H5URL, "msid=" + DemoApplication.userLoginToken);
        agentWeb.getWebCreator().getWebView().loadUrl(url);
    }

    /**
     * 弹出实名认证弹框
     */
    private void showCertificateView() {
        // The popup's button opens CertificateActivity; nothing else is done after it.
        CertificatePopView certificatePopView = new CertificatePopView(requireActivity());
        certificatePopView.showPopupWindow();
        certificatePopView.setTitleString("您还未实名认证,请进行实名认证！");
        certificatePopView.setOnCertificateClickListener(() -> startActivity(CertificateActivity.class));
    }

    /**
     * 开始人脸服务
     */
    private void startFaceService(int shopId, String courseType, int planId, int excerciseId,
                                  int paperId, String type) {
        // Courses are recorded under their shop id and exams under their paper id. Both outcomes
        // are saved through faceCheckManager, passing true on success and false on failure as the
        // last argument, and its listener then decides whether anything opens.
        int id = "COURSE".equals(type) ? shopId : paperId;
        new WbCloudFaceVerifyHelper(requireActivity()) {
            @Override
            protected void onResponse(String bizToken) {
                LogUtils.i("face success:" + bizToken);
                faceCheckManager.saveCheckResultForOpenBefore(type, id, planId, 1, 1,
                        5, "", "", "", "", null, null,
                        null, courseType, excerciseId, true);
            }

            @Override
            protected void onFailure(String bizToken) {
                LogUtils.i("face fail:" + bizToken);
                Toast.makeText(requireActivity(), bizToken, Toast.LENGTH_SHORT).show();
                faceCheckManager.saveCheckResultForOpenBefore(type, id, planId, 1, 0,
                        5, "", "", "", "", null, null,
                        null, courseType, excerciseId, false);
            }
        }.checkFaceVerify(faceChecked, true);
    }

    /**
     * 绑定微信
     */
    private void bindingWithWechat() {
        // The listener methods forward their result to the main-looper handler as a Message, so
        // the JavaScript call and toasts in initData happen on the main thread. authorize starts
        // the flow only after the listener is set.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        wechat.authorize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SAVE_PERMISSIONS_REQUEST_CODE:
                // Storage granted continues to the save dialog; a denial or an empty result only
                // shows a message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveRequest();
                } else {
                    Toast.makeText(requireActivity(), "保存到相册需要授权相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Both camera and storage must be granted, hence length > 1; on denial the WebView
                // callback is answered with null, since WebView needs an answer before the page
                // can open another file input.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFileForWebView();
                } else {
                    filePathCallback.onReceiveValue(null);
                    Toast.makeText(requireActivity(), "需要授权相关权限", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * 长按图片保存前申请权限
     */
    private void saveCheck() {
        // Below API 23 permissions are granted at install time, so the dialog is shown straight
        // away.
        if (Build.VERSION.SDK_INT < 23) {
            saveRequest();
            return;
        }
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SAVE_PERMISSIONS_REQUEST_CODE);
        } else {
            saveRequest();
        }
    }

    /**
     * 长按图片是否保存
     */
    private void saveRequest() {
        // Decoding happens only when the user confirms, and it uses base64ImageStr as it stands at
        // that moment.
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage("保存图片到手机相册");
        dialog.setPositiveColor(R.color.main_color);
        dialog.setOnPositiveClickListener("确定", () -> save(base64ToBitmap(base64ImageStr)));
        dialog.setOnNegativeClickListener("取消", null);
        dialog.show(getFragmentManager(), "SaveImageDialog");
    }

    /**
     * 长按图片保存本地
     */
    private void save(Bitmap bitmap) {
        // An empty MediaStore image row is inserted and the JPEG, quality 90, is written into it.
        // When writing throws, the row is deleted so no empty entry stays in the gallery.
        if (bitmap == null) {
            Toast.makeText(requireActivity(), "无图片数据，保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues());
        if (uri == null) {
            Toast.makeText(requireActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try (OutputStream out = requireActivity().getContentResolver().openOutputStream(uri)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                Toast.makeText(requireActivity(), "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            requireActivity().getContentResolver().delete(uri, null, null);
            Toast.makeText(requireActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * base64 转成图片
     */
    private Bitmap base64ToBitmap(String strBase64) {
        // Takes the payload after the first comma of a data URL, so
        // "data:image/png;base64,<payload>" decodes <payload>; a string with no comma, or an empty
        // one, gives null.
        if (!TextUtils.isEmpty(strBase64) && strBase64.contains(",")) {
            byte[] bitmapArray = Base64.decode(strBase64.split(",")[1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        return null;
    }

    /**
     * Login is asynchronous and the loading view stays until a listener callback shows content
     * again. The viewer name is the user name with the shop key appended, and an empty userId
     * falls back to Address.LIVE_ID.
     */
    private void enterLiveRoom(String roomId, String userToken,
                               String userName, String userId, String logoUrl) {
        showLoadingView();
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        if (TextUtils.isEmpty(userId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(userId);
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(userToken);
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {

            @Override
            public void onLogin(final TemplateInfo templateInfo, final Viewer viewer,
                                RoomInfo roomInfo, PublishInfo publishInfo) {
                // On login the live player starts for a result, the counter restarts from 0 and
                // the interval listener is re-registered with remove before add. When recording is
                // allowed an item and a record with status 1 are inserted, and the update engine
                // starts on the UI thread with the content view.
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(requireActivity(), LivePlayActivity.class);
                intent.putExtra("LOGO", logoUrl);
                startActivityForResult(intent, LIVE_REQUEST_CODE);


                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                Log.i(LIVE_TAG, "liveWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                if (canUploadRecord) {
                    StudyRecordHelper.getHelper().insertItem(toLong(WebFunctionFragment.this.courseId),
                            toLong(WebFunctionFragment.this.courseId), toLong(catalogId),
                            "LIVE", 1, toLong(materialId), 0, 1, 0);
                    StudyRecordHelper.getHelper().insertRecord(toLong(WebFunctionFragment.this.courseId),
                            toLong(WebFunctionFragment.this.courseId), toLong(catalogId),
                            "LIVE", 1, 1, 0, 1);
                    requireActivity().runOnUiThread(() -> {
                        showContentView();
                        StudyRecordHelper.getHelper().startUpdateEngine();
                    });
                } else {
                    requireActivity().runOnUiThread(() -> showContentView());
                }


            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login only restores the content view and logs; the counter was never
                // started.
                requireActivity().runOnUiThread(() -> showContentView());
                Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
            }

        });

    }

    /**
     * The password argument becomes the viewer token. Unlike enterLiveRoom, this path does not
     * start the counter; the replay player's ReplayEvent with status 1 does that in onLiveResult.
     */
    private void enterReplayRoom(String userId, String roomId, String liveId, String recordId, String userName, String password, String logoUrl) {
        showLoadingView();
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        if (TextUtils.isEmpty(userId)) {
            replayLoginInfo.setUserId(Address.LIVE_ID);
        } else {
            replayLoginInfo.setUserId(userId);
        }
        replayLoginInfo.setGroupId(DemoApplication.shopKey);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(userName);
        replayLoginInfo.setViewerToken(password);
        Log.i(PAGE_TAG, "ccId：" + userId);
        Log.i(PAGE_TAG, "roomId：" + roomId);
        Log.i(PAGE_TAG, "liveId：" + liveId);
        Log.i(PAGE_TAG, "recordId：" + recordId);
        Log.i(PAGE_TAG, "userName：" + userName);
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {

            @Override
            public void onException(DWLiveException e) {
                requireActivity().runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(requireActivity(), "回放失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(LIVE_TAG, "登录回放失败：" + e.getMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                requireActivity().runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Bundle bundle = new Bundle();
                // duration is the field set by onReplay, parsed with toInt, so a non-numeric value
                // sends 0.
                bundle.putInt("duration", toInt(duration));
                bundle.putString("recordId", recordId);
                bundle.putString("LOGO", logoUrl);
                startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent event) {
        // Events are dropped while a detail screen opened by openCourse is in front, so only
        // sessions entered from this page move the counter.
        if (stopReceiving) {
            return;
        }
        switch (event.getStatus()) {
            // Status 2 resumes ticking and 3 pauses it; neither resets times.
            case 2:
                timeHandler.postDelayed(timeRunnable, 1000);
                break;
            case 3:
                timeHandler.removeCallbacks(timeRunnable);
                break;
            // Status 1 starts a session: times resets, ticking restarts and the interval listener
            // is re-registered. Records are inserted and the engine started only when
            // canUploadRecord is set.
            case 1: {
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                Log.i(LIVE_TAG, "liveBackRoomWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                if (canUploadRecord) {
                    StudyRecordHelper.getHelper().insertItem(toLong(courseId),
                            toLong(courseId), toLong(catalogId),
                            "LIVE", 1, toLong(materialId), 0, 1, 0);
                    StudyRecordHelper.getHelper().insertRecord(toLong(courseId),
                            toLong(courseId), toLong(catalogId),
                            "LIVE", 1, 1, 0, 1);
                    StudyRecordHelper.getHelper().startUpdateEngine();
                }
                break;
            }
            // Status 4 ends the session: a flow of at least 30 s is saved with mode "2", and any
            // non-zero time is written with status 2 and posted when allowed. With times 29 no
            // flow is saved but the helper still gets 29; times then resets to 0.
            case 4:
                timeHandler.removeCallbacks(timeRunnable);
                Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId, String.valueOf(times), "LIVE", "2", courseId, materialId, String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
                if (times > 0) {
                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                    if (canUploadRecord) {
                        StudyRecordHelper.getHelper().updateItem(times, 2);
                        StudyRecordHelper.getHelper().updateRecord(toLong(catalogId), times, times, 2);
                        StudyRecordHelper.getHelper().postRecord("LIVE", toInt(catalogId), true);
                    }

                }
                times = 0;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Live player returned OK: ticking stops, a flow is saved when 30 s or more were counted,
        // and the helper record is closed with status 2 and posted if allowed.
        if (resultCode == Activity.RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId, String.valueOf(times), "LIVE", "2", courseId, materialId, String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            if (canUploadRecord) {
                StudyRecordHelper.getHelper().updateItem(times, 2);
                StudyRecordHelper.getHelper().updateRecord(toLong(catalogId), times, times, 2);
                StudyRecordHelper.getHelper().postRecord("LIVE", toInt(catalogId), true);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");

            // A playback screen that returns data reports its own play time in "time". With no
            // data the counter value is written with status 1 and posted.
            int time = 0;
            if (data != null) {
                time = data.getIntExtra("time", 0);
            } else {
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                if (WebFunctionFragment.this.canUploadRecord) {
                    StudyRecordHelper.getHelper().updateItem(times, 1);
                    StudyRecordHelper.getHelper().updateRecord(toLong(catalogId), times, times, 1);
                    StudyRecordHelper.getHelper().postRecord("LIVE", toInt(catalogId), true);
                }
            }
            // The saved flow prefers the player's time when it is 30 s or more, else the
            // counter's. For example time 120 and times 100 send position "120" with duration
            // "100"; time 0 and times 40 send "40" for both.
            if (time >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId, String.valueOf(times), "LIVE", "1", courseId, materialId, String.valueOf(time));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId, String.valueOf(times), "LIVE", "1", courseId, materialId, String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }

        } else if (requestCode == Controller.FILE_SELECTED && mUploadHandler != null) {
            mUploadHandler.onResult(resultCode, data);
        }
    }

    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String time, int channelId,
                            String marqueeContent, String marqueeColor, int marqueeSize, boolean showMarquee, boolean uploadRecord) {
        // All five room credentials must be non-empty and expiresIn must be all digits; otherwise
        // a message is shown and no permission request is made.
        if (TextUtils.isEmpty(roomId)
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(expiresIn)
                || TextUtils.isEmpty(safeKey)
                || TextUtils.isEmpty(time)) {
            Toast.makeText(requireActivity(), "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isNumeric(expiresIn)) {
            Toast.makeText(requireActivity(), "参数类型错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // RxPermissions emits one combined Boolean that is true only when all four permissions are
        // granted.
        new RxPermissions(requireActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                //权限:录音(麦克风)
                , Manifest.permission.RECORD_AUDIO
                //权限:读取手机
                , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (showMarquee) {
                                RoomManager.getInstance().setHorseRaceLamp(marqueeContent);
                                // The configured size is doubled and converted from pixels to sp,
                                // so a size of 12 gives 24 px converted for this screen's density.
                                RoomManager.getInstance().setMarqueeConfig(DensityUtil.px2sp(requireActivity(), (marqueeSize * 2)), marqueeColor);
                            }
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int i) {
                                    Toast.makeText(requireActivity(), "进入直播间失败-" + i, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String s) {
                                    // Exit always stops ticking and saves a flow of at least 30 s;
                                    // the helper record is closed with status 2 and posted only
                                    // for rooms entered with uploadRecord.
                                    timeHandler.removeCallbacks(timeRunnable);
                                    Log.i(LIVE_TAG, "live/RoomWatch：stop_" + times + "s");
                                    if (times >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId, String.valueOf(times), "LIVE", "2", courseId, materialId, String.valueOf(times));
                                        Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                                    }
                                    if (!uploadRecord) {
                                        return;
                                    }
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().updateItem(times, 2);
                                    StudyRecordHelper.getHelper().updateRecord(toLong(catalogId), times, times, 2);
                                    StudyRecordHelper.getHelper().postRecord("LIVE", toInt(catalogId), true);
                                }

                                @Override
                                public void onRoomSuccess(String s) {
                                    // Open rooms get no counter at all; course rooms restart it at
                                    // 0, re-register the interval listener and insert the item and
                                    // record before starting the engine.
                                    if (!uploadRecord) {
                                        return;
                                    }
                                    times = 0;
                                    timeHandler.removeCallbacks(timeRunnable);
                                    timeHandler.postDelayed(timeRunnable, 1000);
                                    Log.i(LIVE_TAG, "live/RoomWatch start");
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().insertItem(toLong(courseId),
                                            toLong(courseId), toLong(catalogId),
                                            "LIVE", 1, toLong(materialId), 0, 1, 0);
                                    StudyRecordHelper.getHelper().insertRecord(toLong(courseId),
                                            toLong(courseId), toLong(catalogId),
                                            "LIVE", 1, 1, 0, 1);
                                    StudyRecordHelper.getHelper().startUpdateEngine();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String s, String s1, String s2, String s3, String s4, String s5) {
                                    return null;
                                }
                            });
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(requireActivity(), "房间Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(requireActivity(), " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(expiresIn) && TextUtils.isEmpty(safeKey) && TextUtils.isEmpty(time)) {
                                Toast.makeText(requireActivity(), " 数据不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The room screen takes expiresIn as an int, already checked to be all
                            // digits above.
                            Intent intent = JoinEducationActivity.createIntent(requireActivity(), userId, safeKey, time,
                                    toInt(expiresIn), roomId, channelId);
                            startActivity(intent);
                        } else {
                            Toast.makeText(requireActivity(), "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only ASCII digits pass: "42" is numeric, while "", "-5" and "1.5" are not. The empty case is
     * caught before the regex because "[0-9]*" matches an empty string.
     */
    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Non-numeric input gives 0. A digit string too large for the type still reaches the parse
     * call and throws NumberFormatException, for example "3000000000" in toInt, which is above
     * 2147483647.
     */
    private long toLong(String str) {
        return isNumeric(str) ? Long.parseLong(str) : 0;
    }

    private int toInt(String str) {
        return isNumeric(str) ? Integer.parseInt(str) : 0;
    }

    /**
     * Both camera and storage are needed because the chooser may offer a camera capture written to
     * shared storage; below API 23 the chooser opens directly.
     */
    private void openFileCheck() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_PERMISSIONS_REQUEST_CODE);
            } else {
                openFileForWebView();
            }
        } else {
            openFileForWebView();
        }
    }

    private void openFileForWebView() {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        StringBuilder fileTypes = new StringBuilder();
        for (String acceptType : acceptTypes) {
            if (acceptType != null && acceptType.length() != 0) {
                fileTypes.append(acceptType).append(";");
            }
        }
        if (fileTypes.length() == 0) {
            fileTypes = new StringBuilder("*/*");
        }

        // Adapts the single-Uri callback that UploadHandler uses to the array callback WebView
        // expects; a null result is passed on as null.
        ValueCallback<Uri[]> callback = filePathCallback;
        ValueCallback<Uri> uploadMessage = uri -> {
            if (uri != null) {
                callback.onReceiveValue(new Uri[]{uri});
            } else {
                callback.onReceiveValue(null);
            }
        };

        // A new handler per request resets its one-shot guard and camera path, and
        // onActivityResult reaches this instance through mUploadHandler.
        mUploadHandler = new UploadHandler(new Controller());
        mUploadHandler.openFileChooser(uploadMessage, fileTypes.toString(), "filesystem");
    }

    /**
     * Builds the pick or capture intent for one file input and turns the activity result into a
     * single Uri for the page. Its guard allows one openFileChooser per instance.
     */
    class UploadHandler {

        /**
         * Gives onResult an Activity for the media-scanner broadcast.
         */
        private Controller mController;

        public UploadHandler(Controller controller) {
            mController = controller;
        }

        /**
         * Target file of the last camera intent built; set by createCameraIntent and read by
         * onResult when the camera returns no data.
         */
        private String mCameraFilePath;
        private boolean mHandled;
        private boolean mCaughtActivityNotFoundException;
        private ValueCallback<Uri> mUploadMessage;

        String getFilePath() {
            return mCameraFilePath;
        }

        boolean handled() {
            return mHandled;
        }

        void onResult(int resultCode, Intent intent) {
            // A cancel that follows a missing-activity launch is swallowed without answering the
            // callback.
            if (resultCode == Activity.RESULT_CANCELED && mCaughtActivityNotFoundException) {
                mCaughtActivityNotFoundException = false;
                return;
            }

            // Only a RESULT_OK with an intent yields a picked Uri; a cancel leaves result null,
            // which is still delivered to the page.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

            // 无返回数据时取拍照生成的文件
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    mController.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            // Every result that reaches here answers the page exactly once, and mHandled then
            // records that.
            mUploadMessage.onReceiveValue(result);
            mHandled = true;
            mCaughtActivityNotFoundException = false;
        }

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // A second call on the same instance is ignored, so the first callback is the only one
            // answered.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;

            String[] acceptTypes = acceptType.split(";");
            String mimeType = acceptTypes[0];
            String mediaSource = capture.length() > 0 ? capture : "filesystem";

            if (capture.equals("filesystem")) {
                for (String type : acceptTypes) {
                    String[] keyValue = type.split("=");
                    if (keyValue.length == 2 && "capture".equals(keyValue[0])) {
                        mediaSource = keyValue[1];
                    }
                }
            }

            // Cleared so a non-camera request does not leave the previous photo path for onResult.
            mCameraFilePath = null;
            if (mimeType.equals("image/*")) {
                if (mediaSource.equals("camera")) {
                    startActivityForResult(createCameraIntent(), Controller.FILE_SELECTED);
                } else {
                    Intent camera = createCameraIntent();
                    Intent i = createChooserIntent(camera);
                    i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mimeType));
                    startActivityForResult(i, Controller.FILE_SELECTED);
                }
            } else if (mimeType.equals("video/*")) {
                if (mediaSource.equals("camcorder")) {
                    startActivityForResult(createCamcorderIntent(), Controller.FILE_SELECTED);
                } else {
                    Intent camcorder = createCamcorderIntent();
                    Intent i = createChooserIntent(camcorder);
                    i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mimeType));
                    startActivityForResult(i, Controller.FILE_SELECTED);
                }
            } else if (mimeType.equals("audio/*")) {
                if (mediaSource.equals("microphone")) {
                    startActivityForResult(createSoundRecorderIntent(), Controller.FILE_SELECTED);
                } else {
                    Intent soundRecorder = createSoundRecorderIntent();
                    Intent i = createChooserIntent(soundRecorder);
                    i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mimeType));
                    startActivityForResult(i, Controller.FILE_SELECTED);
                }
            } else {
                Intent i = createDefaultOpenableIntent();
                startActivityForResult(i, Controller.FILE_SELECTED);
            }
        }

        private Intent createDefaultOpenableIntent() {
            // Create and return a chooser with the default openable
            // as the target intent and the other possible openables
            // as additional choices
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            Intent cameraIntent = createCameraIntent();
            Intent chooser = createChooserIntent(cameraIntent);
            chooser.putExtra(Intent.EXTRA_INTENT, intent);

            return chooser;
        }

        /**
         * The given intents appear as extra entries; callers add the main target through
         * EXTRA_INTENT.
         */
        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择上传文件");
            return chooser;
        }

        private Intent createOpenableIntent(String type) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            return intent;
        }

        /**
         * Each call makes a new DCIM/browser-photos/<millis>.jpg path and sets it as the capture
         * output, replacing mCameraFilePath. The camera then returns no data intent, which
         * onResult handles through that path.
         */
        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            return cameraIntent;
        }

        private Intent createCamcorderIntent() {
            return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }

        private Intent createSoundRecorderIntent() {
            return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        }
    }

    /**
     * Handles two schemes itself and leaves all other loads to AgentWeb. Returning true keeps the
     * WebView from loading tel: or alipays links.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Dials whatever follows the last ":" of the URL, so "tel:123" opens the dialer
                // with 123; the dialer is only opened, no call is placed.
                if (request.getUrl() != null && request.getUrl().toString().contains("tel:")) {//判断是拨号操作
                    String url = request.getUrl().toString();
                    String phone = url.substring(url.lastIndexOf(":") + 1);
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                    startActivity(dialIntent);
                    return true;
                } else if (request.getUrl() != null && request.getUrl().toString().startsWith("alipays")) {
                    // When no app can open an alipays link, starting the activity throws, and the
                    // user is asked to install the client.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(request.getUrl().toString()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(requireActivity(), "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        };
    }

    /**
     * Saves the callback and params for the permission and chooser steps. Returning true tells
     * WebView that the callback will be answered later.
     */
    private com.just.agentweb.WebChromeClient getWebChromeClient() {
        return new com.just.agentweb.WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebFunctionFragment.this.filePathCallback = filePathCallback;
                WebFunctionFragment.this.fileChooserParams = fileChooserParams;
                openFileCheck();
                return true;

            }
        };
    }

    /**
     * Holds the request code for file choosing, 101, kept apart from the 100 and 200 player codes,
     * and gives UploadHandler access to the host activity.
     */
    class Controller {
        final static int FILE_SELECTED = 101;

        Activity getActivity() {
            return requireActivity();
        }
    }

}
