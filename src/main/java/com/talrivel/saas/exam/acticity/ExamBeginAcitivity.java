/*
 * Runs one exam or in-class exercise session. It loads the exam record, then fetches the questions
 * page by page along with the answer card, and shows each question as a fragment in a ViewPager.
 * The presenter answers through the view callbacks showDataSuccess, setExamQuestion, setExamCard
 * and the save callbacks, and start state comes from intent extras read in initData. A single
 * Handler drives either a countdown (mode 1) or an elapsed-time count (other modes), and every
 * popup, back key and lifecycle path stops that clock and restarts it through the two update
 * methods. Answers arrive from the fragments as EventBus messages, are written into answerList at
 * the question's position, and are sent to the server as URL-encoded JSON.
 */
package com.talrivel.saas.exam.acticity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.contract.ExamBeginContract;
import com.talrivel.saas.exam.entity.AnswerBean;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.Marks;
import com.talrivel.saas.exam.entity.UpdatePlanStatus;
import com.talrivel.saas.exam.fragment.ExamContentFragment;
import com.talrivel.saas.exam.presenter.ExamBeginPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.ExamWarningUtils;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseExamPop;
import com.talrivel.saas.widget.CourseExamSuccessPop;
import com.talrivel.saas.widget.ExamCardPop;
import com.talrivel.saas.widget.ExamErrorPop;
import com.talrivel.saas.widget.ExamExitPop;
import com.talrivel.saas.widget.ExamFinishPop;
import com.talrivel.saas.widget.ExamPausePop;
import com.talrivel.saas.widget.ExamTimeFinishPop;
import com.talrivel.saas.widget.ExamUnFinishPop;
import com.talrivel.saas.widget.ExamWarningDialog;
import com.zzhoujay.richtext.RichText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view and the click listeners of each popup it creates, so every popup
 * choice comes back to a method of this activity.
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity> implements ExamBeginContract.View, ExamCardPop.OnCardItemClickLister, ExamPausePop.OnIsContinueClickListener, ExamFinishPop.OnExamFinishClickListener, ExamUnFinishPop.OnExamUnFinishClickListener, ExamExitPop.OnExamExitClickListener, ExamTimeFinishPop.OnExamTimeFinishClickListener, ExamErrorPop.OnExamErrorClickListener {

    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    @BindView(R.id.exam_question_collection_icon)
    ImageView collectionIcon;
    /**
     * Every popup except examCardPop is created in initView; examCardPop is created only in
     * setExamCard, so it stays null until the answer card has loaded, and several click paths
     * check for that.
     */
    private ExamCardPop examCardPop;
    private ExamPausePop examPausePop;
    private ExamFinishPop examFinishPop;
    private ExamUnFinishPop examUnFinishPop;
    private ExamExitPop examExitPop;
    private int questionCount;//试题总数
    /**
     * Elapsed milliseconds in count-up mode; unRegisterSomething resets it to zero.
     */
    private long startTime = 0L;//从0开始计时
    /**
     * Remaining milliseconds in countdown mode; each tick subtracts 1000 and the time-up popup
     * opens at zero or below.
     */
    private long answerTimeMillis;//考试倒计时
    /**
     * Milliseconds counted by this session's countdown ticks; when saving, it is added to
     * examTimeMillis to give the total time spent.
     */
    private long trueAnswerTime;
    /**
     * Time already used before this session, in milliseconds; it is assigned only in countdown
     * mode and otherwise stays 0.
     */
    private long examTimeMillis;//已经考试的时间
    /**
     * One Message instance reused for every show-answer broadcast posted by showAnswer.
     */
    private Message message;
    /**
     * Questions in load order; an index here matches the same index in fragments, answerList,
     * markList and the ViewPager pages.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> questionsList;
    private ExamTimeFinishPop examTimeFinishPop;//考试时间到
    private List<AnswerBean> answerList;
    private ExamBeginPresenter examBeginPresenter;
    private int paperId;//试卷ID
    private int answerTime;//考试时间
    /**
     * type and Id come from the loaded record and are passed unchanged to every page request for
     * questions.
     */
    private int type = 0;//考试类型
    private int Id = 0;//考试记录id
    /**
     * Set to true after the last page loads in mode 2, and changed only by the settings screen
     * result.
     */
    private boolean isShowAnswer;
    /**
     * Time of the latest toggleController call, read by its delayed auto-hide check.
     */
    private long controllerInterval;
    @BindView(R.id.controllerContent)
    LinearLayout controllerContent;
    @BindView(R.id.examVideoFull)
    ImageView examVideoFull;
    @BindView(R.id.examVideoPlay)
    ImageView examVideoPlay;
    @BindView(R.id.examSurfaceView)
    SurfaceView examSurfaceView;
    @BindView(R.id.examVideoContent)
    FrameLayout examVideoContent;
    @BindView(R.id.examVideoPosition)
    TextView examVideoPosition;
    @BindView(R.id.examVideoDuration)
    TextView examVideoDuration;
    @BindView(R.id.examVideoSeekBar)
    SeekBar examVideoSeekBar;
    @BindView(R.id.examVideoProgress)
    ProgressBar examVideoProgress;
    private ExamErrorPop examErrorPop;
    /**
     * 是否为计划
     */
    private boolean isPlan;

    /**
     * 显示错误的标题
     */
    private String examErrorMessage;

    /**
     * True while the user drags the video seek bar; it blocks player progress updates and the
     * controller auto-hide.
     */
    private boolean fromUser;
    /**
     * Each start overload puts examRecordId plus at most one extra; initData reads missing extras
     * with their defaults (0, false). None of these helpers sets Course, PLAN_ID or the course
     * keys, so a screen launched through them runs the non-course path.
     */
    public static void start(Context context, int examRecordId) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        context.startActivity(starter);
    }

    public static void start(Context context, int examRecordId, String title) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    public static void start(Context context, int examRecordId, int paperId) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        starter.putExtra("paperId", paperId);

        context.startActivity(starter);

    }

    public static void start(Context context, int examRecordId, boolean isPlan) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        starter.putExtra("isPlan", isPlan);
        context.startActivity(starter);

    }
    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    protected void initView() {
        // The guard keeps a second register call from failing, because EventBus rejects
        // registering a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both media managers must exist before initFullVideo, which attaches listeners to
        // videoManager.
        audioManager = new ExamMediaManager();
        videoManager = new ExamMediaManager();
        this.initFullVideo();
        examBeginPresenter.attachView(this, this);

        // The pause popup receives the label text as it is at this moment; showPauseWindowPop
        // later replaces it through setPauseTime.
        examPausePop = new ExamPausePop(this, examAnswerTime.getText().toString());
        examFinishPop = new ExamFinishPop(this);
        // The shared dismiss listener restarts the clock when the finish, unfinished, exit or
        // pause popup closes, except for exam types 2 and 3.
        examFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop = new ExamUnFinishPop(this);
        examExitPop = new ExamExitPop(this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        //考试时间到
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);
        examExitPop.setOnDismissListener(onDismissListener);
        examExitPop.setOnExamExitClickListener(this);
        examUnFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examPausePop.setOnIsContinueClickListener(this);
        examPausePop.setOnDismissListener(onDismissListener);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    @Override
    protected void reloadActivity() {
        // A retry repeats the request that first loaded this screen.
        if (isCourse) {
            examBeginPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(catalogId), planId);
        } else {
            examBeginPresenter.startExam(String.valueOf(examRecordId));
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ExamBeginPresenter getPresenter() {
        // examBeginPresenter is assigned only here, and initView and initData call through it, so
        // this method must have run before them.
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    private int examRecordId;
    private int mode;
    private boolean isCourse;
    private int recordId;
    private int catalogId;
    private int examType;
    private int planId;

    @Override
    protected void initData() {
        // The ids default to 0 and the course ids to -1 when the extra is missing.
        examRecordId = getIntent().getIntExtra("examRecordId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        isCourse = getIntent().getBooleanExtra("Course", false);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        // The lists start empty; setExamQuestion appends to questionsList, answerList and
        // fragments in step.
        message = new Message();
        questionsList = new ArrayList<>();
        answerList = new ArrayList<>();
        fragments = new ArrayList<>();
        //点击随堂练习请求数据
        if (isCourse) {
            examTitleName.setText("随堂练习");
            examBeginPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(catalogId), planId);
        } else {
            //非点击随堂练习请求数据
            examBeginPresenter.startExam(String.valueOf(examRecordId));
        }
        examViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the collection icon in step with the selected question's collected flag
                // each time the page changes.
                if (questionsList.get(position).isCollect()) {
                    collectionIcon.setImageResource(R.drawable.exam_collectioned);
                } else {
                    collectionIcon.setImageResource(R.drawable.exam_collection);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showDataSuccess(ExamQusDetailsEntity entity) {
        // Paper settings are applied only when the record includes a paper; otherwise leaving and
        // copying stay allowed by their field defaults.
        if (entity.getEntity().getExamPaper() != null) {
            canLeave = entity.getEntity().getExamPaper().canScape();
            canCopy = entity.getEntity().getExamPaper().canCopy();
            // The leave count and leave time are read only when leaving is forbidden; otherwise
            // they stay 0 and onPause never starts the warning.
            if (!canLeave) {
                leaveNum = entity.getEntity().getExamPaper().getNoScapeNum();
                leaveCount = entity.getEntity().getExamPaper().getNoScapeTime();
            }
        }
        type = entity.getEntity().getType();
        Id = entity.getEntity().getId();
        showLoadingView();
        // currentPage is 1 here, and setExamQuestion requests each following page itself until all
        // pages have arrived.
        examBeginPresenter.getExamQuestion(type, Id, currentPage);
        // The answer card is loaded in parallel, so examCardPop may appear before or after the
        // questions.
        examBeginPresenter.getExamCard(Id);
        mode = entity.getEntity().getMode();
        this.examType = entity.getEntity().getType();
        // Types 1 and 4 always show the countdown label and take the title from the record; types
        // 2 and 3 switch the label only in countdown mode, and type 3 takes its title from the
        // "title" extra or a default wrong-question title.
        switch (this.examType) {
            case 1:
                changeSettingUI();
                examTitleName.setText(entity.getEntity().getName());
                break;
            case 2:
                if (mode == 1) {
                    changeSettingUI();
                }
                break;
            case 3:
                if (mode == 1) {
                    changeSettingUI();
                }
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    examTitleName.setText("错题练习");
                } else {
                    examTitleName.setText(getIntent().getStringExtra("title"));
                }
                break;
            case 4:
                changeSettingUI();
                examTitleName.setText(entity.getEntity().getName());
                break;
            default:
                break;
        }
        // Example: answerTime 60 minutes and examTime 300 seconds give examTimeMillis 300000 and
        // answerTimeMillis 3600000 - 300000 = 3300000, so the countdown resumes at 55 minutes.
        if (mode == 1)//倒计时
        {
            answerTime = entity.getEntity().getAnswerTime();
            examTimeMillis = entity.getEntity().getExamTime() * 1000;
            answerTimeMillis = answerTime * 1000 * 60 - examTimeMillis;
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
        // questionCount is the total shown in each question fragment; recordId is the id sent with
        // every save and submission.
        questionCount = entity.getEntity().getQuestionCount();
        recordId = entity.getEntity().getId();
    }

    /**
     * 隐藏设置和计时，显示答题倒计时
     */
    private void changeSettingUI() {
        examSetting.setVisibility(View.GONE);
        examAnswerTime.setVisibility(View.GONE);
        examTrueAnswerTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyResult() {
        // Restarts the clock for the current mode with an immediate tick.
        if (mode == 1) {
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
    }

    /**
     * Exam types 2 and 3 do not restart the clock when a popup closes; for them, ticking resumes
     * only through the continue callbacks or onRestart.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (examType == 2 || examType == 3) {
                return;
            }
            if (mode == 1) {
                updateTrueExamTime();
            } else {
                updateExamTime();
            }
        }
    };

    @Override
    public void setExamCard(ExamCardEntity2 entity) {
        // The card is flattened into one list: a header section for each layer, followed by that
        // layer's cards. Example: two layers with 3 and 2 questions produce 2 headers plus 5
        // cards, 7 entries in all.
        ArrayList<ExamCardSection> examList = new ArrayList<>();
        int layeredCardCount = entity.getEntity().getLayeredCardDataList().size();
        for (int layerNum = 0; layerNum < layeredCardCount; layerNum++) {
            examList.add(new ExamCardSection(true, entity.getEntity().getLayeredCardDataList().get(layerNum).getTemplateName()));
            int questionCardCount = entity.getEntity().getLayeredCardDataList().get(layerNum).getCardList().size();
            for (int questionNum = 0; questionNum < questionCardCount; questionNum++) {
                // Each card carries the question's ordered index and whether it is already
                // answered, and updateCard later finds cards by that 1-based index.
                examList.add(new ExamCardSection(new ExamCardEntity(entity.getEntity().getLayeredCardDataList().get(layerNum).getCardList().get(questionNum).getOrderlyIndex(), entity.getEntity().getLayeredCardDataList().get(layerNum).getCardList().get(questionNum).isAnswer())));
            }

        }
        examCardPop = new ExamCardPop(this, examList);
        examCardPop.setOnCardItemClickListener(this);
    }

    /**
     * Running 1-based question number across all pages, passed to each fragment as its current
     * number.
     */
    int index = 0;
    private ArrayList<Fragment> fragments;
    /**
     * Wires the full-screen video view: the surface goes to videoManager, the play button toggles
     * playback, the full button rotates the screen, and the seek bar seeks on release.
     */
    private void initFullVideo(){
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        videoManager.setOnFullMediaListener(videoListener);
        examVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false keeps the controller visible and restarts its five-second
                // auto-hide check rather than hiding it.
                toggleController(false);

                if(videoManager.isPlaying()){
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            }
        });
        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreenOrientation();
            }
        });
        // Tapping the video area hides a visible controller, or shows a hidden one and schedules
        // its auto-hide.
        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleController(true);
            }
        });
        examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last position the user dragged to; it is sent to seekTo only when the drag
            // ends.
            int userSelectedPosition = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fromUser is the callback parameter, not the activity field, so only
                // user-driven changes update the position label.
                if (fromUser) {
                    userSelectedPosition = progress;
                    examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the field is true, onProgress ignores player updates so the thumb is not
                // pulled back during the drag, and the controller does not auto-hide.
                fromUser = true;
                examVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false);
                // The progress spinner shown at touch start is hidden again by onSeekComplete.
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Shows the controller when hidden, hides it when fromClick is true and it is visible, and in
     * every case except that hide it schedules a check that hides it after five seconds without a
     * newer toggle.
     */
    private void toggleController(boolean fromClick) {
        controllerInterval = System.currentTimeMillis();

        if (controllerContent.getVisibility() == View.GONE) {
            controllerContent.setVisibility(View.VISIBLE);
        } else if (fromClick) {
            controllerContent.setVisibility(View.GONE);
            return;
        }

        // Each call posts its own runnable; comparing against controllerInterval makes only the
        // latest toggle's check able to hide the controller.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromUser) {
                    return;
                }

                long interval = System.currentTimeMillis() - controllerInterval;
                // Example: toggles at t=0 and t=3000. The first check, at about t=5000, finds only
                // about 2000 ms since the latest toggle and leaves the controller showing; the
                // second toggle's own check decides later.
                if (interval > 5000) {
                    controllerContent.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity entity) {


        // getPages is the total page count, compared with currentPage below to decide whether to
        // ask for the next page.
        int pageSize = entity.getEntity().getPages();
        for (int i = 0; i < entity.getEntity().getList().size(); i++) {
            questionsList.add(entity.getEntity().getList().get(i));
            index++;
            ExamQuestionEntity.EntityBean.ListBean data = entity.getEntity().getList().get(i);
            ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean userAnswerJson = entity.getEntity().getList().get(i).getUserAnswerJson();
            ExamContentFragment examContentFragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives the total count, its 1-based number, the mode, the copy
            // permission and its question data.
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            bundle.putInt(Constant.EXAM_NOW_NUM, index);
            bundle.putInt("mode", mode);
            bundle.putBoolean("canCopy", canCopy);
            bundle.putSerializable(Constant.EXAM_DATA, data);
            examContentFragment.setArguments(bundle);
            fragments.add(examContentFragment);
            // One Marks entry per question holds the saved note and its update time, or empty
            // strings when the question has no note, with its show flag off.
            markList.add(new Marks(data.getExamQuestionNote() != null ? data.getExamQuestionNote().getNote() : "", data.getExamQuestionNote() != null ? data.getExamQuestionNote().getUpdateTime() : "", false));
            // A userAnswerJson type of 1 means a single question with no sub-questions; any other
            // value is read as a question with sub-questions.
            int questionType = userAnswerJson.getType();
            AnswerBean answerBean = new AnswerBean();
            if (questionType == 1)//无子题
            {
                answerBean.setType(1);
                answerBean.setTypeValue(userAnswerJson.getTypeValue());
                // Option-type values 1 to 3 keep the option list, 4 the blank list, and 5 the
                // free-text answer; any other value leaves all three unset.
                switch (userAnswerJson.getTypeValue()) {
                    case 1: //选择题
                    case 2: //多选题
                    case 3: //判断题
                        answerBean.setAnswerOptList(userAnswerJson.getAnswerOptList());
                        break;
                    case 4: //填空题
                        answerBean.setAnswerBlankList(userAnswerJson.getAnswerBlankList());
                        break;
                    case 5:  //问答题
                        answerBean.setSpecialAnswer(userAnswerJson.getUserSpecialAnswer());
                        break;

                }
            } else {   //有子题
                // Sub-answers are rebuilt in server order, each with type 1 and a 1-based index (p
                // + 1).
                answerBean.setType(2);//设置有子题
                List<AnswerBean.SubAnswerListBean> list = new ArrayList<>();
                int subSize = userAnswerJson.getSubAnswerList().size();
                for (int p = 0; p < subSize; p++) {
                    AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
                    subAnswerListBean.setTypeValue(userAnswerJson.getSubAnswerList().get(p).getTypeValue());
                    subAnswerListBean.setIndex(p + 1);
                    subAnswerListBean.setType(1);
                    switch (userAnswerJson.getSubAnswerList().get(p).getTypeValue()) {
                        case 1: //选择题
                        case 2: //多选题
                        case 3: //判断题
                            subAnswerListBean.setAnswerOptList(userAnswerJson.getSubAnswerList().get(p).getAnswerOptList());
                            break;
                        case 4: //填空题
                            subAnswerListBean.setAnswerBlankList(userAnswerJson.getSubAnswerList().get(p).getAnswerBlankList());
                            break;
                        case 5:  //问答题
                            subAnswerListBean.setSpecialAnswer(userAnswerJson.getSubAnswerList().get(p).getUserSpecialAnswer());
                            break;

                    }
                    list.add(subAnswerListBean);

                }
                answerBean.setSubAnswerList(list);


            }
            // Appending here keeps answerList aligned with questionsList, so event handlers can
            // look up answers by page position.
            answerList.add(answerBean);

        }
        // Example: getPages of 3 makes this run for pages 1, 2 and 3, requesting 2 and 3 in turn;
        // only the third response builds the adapter, so the pager shows nothing until every page
        // is in.
        if (currentPage < pageSize) {
            currentPage++;
            examBeginPresenter.getExamQuestion(type, Id, currentPage);
        } else {
            QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            examViewpager.setAdapter(adapter);
            // The isEmpty check lets a paper with no questions finish loading without an index
            // error.
            if (!questionsList.isEmpty() && questionsList.get(0).isCollect()) {
                collectionIcon.setImageResource(R.drawable.exam_collectioned);
            } else {
                collectionIcon.setImageResource(R.drawable.exam_collection);
            }
            // Mode 2 opens with answers shown, which also reveals the correction entry and tells
            // every fragment.
            if (mode == 2)
            {
                showAnswer(true);
                isShowAnswer = true;
            }
            showContentView();
        }
    }

    /**
     * One countdown tick shows the remaining time, then takes one second off it and adds one
     * second to this session's elapsed time. Each direct call moves the clock by a second at once.
     * Removing message UPDATE_TRUE_EXAM_TIME before posting it again keeps exactly one tick
     * pending, however many paths call this. At zero or below the ticking stops and the time-up
     * popup opens.
     */
    private void updateTrueExamTime() {
        Log.i("wtf", "考试倒计时：" + TimeUtils.formateDuration(answerTimeMillis));
        examAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        if (examTrueAnswerTime.getVisibility() == View.VISIBLE) {
            examTrueAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        }
        // Example: with 1000 ms left, this tick shows that last second, answerTimeMillis drops to
        // 0, and the check below opens the time-up popup.
        answerTimeMillis -= 1000L;
        trueAnswerTime += 1000L;
        handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
        handler.sendEmptyMessageDelayed(Constant.UPDATE_TRUE_EXAM_TIME, 1000L);
        if (answerTimeMillis <= 0) {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
            examTimeFinishPop.showPopupWindow();
        }
    }

    /**
     * Count-up tick: shows the elapsed time, then adds a second. Removing before posting keeps a
     * single pending UPDATE_EXAM_TIME message.
     */
    private void updateExamTime() {
        examAnswerTime.setText(TimeUtils.formateDuration(startTime));
        startTime += 1000L;
        handler.removeMessages(Constant.UPDATE_EXAM_TIME);
        handler.sendEmptyMessageDelayed(Constant.UPDATE_EXAM_TIME, 1000L);
    }

    @Override
    public void showDataError(String errorMessage) {
        // Closes any leave-warning dialog before showing the error.
        examWarningDialog.cancel();
        showShortToast(errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage messageEvent) {
        // position is the question's page index; the question type is read from the stored
        // question's template rather than from the message.
        int position = messageEvent.position;
        int type = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        String answerJson;
        String answer = messageEvent.answer;
        // Single-choice and true/false answers move to the next page after 100 ms, except on the
        // last page.
        if (type == 1 || type == 3) {
            if (position < fragments.size() - 1) {
                new Handler().postDelayed(() -> examViewpager.setCurrentItem(position + 1), 100);
            }
        }
        // The card entry counts as unanswered only when both the text answer and the multi list
        // are empty; card numbers are 1-based, hence position + 1.
        if (examCardPop != null && TextUtils.isEmpty(answer) && (messageEvent.multi.size() <= 0)) {
            examCardPop.updateCard(position + 1, false);
        } else if (examCardPop != null) {
            examCardPop.updateCard(position + 1, true);
        }
        // The stored AnswerBean is changed in place, so answerList always holds the latest answer
        // for the position.
        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(1);

        switch (type) {
            case 1: //选择题
            case 3: //判断题
                List<String> lists = new ArrayList<>();
                lists.add(answer);
                answerBean.setAnswerOptList(lists);
                break;
            case 2: //多选题
                answerBean.setAnswerOptList(messageEvent.multi);
                break;
            case 4: //填空题
                answerBean.setAnswerBlankList(messageEvent.multi);
                break;
            case 5:  //问答题
                answerBean.setSpecialAnswer(answer);
                break;
            // Template type 6 clears any sub-answers and records the answer under the inner
            // question type carried by the message. For the other types, typeValue keeps the value
            // set when the question was loaded.
            case 6: //材料题
                answerBean.setTypeValue(6);
                answerBean.setSubAnswerList(null);
                switch (messageEvent.type) {
                    case 1: //选择题
                        answerBean.setTypeValue(1);
                        List<String> list1 = new ArrayList<>();
                        list1.add(answer);
                        answerBean.setAnswerOptList(list1);
                        break;
                    case 2: //多选题
                        answerBean.setTypeValue(2);
                        answerBean.setAnswerOptList(messageEvent.multi);
                        break;
                    case 3: //判断题
                        answerBean.setTypeValue(3);
                        List<String> list2 = new ArrayList<>();
                        list2.add(answer);
                        answerBean.setAnswerOptList(list2);
                        break;
                    case 4: //填空题
                        answerBean.setTypeValue(4);
                        answerBean.setAnswerBlankList(messageEvent.multi);
                        break;
                    case 5:  //问答题
                        answerBean.setTypeValue(5);
                        answerBean.setAnswerBlankList(null);
                        answerBean.setAnswerOptList(null);
                        answerBean.setSpecialAnswer(answer);
                        break;
                }
                break;
        }

        Gson gson = new Gson();
        answerJson = gson.toJson(answerBean);
        try {
            // The catch branch cannot run in practice, because Java requires every platform to
            // support UTF-8.
            String json = URLEncoder.encode(answerJson, "utf-8");
            Log.i("wtf", "无子题answerJson:" + answerJson);
            mPresenter.saveQuestionRecord(String.valueOf(messageEvent.examRecordId), String.valueOf(messageEvent.questionId), json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + answerJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage messageEvent) {
        // position is the page index of the parent question, and messageEvent.index names the
        // sub-question being answered.
        int position = messageEvent.position;
        questionsList.get(position).getExamQuestion().getId();
        int templateType = questionsList.get(position).getExamQuestion().getTemplateContent().getType();

        if (examCardPop != null && TextUtils.isEmpty(messageEvent.answer) && (messageEvent.multi.size() <= 0))//子题答案都没有选中
        {
            examCardPop.updateCard(position + 1, false);
        } else if (examCardPop != null) {
            examCardPop.updateCard(position + 1, true);
        }

        // The parent answer is marked as having sub-questions, with its typeValue set from the
        // parent's template type.
        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(2);
        answerBean.setTypeValue(templateType);
        // The sub-answer list sent here holds only the sub-question this event changed.
        List<AnswerBean.SubAnswerListBean> list = new ArrayList<>();
        AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
        subAnswerListBean.setIndex(messageEvent.index);
        subAnswerListBean.setType(1);
        subAnswerListBean.setTypeValue(messageEvent.type);

        switch (messageEvent.type) {
            case 1: //选择题
            case 3: //判断题
                List<String> list3 = new ArrayList<>();
                list3.add(messageEvent.answer);
                subAnswerListBean.setAnswerOptList(list3);
                break;
            case 2: //多选题
                subAnswerListBean.setAnswerOptList(messageEvent.multi);
                break;
            case 4: //填空题
                subAnswerListBean.setAnswerBlankList(messageEvent.multi);
                break;
            case 5:  //问答题
                subAnswerListBean.setSpecialAnswer(messageEvent.answer);
                break;
        }
        list.add(subAnswerListBean);
        answerBean.setSubAnswerList(list);
        Gson gson = new Gson();
        String answerJson = gson.toJson(answerBean);
        try {
            String json = URLEncoder.encode(answerJson, "utf-8");
            Log.i("wtf", "有子题answerJson:" + answerJson);
            mPresenter.saveQuestionRecord(String.valueOf(messageEvent.examRecordId), String.valueOf(messageEvent.questionId), json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + answerJson);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.UPDATE_EXAM_TIME:  //计时
                    updateExamTime();
                    break;
                case Constant.UPDATE_TRUE_EXAM_TIME:  //倒计时
                    updateTrueExamTime();
                    break;
            }
        }
    };

    @Override
    public void unRegisterSomething() {
        // Unregisters from EventBus and stops every pending tick, so no handler message outlives
        // the screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0L;
        if (mode == 1)//倒计时
        {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
        } else if (mode == 2)
        {
            handler.removeMessages(Constant.UPDATE_EXAM_TIME);
        }
        // Passing null removes all callbacks and messages of this handler, including both tick
        // kinds.
        handler.removeCallbacksAndMessages(null);//移除所有的消息
        RichText.clear(this);
        RichText.recycle();
    }

    /**
     * Request code for the settings screen; onActivityResult accepts its reply only with result
     * code 802.
     */
    private int REQUESTCODE = 801;
    /**
     * 1-based page number of the last requested question page.
     */
    private int currentPage = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning clears the flag set when this screen opened one of its own pages, and cancels
        // any running leave warning.
        openingOwnScreen = false;
        examWarning.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting ticks by a direct call shows the time and moves it one second at once. Only
        // modes 1 and 2 restart here.
        if (handler != null && mode == 1) {
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            updateExamTime();
        }
        audioManager.resume();
        videoManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While leaving the exam is forbidden, going to the background, other than to a page this
        // screen opened itself, starts the leave warning with the configured time and count,
        // unless its dialog is already showing. onResume cancels it again.
        if (!canLeave && !openingOwnScreen && !examWarningDialog.isVisible()){
            examWarning.start(leaveCount, leaveNum);
        }
        // The clock pauses while the screen is not in the foreground; audio and video are paused
        // too.
        if (handler != null && mode == 1) {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
        } else if (handler != null && mode == 2) {
            handler.removeMessages(Constant.UPDATE_EXAM_TIME);
        }
        audioManager.pause(false);
        videoManager.pause(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the setting only when it differs, so returning with an unchanged value does not
        // rebroadcast to the fragments.
        if (resultCode == 802)//设置界面返回值
        {
            if (requestCode == REQUESTCODE) {
                boolean isShowAnswer = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
                if (isShowAnswer != this.isShowAnswer) {
                    this.isShowAnswer = isShowAnswer;
                    showAnswer(this.isShowAnswer);
                }
            }
        }
    }

    /**
     * Both branches push the flag to every fragment and broadcast it; only the correction entry's
     * visibility differs.
     */
    private void showAnswer(boolean isShowAnswer) {
        if (isShowAnswer) {
            examChangeAnswer.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ExamContentFragment examContentFragment = (ExamContentFragment) fragment;
                examContentFragment.setShowAnswer(isShowAnswer);
            }
            // The same Message object is reused for every broadcast. Subscribers get what
            // SEND_ISSHOWANSWER and the boolean in obj.
            message.what = Constant.SEND_ISSHOWANSWER;
            message.obj = isShowAnswer;
            EventBus.getDefault().post(message);
        } else {
            examChangeAnswer.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ExamContentFragment examContentFragment = (ExamContentFragment) fragment;
                examContentFragment.setShowAnswer(isShowAnswer);
            }
            message.what = Constant.SEND_ISSHOWANSWER;
            message.obj = isShowAnswer;
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Handles the toolbar and bottom-bar buttons, mostly by stopping the clock before opening a
     * popup or page.
     */
    @OnClick({R.id.exam_back, R.id.exam_put_question, R.id.exam_answer_time, R.id.exam_true_answer_time, R.id.exam_change_answer, R.id.exam_question_collection, R.id.exam_question_card, R.id.exam_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back: {
                // The clock stops before the exit popup shows; closing the popup or choosing
                // continue starts it again.
                if (mode == 1) {
                    handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
                } else if (mode == 2) {
                    handler.removeMessages(Constant.UPDATE_EXAM_TIME);
                }
                if (examExitPop != null) {
                    examExitPop.showPopupWindow();
                } else {
                    finish();
                }
                break;
            }
            case R.id.exam_put_question: {

                // Submission needs the answer card to know whether questions are unanswered, so
                // without it only a retry toast shows.
                if (examCardPop == null) {
                    showShortToast("数据请求失败,请稍后再试!");
                    return;
                }
                if (mode == 1) {
                    handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
                } else if (mode == 2) {
                    handler.removeMessages(Constant.UPDATE_EXAM_TIME);
                }
                // With unanswered questions the unfinished popup shows first; otherwise the plain
                // finish confirmation.
                if (examCardPop.isExitUnFinishQuestion()) {
                    examUnFinishPop.showPopupWindow();
                } else {
                    examFinishPop.showPopupWindow();
                }
                break;
            }
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                showPauseWindowPop();
                break;
            case R.id.exam_question_card: {
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            }
            case R.id.exam_question_collection: {
                // The collect request needs at least one loaded question and a known exam type;
                // the result comes back in questionCollection.
                if (!questionsList.isEmpty() && examType > 0) {
                    int questionId = 0;
                    int currentItem = examViewpager.getCurrentItem();
                    questionId = questionsList.get(currentItem).getQuestionId();
                    mPresenter.questionCollection(localUserId, examType, examRecordId, questionId);
                }
                break;
            }
            // Opens the correction page for the question on screen. Setting openingOwnScreen first
            // stops onPause from starting the leave warning.
            case R.id.exam_change_answer: {
                int currentItem = examViewpager.getCurrentItem();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionsList.get(currentItem).getQuestionId());
                openingOwnScreen = true;
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            }
            // Settings open only after the answer card loads; the chosen show-answer value returns
            // through onActivityResult.
            case R.id.exam_setting: {
                if (examCardPop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                    openingOwnScreen = true;
                    startActivityForResult(ExamSettingActivity.class, bundle, REQUESTCODE);
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tapping the time label again while paused closes the pause popup, and its dismiss listener
     * restarts the clock.
     */
    private void showPauseWindowPop() {
        if (examPausePop.isShowing()) {
            examPausePop.dismiss();
        } else {
            if (mode == 1) {
                handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
                // In countdown mode the pause popup shows the time spent in this session, not the
                // time remaining.
                examPausePop.setPauseTime(TimeUtils.formateDuration(trueAnswerTime));
            } else if (mode == 2) {
                handler.removeMessages(Constant.UPDATE_EXAM_TIME);
                examPausePop.setPauseTime(examAnswerTime.getText().toString());
            }
            examPausePop.showPopupWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns to portrait; in portrait it stops the clock and opens
        // the exit popup, or finishes if that popup is missing.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                changeScreenOrientation();
                return false;
            }
            if(mode==1)
            {
                handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
            }else if(mode==2)
            {
                handler.removeMessages(Constant.UPDATE_EXAM_TIME);
            }
            if(examExitPop!=null)
            {
                examExitPop.showPopupWindow();
            }else
            {
                finish();
            }

        }
        // false is returned for every key and super.onKeyDown is never called.
        return false;
    }

    @Override
    public void onCardItemClick(int position) {
        // Card numbers start at 1 and pager pages at 0; false jumps without the scroll animation.
        examViewpager.setCurrentItem(position - 1, false);
    }

    @Override
    public void onIsContinueClick(boolean isContinue) {
        // Leaving from the pause popup saves the record as unfinished only when the card reports
        // unanswered questions; otherwise the screen just closes.
        if (!isContinue) {
            if (examCardPop != null && examCardPop.isExitUnFinishQuestion()) {
                if (mode == 1) {
                    // Seconds reported = this session's countdown seconds + earlier seconds.
                    // Example: 120 ticks and examTimeMillis 300000 give 120 + 300 = 420.
                    long tureAnswerTime = (trueAnswerTime / 1000L + examTimeMillis / 1000L);
                    if (!isCourse) {
                        examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_UN_FINISH, 0);
                    } else {
                        //点击随堂练习请求数据
                        examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                    }
                } else {
                    long tureAnswerTime = startTime / 1000L + examTimeMillis / 1000L;
                    if (!isCourse) {
                        examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_UN_FINISH, 0);
                    } else {
                        //点击随堂练习请求数据
                        examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                    }
                }
                finish();
            } else {
                finish();
            }
        } else {
            // Choosing continue restarts the clock with an immediate tick.
            if (handler != null && mode == 1) {
                updateTrueExamTime();
            } else if (handler != null && mode == 2) {
                updateExamTime();
            }
        }
    }

    @Override
    public void saveExamRecordSuccess(PublicEntity entity) {
        examWarningDialog.cancel();
        if (entity.getEntity().getStatus() == 1) {
            finish();
            // UpdatePlanStatus carries 3 after a status of 1 and 2 otherwise, for subscribers
            // elsewhere.
            EventBus.getDefault().post(new UpdatePlanStatus(3));
        } else {
            EventBus.getDefault().post(new UpdatePlanStatus(2));
            Bundle bundle1 = new Bundle();
            bundle1.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle1.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle1.putBoolean("isPlan",isPlan);
            // The result page counts as this screen's own page, so leaving for it does not trigger
            // the leave warning.
            openingOwnScreen = true;
            if (entity.getEntity().getMarking() == 1)//主观题需要后台阅卷
            {
                startActivity(BackstageReviewActivity.class);
            } else if (entity.getEntity().getMarked() == 1)//主观题需要自评
            {
                startActivity(SelfEvaluationActivity.class, bundle1);
            } else {
                startActivity(ExamExerciseReportActivity.class, bundle1);
            }
        }
    }

    /**
     * 课程存在随堂练习点击
     */
    private long courseId;

    @Override
    public void saveCourseExam(ExamForCourseEntity entity) {
        // Shows the pass or fail popup built from the required and achieved score percentages;
        // closing either popup finishes the screen.
        examWarningDialog.cancel();
        if (entity.isAdopt()) {
            CourseExamSuccessPop courseExamSuccessPop = new CourseExamSuccessPop(this);
            courseExamSuccessPop.setOnExamExitClickListener(new CourseExamSuccessPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            courseExamSuccessPop.setInfo("恭喜，本节随堂练习顺利通过！设定得分率：" + entity.getScorePercent() + "%，你的得分率：" + entity.getUserPercent() + "%");
            courseExamSuccessPop.showPopupWindow();
        } else {
            CourseExamPop courseExamPop = new CourseExamPop(this);
            courseExamPop.setOnExamExitClickListener(new CourseExamPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {

                    finish();
                }
            });
            courseExamPop.setInfo("对不起，本节随堂练习未通过！设定得分率：" + entity.getScorePercent() + "%，你的得分率：" + entity.getUserPercent() + "%");
            courseExamPop.showPopupWindow();
        }

    }

    @Override
    public void showExamErrorData(ExamQusDetailsEntity entity) {
        // The message is kept because onExamErrorClick compares it with known error constants to
        // choose where to go.
        examErrorMessage = entity.getMessage();
        if (entity.getEntity() == null) {
            examErrorPop.setErrorTitle(examErrorMessage);
        } else {
            examErrorPop.setErrorTitle(examErrorMessage);
        }
        examErrorPop.showPopupWindow();
    }

    @Override
    public void onExamFinishClick() {
        if (mode == 1) {
            long tureAnswerTime = (trueAnswerTime / 1000L + examTimeMillis / 1000L);
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_FINISH, 0);
            } else {
                //随堂练习，点击完成时候请求数据，传入courseId，catalogId
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long tureAnswerTime = startTime / 1000L + examTimeMillis / 1000L;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_FINISH, 0);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examFinishPop.dismiss();
    }

    @Override
    public void onExamUnFinishClick() {
        if (mode == 1) {
            long tureAnswerTime = (trueAnswerTime / 1000L + examTimeMillis / 1000L);
            if (isCourse) {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_FINISH, 0);
            }
        } else {
            long tureAnswerTime = startTime / 1000L + examTimeMillis / 1000L;
            if (isCourse) {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_FINISH, 0);
            }
        }
        examUnFinishPop.dismiss();
    }

    @Override
    public void onExamContinueClick() {
        // Each continue choice posts the next tick one second later without an immediate tick, so
        // the displayed time does not jump.
        if (mode == 1) {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_TRUE_EXAM_TIME, 1000L);
        } else {
            handler.removeMessages(Constant.UPDATE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_EXAM_TIME, 1000L);
        }
    }

    @Override
    public void onExamDoneContinueClick() {
        if (mode == 1) {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_TRUE_EXAM_TIME, 1000L);
        } else {
            handler.removeMessages(Constant.UPDATE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_EXAM_TIME, 1000L);
        }
    }

    @Override
    public void onExamExitContinueClick() {
        if (mode == 1) {
            handler.removeMessages(Constant.UPDATE_TRUE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_TRUE_EXAM_TIME, 1000L);
        } else {
            handler.removeMessages(Constant.UPDATE_EXAM_TIME);
            handler.sendEmptyMessageDelayed(Constant.UPDATE_EXAM_TIME, 1000L);
        }
    }

    /**
     * Leaving through the exit popup saves the record with the unfinished status and the time
     * spent so far.
     */
    @Override
    public void onExamExitClick() {

        if (mode == 1) {
            long tureAnswerTime = (trueAnswerTime / 1000L + examTimeMillis / 1000L);
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_UN_FINISH, 0);
            } else {
                //点击随堂练习请求数据
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long tureAnswerTime = startTime / 1000L + examTimeMillis / 1000L;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(tureAnswerTime), Constant.EXAM_UN_FINISH, 0);
            } else {
                //点击随堂练习请求数据
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examExitPop.dismiss();
    }

    @Override
    public void onExamTimeFinishClick() {
        if (isCourse) {
            //点击随堂练习请求数据
            examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
        } else {
            // When time runs out the full allowed time is reported, in seconds. Example:
            // answerTime 60 gives "3600".
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(answerTime * 60), Constant.EXAM_FINISH, 0);
        }
    }

    @Override
    public void onExamErrorClick() {

        // Purchase-related errors open the order page for paperId before closing; the no-login
        // error opens the login page; any other error just closes.
        if (examErrorMessage.equals(Constant.EXAM_NO_BUY))//未购买
        {
            gotoBuy();
            finish();

        } else if (examErrorMessage.equals(Constant.EXAM_BUY_AGAIN))
        {
            gotoBuy();
            finish();

        } else if (examErrorMessage.equals(Constant.EXAM_NO_LOGIN))//未登录跳转登录界面
        {
            startActivity(LoginActivity.class, bundleHere);
            finish();

        } else {
            finish();
        }
    }

    @Override
    public void questionCollection(boolean success, String
            message, boolean isCollection) {
        // The server message is shown whether or not the request succeeded.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (success) {
            int currentItem = examViewpager.getCurrentItem();
            // The result is applied to the page on screen at the time the response arrives.
            questionsList.get(currentItem).setCollect(isCollection);
            if (isCollection) {
                collectionIcon.setImageResource(R.drawable.exam_collectioned);
            } else {
                collectionIcon.setImageResource(R.drawable.exam_collection);
            }
        }
    }

    //转支付页面
    private void gotoBuy() {
        // paperId comes from the intent and is 0 when the caller did not pass it.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
        startActivity(SubmitOrderActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Releases both players and stops any leave warning still running.
        super.onDestroy();
        audioManager.release();
        videoManager.release();
        examWarning.cancel();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait hides the video surface and its container; landscape shows them on a black
        // status bar and starts the controller's auto-hide timer.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setStatusBarNormal();

            examVideoContent.setVisibility(View.GONE);
            examSurfaceView.setVisibility(View.GONE);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarCompat.setStatusBarColor(this, Color.BLACK);

            examVideoContent.setVisibility(View.VISIBLE);
            this.toggleController(false);

            examSurfaceView.setVisibility(View.VISIBLE);
        }

    }

    public void changeScreenOrientation() {
        // Any requested orientation other than portrait, including the unspecified default,
        // switches the screen to portrait and turns full screen off.
        if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.videoManager.toggleFullScreen(true);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.videoManager.toggleFullScreen(false);
        }
    }

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void showSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "full surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("ExamMediaManager", "full surfaceChanged");
            // The display is handed to the player on each surface change rather than at creation.
            videoManager.setDisplay(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "full surfaceDestroyed");
        }
    };

    /**
     * Player callbacks update the play icon, time labels and seek bar, and each returns early if
     * the views it uses are null.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if(examVideoPlay == null || examVideoDuration == null || examVideoSeekBar == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoDuration.setText(TimeUtils.convertMillis(duration));
            // The seek bar's maximum is the duration, so its progress values are the same units
            // that onProgress reports and seekTo receives.
            examVideoSeekBar.setMax(duration);

            examVideoProgress.setVisibility(View.GONE);
            controllerContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onProgress(int progress) {
            if(fromUser) {
                return;
            }
            if(examVideoPosition == null || examVideoSeekBar == null) {
                return;
            }
            examVideoPosition.setText(TimeUtils.convertMillis(progress));
            examVideoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if(examVideoPlay == null || examVideoPosition == null || examVideoSeekBar == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            // Completion resets the labels and the bar to zero, hides the controller and, when in
            // landscape, returns to portrait.
            examVideoPosition.setText("0:00");
            examVideoDuration.setText("0:00");
            examVideoSeekBar.setProgress(0);

            examVideoProgress.setVisibility(View.VISIBLE);
            controllerContent.setVisibility(View.GONE);


            // 自动退出全屏
            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return;
            }
            changeScreenOrientation();
        }

        @Override
        public void onStart() {
            if(examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if(examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
        }
    };

    public ExamMediaManager audioManager;
    public ExamMediaManager videoManager;


    /**
     * The warning dialog is created once and reused; it is cancelled on resume, on errors and
     * after each save.
     */
    ExamWarningDialog examWarningDialog = new ExamWarningDialog();
    /**
     * Called by the warning utility: it shows the dialog with the count and seconds it passes, and
     * when finisheExam is true it submits the exam 4000 ms later.
     */
    ExamWarningUtils examWarning = new ExamWarningUtils() {
        @Override
        protected void onWarning(int seconds, int count, boolean finisheExam) {
            examWarningDialog.setWaringConfig(count, seconds, finisheExam);
            examWarningDialog.show(getSupportFragmentManager(),"");
            if (finisheExam) {
                new Handler().postDelayed(()->{
                    if (isCourse) {
                        examBeginPresenter.saveCourseExam(String.valueOf(ExamBeginAcitivity.this.courseId),
                                String.valueOf(ExamBeginAcitivity.this.catalogId),
                                String.valueOf(ExamBeginAcitivity.this.recordId));
                    } else {
                        // This automatic submission reports the full allowed time and passes 1 as
                        // the last argument, where every other submission passes 0.
                        examBeginPresenter.saveExamRecord(String.valueOf(ExamBeginAcitivity.this.recordId),
                                String.valueOf(ExamBeginAcitivity.this.answerTime * 60),
                                Constant.EXAM_FINISH, 1);
                    }
                },4000);
            }

        }
    };
    /**
     * Defaults allow leaving and copying until a loaded paper says otherwise.
     */
    private  boolean canLeave = true;
    /**
     * Set before opening a page of this screen's own so onPause skips the leave warning; onResume
     * clears it.
     */
    private boolean openingOwnScreen;
    private boolean canCopy = true;
    /**
     * Configured leave count and leave time, read only when leaving is forbidden and passed to the
     * warning's start.
     */
    private int leaveNum = 0;
    private int leaveCount = 0;

    /**
     * One note entry per loaded question, at the same index as questionsList.
     */
    private final List<Marks> markList =new ArrayList<>();

    /**
     * Index is the 0-based question position; an index beyond the list is ignored.
     */
    public void setMark(String content,String time,int index){
        if (markList.isEmpty() || markList.size() <= index){
            return;
        }
        markList.get(index).setMark(content);
        markList.get(index).setTime(time);
    }
    /**
     * The show flag starts false for every question and changes only through this method.
     */
    public void setMarkShow(boolean select,int index){
        if (markList.isEmpty() || markList.size() <= index){
            return;
        }
        markList.get(index).setShow(select);
    }


    /**
     * The getters return an empty string or false for an index beyond the list, so a fragment may
     * ask before all pages are loaded.
     */
    public String getMarkContent(int index){
        if (markList.isEmpty() || markList.size() <= index){
            return "";
        }
        return markList.get(index).getMark();
    }
    public String getMarkTime(int index){
        if (markList.isEmpty() || markList.size() <= index){
            return "";
        }
        return markList.get(index).getTime();
    }
    public boolean getMarkShow(int index){
        if (markList.isEmpty() || markList.size() <= index){
            return false;
        }
        return markList.get(index).isShow();
    }
}
