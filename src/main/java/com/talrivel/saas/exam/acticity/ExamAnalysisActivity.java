/*
 * Shows a swipeable analysis page for each exam question, built from a question list that reaches
 * onDataEvent as a sticky EventBus DataEvent, and hosts a full-screen video player. In
 * self-evaluation mode (EXAM_EVAL_KEY) only type-5 questions, and type-5 sub trunks inside type-6
 * questions, get pages. Scores the fragments post as ExamEvalMsg are stored and sent one by one,
 * and the bottom button submits the whole record. In the other mode every question gets a page,
 * with a parallel Marks list for notes, plus collection, error correction and an answer card
 * loaded through the presenter. The question list must be set before initData runs, or initData
 * returns without building any pages.
 */
package com.talrivel.saas.exam.acticity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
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
import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.contract.ExamSelfEvalContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.Marks;
import com.talrivel.saas.exam.entity.QuestionContentEntity;
import com.talrivel.saas.exam.fragment.ExamAnalysisFragment;
import com.talrivel.saas.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    /**
     * One fragment per pager position, in the same order the adapter shows them.
     */
    private ArrayList<Fragment> fragments;
    /**
     * In the non-evaluation mode, pager position i shows datas.get(i), which the collection,
     * correction and mark code rely on.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> datas;
    /**
     * Counts evaluation pages as they are built and is never reset here; getTotalQuestion returns
     * it.
     */
    private int questionCount;
    /**
     * 1-based page of the last reported bad score entry; onPageSelected converts it to a pager
     * index.
     */
    private int pageIndex;
    /**
     * Filled only in the non-evaluation mode, one entry per page, so in evaluation mode the mark
     * accessors fall through to their empty defaults.
     */
    private final List<Marks> markList = new ArrayList<>();
    private ArrayList<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questionsBeanArrayList;
    /**
     * recordId is used to load the answer card and to submit or report on the record; examType > 0
     * is required before a collection request is sent.
     */
    private int examType, recordId;
    private ExamSelfEvalPresenter examSelfEvalPresenter;
    private boolean isEval;
    private boolean isPlan;
    private boolean isHistoryFrom;
    /**
     * Stays null until setExamCard runs, which the card button checks.
     */
    private ExamAnalysisCardPop examCardPop;
    /**
     * Maps a question id to its latest self score; it is created only when initData runs in
     * evaluation mode.
     */
    private Map<Integer, Integer> selfEvalMap;
    private boolean isInputError;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Sets RichText's cache directory; unRegisterSomething later clears and recycles RichText.
        RichText.initCacheDir(this);
        // Both managers must exist before initData and the lifecycle callbacks, which call them
        // without null checks.
        audioManager = new ExamMediaManager();
        videoManager = new ExamMediaManager();
        examSelfEvalPresenter.attachView(this, this);
        // EventBus throws if the same subscriber registers twice. Registering also delivers any
        // sticky DataEvent to onDataEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        // A parsing entry hides the bottom bar and skips the answer-card request.
        parsing = getIntent().getBooleanExtra("parsing",false);
        isPlan =  getIntent().getBooleanExtra("isPlan",false);
        if (parsing){//解析过来
            examBottomBtn.setVisibility(View.GONE);
        }
        if (isEval) {
            examTitleName.setText("真题自评");
            examBottomBtn.setVisibility(View.GONE);
            examBottomEval.setVisibility(View.VISIBLE);
        } else {
            // Only read outside evaluation mode; it decides whether the report button opens the
            // report or just closes.
            isHistoryFrom = getIntent().getBooleanExtra(Constant.HISTORY_TO_ANALYSIS, false);
            if (examType == 1) {//顶部显示
                analysisToReportTv.setText(getString(R.string.exam_report));
            }
        }
        // The card data comes back through setExamCard.
        if (!parsing)
            examSelfEvalPresenter.getExamCard(recordId);

        // Keeps the collection icon in step with the selected page, using the collect flag of the
        // bean stored in that fragment's arguments.
        analysisViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // The null and empty checks on datas short-circuit before fragments is indexed.
                if (datas != null && !datas.isEmpty() && ((ExamQuestionEntity.EntityBean.ListBean) fragments.get(index).getArguments().getSerializable(Constant.EXAM_DATA)).isCollect()) {
                    collectionIcon.setImageResource(R.drawable.exam_collectioned);
                } else {
                    collectionIcon.setImageResource(R.drawable.exam_collection);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // Wires the video controls first, so they work even when there is no question data.
        initFullVideo();
        // Both lists are reset rather than replaced, so a repeated call starts from empty instead
        // of adding duplicate pages.
        if (questionsBeanArrayList == null) {
            questionsBeanArrayList = new ArrayList<>();
        } else {
            questionsBeanArrayList.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // A second listener, this activity, runs alongside the anonymous one and pulls the pager
        // back while a score entry is invalid.
        analysisViewpager.addOnPageChangeListener(this);
        // Without data no adapter is set and the pager stays empty.
        if (datas == null) {
            return;
        }

        // Sets the icon for page 0, since onPageSelected does not fire for the initial page.
        if (!datas.isEmpty() && datas.get(0).isCollect()) {
            collectionIcon.setImageResource(R.drawable.exam_collectioned);
        } else {
            collectionIcon.setImageResource(R.drawable.exam_collection);
        }

        if (isEval) {
            selfEvalMap = new HashMap<>();
            int totalNum = 0;
            for (int index = 0; index < datas.size(); index++) {
                // Each type-5 question becomes one page. Both bundle numbers are running counts,
                // so for three such questions the pages get 1/1, 2/2 and 3/3.
                if (datas.get(index).getExamQuestion().getTemplateContent().getType() == 5) {
                    questionCount++;
                    totalNum++;
                    ExamAnalysisFragment examFragment = new ExamAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                    bundle.putInt(Constant.EXAM_NOW_NUM, totalNum);
                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                    bundle.putSerializable(Constant.EXAM_DATA, datas.get(index));
                    examFragment.setArguments(bundle);
                    fragments.add(examFragment);
                } else if (datas.get(index).getExamQuestion().getTemplateContent().getType() == 6) {
                    int num = datas.get(index).getExamQuestion().getTemplateContent().getSubTrunkList().size();
                    for (int i = 0; i < num; i++) {
                        if (datas.get(index).getExamQuestion().getTemplateContent().getSubTrunkList().get(i).getType() == 5) {
                            questionCount++;
                            totalNum++;
                            ExamAnalysisFragment examFragment = new ExamAnalysisFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                            bundle.putInt(Constant.EXAM_NOW_NUM, totalNum);
                            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                            bundle.putSerializable(Constant.EXAM_DATA, datas.get(index));
                            examFragment.setArguments(bundle);
                            fragments.add(examFragment);
                        }
                    }
                }
            }
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(questionPagerAdapter);
        } else {
            // Every question gets a page. nowNum is 1-based and the total is the list size, so 4
            // questions give (4,1) through (4,4).
            int totalNum = datas.size();
            int size = datas.size();
            int nowNum = 0;
            for (int index = 0; index < size; index++) {
                nowNum++;
                ExamAnalysisFragment examFragment = new ExamAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, totalNum);
                bundle.putInt(Constant.EXAM_NOW_NUM, nowNum);
                bundle.putSerializable(Constant.EXAM_DATA, datas.get(index));
                examFragment.setArguments(bundle);
                fragments.add(examFragment);
                // When a question has no note, its mark starts as empty text and time, and it
                // starts hidden.
                markList.add(new Marks((datas.get(index).getExamQuestionNote() != null ? datas.get(index).getExamQuestionNote().getNote() : ""),
                        (datas.get(index).getExamQuestionNote() != null ? datas.get(index).getExamQuestionNote().getUpdateTime() : ""), false));
            }
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(questionPagerAdapter);

            // EXAM_QUESTION_INDEX is 1-based, so 3 opens pager item 2. ViewPager clamps a negative
            // item to 0, so the default of -1 opens the first page.
            int index = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, -1);
            analysisViewpager.setCurrentItem(index - 1, false);
        }
    }

    @Override
    public void setExamCard(ExamCardEntity2 entity) {
        ArrayList<ExamCardSection> examCardList = new ArrayList<>();
        for (int index = 0; index < entity.getEntity().getLayeredCardDataList().size(); index++) {
            examCardList.add(new ExamCardSection(true, entity.getEntity().getLayeredCardDataList().get(index).getTemplateName()));
            for (int i = 0; i < entity.getEntity().getLayeredCardDataList().get(index).getCardList().size(); i++)
                examCardList.add(new ExamCardSection(new ExamCardEntity(entity.getEntity().getLayeredCardDataList().get(index).getCardList().get(i).getOrderlyIndex(), entity.getEntity().getLayeredCardDataList().get(index).getCardList().get(i).getScoreState())));
        }
        examCardPop = new ExamAnalysisCardPop(this, examCardList);
        examCardPop.setOnCardItemClickListener(position -> analysisViewpager.setCurrentItem(position - 1, false));
    }

    /**
     * Returns the evaluation page count built in initData; it stays 0 outside evaluation mode.
     */
    public int getTotalQuestion() {
        return questionCount;
    }

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        //自评成功
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putBoolean("isPlan",isPlan);
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    @Override
    public void questionCollection(boolean success, String msg, boolean isCollection) {
        // The toast shows the server message whether or not the request succeeded.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The current page's entry takes the new state from isCollection, so the icon stays right
        // when the user swipes back to it.
        if (success) {
            // The current pager item indexes datas directly, which matches only the
            // one-page-per-question layout.
            int questionIndex = analysisViewpager.getCurrentItem();
            datas.get(questionIndex).setCollect(isCollection);
            if (isCollection) {
                collectionIcon.setImageResource(R.drawable.exam_collectioned);
            } else {
                collectionIcon.setImageResource(R.drawable.exam_collection);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalError(Message message) {
        // what SCORE_INPUT_ERROR marks a bad score entry, and arg1 is the 1-based page holding it.
        // what SCORE_INPUT_BINGO clears the flag.
        if (message.what == Constant.SCORE_INPUT_ERROR) {
            pageIndex = message.arg1;
            Log.i("zqmsg",  "evalError: ---"+pageIndex);
            // While the flag is set, onPageSelected pulls the pager back to pageIndex and the
            // submit button refuses to send.
            isInputError = true;
        } else if (message.what == Constant.SCORE_INPUT_BINGO) {
            isInputError = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelfScore(ExamEvalMsg msg) {
        selfEvalMap.put(msg.questionId, msg.self_score);
        Logger.i("试题记录的ID" + msg.questionId);
        mPresenter.examMarkScore(String.valueOf(msg.questionId), String.valueOf(msg.type), String.valueOf(msg.index), String.valueOf(msg.self_score));
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        RichText.clear(this);
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.analysis_back, R.id.analysis_to_report, R.id.analysis_question_card, R.id.analysis_question_collection, R.id.analysis_question_correction, R.id.exam_bottom_eval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.analysis_to_report://根据是否历史记录过来判断跳转下一页还是pop
                // Coming from history, the report is opened with ANALYSIS_TO_REPORT set. Otherwise
                // closing returns to the screen that opened this one.
                if (isHistoryFrom) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
                    bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                    bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                    bundle.putBoolean("isPlan",isPlan);
                    startActivity(ExamExerciseReportActivity.class, bundle);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_question_card:
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.analysis_question_correction://纠错
                // Opens the correction screen for the question id on the current page.
                int correctIndex = analysisViewpager.getCurrentItem();
                if (datas == null) {
                    return;
                }
                int correctQuestionId = datas.get(correctIndex).getQuestionId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, correctQuestionId);
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            case R.id.analysis_question_collection:
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                // Sends the request only when examType is positive; the result arrives in
                // questionCollection.
                if (examType > 0) {
                    int questionIndex = analysisViewpager.getCurrentItem();
                    mPresenter.questionCollection(localUserId, examType, recordId, datas.get(questionIndex).getQuestionId());
                }
                break;
            case R.id.exam_bottom_eval:
                // Submits only when at least one score was entered and no bad entry is pending;
                // success arrives in showDataSuccess.
                if (selfEvalMap.isEmpty()) {
                    showShortToast("您还没有任何自评分数!");
                    return;
                }
                if (isInputError) {
                    showShortToast("您输入的分值有误,请检查重新输入");
                    return;
                }
                examSelfEvalPresenter.examMark(String.valueOf(recordId));
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (isInputError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisViewpager.setCurrentItem(pageIndex - 1,false);
                    showShortToast("请修改您输入的分值");
                }
            }, 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    public void setAdapter() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvent event) {
        datas = event.getData();
    }


    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;
    @BindView(R.id.analysis_question_card)
    LinearLayout questionCard;
    @BindView(R.id.analysis_question_collection_icon)
    ImageView collectionIcon;
    @BindView(R.id.analysis_question_correction)
    LinearLayout questionCorrection;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    /**
     * Set from the "parsing" extra; when true the bottom bar is hidden and no answer card is
     * requested.
     */
    private boolean parsing;

    @BindView(R.id.examVideoContent)
    FrameLayout examVideoContent;
    @BindView(R.id.examSurfaceView)
    SurfaceView examSurfaceView;
    @BindView(R.id.examVideoProgress)
    ProgressBar examVideoProgress;
    @BindView(R.id.controllerContent)
    LinearLayout controllerContent;
    @BindView(R.id.examVideoPlay)
    ImageView examVideoPlay;
    @BindView(R.id.examVideoPosition)
    TextView examVideoPosition;
    @BindView(R.id.examVideoDuration)
    TextView examVideoDuration;
    @BindView(R.id.examVideoFull)
    ImageView examVideoFull;
    @BindView(R.id.examVideoSeekBar)
    SeekBar examVideoSeekBar;

    /**
     * True while the user drags the seek bar; it blocks progress updates and the controller's
     * auto-hide.
     */
    private boolean fromUser;

    /**
     * Both are paused in onPause, resumed in onRestart and released in onDestroy.
     */
    public ExamMediaManager audioManager;
    public ExamMediaManager videoManager;
    /**
     * Registered as the full-screen listener in initFullVideo. Each callback returns early when
     * its views are not bound.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (examVideoPlay == null
                    || examVideoDuration == null
                    || examVideoSeekBar == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoDuration.setText(TimeUtils.convertMillis(duration));
            // Position and seek-bar progress share the same unit as duration, so onProgress
            // positions map straight onto the bar.
            examVideoSeekBar.setMax(duration);
            examVideoProgress.setVisibility(View.GONE);
            controllerContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onProgress(int position) {
            // Skipped during a drag so playback progress does not move the thumb away from the
            // user's finger.
            if (fromUser) return;
            if (examVideoPosition == null
                    || examVideoSeekBar == null) {
                return;
            }
            examVideoPosition.setText(TimeUtils.convertMillis(position));
            examVideoSeekBar.setProgress(position);
        }

        @Override
        public void onCompletion() {
            if (examVideoPlay == null
                    || examVideoPosition == null
                    || examVideoSeekBar == null) {
                return;
            }
            // Resets the controls to their empty state and, when the screen is not in portrait,
            // switches back to portrait.
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoPosition.setText("0:00");
            examVideoDuration.setText("0:00");
            examVideoSeekBar.setProgress(0);
            examVideoProgress.setVisibility(View.VISIBLE);
            controllerContent.setVisibility(View.GONE);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            }else {
                changeScreenOrientation();
            }
        }

        @Override
        public void onStart() {
            if (examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
        }
    };
    private boolean booleanExtra;

    /**
     * Only surfaceChanged hands the holder to videoManager, so video is drawn once the surface has
     * a size.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "full surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("ExamMediaManager", "full surfaceChanged");
            videoManager.setDisplay(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "full surfaceDestroyed");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        audioManager.pause(false);
        videoManager.pause(false);
    }

    /**
     * onRestart runs only after the activity was stopped, so a pause without a stop leaves both
     * players paused.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        audioManager.resume();
        videoManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioManager.release();
        videoManager.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape leaves full screen instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeScreenOrientation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the status bar and hides the full-screen container. Landscape shows it
        // on a black status bar with the controller visible and set to auto-hide.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setStatusBarNormal();
            examVideoContent.setVisibility(View.GONE);
            examSurfaceView.setVisibility(View.GONE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarCompat.setStatusBarColor(this, Color.BLACK);
            examVideoContent.setVisibility(View.VISIBLE);
            toggleController(false);
            examSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    public void changeScreenOrientation() {
        // Any requested orientation other than portrait switches to portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoManager.toggleFullScreen(true);

        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoManager.toggleFullScreen(false);

        }
    }

    private void initFullVideo() {
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        videoManager.setOnFullMediaListener(videoListener);
        // The play button shows the controller and toggles between pause and start.
        examVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController(false);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            }
        });
        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreenOrientation();
            }
        });
        // Tapping the video area hides a visible controller at once, or shows a hidden one with
        // auto-hide.
        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController(true);
            }
        });
        examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last dragged position; the seek happens only on release.
            int userSelectedPosition = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                examVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // fromUser is cleared before seeking so progress updates resume.
                fromUser = false;
                toggleController(false);
                videoManager.seekTo(userSelectedPosition);
            }
        });

    }

    private long controllerInterval;

    /**
     * With autoHide, a visible controller is hidden at once. Otherwise it is shown and a check
     * runs 5 s later, hiding it only if more than 5000 ms passed since the latest call. So a call
     * at 3 s keeps it visible past the check queued by a call at 0 s.
     */
    private void toggleController(boolean autoHide) {
        controllerInterval = System.currentTimeMillis();
        if (controllerContent.getVisibility() == View.GONE) {
            controllerContent.setVisibility(View.VISIBLE);
        } else if (autoHide) {
            controllerContent.setVisibility(View.GONE);
            return;
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromUser) return;
                if (System.currentTimeMillis() - controllerInterval > 5000) {
                    controllerContent.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * 存放标记
     */
    public void setMark(String mark, String time, int index) {

        // index is the pager position. An empty list or an out-of-range index is ignored.
        if (markList.isEmpty()) {
            return;
        }
        if (markList.size() > index) {
            markList.get(index).setMark(mark);
            markList.get(index).setTime(time);
        }
    }

    /**
     * Same bounds rule as setMark: nothing happens when the list is empty or the index is past its
     * end.
     */
    public void setMarkShow(boolean isShow, int index) {
        if (markList.isEmpty()) {
            return;
        }
        if (markList.size() > index) {
            markList.get(index).setShow(isShow);
        }
    }

    /**
     * Returns an empty string when there is no entry for the position, as in evaluation mode.
     */
    public String getMarkContent(int index) {
        if (markList.isEmpty()) {
            return "";
        }
        if (markList.size() > index) {
            return markList.get(index).getMark();
        }
        return "";
    }

    /**
     * Follows the same empty-string fallback as getMarkContent.
     */
    public String getMarkTime(int index) {
        if (markList.isEmpty()) {
            return "";
        }
        if (markList.size() > index) {
            return markList.get(index).getTime();
        }
        return "";
    }

    /**
     * 获取标记的显示
     */
    public boolean getMarkShow(int index) {
        // Returns false when there is no entry for the position.
        if (markList.isEmpty()) {
            return false;
        }
        if (markList.size() > index) {
            return markList.get(index).isShow();
        }
        return false;
    }
}
