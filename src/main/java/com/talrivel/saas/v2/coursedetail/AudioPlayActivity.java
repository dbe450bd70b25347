/*
 * Plays the audio of a course's lessons through a bound AudioPlayService, with a slide-up play
 * list for moving through the course catalog. The presenter's results arrive in setDirectory,
 * onSourceSign, onSourceData and onMediaUrl, and each one starts the next request until onMediaUrl
 * hands a URL and a start position to the service. The service then calls back onPlayerStatus and
 * onPlayerProgress, which drive the controls, a TickUtils time counter and StudyRecordHelper study
 * records. RandomControlEvent posts and incoming RandomCheckEvents on EventBus tie playback to a
 * random-check flow that can pause playback and lock seeking. When opened with isContinue set,
 * leaving returns the position, catalog and elapsed time to the caller through setResult instead
 * of posting an audio record.
 */
package com.talrivel.saas.v2.coursedetail;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DocDetailActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.adapter.AudioPlayListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.AudioPlayContract;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.RandomCheckEvent;
import com.talrivel.saas.entity.RandomControlEvent;
import com.talrivel.saas.presenter.AudioPlayPresenter;
import com.talrivel.saas.service.AudioPlayService;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.TickUtils;
import com.talrivel.saas.widget.BottomShareDialog;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 音频播放
 */
