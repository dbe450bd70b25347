/*
 * Shows one course article and, when the article has an audio code, plays its audio. The launching
 * intent supplies the course data. RichText renders the article body into a TextView, and NSKUtils
 * turns the audio code into a URL that a started and bound CourseAudioPlayService plays. A
 * one-second Handler tick counts the seconds in the field duration. While the screen is resumed, a
 * StudyRecordHelper listener and a periodic RecordStudyTools save read that count, and onStop
 * posts the final record. EventBus messages drive the play and pause buttons and the time labels,
 * and a broadcast receiver pauses playback for unplugged headphones and phone calls.
 */
package com.talrivel.saas.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.service.CourseAudioPlayService;
import com.talrivel.saas.service.ImplCourseAudioPlayService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.widget.BottomShareDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the NSK listener so that a resolved audio URL starts the playback service. Implements
 * the RichText image click listener so that tapping a picture in the article opens it full screen.
 */
public class DocDetailActivity extends BaseActivity implements NSKUtils.NskAudioResultUrlListener, OnImageClickListener {

    @BindView(R.id.doc_content)
    TextView docContent;
    @BindView(R.id.course_simg)
    SimpleDraweeView courseSimg;
    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_current_time)
    TextView audioCurrentTime;
    @BindView(R.id.audio_total_time)
    TextView audioTotalTime;
    @BindView(R.id.audio_player)
    RelativeLayout audioPlayer;
    /**
     * 在线咨询
     */
    @BindView(R.id.course_detail_directory_advisory)
    RadioButton courseDetailDirectoryAdvisory;
    @BindView(R.id.audio_name)
    TextView audioName;
    /**
     * 意见反馈
     */
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedback_rbt;
    /**
     * Share data for the share button, taken from a sticky EventBus message or from the intent.
     * While it is null, tapping share does nothing.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * When this is "1", the advisory button opens web_url in WebBrowserActivity. Any other value,
     * including null, dials web_url as a phone number.
     */
    public String isPhoneCall;
    private String web_url;
    private String courseName, courseImgUrl, courseVideoCode, courseTime, courseContent;
    /**
     * Each of these is 0 when its extra is missing. courseId or catalogId below 1 turns off every
     * study record write, and packCourseId below 1 is replaced by courseId before a record is
     * built.
     */
    private int courseId, planId, catalogId, stuNum, packCourseId, materialId;
    private boolean advisoryShow, commentShow;
    /**
     * Only getAudioServiceData sets this to 1, on PAUSESTATE, and nothing in this class sets it
     * back to 0.
     */
    private int playerState = 0;// 音频播放状态 0表示未播放，1播放器暂停播放
    /**
     * Total track length from the latest CourseAudioMessage.
     */
    private int allDuration;
    /**
     * Stays null until MyConn.onServiceConnected runs. Every playback call checks it first, so
     * taps made before binding are ignored.
     */
    private ImplCourseAudioPlayService audioService;
    /**
     * Replaced on each start or restart of the service; unRegisterSomething unbinds with the
     * current instance.
     */
    private MyConn conn;
    /**
     * URL resolved by NSKUtils and passed to the service under COURSE_URL_KEY.
     */
    private String audioUrl;


    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        //初始化文本保存目录
        RichText.initCacheDir(this);
        // The guard prevents a second registration. Registering also delivers any sticky
        // CourseDetailToOtherMessage to getShareInfo at once, before getIntentMsg runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The receiver registered here is unregistered in unRegisterSomething.
        registerHeadsetPlugReceiver();
        // Must run before the visibility checks below, because advisoryShow and commentShow come
        // from intent extras and are true when the extras are missing.
        getIntentMsg();
        if (!advisoryShow) {
            courseDetailDirectoryAdvisory.setVisibility(View.GONE);
        }
        if (!commentShow) {
            courseDetailDirectoryFeedback_rbt.setVisibility(View.GONE);
        }
        // Starts the self-reposting tick that adds one to duration each second. Only onDestroy
        // removes it.
        handlerTime = new Handler();
        handlerTime.postDelayed(runnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止记录
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        intervalHandler.removeCallbacks(intervalRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始记录
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        // The first periodic save after resuming happens intervalTimes milliseconds later, not at
        // once.
        intervalHandler.postDelayed(intervalRunnable, intervalTimes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on both handlers, which ends the
        // tick loop that would otherwise repost itself without end.
        intervalHandler.removeCallbacksAndMessages(null);
        handlerTime.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //判断是否已经登陆
        long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        if (userId < 1)
            return;
        if (packCourseId < 1)
            packCourseId = courseId;
        // duration is used both as study time and as play count, with type 2. After 45 seconds the
        // calls are updateItem(45, 2), updateRecord(catalogId, 45, 45, 2) and
        // postRecord("ARTICLE", catalogId, false). The update engine is stopped before these final
        // values are written and posted.
        if (catalogId >= 1 && courseId >= 1) {// 调用学习和播放记录接口
            String title = "ARTICLE";
            int studyDuration = duration;
            int playTimes = duration;

            Log.i("qqqqqqqqq", "runnable.Run(): 文章计时30秒时： 调用学习和播放记录接口:" + playTimes);
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(playTimes, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, studyDuration, playTimes, 2);
            StudyRecordHelper.getHelper().postRecord(title, catalogId, false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Only messages whose what is TO_OTHER_SHARE are kept as share data.
        if (courseDetailToOtherMessage.what == Constant.TO_OTHER_SHARE) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * Missing extras give true for the two booleans, 0 for the ints and null for the strings. The
     * audio bar is shown only for a non-empty course code, and then resolution starts. Its result
     * comes back through nskAudioResultUrl or nskAudioResultError.
     */
    private void getIntentMsg() {
        advisoryShow = getIntent().getBooleanExtra("ADVISORY_SHOW", true);
        commentShow = getIntent().getBooleanExtra("COMMENT_SHOW", true);
        web_url = getIntent().getStringExtra("WEB_URL");
        isPhoneCall = getIntent().getStringExtra("isPhone");
        // This runs after EventBus registration, so the share message from the intent, when
        // present, replaces any sticky one already delivered to getShareInfo.
        CourseDetailToOtherMessage shareMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        if (shareMessage != null)
            courseDetailToOtherMessage = shareMessage;
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseVideoCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        courseTime = getIntent().getStringExtra(Constant.COURSE_TIME);
        stuNum = getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0);
        courseContent = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        packCourseId = getIntent().getIntExtra(Constant.ORDER_NUM_KEY, 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        if (TextUtils.isEmpty(courseVideoCode)) {
            audioPlayer.setVisibility(View.GONE);
        } else {
            audioPlayer.setVisibility(View.VISIBLE);
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, courseVideoCode);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        //标题信息
        courseNameTv.setText(courseName);
        // The audio bar uses the course name as the track title.
        audioName.setText(courseName);
        //logo
        courseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        //时间：
        creatTime.setText(courseTime);
        //阅读数量
        readNum.setText(String.valueOf(stuNum));
        //设置课程描述
        setRichTextContent(courseContent, docContent);


    }
    @Override
    public void applyResult() {

    }


    /**
     * Each resolved URL starts the service, or restarts it if it is already running.
     */
    @Override
    public void nskAudioResultUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        //开启后台服务
        startBackService();
    }

    @Override
    public void nskAudioResultError() {
        showShortToast("当前播放码解析错误,不能播放!");
    }

    /**
     * Finds out whether CourseAudioPlayService is running by its class name. If it is not running,
     * the method starts it and then binds to it, so the service runs as a started service apart
     * from the binding. Both branches send the URL, a current duration of 1, the course and plan
     * ids, an empty order number and IS_DOC_TO_AUDIO true.
     */
    private void startBackService() {
        if (!isServiceWork(this, CourseAudioPlayService.class.getName())) {//服务没有开启过,开启服务
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra("PLAN_ID", planId);
            intent.putExtra(Constant.ORDER_NUM_KEY, "");
            intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            startService(intent);
            conn = new MyConn();
            bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } else {//服务开启了
            // A running service is unbound and stopped, then started and bound again with a new
            // MyConn, so it gets extras that carry the new audioUrl.
            if (conn != null) {
                unbindService(conn);
                stopService(new Intent(this, CourseAudioPlayService.class));
                Log.i("zq", "服务停止");
                Intent intent = new Intent(this, CourseAudioPlayService.class);
                intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
                intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
                intent.putExtra(Constant.COURSEID, courseId);
                intent.putExtra("PLAN_ID", planId);
                intent.putExtra(Constant.ORDER_NUM_KEY, "");
                intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
                startService(intent);
                conn = new MyConn();
                bindService(intent, conn, Context.BIND_AUTO_CREATE);
                Log.i("zq", "服务重启中");
            }
        }
    }

    /**
     * Seconds counted by runnable. onStop, intervalRunnable and intervalListener all read this one
     * value.
     */
    private int duration = 0;
    private Handler handlerTime;
    /**
     * Adds one and posts itself again 1000 ms later, so duration is about 120 after two minutes of
     * ticking.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            duration++;
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**
     * Null or empty content leaves the TextView as it is. Image taps go to imageClicked through
     * imageClick(this). Images that fail to load show the richtext_placeholder drawable, and
     * imageFixCallback sets image sizes.
     */
    private void setRichTextContent(String courseContent, TextView contentTv) {

        if (TextUtils.isEmpty(courseContent)) return;

        RichText.from(courseContent)
                .clickable(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .fix(imageFixCallback)
                .imageClick(this)
                .into(contentTv);
    }


    private final String VIDEO_TAG = "docTag";

    private Handler intervalHandler = new Handler();
    /**
     * Delay in milliseconds between periodic saves, used directly as the postDelayed delay.
     */
    private int intervalTimes = Address.INTERVAL_SEND_RECORD;
    /**
     * Saves a play record flow through RecordStudyTools. It does so only for a logged-in user with
     * valid course and catalog ids and at least 30 counted seconds, and only then posts itself
     * again. With courseId 12 and packCourseId 0, packCourseId becomes 12 and cId is "12".
     * Duration is sent both as play time and as study time, with title "ARTICLE" and decode "2".
     */
    private Runnable intervalRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(VIDEO_TAG, "interval");
            //判断是否已经登陆
            long userId = PreferencesUtils.getLong(DocDetailActivity.this, Constant.USERIDKEY);
            if (userId < 1)
                return;
            if (packCourseId < 1)
                packCourseId = courseId;
            if (catalogId >= 1 && courseId >= 1) {// 调用学习和播放记录接口
                //30秒
                if (duration < 30) {
                    return;
                }
                String title = "ARTICLE";
                String decode = "2";
                String cId = String.valueOf(packCourseId == 0 ? courseId : packCourseId);
                int studyDuration = duration;
                int playTimes = duration;

                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(playTimes), title, decode, cId, String.valueOf(materialId), String.valueOf(studyDuration));
                intervalHandler.postDelayed(this, intervalTimes);

            }

        }
    };

    /**
     * StudyRecordHelper calls this only while it is registered, between onResume and onPause. It
     * writes the current duration with type 1, where onStop uses type 2.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(duration, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, duration, duration, 1);

        }
    };

    /**
     * Controls how RichText sizes each image in the article.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            int width = holder.getWidth();
            int height = holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            int width = holder.getWidth();
            int height = holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            int width = sizeHolder.getWidth();
            int height = sizeHolder.getHeight();
            // Every image is laid out at 300 by 300 before its bitmap is ready, whatever size it
            // reports.
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            int imageWidth = holder.getWidth();
            int imageHeight = holder.getHeight();
            // When the image has loaded, the holder takes the width and height passed to this
            // callback.
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {

        }
    };

    /**
     * Each CourseAudioMessage updates both time labels through TimeUtils.formateDuration, and
     * allDuration keeps the latest total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        audioCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioTotalTime.setText(TimeUtils.formateDuration(allDuration));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        // When what is PLAYSTATE, the pause button is shown. When what is PAUSESTATE, the play
        // button is shown and playerState becomes 1, so the next play tap calls callrePlayCourse
        // instead of callPlayCourse.
        if (message.what == Constant.PLAYSTATE) {
            audioPlay.setVisibility(View.GONE);
            audioPause.setVisibility(View.VISIBLE);
        } else if (message.what == Constant.PAUSESTATE) {
            audioPlay.setVisibility(View.VISIBLE);
            audioPause.setVisibility(View.GONE);
            playerState = 1;
        }
    }

    /**
     * A single handler for all six buttons, chosen by view id.
     */
    @OnClick({R.id.course_detail_directory_share_rbt, R.id.register_title_back, R.id.course_detail_directory_advisory
            , R.id.course_detail_directory_feedback_rbt, R.id.audio_pause, R.id.audio_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_detail_directory_share_rbt:
                // The share dialog opens only when share data came from a sticky event or from the
                // intent.
                if (courseDetailToOtherMessage != null)
                    BottomShareDialog.create(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes,
                            courseDetailToOtherMessage.courseImageUrl)
                            .show(getSupportFragmentManager(), "BottomShareDialog");
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.course_detail_directory_advisory:// 在线咨询
                // With no web_url, the user gets a toast and nothing opens.
                if (!TextUtils.isEmpty(web_url)) {
                    if ("1".equals(isPhoneCall)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", web_url);
                        bundle.putString("TITLE", "在线咨询");
                        startActivity(WebBrowserActivity.class, bundle);
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + web_url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else
                    showShortToast("暂时没有咨询");

                break;
            case R.id.course_detail_directory_feedback_rbt:// 意见反馈
                // Passes the course and catalog ids to the feedback screen.
                Bundle bundle = new Bundle();
                bundle.putInt("PACK_ID", courseId);
                bundle.putInt(Constant.COURSEID, packCourseId);
                bundle.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, bundle);
                break;
            case R.id.audio_play:
                // After a pause reported by PAUSESTATE, play resumes the track; otherwise it starts
                // the track once the service is bound.
                if (playerState == 1 && audioService != null)
                    audioService.callrePlayCourse();
                else
                    if (audioService != null)  audioService.callPlayCourse();
                break;
            case R.id.audio_pause:
                if (audioService != null) audioService.callPauseCourse();
                break;


        }
    }

    /**
     * Scans at most 100 running services and compares each class name with serviceName. It returns
     * false when the list is empty and stops at the first match.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioService != null) {
            // audioService is set only by MyConn, so a non-null value means conn is the live
            // connection.
            unbindService(conn);
            Log.i("zq", "解绑服务");
        }
        stopService(new Intent(this, CourseAudioPlayService.class));
        Log.i("zq", "停止服务");
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        unregisterReceiver(headsetPlugReceiver);
        RichText.recycle();


    }
    /**
     * Passes the one image URL under EXAM_PHOTOS to ExamPhotoActivity.
     */
    private void startShowBigPhoto(String image) {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, image);
        intent.setClass(this, ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the binder as the playback service, which enables the play and pause buttons and the
     * call handling.
     */
    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = (ImplCourseAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    private PhoneStateListener phoneStateListener;
    /**
     * Set when ringing paused playback, so that hanging up resumes only playback this listener
     * paused, not playback the user paused.
     */
    private boolean pausedByRinging;

    /**
     * Unplugged headphones (becoming noisy) and outgoing calls pause playback. The first
     * phone-state broadcast installs a PhoneStateListener, which pauses on ringing and resumes on
     * idle.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                // Later phone-state broadcasts return here, so only one PhoneStateListener is ever
                // installed.
                if (phoneStateListener != null) return;
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE://挂断
                                if (audioService != null && pausedByRinging) {
                                    pausedByRinging = false;
                                    audioService.callrePlayCourse();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_RINGING://响铃
                                if (audioService != null) {
                                    pausedByRinging = true;
                                    audioService.callPauseCourse();
                                }
                                break;
                        }
                    }
                };
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // position indexes the URL list that RichText passes in, so the image the user tapped is
        // the one opened.
        startShowBigPhoto(imageUrls.get(position));
    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String msg) {

    }

    /**
     * Registers one receiver for three actions: audio becoming noisy, outgoing call and phone
     * state change.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }
}