public class AudioPlayActivity extends BaseActivity<AudioPlayPresenter, DirectoryEntity> implements AudioPlayContract.View,
        AudioPlayService.OnPlayerStatusListener {
    /**
     * Elapsed-time label. Player progress sets it, except while the seek bar is being dragged;
     * then the drag sets it.
     */
    @BindView(R.id.audio_play_current_position)
    TextView progressTv;

    /**
     * Total duration label, set when the player reports status 0 or 3.
     */
    @BindView(R.id.audio_play_total_duration)
    TextView durationTv;

    @BindView(R.id.audio_play_cover)
    ImageView courseImage;

    @BindView(R.id.audio_play_name)
    TextView courseNameTv;

    /**
     * Its max is set to the duration at status 0, so progress values are in the same milliseconds
     * that seekTo receives. Several places set whether it is enabled: initView when planId is 0,
     * onSourceData, and each RandomCheckEvent. The most recent call wins.
     */
    @BindView(R.id.audio_seekBar)
    SeekBar seekBar;

    /**
     * Starts hidden and is shown by openPlayList. It holds the flattened catalog, so adapter
     * indices count chapter rows and child rows together.
     */
    @BindView(R.id.audio_play_listview)
    RecyclerView playListView;

    @BindView(R.id.audio_play_or_pause)
    ImageView playOrPauseImage;

    /**
     * Icon for the current play mode, swapped by switchPlayMode.
     */
    @BindView(R.id.audio_play_mode)
    ImageView playModeImage;

    /**
     * Dim layer shown together with the play list. Tapping it runs closePlayList.
     */
    @BindView(R.id.audio_play_mask_view)
    View maskView;

    /**
     * Hidden for AUDIO material and shown otherwise. Tapping it calls backToVideo with audioVideo
     * set to true.
     */
    @BindView(R.id.audio_play_to_video)
    TextView audioPlayToVideo;

    @BindView(R.id.audio_play_advisory)
    TextView advisory;

    @BindView(R.id.audio_play_download)
    TextView download;

    @BindView(R.id.audio_play_feedback)
    TextView feedback;

    @BindView(R.id.audio_play_question)
    TextView question;

    /**
     * Cover URL from the intent, reused as the image extra when an article opens in
     * DocDetailActivity.
     */
    private String courseImageUrl;
    private String currentCourseName;

    /**
     * Both ids start from the CATALOG_ID extra. Every onSourceData sets currentCatalogId, article
     * lessons included, and feedback, questions and posted records use it. onSourceData changes
     * currentPlayCatalogId only for audio or video, so while an article is open it still names the
     * lesson loaded in the player.
     */
    private int currentCatalogId;
    private int currentPlayCatalogId;

    /**
     * Material id of the last loaded lesson, or 0 when that lesson had no material. It is written
     * into the study item.
     */
    private int materialId;

    /**
     * courseId goes to the feedback screen as PACK_ID and subCourseId as COURSEID. Row clicks and
     * prev/next requests replace subCourseId with the row's own course id.
     */
    private int courseId;
    private int subCourseId;

    /**
     * When 0, seeking follows CAN_CONTROL and then the lesson's fastForward flag. Above 0, it
     * follows the lesson's lock and finish fields. It is also sent with every sign request and
     * study record.
     */
    private int planId = 0;

    /**
     * True from touch start to touch stop on the seek bar. onPlayerProgress skips updates while it
     * is set, so the thumb does not jump back during a drag.
     */
    private boolean fromUser;

    /**
     * advisoryType "1" opens advisoryUrl in the in-app browser. Any other value dials advisoryUrl
     * as a phone number.
     */
    private String advisoryUrl, advisoryType;

    private AudioPlayListAdapter playListAdapter;

    private AudioPlayService playService;

    /**
     * Flat-list index of the row being played or just chosen. tempCurrentPosition (declared below)
     * keeps the last index that started loading, so prev/next can restore it after hitting either
     * end.
     */
    private int currentPlayPosition;

    /**
     * Index into playMode, starting at loop mode. The mode is only read when playback reaches
     * status 5.
     */
    private int playModePosition = 0;
    private final List<Integer> playMode = new ArrayList<>();
    private final int LOOP_PLAY_MODE = 1;
    private final int SINGLE_PLAY_MODE = 2;

    /**
     * Passed through unchanged to DocDetailActivity for non-PDF articles.
     */
    private boolean showAdvisory = true;
    private boolean showComment = true;
    /**
     * Set by each RandomCheckEvent. While it is false, the previous, play/pause, next and list
     * buttons post RandomControlEvent(4) instead of acting.
     */
    private boolean checkPass = true;

    /**
     * Teacher of the last loaded material, passed to the question screen; 0 when the material was
     * missing.
     */
    private int teacherId = 0;
    /**
     * Starts from the CAN_QUESTION extra and is replaced by the material's teacherQuestion flag on
     * each row click.
     */
    private boolean canAsk = false;
    /**
     * True when opened with isContinue set. It is cleared by any row click on audio or video and
     * by every prev/next step, after which leaving posts an AUDIO record instead of returning to
     * the caller.
     */
    private boolean continuePlay = false;
    /**
     * Resume position in milliseconds, sent as the start position only with the first sign request
     * from setDirectory.
     */
    private int continuePosition = 0;
    private boolean canControl = true;//是否可以拖拽

    /**
     * Serializable share data from the intent. When it is null, the share button only shows a
     * toast.
     */
    private CourseDetailToOtherMessage shareMessage;

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.audio_play_content);
    }

    @Override
    public AudioPlayPresenter getPresenter() {
        return new AudioPlayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play_v2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // playService stays null until onServiceConnected runs. The callbacks that use it rely on
        // the binding having completed first.
        bindService(connection);
    }

    /**
     * 恢复学习记录计时
     */
    @Override
    protected void onResume() {
        super.onResume();
        StudyRecordHelper.getHelper().addOnIntervalListener(updateListener);
    }

    /**
     * 停止学习记录计时
     */
    @Override
    protected void onPause() {
        super.onPause();
        StudyRecordHelper.getHelper().removeOnIntervalListener(updateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
        playService.clearOnPlayStatusListener();//移除所有监听
        // Stops the tick counter so onTick no longer reads the service position after teardown.
        tickUtils.cancel();
    }

    @Override
    protected void initView() {
        // The view is attached before any request, so the presenter has a target for its
        // callbacks.
        mPresenter.attachView(this, this);

        Intent intent = getIntent();
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        subCourseId = intent.getIntExtra("SUB_COURSE_ID", 0);
        currentCatalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        // Both ids start equal, so generateData marks the requested row as playing.
        currentPlayCatalogId = currentCatalogId;

        shareMessage = (CourseDetailToOtherMessage) intent.getSerializableExtra(Constant.SHARE_MESSAGE);
        advisoryUrl = intent.getStringExtra("WEB_URL");
        advisoryType = intent.getStringExtra("isPhone");

        courseImageUrl = intent.getStringExtra(Constant.COURSE_IMG_KEY);
        currentCourseName = intent.getStringExtra(Constant.COURSE_NAME);

        planId = intent.getIntExtra("PLAN_ID", 0);
        canControl = intent.getBooleanExtra("CAN_CONTROL", true);

        showAdvisory = intent.getBooleanExtra("ADVISORY_SHOW", true);
        showComment = intent.getBooleanExtra("COMMENT_SHOW", true);

        continuePlay = intent.getBooleanExtra("isContinue", false);
        // Milliseconds, passed as the resume position for the first lesson only.
        continuePosition = intent.getIntExtra("play_position", 0);

        playTime = intent.getIntExtra("play_time", 0);
        // The tick callback adds its count to startPlayTime. Keeping the handed-over time here
        // lets a continued session keep counting from where the caller stopped.
        startPlayTime = playTime;

        canAsk = intent.getBooleanExtra("CAN_QUESTION", false);

        String type = intent.getStringExtra(Constant.COURSE_TYPE_KEY);

        // With no plan, the CAN_CONTROL extra decides seeking until onSourceData applies the
        // lesson's fastForward flag.
        if (planId == 0) {
            seekBar.setEnabled(canControl);
        }

        // The course type extra is read without a null check, so callers must supply it.
        if (type.equals(Constant.AUDIO)) {
            audioPlayToVideo.setVisibility(View.INVISIBLE);
        } else {
            audioPlayToVideo.setVisibility(View.VISIBLE);
        }

        // These flags are read again from the intent. Each defaults to true, so a missing extra
        // leaves its button visible.
        if (!intent.getBooleanExtra("ADVISORY_SHOW", true)) {
            advisory.setVisibility(View.GONE);
        }

        if (!intent.getBooleanExtra("QA_SHOW", true)) {
            question.setVisibility(View.GONE);
        }

        if (!intent.getBooleanExtra("DOWNLOAD_SHOW", true)) {
            download.setVisibility(View.GONE);
        }

        if (!intent.getBooleanExtra("COMMENT_SHOW", true)) {
            feedback.setVisibility(View.GONE);
        }

        // The order of adding sets the cycle: loop first, then single.
        playMode.add(LOOP_PLAY_MODE);
        playMode.add(SINGLE_PLAY_MODE);
        courseNameTv.setText(currentCourseName);
        GlideUtil.loadFilletImage(context, courseImageUrl, courseImage);

        playListView.setLayoutManager(new LinearLayoutManager(this));
        playListAdapter = new AudioPlayListAdapter();
        playListView.setAdapter(playListAdapter);

        // Rows come in two kinds: item type 0 is a chapter bean and any other type is a child
        // catalog bean. Both branches apply the same rules. Rows without material are ignored. A
        // tap on the row already playing does nothing. Audio and video rows reset the player and
        // move the highlight. Other material pauses playback and closes the list, because
        // onSourceData will open another screen. Each accepted tap then requests a sign with
        // isReset set to true.
        playListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
            if (entity == null) {
                return;
            }

            if (entity.getItemType() == 0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) entity;
                // A chapter that has children but no material of its own is ignored silently. An
                // empty chapter gets the no-material toast.
                if (bean.getMaterialId() == 0 || bean.getMaterial() == null) {
                    if (bean.getChildCourseCatalogList() == null || bean.getChildCourseCatalogList().isEmpty()) {
                        Toast.makeText(context, "该节未添加素材资源", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                if (bean.isPlaying()) {
                    return;
                }

                // Question permission follows the tapped lesson, not the one still playing.
                canAsk = bean.getMaterial().isTeacherQuestion();

                int catalogId = bean.getId();
                if ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey())) {
                    currentPlayPosition = position;
                    tempCurrentPosition = position;
                    playService.reset();
                    resetSelected(catalogId);
                    // Choosing a lesson by hand ends continue mode, so leaving afterwards posts an
                    // AUDIO record instead of returning to the caller.
                    continuePlay = false;
                    continuePosition = 0;
                } else {
                    playService.pause();
                    closePlayList();
                }
                // findPreviousCatalogId sends the nearest earlier row that has material, which
                // onSourceSign's previousFinish result is about.
                mPresenter.getSourceSign(courseId, bean.getCourseId(), bean.getId(), findPreviousCatalogId(entity), planId, 0, true);
            } else {
                // Child rows have no nested list, so any missing material shows the toast.
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) entity;
                if (bean.getMaterialId() == 0 || bean.getMaterial() == null) {
                    Toast.makeText(context, "该节未添加素材资源", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (bean.isPlaying()) {
                    return;
                }

                canAsk = bean.getMaterial().isTeacherQuestion();

                int catalogId = bean.getId();
                if ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey())) {
                    currentPlayPosition = position;
                    tempCurrentPosition = position;
                    playService.reset();
                    resetSelected(catalogId);
                    continuePlay = false;
                    continuePosition = 0;
                } else {
                    playService.pause();
                    closePlayList();
                }
                mPresenter.getSourceSign(courseId, bean.getCourseId(), bean.getId(), findPreviousCatalogId(entity), planId, 0, true);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here, because onPlayerProgress already sets it
                // during playback.
                if (fromUser) {
                    progressTv.setText(playService.convertMillis(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                // Seeks once, on release, to the thumb's millisecond value. fromUser is cleared
                // first so progress updates resume.
                playService.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The result arrives in setDirectory, which starts loading the first lesson.
        mPresenter.getDirectory(courseId, subCourseId);
    }

    @Override
    public void setDirectory(boolean success, String msg, List<DirectoryEntity.EntityBean> data) {
        if (success) {
            // generateData returns only chapter rows with their children attached, and expandAll
            // inserts the children into the flat list. The indices used by every position lookup
            // depend on this step.
            playListAdapter.setNewData(generateData(data));
            playListAdapter.expandAll();

            if (playListAdapter.getData().isEmpty()) {
                // An empty catalog stops here, so nothing is loaded and the player stays idle.
                return;
            }

            // findCurrentPlayPosition returns 0 when the id is not in the list; the previous id is
            // then taken from the first row, while the requested id stays currentPlayCatalogId.
            currentPlayPosition = findCurrentPlayPosition(currentPlayCatalogId);
            tempCurrentPosition = currentPlayPosition;
            // isReset is false for this first load, so onSourceData posts no
            // RandomControlEvent(0). continuePosition goes out as the resume position.
            mPresenter.getSourceSign(courseId, subCourseId, currentPlayCatalogId,
                    findPreviousCatalogId(playListAdapter.getData().get(currentPlayPosition)),
                    planId, continuePosition, false);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSourceSign(boolean success, String msg, boolean previousFinish, boolean previousPermission, int resultCode, String sign, int sourceId, boolean isReset) {
        if (success) {
            // resultCode 0 allows playback, but only if the previous lesson is finished or
            // permission to skip it is granted. Any other code shows a dialog: 2 gets the expired
            // text and all others get the purchase text.
            if (resultCode == 0) {
                if (previousFinish || previousPermission) {
                    // isReset is carried through unchanged, so onSourceData knows whether this was
                    // a lesson switch.
                    mPresenter.getSourceData(sign, sourceId, isReset);
                } else {
                    Toast.makeText(context, "请先完成上一节的学习", Toast.LENGTH_SHORT).show();
                }
            } else {
                UsualDialog dialog = new UsualDialog();
                if (resultCode == 2) {
                    dialog.setMessage("此课程观看有效期已到，请重新购买再次学习。");
                } else {
                    dialog.setMessage("需要购买以获取全部章节听课权限，请返回课程页面购买。");
                }
                // The negative button only closes the dialog. The positive one finishes this
                // activity.
                dialog.setOnNegativeClickListener("稍后", null);
                dialog.setOnPositiveClickListener("好的", this::finish);
                dialog.setPositiveColor(R.color.main_color);
                dialog.show(getSupportFragmentManager(), "UsualDialog");

            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSourceData(boolean success, String msg, PlayCodeInfoEntity entity, int last, boolean isReset) {
        if (success) {
            String materialType = entity.getEntity().getMaterialTypeKey();

            // Without material, teacherId and materialId fall back to 0. Later records and the
            // question screen then carry 0.
            if (entity.getEntity().getMaterial() != null) {
                teacherId = entity.getEntity().getMaterial().getTeacherId();
                materialId = entity.getEntity().getMaterial().getId();
            } else {
                teacherId = 0;
                materialId = 0;
            }

            // Updated for every material type, including unsupported ones that only show the toast
            // below.
            currentCatalogId = entity.getEntity().getId();

            switch (materialType) {
                case "AUDIO":
                case "VIDEO":
                    if ("AUDIO".equals(materialType)) {
                        audioPlayToVideo.setVisibility(View.INVISIBLE);
                    } else {
                        audioPlayToVideo.setVisibility(View.VISIBLE);
                    }

                    // An explicit position (last > 0, in ms) wins. Otherwise the saved watch
                    // duration is used, but only if it is more than 5 seconds before the end. With
                    // a duration of 300 and 120 watched, playback starts at 120000 ms. With 297
                    // watched, 297 is not below 295, so playback starts from 0.
                    int lastPosition2 = 0;
                    if (last > 0) {
                        lastPosition2 = last;
                    } else if (entity.getEntity().getCoursePlayRecord() != null) {
                        if (entity.getEntity().getCoursePlayRecord().getWatchDuration() < (entity.getEntity().getVideoDuration() - 5)) {
                            lastPosition2 = entity.getEntity().getCoursePlayRecord().getWatchDuration() * 1000;
                        }
                    }

                    // With a plan, a lesson whose catalogFinish is 2 leaves the seek bar as it
                    // was. Otherwise seeking is enabled unless lockCouProgress is 2. Without a
                    // plan, seeking is enabled only when fastForward is 0.
                    if (planId > 0) {
                        if (entity.getEntity().getCatalogFinish() != 2) {
                            seekBar.setEnabled(entity.getEntity().getLockCouProgress() != 2);
                        }
                    } else {
                        seekBar.setEnabled(entity.getEntity().getFastForward() == 0);
                    }


                    // Only lesson switches (row taps and prev/next) pass isReset as true, so the
                    // first load sends no event carrying the entity.
                    if (isReset) {
                        EventBus.getDefault().post(new RandomControlEvent(0, entity));
                    }

                    // Set only for audio and video, so the play list highlight and the records
                    // keep following the lesson in the player.
                    currentPlayCatalogId = entity.getEntity().getId();
                    currentCourseName = entity.getEntity().getCatalogName();

                    String playUrl = entity.getEntity().getMaterial().getPlayUrl();
                    String catalogName = entity.getEntity().getCatalogName();
                    // The resolved URL comes back in onMediaUrl together with lastPosition2 as the
                    // start position.
                    mPresenter.getMediaUrl(playUrl, catalogName, lastPosition2, true);
                    break;
                case "ARTICLE":
                    // A PDF article opens its first file in PDFViewActivity; an empty list opens
                    // nothing. Any other article type opens DocDetailActivity with the catalog and
                    // display flags. getArticleType is compared without a null check.
                    if (entity.getEntity().getMaterial().getArticleType().equals("pdf")) {
                        if (entity.getEntity().getMaterial().getArticlePdfList() != null && !entity.getEntity().getMaterial().getArticlePdfList().isEmpty()) {
                            Intent intent = new Intent(this, PDFViewActivity.class);
                            intent.putExtra("PDF_URL", entity.getEntity().getMaterial().getArticlePdfList().get(0).getUrl());
                            intent.putExtra("PDF_NAME", entity.getEntity().getMaterial().getArticlePdfList().get(0).getName());
                            intent.putExtra(Constant.COURSEID, subCourseId);
                            intent.putExtra(Constant.CATALOG_ID, entity.getEntity().getId());
                            intent.putExtra("materialId", entity.getEntity().getMaterial().getId());
                            startActivity(intent);
                        }
                    } else {
                        startActivity(DocDetailActivity.class, BundleFactory.builder()
                                .putData(Constant.COURSE_NAME, entity.getEntity().getCatalogName())
                                .putData(Constant.COURSE_URL_KEY, entity.getEntity().getMaterial().getPlayUrl())
                                .putData(Constant.COURSE_IMG_KEY, courseImageUrl)
                                .putData(Constant.COURSE_TIME, entity.getEntity().getMaterial().getCreateTime())
                                .putData(Constant.COURSE_CONTENT, entity.getEntity().getMaterial().getArticleContext())
                                .putData(Constant.COURSEID, subCourseId)
                                .putData("PLAN_ID", planId)
                                .putData("ADVISORY_SHOW", showAdvisory)
                                .putData("COMMENT_SHOW", showComment)
                                .putData("WEB_URL", advisoryUrl)
                                .putData("isPhone", advisoryType)
                                .putData(Constant.CATALOG_ID, entity.getEntity().getId())
                                .putData("materialId", entity.getEntity().getMaterial().getId())
                                .putData(Constant.SHARE_MESSAGE, shareMessage)
                                .end());
                    }
                    // The ARTICLE item and record are written, and the update engine is started,
                    // whether or not a viewer was opened.
                    StudyRecordHelper.getHelper().insertItem(courseId, subCourseId, currentCatalogId, "ARTICLE", 1L, materialId, planId, 1, 0);
                    StudyRecordHelper.getHelper().insertRecord(courseId, subCourseId, currentCatalogId, "ARTICLE", 1L, 1, planId, 1L);
                    StudyRecordHelper.getHelper().startUpdateEngine();
                    break;
                default:
                    Toast.makeText(context, "暂不支持此类型素材", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMediaUrl(boolean success, String msg, String originUrl, String catalogName, int last) {
        // Remembered so that backToVideo sends the player position only when a source was actually
        // set.
        isLoadSuccess = success;
        if (success) {
            courseNameTv.setText(catalogName);
            // The start position in milliseconds goes to the service with the URL. Status
            // callbacks follow from the service.
            playService.setDataSource(originUrl, last);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlayerProgress(int progress) {
        // Skipped while dragging, so the thumb stays under the finger.
        if (fromUser) {
            return;
        }

        progressTv.setText(playService.convertMillis(progress));

        seekBar.setProgress(progress);

    }

    /**
     * False until onMediaUrl reports success. A failed load sets it back to false.
     */
    private boolean isLoadSuccess = false;

    /**
     * Last flat-list index whose lesson started loading. playPrevious and playNext restore
     * currentPlayPosition to it when they run off either end.
     */
    private int tempCurrentPosition = 0;

    private int playTime = 0;
    /**
     * Base for playTime. Status 0 zeroes it for a fresh lesson, so only a continued session keeps
     * the handed-over time.
     */
    private int startPlayTime = 0;
    private int playProgress = 0;
    /**
     * playTime holds the handed-over time plus the tick count, and playProgress holds the player
     * position in whole seconds.
     * Example: 65400 ms gives 65.
     */
    private final TickUtils tickUtils = new TickUtils() {
        @Override
        public void onTick(int tick) {
            Log.i("StudyRecode", "tick：" + tick);
            playTime = startPlayTime + tick;
            playProgress = playService.getPosition() / 1000;
        }

        @Override
        public void onReset() {

        }
    };

    @Override
    public void onPlayerStatus(int status, int progress, int duration) {
        // Only codes 0, 1, 2, 3, 5 and 6 are handled; any other status is ignored.
        switch (status) {
            // Status 0 sets the duration and seek range and starts the tick counter. When
            // continuing, it only posts RandomControlEvent(2), so no new record is created.
            // Otherwise it restarts the time base, posts RandomControlEvent(1), inserts an AUDIO
            // item and record for currentPlayCatalogId, and starts the update engine.
            case 0:
                durationTv.setText(playService.convertMillis(duration));
                seekBar.setMax(duration);

                tickUtils.start();
                if (continuePlay) {
                    EventBus.getDefault().post(new RandomControlEvent(2, null));
                } else {
                    startPlayTime = 0;
                    EventBus.getDefault().post(new RandomControlEvent(1, null));
                    StudyRecordHelper.getHelper().insertItem(courseId, subCourseId, currentPlayCatalogId, "AUDIO", 1L, materialId, planId, 1, 0);
                    StudyRecordHelper.getHelper().insertRecord(courseId, subCourseId, currentPlayCatalogId, "AUDIO", 1L, 1, planId, 1L);
                    StudyRecordHelper.getHelper().startUpdateEngine();
                }

                break;
            // Resumes counting, posts RandomControlEvent(2) and shows the pause icon.
            case 1:
                tickUtils.resume();
                EventBus.getDefault().post(new RandomControlEvent(2, null));
                playOrPauseImage.setImageResource(R.drawable.audioplay_pause);
                break;
            // Pauses counting, posts RandomControlEvent(3) and shows the play icon.
            case 2:
                tickUtils.pause();
                EventBus.getDefault().post(new RandomControlEvent(3, null));
                playOrPauseImage.setImageResource(R.drawable.audioplay_play);
                break;
            // Pauses counting and refreshes progress and duration, but posts no event.
            case 3:
                tickUtils.pause();
                playOrPauseImage.setImageResource(R.drawable.audioplay_play);
                progressTv.setText(playService.convertMillis(progress));
                seekBar.setProgress(progress);
                durationTv.setText(playService.convertMillis(duration));
                break;
            // Status 5 cancels the counter, writes the final time with status 2 (the periodic
            // writes use 1), and sends the duration in seconds. A continued session posts as VIDEO
            // and keeps the update engine running; otherwise the engine stops and an AUDIO record
            // is posted. The play mode then decides what plays next.
            case 5:
                playOrPauseImage.setImageResource(R.drawable.audioplay_play);
                progressTv.setText(playService.convertMillis(progress));
                seekBar.setProgress(progress);
                tickUtils.cancel();

                EventBus.getDefault().post(new RandomControlEvent(3, null));

                StudyRecordHelper.getHelper().updateItem(playTime, 2);
                StudyRecordHelper.getHelper().updateRecord(currentPlayCatalogId, playTime, playService.getDuration() / 1000, 2);

                if (continuePlay) {
                    StudyRecordHelper.getHelper().postRecord("VIDEO", currentCatalogId, false);
                } else {
                    StudyRecordHelper.getHelper().stopUpdateEngine();
                    StudyRecordHelper.getHelper().postRecord("AUDIO", currentCatalogId, false);
                }

                // Loop mode moves to the next playable row, which also ends continue mode. Single
                // mode restarts the same source.
                int mode = playMode.get(playModePosition);
                switch (mode) {
                    case LOOP_PLAY_MODE:
                        playNext();
                        break;
                    case SINGLE_PLAY_MODE:
                        playService.start();
                        break;
                }
                break;
            // Only swaps the icon. Counters and records are left unchanged.
            case 6:
                playOrPauseImage.setImageResource(R.drawable.audioplay_play);
                break;
        }
    }


    /**
     * Registered in onResume and removed in onPause, so periodic writes happen only while this
     * screen is in the foreground. Each write sends the running playTime and the position in whole
     * seconds.
     */
    private final StudyRecordHelper.OnIntervalListener updateListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(playTime, 1);
            StudyRecordHelper.getHelper().updateRecord(currentPlayCatalogId, playTime, playProgress, 1);
        }
    };

    /**
     * Returns to the caller with the player position in ms (0 if no source loaded), the catalog,
     * its list index and the elapsed time, then finishes. It neither stops the update engine nor
     * posts a record. audioVideo is true only from the to-video button.
     */
    private void backToVideo(int position, boolean audioVideo) {
        Intent intent = new Intent();
        intent.putExtra(Constant.AUDIO_VIDEO_DURATION, isLoadSuccess ? playService.getPosition() : 0);
        intent.putExtra(Constant.COURSE_NAME, currentCourseName);
        intent.putExtra(Constant.CATALOG_ID, currentPlayCatalogId);
        intent.putExtra("catalog_position", position);
        intent.putExtra("times", playTime);
        intent.putExtra("isContinue", true);
        intent.putExtra("audioType", audioVideo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressedEvent() {
        super.onBackPressedEvent();
        Log.i("StudyRecode", "BACK");

        // Same rules as the back button: continue mode hands the session back to the caller, and
        // otherwise the audio record is finalised and posted.
        if (continuePlay) {
            backToVideo(currentPlayPosition, false);
        } else {
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(playTime, 1);
            // These writes use currentCatalogId, which after an article lesson can differ from the
            // catalog in the player.
            StudyRecordHelper.getHelper().updateRecord(currentCatalogId, playTime, playProgress, 1);
            StudyRecordHelper.getHelper().postRecord("AUDIO", currentCatalogId, false);

            Intent intent = new Intent();
            intent.putExtra("times", playTime);
            setResult(RESULT_OK, intent);
            finish();
            // Posted after finish so that listeners refresh study progress.
            EventBus.getDefault().post(new AddStudyUpdateEvent());
        }
    }

    @OnClick({R.id.audio_play_back, R.id.audio_play_or_pause, R.id.audio_play_last,
            R.id.audio_play_next, R.id.audio_play_list, R.id.audio_play_mode,
            R.id.audio_play_mask_view, R.id.audio_play_download, R.id.audio_play_feedback,
            R.id.audio_play_share, R.id.audio_play_to_video, R.id.audio_play_advisory,
            R.id.audio_play_question})
    public void onViewClicked(View view) {
        // The random-check gate covers only previous, play/pause, next and the list. Mode, share,
        // advisory, feedback, question, download, back and to-video act regardless.
        switch (view.getId()) {
            case R.id.audio_play_back: {
                // In continue mode back hands over to the caller; otherwise it finalises the audio
                // record exactly as onBackPressedEvent does.
                if (continuePlay) {
                    backToVideo(currentPlayPosition, false);
                    break;
                }
                StudyRecordHelper.getHelper().stopUpdateEngine();
                StudyRecordHelper.getHelper().updateItem(playTime, 1);
                StudyRecordHelper.getHelper().updateRecord(currentCatalogId, playTime, playProgress, 1);
                StudyRecordHelper.getHelper().postRecord("AUDIO", currentCatalogId, false);

                Intent backIntent = new Intent();
                backIntent.putExtra("times", playTime);
                setResult(RESULT_OK, backIntent);
                finish();
                EventBus.getDefault().post(new AddStudyUpdateEvent());
                break;
            }
            case R.id.audio_play_last:
                if (!checkPass) {
                    EventBus.getDefault().post(new RandomControlEvent(4, null));
                    return;
                }
                playPrevious();
                break;
            case R.id.audio_play_or_pause:
                if (!checkPass) {
                    EventBus.getDefault().post(new RandomControlEvent(4, null));
                    return;
                }
                playOrPause();
                break;
            case R.id.audio_play_next:
                if (!checkPass) {
                    EventBus.getDefault().post(new RandomControlEvent(4, null));
                    return;
                }
                playNext();

                break;
            case R.id.audio_play_mode:
                switchPlayMode();
                break;
            case R.id.audio_play_list:
                if (!checkPass) {
                    EventBus.getDefault().post(new RandomControlEvent(4, null));
                    return;
                }
                openPlayList();
                break;
            case R.id.audio_play_mask_view:
                closePlayList();
                break;
            case R.id.audio_play_share:
                if (shareMessage != null) {
                    // Playback pauses before the dialog opens. Nothing restarts it when the dialog
                    // closes.
                    playService.pause();
                    BottomShareDialog.create(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl)
                            .show(getSupportFragmentManager(), "BottomShareDialog");
                } else {
                    Toast.makeText(context, "暂无分享信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.audio_play_to_video:
                // Returns to video with audioVideo set to true and keeps the current position.
                backToVideo(currentPlayPosition, true);
                break;
            case R.id.audio_play_advisory:
                if (!TextUtils.isEmpty(advisoryUrl)) {
                    playService.pause();
                    // "1" opens advisoryUrl in the in-app browser. Any other value dials it as a
                    // phone number in a new task.
                    if ("1".equals(advisoryType)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", advisoryUrl);
                        bundle1.putString("TITLE", "在线咨询");
                        startActivity(WebBrowserActivity.class, bundle1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + advisoryUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "暂时没有咨询", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.audio_play_download:
                // No download happens here; the user is pointed back to the course page.
                Toast.makeText(context, "请返回课程详情页进行下载", Toast.LENGTH_SHORT).show();
                break;
            case R.id.audio_play_feedback:
                // Pauses and opens feedback for the latest catalog from onSourceData.
                playService.pause();
                Bundle bundle = new Bundle();
                bundle.putInt("PACK_ID", courseId);
                bundle.putInt(Constant.COURSEID, subCourseId);
                bundle.putInt(Constant.CATALOG_ID, currentCatalogId);
                startActivity(FeedBackActivity.class, bundle);
                break;
            case R.id.audio_play_question:
                // canAsk comes from the intent or from the last tapped row's material.
                if (!canAsk) {
                    Toast.makeText(context, "该章节不允许提问", Toast.LENGTH_SHORT).show();
                    return;
                }
                playService.pause();
                Intent questionIntent = new Intent(this, PublishQuestionActivity.class);
                questionIntent.putExtra(Constant.TEACHERID_KEY, teacherId);/*教师id*/
                questionIntent.putExtra("COURSE_ID", courseId);/*课程id*/
                questionIntent.putExtra("SUB_COURSE_ID", subCourseId);
                questionIntent.putExtra("CATALOG_ID", currentCatalogId);/*章节id*/
                startActivity(questionIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 随机检测结果：设置是否可拖拽、是否通过检测，并暂停或继续播放
     *
     * @param event 检测结果
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRandomControlEvent(RandomCheckEvent event) {
        // As a sticky main-thread subscription, it also receives the last posted RandomCheckEvent
        // when the subscriber registers. Any event without the pause flag starts playback, even if
        // the user had paused.
        seekBar.setEnabled(event.isCanProgress());
        checkPass = event.isSuccess();
        if (event.isPause()) {
            playService.pause();
        } else {
            playService.start();
        }
    }

    private void playOrPause() {
        // Toggles on the service's own playing state, so the icon follows from the status callback
        // rather than from this method.
        if (playService.isPlaying()) {
            playService.pause();
        } else {
            playService.start();
        }
    }

    private List<MultiItemEntity> generateData(List<DirectoryEntity.EntityBean> data) {
        // A null list is passed back as null to setNewData.
        if (data == null) {
            return null;
        }

        List<MultiItemEntity> multipleItemEntities = new ArrayList<>();
        for (DirectoryEntity.EntityBean bean : data) {
            // Marks rows whose id equals currentPlayCatalogId at both levels, so a matching
            // chapter and a matching child would both show as playing.
            if (bean.getId() == currentPlayCatalogId) {
                bean.setPlaying(true);
            }

            if (bean.getChildCourseCatalogList() != null) {
                for (DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean2 : bean.getChildCourseCatalogList()) {
                    if (bean2.getId() == currentPlayCatalogId) {
                        bean2.setPlaying(true);
                    }

                    // Children are attached to their chapter rather than added to the returned
                    // list; expandAll later puts them into the flat list.
                    bean.addSubItem(bean2);
                }
            }
            multipleItemEntities.add(bean);
        }

        return multipleItemEntities;
    }

    private int findPreviousCatalogId(MultiItemEntity multiItemEntity) {
        // Walks back through the flat list until it finds a row with material and returns that
        // row's id, or 0 at the top. Example: for rows [A with material, B without, C], asking for
        // C checks B, recurses from B, and returns A's id. Each material-less row adds one level
        // of recursion. The entity must be present in the list.
        List<MultiItemEntity> entities = playListAdapter.getData();
        int currentPosition = entities.indexOf(multiItemEntity);
        // The first row has no predecessor, so 0 is sent as the previous id.
        if (currentPosition == 0) {
            return 0;
        } else {
            MultiItemEntity multiItemEntity1 = entities.get(currentPosition - 1);
            if (multiItemEntity1.getItemType() == 0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) multiItemEntity1;
                if (bean.getMaterialId() > 0) {
                    return bean.getId();
                } else {
                    return findPreviousCatalogId(multiItemEntity1);
                }
            } else {
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) multiItemEntity1;
                if (bean.getMaterialId() > 0) {
                    return bean.getId();
                } else {
                    return findPreviousCatalogId(multiItemEntity1);
                }
            }
        }
    }

    private int findCurrentPlayPosition(int currentPlayCatalogId) {
        // Linear scan by id over both row kinds; the first match in list order wins.
        List<MultiItemEntity> entities = playListAdapter.getData();
        int size = entities.size();

        for (int i = 0; i < size; i++) {
            if (entities.get(i).getItemType() == 0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) entities.get(i);
                if (bean.getId() == currentPlayCatalogId) {
                    return i;
                }
            } else {
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) entities.get(i);
                if (bean.getId() == currentPlayCatalogId) {
                    return i;
                }
            }
        }

        return 0;
    }

    private void playPrevious() {
        List<MultiItemEntity> playList = playListAdapter.getData();
        if (playList.isEmpty()) {
            return;
        }

        // Any manual step ends continue mode and its resume position.
        continuePlay = false;
        continuePosition = 0;
        // At the top it restores the last loaded index. This also undoes the steps taken by
        // recursive skips that found nothing playable.
        if (currentPlayPosition == 0) {
            currentPlayPosition = tempCurrentPosition;
            Toast.makeText(context, "已是第一节", Toast.LENGTH_SHORT).show();
            return;
        } else {
            currentPlayPosition = currentPlayPosition - 1;
        }

        // Only rows with material of type VIDEO or AUDIO are played. Any other row is skipped by
        // recursing, which steps back one more row. Example: from index 3, with row 2 an article
        // and row 1 audio, row 1 plays.
        MultiItemEntity item = playList.get(currentPlayPosition);
        // These locals shadow the fields: the request uses the row's own course id, not the
        // activity's.
        int subCourseId = 0;
        int sourceId = 0;
        if (item.getItemType() == 0) {
            DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) item;
            if (bean.getMaterialId() > 0 && ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey()))) {
                subCourseId = bean.getCourseId();
                sourceId = bean.getId();
                // The player resets only once a playable row is found, so skipping never stops the
                // current audio.
                playService.reset();
                tempCurrentPosition = currentPlayPosition;
            } else {
                playPrevious();
                return;
            }
        } else {
            DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
            if (bean.getMaterialId() > 0 && ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey()))) {
                subCourseId = bean.getCourseId();
                sourceId = bean.getId();
                playService.reset();
                tempCurrentPosition = currentPlayPosition;
            } else {
                playPrevious();
                return;
            }
        }

        // The highlight moves before the sign request, so it shows the new row even if the request
        // is refused.
        resetSelected(sourceId);
        mPresenter.getSourceSign(courseId, subCourseId, sourceId, findPreviousCatalogId(item), planId, 0, true);
    }

    /**
     * Mirror of playPrevious that moves forward; it stops at the last flat index and skips rows
     * without playable audio or video.
     */
    private void playNext() {
        List<MultiItemEntity> playList = playListAdapter.getData();
        if (playList.isEmpty()) {
            return;
        }

        continuePlay = false;
        continuePosition = 0;
        // At the end it restores tempCurrentPosition and shows a toast. In loop mode, finishing
        // the last lesson ends here without restarting.
        if (currentPlayPosition == (playList.size() - 1)) {
            currentPlayPosition = tempCurrentPosition;
            Toast.makeText(context, "已是最后一节", Toast.LENGTH_SHORT).show();
            return;
        } else {
            currentPlayPosition = currentPlayPosition + 1;
        }

        MultiItemEntity item = playList.get(currentPlayPosition);
        int subCourseId = 0;
        int sourceId = 0;
        if (item.getItemType() == 0) {
            DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) item;
            if (bean.getMaterialId() > 0 && ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey()))) {
                subCourseId = bean.getCourseId();
                sourceId = bean.getId();
                playService.reset();
                tempCurrentPosition = currentPlayPosition;
            } else {
                playNext();
                return;
            }
        } else {
            DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
            if (bean.getMaterialId() > 0 && ("VIDEO".equals(bean.getMaterialTypeKey()) || "AUDIO".equals(bean.getMaterialTypeKey()))) {
                subCourseId = bean.getCourseId();
                sourceId = bean.getId();
                playService.reset();
                tempCurrentPosition = currentPlayPosition;
            } else {
                playNext();
                return;
            }
        }

        resetSelected(sourceId);
        // Sent with isReset true and start position 0, so the chosen lesson uses its saved watch
        // record.
        mPresenter.getSourceSign(courseId, subCourseId, sourceId, findPreviousCatalogId(item), planId,0, true);
    }

    private void switchPlayMode() {
        // Wraps to the first mode after the last, so with two modes it alternates. Only the icon
        // changes now; the mode is applied at the next completion.
        if (playModePosition == (playMode.size() - 1)) {
            playModePosition = 0;
        } else {
            playModePosition = playModePosition + 1;
        }
        int mode = playMode.get(playModePosition);
        switch (mode) {
            case LOOP_PLAY_MODE:
                playModeImage.setImageResource(R.drawable.audioplay_lesson_list_loop);
                break;
            case SINGLE_PLAY_MODE:
                playModeImage.setImageResource(R.drawable.audioplay_lesson_loop);
                break;
        }
    }

    private void resetSelected(int sourceId) {
        // Exactly the rows with this id are marked playing and all others are cleared. The full
        // refresh redraws every row.
        for (MultiItemEntity multiItemEntity : playListAdapter.getData()) {
            if (multiItemEntity.getItemType() == 0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) multiItemEntity;
                bean.setPlaying(sourceId == bean.getId());
            } else {
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) multiItemEntity;
                bean.setPlaying(sourceId == bean.getId());
            }
        }

        playListAdapter.notifyDataSetChanged();
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for a binder returned from the service's own process.
            AudioPlayService.AudioPlayBinder audioPlayBinder = (AudioPlayService.AudioPlayBinder) service;
            playService = audioPlayBinder.getService();
            // The activity receives status and progress callbacks from this point until onDestroy
            // clears them.
            playService.addOnPlayStatusListener(AudioPlayActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the listener is removed. The service reference is kept.
            playService.removeOnPlayStatusListener(AudioPlayActivity.this);
        }
    };

    private void bindService(ServiceConnection serviceConnection) {
        Intent intent = new Intent(this, AudioPlayService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void openPlayList() {
        // Clearing first restarts the animations cleanly on repeated taps.
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));

        playListView.clearAnimation();
        playListView.setVisibility(View.VISIBLE);
        playListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
    }

    private void closePlayList() {
        // Both views become GONE right away, with the out animations attached.
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));

        playListView.clearAnimation();
        playListView.setVisibility(View.GONE);
        playListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out));
    }
}
