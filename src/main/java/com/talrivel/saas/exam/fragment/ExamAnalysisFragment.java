/*
 * Renders one analysed exam question inside ExamAnalysisActivity, choosing a layout from the
 * template type carried in the fragment arguments. Option types (1 to 3) and sub-trunk questions
 * use a RecyclerView with a runtime-inflated header and footer, while types 4 and 5 fill the bound
 * scroll layout directly. Audio and video go through the activity's two shared ExamMediaManager
 * instances: each player resets the other before preparing, and leaving the page resets both.
 * Marks are kept per question in the activity at index examIndex - 1 and edited through
 * AddMarksActivity, whose result returns in onActivityResult. In evaluation mode, typed scores are
 * range-checked and posted on EventBus.
 */
package com.talrivel.saas.exam.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.AnswerEntity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.adapter.ExamOptionAnalysisAdapter;
import com.talrivel.saas.exam.adapter.ExamSubTrunkAnalysisAdapter;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSection2;
import com.talrivel.saas.exam.entity.SubMarkUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the analysis pager. It serves as the image-click listener for every rich text it
 * renders, and as the TextWatcher for the bound score field examScoreUser on the answer-type path.
 */
public class ExamAnalysisFragment extends BaseFragment implements OnImageClickListener, TextWatcher {

    /**
     * Views bound by ButterKnife belong to the fixed fragment layout. Only the answer-type path
     * (types 4 and 5) fills them, and its media rows are driven by the subjective listeners.
     */
    @BindView(R.id.analysis_question_index)
    TextView analysisQuestionIndex;
    @BindView(R.id.analysis_typeName)
    TextView analysisTypeName;
    @BindView(R.id.analysis_totalquestionCount)
    TextView analysisTotalquestionCount;
    @BindView(R.id.analysis_content)
    TextView analysisContent;
    @BindView(R.id.user_exam_grade)
    TextView userExamGrade;
    @BindView(R.id.user_exam_grade_layout)
    LinearLayout userExamGradeLayout;
    @BindView(R.id.analysis_content_toolBar)
    Toolbar analysisContentToolBar;
    @BindView(R.id.marks_content)
    TextView marksContent;
    @BindView(R.id.marks_edit)
    TextView marksEdit;
    @BindView(R.id.marks_edit_area)
    LinearLayout marksEditArea;
    @BindView(R.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R.id.show_marks_icon)
    ImageView showMarksIcon;
    @BindView(R.id.show_marks_text)
    TextView showMarksText;
    @BindView(R.id.show_marks)
    LinearLayout showMarks;
    @BindView(R.id.marks_times)
    TextView marksTimes;
    @BindView(R.id.add_marks)
    TextView addMarks;
    @BindView(R.id.exam_point_title)
    TextView examPointTitle;
    @BindView(R.id.exam_point_content)
    TextView examPointContent;
    @BindView(R.id.analysis_question_content_tv)
    TextView analysisQuestionContentTv;
    @BindView(R.id.user_input_score)
    LinearLayout userInputScore;
    @BindView(R.id.exam_score_trunk)
    TextView examScoreTrunk;
    @BindView(R.id.exam_score_user)
    EditText examScoreUser;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.teacher_comment)
    TextView examTeacherComment;
    @BindView(R.id.teacher_comment_lab)
    TextView examTeacherCommentLab;

    /**
     * These two containers are alternatives: each show method makes one visible and hides the
     * other, so a page never shows both the answer layout and the list.
     */
    @BindView(R.id.analysis_answerType_layout)
    NestedScrollView analysisAnswerTypeLayout;
    @BindView(R.id.answer_list)
    RecyclerView rightAnswerList;
    @BindView(R.id.user_answer_list)
    RecyclerView userAnswerList;
    @BindView(R.id.user_answer_list_layout)
    LinearLayout userAnswerListLayout;
    @BindView(R.id.answer_list_layout)
    LinearLayout answerListLayout;
    /**
     * The bound audio and video views here serve only setSubjectiveAudio and setSubjectiveVideo
     * and their listeners. The option and sub-trunk paths use views with the same ids, found in
     * the inflated header instead.
     */
    @BindView(R.id.examAudioProgress)
    ProgressBar audioProgress;
    @BindView(R.id.examAudioPlay)
    ImageView audioPlay;
    @BindView(R.id.examAudioPosition)
    TextView audioPosition;
    @BindView(R.id.examAudioDuration)
    TextView audioDuration;
    @BindView(R.id.examAudioSeekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.examAudioContent)
    LinearLayout audioContent;
    @BindView(R.id.examSurfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.controllerContent)
    LinearLayout controller;
    @BindView(R.id.examVideoPlay)
    ImageView videoPlay;
    @BindView(R.id.videoInitFrame)
    ImageView videoFrame;
    @BindView(R.id.examVideoPosition)
    TextView videoPosition;
    @BindView(R.id.examVideoDuration)
    TextView videoDuration;
    @BindView(R.id.examVideoSeekBar)
    SeekBar videoSeekBar;
    @BindView(R.id.examVideoFull)
    ImageView videoFull;
    @BindView(R.id.examVideoProgressView)
    View videoProgressView;
    @BindView(R.id.examVideoProgress)
    ProgressBar videoProgress;
    @BindView(R.id.examVideoContent)
    FrameLayout videoContent;
    @BindView(R.id.analysis_recyclerView)
    RecyclerView analysisRecyclerView;

    /**
     * The fields below are looked up in the header (getHeaderView) or footer (getFooterView)
     * inflated at runtime, so they stay null on the answer-type path. onActivityResult relies on
     * showMarksTextOb being null there to choose the bound mark views.
     */
    private TextView analysisOptionTv;
    private LinearLayout footUserExamGradeLayout;
    private TextView footUserExamGrade;
    private TextView subTrunkScore;
    private EditText subUserInput;
    private LinearLayout subUserInputLayout;
    private TextView rightAnswer;
    private ImageView rightImg;
    private LinearLayout rightLl;
    private TextView yourAnswer;
    private ImageView yourImg;
    private LinearLayout yourLl;
    private TextView teacherComment;
    private TextView teacherCommentLab;
    private TextView analysisFootContent;
    private ExamOptionAnalysisAdapter examOptionAdapter;
    private ExamSubTrunkAnalysisAdapter examSubTrunkAdapter;
    /**
     * The question record deserialised in initData. Every show method and listener reads it, so it
     * must be set before any of them runs.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;
    /**
     * Template type that drives the switch in initData: 1 and 3 are single-option, 2 is
     * multi-option, 4 and 5 use the answer layout, and any other value uses the sub-trunk list.
     */
    private int questionType;
    /**
     * One-based position taken from the arguments. Activity mark storage is indexed with examIndex
     * - 1, so the page showing question 3 reads and writes slot 2.
     */
    private int examIndex;
    /**
     * Evaluation flag from the arguments. It enables score entry, hides marks and some
     * teacher-comment rows, and takes the total count from the activity.
     */
    private boolean isEval;
    /**
     * Full score of the question, parsed from the template. sendInputErrorMsg uses it as the
     * inclusive upper bound of an accepted entry.
     */
    private double userScore;
    private View headView, botoomView, subBotoomView;
    /**
     * A single event object reused for every valid score. It carries questionId, type (2 with sub
     * trunks, 1 without) and the last accepted self_score.
     */
    private ExamEvalMsg examEvalMsg;
    /**
     * Created once in initData and posted repeatedly. message carries SCORE_INPUT_ERROR with arg1
     * set to examIndex, and msg carries SCORE_INPUT_BINGO.
     */
    private Message msg, message;
    private TextView analysisPointContent;
    /**
     * The Ob-suffixed mark views mirror the bound marks views, but they live in the option-type
     * footer built by getFooterView.
     */
    private LinearLayout marksLayoutOb;
    private LinearLayout marksEditAreaOb;
    private TextView addMarksOb;
    private LinearLayout showMarksOb;
    private ImageView showMarksIconOb;
    private TextView showMarksTextOb;
    private TextView marksContentOb;
    private TextView marksTimesOb;
    private TextView marksEditOb;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Initialises RichText's cache directory using the hosting activity as context, ahead of
        // the rendering done by setRichTextContent.
        RichText.initCacheDir(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The arguments must be present and carry EXAM_DATA. If the serializable is missing,
        // questionsBean is null and the first getter call below throws.
        int examTotalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        // Both messages are built here once, so every later score check posts the same instances.
        // arg1 lets a receiver tell which question reported an invalid score.
        message = new Message();
        msg = new Message();
        message.what = Constant.SCORE_INPUT_ERROR;
        msg.what = Constant.SCORE_INPUT_BINGO;
        examEvalMsg = new ExamEvalMsg();
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        message.arg1 = examIndex;
        analysisQuestionIndex.setText(String.valueOf(examIndex));
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        analysisTypeName.setText(questionsBean.getTemplateName());
        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();
        isEval = getArguments().getBoolean(Constant.EXAM_EVAL_KEY, false);
        examEvalMsg.questionId = questionsBean.getId();
        // The type is sent with examEvalMsg and also passed to the sub-trunk adapter: 2 when the
        // template has sub trunks, 1 otherwise.
        if (questionsBean.getExamQuestion().getTemplateContent().isHaveSubTrunk()) {
            examEvalMsg.type = 2;
        } else {
            examEvalMsg.type = 1;
        }
        // In evaluation mode the host must be ExamAnalysisActivity, or the cast throws. Otherwise
        // the count comes from EXAM_TOTAL_NUM and defaults to 0 when absent.
        if (isEval) {
            ExamAnalysisActivity examAnalysisActivity = (ExamAnalysisActivity) getActivity();
            analysisTotalquestionCount.setText(String.valueOf(examAnalysisActivity.getTotalQuestion()));
        } else {
            analysisTotalquestionCount.setText(String.valueOf(examTotalNum));
        }
        // One toolbar background is used when evaluating or when the user's option answer is
        // flagged correct, and the other in every remaining case.
        if (isEval || questionsBean.getUserAnswerJson().isOptAnswer()) {
            analysisContentToolBar.setBackgroundResource(R.color.col_d5f4ec);
        } else {
            analysisContentToolBar.setBackgroundResource(R.color.col_f7e3e3);
        }
        // Sizes the bound video container from DensityUtil.get16_9_height before any content is
        // shown. getHeaderView repeats the same sizing for the header's container.
        ViewGroup.LayoutParams layoutParams = videoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        videoContent.setLayoutParams(layoutParams);
        // Types 1 and 3 share single-choice rendering (isMulti false) and type 2 is multi-choice.
        // Any value outside 1 to 5, including a missing 0, falls to the sub-trunk list.
        switch (questionType) {
            case 1:
                showOptionType(false);
                break;

            case 2:
                showOptionType(true);
                break;

            case 3:
                showOptionType(false);
                break;

            case 4:
            case 5:
                showAnswerType();
                break;

            default:
                showSubType();
                break;
        }
    }

    /**
     * Builds the sectioned list for sub-trunk questions. Each sub trunk contributes a header
     * section holding its trunk text with the bean in t, followed by an item section for the same
     * bean. Two sub trunks therefore give header, item, header, item.
     */
    private void showSubType() {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ArrayList<ExamSection2> sections = new ArrayList<>();
        for (int i = 0; i < subTrunkList.size(); i++) {
            ExamSection2<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkListBeanExamSection2 = new ExamSection2<>(true, subTrunkList.get(i).getTrunk());
            subTrunkListBeanExamSection2.t = subTrunkList.get(i);
            sections.add(subTrunkListBeanExamSection2);
            ExamSection2<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkListBeanExamSection22 = new ExamSection2<>(subTrunkList.get(i));
            sections.add(subTrunkListBeanExamSection22);
        }
        // The adapter must exist before initSubTypeHead and addSubFoot, because both attach views
        // to it. Mark visibility, content and time for this question are read from activity slot
        // examIndex - 1.
        examSubTrunkAdapter = new ExamSubTrunkAnalysisAdapter(R.layout.item_sub_trunk_analysis,
                R.layout.item_sub_head_exam, sections, questionsBean.getId(), examEvalMsg.type, isEval,((ExamAnalysisActivity)requireActivity()).getMarkShow(examIndex-1),
                ((ExamAnalysisActivity)requireActivity()).getMarkContent(examIndex-1),((ExamAnalysisActivity)requireActivity()).getMarkTime(examIndex-1));
        initSubTypeHead();
        addSubFoot();
        // analysisOptionTv is assigned inside getHeaderView, called from initSubTypeHead, so the
        // trunk text can only be set after the header is built.
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);
        analysisRecyclerView.setAdapter(examSubTrunkAdapter);
        // No media type means no player. "1" selects video and any other non-empty value selects
        // audio. setVideo and setAudio work on the header fields that getHeaderView just filled.
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType()))
            return;
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            examVideoContent.setVisibility(View.VISIBLE);
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            examAudioContent.setVisibility(View.VISIBLE);
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }


    /**
     * EventBus callback raised from the sub-trunk list, delivered on the main thread. Only a page
     * currently visible to the user acts, so one off screen ignores the event. An update event
     * stores the expand state; any other event opens AddMarksActivity with subMark true, so
     * onActivityResult routes the result back to the sub-trunk adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubMarkUpdateEvent(SubMarkUpdateEvent event) {
        if (visibleToUser) {
            if (event.isUpdate()) {
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(event.isShow(), examIndex - 1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("questionRecordId", questionsBean.getId());
                bundle.putString("mark", event.getMarkContent());
                bundle.putBoolean("subMark", true);
                startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
            }
        }
    }

    /**
     * Fills the bound scroll layout for types 4 and 5. The two right/wrong icons of the answer
     * rows are always hidden on this path.
     */
    private void showAnswerType() {
        analysisAnswerTypeLayout.setVisibility(View.VISIBLE);
        analysisRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisQuestionContentTv);
        examIsRight.setVisibility(View.GONE);
        examYourIsRight.setVisibility(View.GONE);
        // In evaluation mode the template score must be a decimal string, or parseDouble throws. A
        // full score of 5 is shown as "5.0", and the fragment itself becomes the field's
        // TextWatcher.
        if (isEval) {
            userInputScore.setVisibility(View.VISIBLE);
            userScore = Double.parseDouble(questionsBean.getExamQuestion().getTemplateContent().getScore());
            examScoreTrunk.setText(String.valueOf(userScore));
            examScoreUser.addTextChangedListener(this);
        }
        // Type 4 builds two lists from the blank answers. The correct list only sets the answer
        // text. User entries also copy the per-blank status and set show, so AnswerAdapter shows a
        // right or wrong icon on those rows.
        if (questionType == 4) {
            examTeacherComment.setVisibility(View.GONE);
            examTeacherCommentLab.setVisibility(View.GONE);
            answerListLayout.setVisibility(View.VISIBLE);
            userAnswerListLayout.setVisibility(View.VISIBLE);
            rightAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is turned off so the lists scroll with the enclosing
            // NestedScrollView rather than on their own.
            rightAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter answerAdapter = new AnswerAdapter();
            rightAnswerList.setAdapter(answerAdapter);
            List<AnswerEntity> answerEntities = new ArrayList<>();
            for (int i = 0, size = questionsBean.getQuestionAnswerJson().getAnswerBlankList().size(); i < size; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getQuestionAnswerJson().getAnswerBlankList().get(i));
                answerEntities.add(answerEntity);
            }
            answerAdapter.addData(answerEntities);
            userAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            userAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter userAnswerAdapter = new AnswerAdapter();
            userAnswerList.setAdapter(userAnswerAdapter);
            List<AnswerEntity> userAnswerEntities = new ArrayList<>();
            for (int i = 0, size = questionsBean.getUserAnswerJson().getBlankAnswerMapList().size(); i < size; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).getAnswer());
                answerEntity.setTrue(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).isStatus());
                answerEntity.setShow(true);
                userAnswerEntities.add(answerEntity);
            }
            userAnswerAdapter.addData(userAnswerEntities);
        } else {
            // Type 5 shows the special answer rows. The teacher comment appears only outside
            // evaluation mode.
            if (!isEval) {
                examTeacherComment.setVisibility(View.VISIBLE);
                examTeacherCommentLab.setVisibility(View.VISIBLE);
            } else {
                examTeacherComment.setVisibility(View.GONE);
                examTeacherCommentLab.setVisibility(View.GONE);
            }
            examYourAnswerLl.setVisibility(View.VISIBLE);
            examRightAnswerLl.setVisibility(View.VISIBLE);
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
            examYourAnswer.setText(questionsBean.getUserAnswerJson().getSpecialAnswer());
            userExamGradeLayout.setVisibility(View.VISIBLE);
            userExamGrade.setText(questionsBean.getUserAnswerJson().getUserScore());
        }
        // Runs for both types, so the grade row is always shown. For type 5 it replaces the plain
        // score text set just above with the rich-text render of the same value.
        setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), userExamGrade);
        userExamGradeLayout.setVisibility(View.VISIBLE);
        // A null or empty comment shows the fixed placeholder text instead.
        if (TextUtils.isEmpty(questionsBean.getUserAnswerJson().getComment())) {
            examTeacherComment.setText("暂无");
        } else {
            examTeacherComment.setText(questionsBean.getUserAnswerJson().getComment());
        }
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
        // Knowledge-point values are joined in the map's insertion order, each followed by a
        // newline: {a:"P1", b:"P2"} gives "P1\nP2\n". A null or empty map leaves the point text as
        // the layout defines it.
        LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
        if (loresetDataMap != null && !loresetDataMap.isEmpty()) {

            StringBuffer sb = new StringBuffer();
            Iterator<Map.Entry<String, String>> iterator = loresetDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> map = iterator.next();
                sb.append(map.getValue() + "\n");
            }
            setRichTextContent(sb.toString(), examPointContent);
        }
        // Media on this path goes through the bound views and the subjective listeners, not the
        // header fields.
        setSubjectiveQuestion();

        // The marks section is revealed only outside evaluation mode.
        if (!isEval) {
            marksLayout.setVisibility(View.VISIBLE);
        }

        // An empty or null mark in the activity slot offers the add button. Otherwise the
        // existing-mark panel is shown.
        if (TextUtils.isEmpty(((ExamAnalysisActivity)requireActivity()).getMarkContent(examIndex-1))){
            addMarks.setVisibility(View.VISIBLE);
            showMarks.setVisibility(View.GONE);
        }else {
            addMarks.setVisibility(View.GONE);
            showMarks.setVisibility(View.VISIBLE);
        }

        // A new mark passes only the record id. The saved text and time come back through
        // onActivityResult under MARK_REQUEST_CODE.
        addMarks.setOnClickListener(v -> {
             Bundle bundle=new Bundle();
             bundle.putLong("questionRecordId",questionsBean.getId());
             startActivityForResult(AddMarksActivity.class,bundle,MARK_REQUEST_CODE);
        });

        // Restores the expand state kept in the activity, so a page rebuilt after swiping away
        // reopens as the user left it.
        if (((ExamAnalysisActivity)requireActivity()).getMarkShow(examIndex-1)){
            showMarksText.setText("收起");
            showMarksIcon.setImageResource(R.drawable.marks_hide);
            marksContent.setVisibility(View.VISIBLE);
            marksEditArea.setVisibility(View.VISIBLE);
        }else {
            showMarksText.setText("查看");
            showMarksIcon.setImageResource(R.drawable.marks_show);
            marksContent.setVisibility(View.GONE);
            marksEditArea.setVisibility(View.GONE);
        }
        marksContent.setText(((ExamAnalysisActivity)requireActivity()).getMarkContent(examIndex-1));
        marksTimes.setText(((ExamAnalysisActivity)requireActivity()).getMarkTime(examIndex-1));

        // The label text doubles as the state. If it reads the collapsed label the section
        // expands, and any other text collapses it. Each toggle stores the new state in the
        // activity slot.
        showMarks.setOnClickListener(v -> {
            if (showMarksText.getText().equals("查看")){
                showMarksText.setText("收起");
                showMarksIcon.setImageResource(R.drawable.marks_hide);
                marksContent.setVisibility(View.VISIBLE);
                marksEditArea.setVisibility(View.VISIBLE);
                ((ExamAnalysisActivity)requireActivity()).setMarkShow(true,examIndex-1);
            }else {
                showMarksText.setText("查看");
                showMarksIcon.setImageResource(R.drawable.marks_show);
                marksContent.setVisibility(View.GONE);
                marksEditArea.setVisibility(View.GONE);
                ((ExamAnalysisActivity)requireActivity()).setMarkShow(false,examIndex-1);
            }
        });

        // Editing passes the current mark text along with the record id, so AddMarksActivity
        // receives what is on screen.
        marksEdit.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            bundle.putLong("questionRecordId",questionsBean.getId());
            bundle.putString("mark",marksContent.getText().toString());
            startActivityForResult(AddMarksActivity.class,bundle,MARK_REQUEST_CODE);
        });
    }

    /**
     * Builds the option list for types 1 to 3. The adapter is chosen by the template type, the
     * same value initData switched on. For any other type examOptionAdapter would stay null and
     * initHead would throw, but initData only calls this for 1 to 3.
     */
    private void showOptionType(boolean isMulti) {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextList = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();
        switch (questionsBean.getExamQuestion().getTemplateContent().getType()) {
            case 1:
            case 3:
                // Types 1 and 3 highlight only the first entry of the user's option list. A
                // skipped question has an empty list, and no option is highlighted.
                List<String> userOptions = questionsBean.getUserAnswerJson().getAnswerOptList();
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), userOptions.isEmpty() ? "" : userOptions.get(0), isMulti);
                break;

            case 2:
                // The user's options are joined with commas, so ["A","C"] becomes "A,C". An empty
                // list gives an empty string, and no option is highlighted.
                StringBuilder sb = new StringBuilder();
                List<String> answerOptList = questionsBean.getUserAnswerJson().getAnswerOptList();
                for (String s : answerOptList) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                        sb.append(s);
                    } else {
                        sb.append(s);
                    }
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), sb.toString(), isMulti);
                break;
        }
        // initHead and addFoot must run first, because they create analysisOptionTv,
        // footUserExamGrade and the teacher comment views used right after. Both require
        // examOptionAdapter to be set.
        initHead();
        addFoot();
        setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), footUserExamGrade);
        footUserExamGradeLayout.setVisibility(View.VISIBLE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);
        analysisRecyclerView.setAdapter(examOptionAdapter);
        // The teacher comment is hidden for option types, but its text is still filled.
        teacherComment.setVisibility(View.GONE);
        teacherCommentLab.setVisibility(View.GONE);
        if (TextUtils.isEmpty(questionsBean.getUserAnswerJson().getComment())) {
            teacherComment.setText("暂无");
        } else {
            teacherComment.setText(questionsBean.getUserAnswerJson().getComment());
        }
        // Same media selection as the sub-trunk path: empty means none, "1" means video, anything
        // else means audio.
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType()))
            return;
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            examVideoContent.setVisibility(View.VISIBLE);
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            examAudioContent.setVisibility(View.VISIBLE);
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }

    }

    /**
     * Attaches a fresh header to the option adapter. Its score row is visible only in evaluation
     * mode, as set in getHeaderView.
     */
    private void initHead() {
        View view = getHeaderView();
        examOptionAdapter.addHeaderView(view);
    }

    /**
     * Hides the header score row that getHeaderView shows in evaluation mode, so no whole-question
     * score is typed on a sub-trunk page.
     */
    private void initSubTypeHead() {
        View viewSub = getHeaderView();
        LinearLayout linearLayout = (LinearLayout) viewSub.findViewById(R.id.user_input_score);
        linearLayout.setVisibility(View.GONE);
        examSubTrunkAdapter.addHeaderView(viewSub);
    }

    /**
     * The footer is attached only when the adapter exists and has no footer yet, so a repeated
     * call never stacks a second one. A non-null but empty map renders an empty paragraph, and a
     * null map leaves the point text untouched.
     */
    private void addSubFoot() {
        View bView = getSubFootView();
        if (examSubTrunkAdapter == null || examSubTrunkAdapter.getFooterLayoutCount() != 1) {
            if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
                examSubTrunkAdapter.addFooterView(bView);
                LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
                StringBuffer sb = new StringBuffer();
                if (loresetDataMap != null) {
                    Iterator<Map.Entry<String, String>> iterator = loresetDataMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> map = iterator.next();
                        sb.append(map.getValue() + "\n");
                    }
                    setRichTextContent(sb.toString(), subExamPointContent);
                }
            }
        }
    }

    /**
     * Knowledge-point view of the sub-trunk footer, assigned in getSubFootView.
     */
    private TextView subExamPointContent;

    /**
     * Inflates against the RecyclerView's parent without attaching, so the view gets proper layout
     * params while the adapter decides where it goes. The view is inflated even when addSubFoot
     * then declines to add it.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        subExamPointContent = (TextView) subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }


    /**
     * Inflates a new header and repoints every header-based field at it. A later call would rebind
     * those fields to the newer header, but each fragment calls it once, through either initHead
     * or initSubTypeHead.
     */
    private View getHeaderView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam_eval, (ViewGroup) analysisRecyclerView.getParent(), false);
        analysisOptionTv = (TextView) headView.findViewById(R.id.exam_option_content);
        subUserInputLayout = (LinearLayout) headView.findViewById(R.id.user_input_score);
        examAudioContent = headView.findViewById(R.id.examAudioContent);
        examAudioProgress = headView.findViewById(R.id.examAudioProgress);
        examAudioPlay = headView.findViewById(R.id.examAudioPlay);
        examAudioPosition = headView.findViewById(R.id.examAudioPosition);
        examAudioDuration = headView.findViewById(R.id.examAudioDuration);
        examAudioSeekBar = headView.findViewById(R.id.examAudioSeekBar);

        examVideoContent = headView.findViewById(R.id.examVideoContent);
        examSurfaceView = headView.findViewById(R.id.examSurfaceView);
        controllerContent = headView.findViewById(R.id.controllerContent);
        examVideoPlay = headView.findViewById(R.id.examVideoPlay);
        examVideoPosition = headView.findViewById(R.id.examVideoPosition);
        examVideoDuration = headView.findViewById(R.id.examVideoDuration);
        examVideoSeekBar = headView.findViewById(R.id.examVideoSeekBar);
        examVideoFull = headView.findViewById(R.id.examVideoFull);
        examVideoProgressView = headView.findViewById(R.id.examVideoProgressView);
        examVideoProgress = headView.findViewById(R.id.examVideoProgress);
        videoInitFrame = headView.findViewById(R.id.videoInitFrame);

        // Gives the header's video container the same DensityUtil.get16_9_height sizing as the
        // bound container.
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        examVideoContent.setLayoutParams(layoutParams);
        if (isEval) {
            subUserInputLayout.setVisibility(View.VISIBLE);
        } else {
            subUserInputLayout.setVisibility(View.GONE);
        }
        subTrunkScore = (TextView) headView.findViewById(R.id.exam_score_trunk);
        // Each header inflation sets userScore to the template's full score, and
        // sendInputErrorMsg later uses that field as the upper bound. It must be a parseable
        // decimal string.
        userScore = Double.parseDouble(questionsBean.getExamQuestion().getTemplateContent().getScore());
        subTrunkScore.setText(String.valueOf(userScore));
        subUserInput = (EditText) headView.findViewById(R.id.exam_score_user);
        // Every change in the header score field runs the same validation as the bound field,
        // through sendInputErrorMsg.
        subUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strScore = subUserInput.getText().toString();
                sendInputErrorMsg(strScore);
            }
        });
        return headView;
    }

    /**
     * Builds the option-type footer. It repeats the inline mark logic on the Ob views, then fills
     * the answer, score, analysis and knowledge-point rows.
     */
    private void addFoot() {

        View bView = getFooterView();

        if (TextUtils.isEmpty(((ExamAnalysisActivity)requireActivity()).getMarkContent(examIndex-1))){
            addMarksOb.setVisibility(View.VISIBLE);
            showMarksOb.setVisibility(View.GONE);
        }else {
            addMarksOb.setVisibility(View.GONE);
            showMarksOb.setVisibility(View.VISIBLE);
        }

        addMarksOb.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            bundle.putLong("questionRecordId",questionsBean.getId());
            startActivityForResult(AddMarksActivity.class,bundle,MARK_REQUEST_CODE);
        });

        if (((ExamAnalysisActivity)requireActivity()).getMarkShow(examIndex-1)){
            showMarksTextOb.setText("收起");
            showMarksIconOb.setImageResource(R.drawable.marks_hide);
            marksContentOb.setVisibility(View.VISIBLE);
            marksEditAreaOb.setVisibility(View.VISIBLE);
        }else {
            showMarksTextOb.setText("查看");
            showMarksIconOb.setImageResource(R.drawable.marks_show);
            marksContentOb.setVisibility(View.GONE);
            marksEditAreaOb.setVisibility(View.GONE);
        }
        marksContentOb.setText(((ExamAnalysisActivity)requireActivity()).getMarkContent(examIndex-1));
        marksTimesOb.setText(((ExamAnalysisActivity)requireActivity()).getMarkTime(examIndex-1));

        showMarksOb.setOnClickListener(v -> {
            if (showMarksTextOb.getText().equals("查看")){
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
                ((ExamAnalysisActivity)requireActivity()).setMarkShow(true,examIndex-1);
            }else {
                showMarksTextOb.setText("查看");
                showMarksIconOb.setImageResource(R.drawable.marks_show);
                marksContentOb.setVisibility(View.GONE);
                marksEditAreaOb.setVisibility(View.GONE);
                ((ExamAnalysisActivity)requireActivity()).setMarkShow(false,examIndex-1);
            }
        });

        marksEditOb.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            bundle.putLong("questionRecordId",questionsBean.getId());
            bundle.putString("mark",marksContentOb.getText().toString());
            startActivityForResult(AddMarksActivity.class,bundle,MARK_REQUEST_CODE);
        });

        // The correct-answer icon is always hidden. The user's icon is set below from isOptAnswer.
        rightLl.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        yourLl.setVisibility(View.VISIBLE);
        // Content is filled only when the footer is first attached, so a second call neither adds
        // another footer nor rewrites its text.
        if (examOptionAdapter == null || examOptionAdapter.getFooterLayoutCount() != 1) {
            if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
                examOptionAdapter.addFooterView(bView);
                yourLl.setVisibility(View.VISIBLE);
                if (questionsBean.getUserAnswerJson().isOptAnswer()) {
                    yourImg.setBackgroundResource(R.drawable.answer_right);
                } else {
                    yourImg.setBackgroundResource(R.drawable.answer_wrong);
                }
                setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), footUserExamGrade);
                footUserExamGradeLayout.setVisibility(View.VISIBLE);
                // Type 2 shows comma-joined correct and user options, for example "A,B" against
                // "A,C". Types 1 and 3 show only the first entry of each list.
                if (questionType == 2) {
                    StringBuilder sb = new StringBuilder();
                    List<String> answerEntity = questionsBean.getQuestionAnswerJson().getAnswerOptList();
                    for (String s : answerEntity) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                            sb.append(s);
                        } else {
                            sb.append(s);
                        }
                    }
                    setRichTextContent(sb.toString(), rightAnswer);
                    StringBuilder yourSb = new StringBuilder();
                    List<String> userEntity = questionsBean.getUserAnswerJson().getAnswerOptList();
                    for (String s : userEntity) {
                        if (!TextUtils.isEmpty(yourSb)) {
                            yourSb.append(",");
                            yourSb.append(s);
                        } else {
                            yourSb.append(s);
                        }
                    }
                    setRichTextContent(yourSb.toString(), yourAnswer);
                } else {
                    // The right answer list must be non-empty, or get(0) throws. The user's list is
                    // empty for a skipped question, which shows no answer.
                    List<String> userOptions = questionsBean.getUserAnswerJson().getAnswerOptList();
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), rightAnswer);
                    setRichTextContent(userOptions.isEmpty() ? "" : userOptions.get(0), yourAnswer);
                }
                // Also renders the score into the bound grade view. That view sits in the answer
                // layout, which showOptionType has already hidden.
                setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), userExamGrade);
                userExamGradeLayout.setVisibility(View.VISIBLE);
                setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisFootContent);
                // Same newline join as in showAnswerType. Here an empty but non-null map sets an
                // empty paragraph, and null leaves the view unchanged.
                LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
                StringBuffer sb = new StringBuffer();
                if (loresetDataMap != null) {
                    Iterator<Map.Entry<String, String>> iterator = loresetDataMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> map = iterator.next();
                        sb.append(map.getValue() + "\n");
                    }
                    setRichTextContent(sb.toString(), analysisPointContent);
                }
            }
        }
    }

    /**
     * Inflates the footer against the RecyclerView's parent without attaching it, and caches every
     * answer and mark view it holds. The marks row is shown only outside evaluation mode.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        rightLl = (LinearLayout) botoomView.findViewById(R.id.exam_right_answer_ll);
        teacherComment = (TextView) botoomView.findViewById(R.id.teacher_comment);
        teacherCommentLab = (TextView) botoomView.findViewById(R.id.teacher_comment_lab);
        footUserExamGradeLayout = (LinearLayout) botoomView.findViewById(R.id.user_exam_grade_layout);

        rightAnswer = (TextView) botoomView.findViewById(R.id.exam_right_answer);
        rightImg = (ImageView) botoomView.findViewById(R.id.exam_is_right);
        yourLl = (LinearLayout) botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = (TextView) botoomView.findViewById(R.id.exam_your_answer);
        footUserExamGrade = (TextView) botoomView.findViewById(R.id.user_exam_grade);
        yourImg = (ImageView) botoomView.findViewById(R.id.exam_your_is_right);
        analysisFootContent = (TextView) botoomView.findViewById(R.id.analysis_content);

        analysisPointContent = (TextView) botoomView.findViewById(R.id.exam_point_content);

        marksLayoutOb = (LinearLayout) botoomView.findViewById(R.id.marks_layout);
        marksEditAreaOb = (LinearLayout) botoomView.findViewById(R.id.marks_edit_area);
        addMarksOb = (TextView) botoomView.findViewById(R.id.add_marks);
        showMarksOb = (LinearLayout) botoomView.findViewById(R.id.show_marks);
        showMarksIconOb = (ImageView) botoomView.findViewById(R.id.show_marks_icon);
        showMarksTextOb = (TextView) botoomView.findViewById(R.id.show_marks_text);
        marksContentOb = (TextView) botoomView.findViewById(R.id.marks_content);
        marksTimesOb = (TextView) botoomView.findViewById(R.id.marks_times);
        marksEditOb = (TextView) botoomView.findViewById(R.id.marks_edit);

        if (!isEval){
            marksLayoutOb.setVisibility(View.VISIBLE);
        }

        return botoomView;
    }

    /**
     * Only onImageReady acts: it sizes the holder to the width and height reported for the loaded
     * image. The other stages keep RichText's defaults.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onLoading(ImageHolder imageHolder) {

        }


        @Override
        public void onSizeReady(ImageHolder imageHolder, int i, int i1, ImageHolder.SizeHolder sizeHolder) {

        }


        @Override
        public void onImageReady(ImageHolder imageHolder, int i, int i1) {
            imageHolder.setSize(i, i1);
        }

        @Override
        public void onFailure(ImageHolder imageHolder, Exception e) {

        }

        @Override
        public void onInit(ImageHolder imageHolder) {

        }

    };


    /**
     * Null content shows a fixed placeholder without markup. Otherwise the text gets a leading
     * paragraph tag, so plain values such as a score take the same HTML path as formatted content.
     * Images scale fit_center, failed loads show the placeholder drawable, and taps reach
     * imageClicked. Any exception while building leaves the placeholder text.
     */
    private void setRichTextContent(String webContent, TextView textView) {
        try {
            RichText.from(webContent == null ? "无" : "<p>" + webContent)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(final ImageHolder holder, RichTextConfig config, final TextView textView) {
                            return getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        // Releases RichText's shared state when the fragment unregisters.
        RichText.recycle();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // The position indexes the URL list supplied by RichText, and only the tapped image is
        // sent to ExamPhotoActivity.
        startShowBigPhoto(imageUrls.get(position));
    }

    private void startShowBigPhoto(String photo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        intent.putExtra(Constant.EXAM_PHOTOS, photo);
        startActivity(intent);
    }

    @Override
    public void showDataSuccess(Object result) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Registered only in showAnswerType in evaluation mode, so this runs for the bound score
        // field and never for the header one.
        String strScore=examScoreUser.getText().toString();
        sendInputErrorMsg(strScore);
    }

    // Posts the error message when the entered score is outside 0..userScore, otherwise the score itself
    private void sendInputErrorMsg(String strScore){
        // An empty field posts nothing, so clearing it leaves receivers with the last message they
        // got.
        if (!strScore.isEmpty()) {
            // The entry is parsed as a whole number and compared against the full score held in
            // the userScore field; the local variable shadows that field. Example with a full
            // score of 10: "12" or "-1" posts message (what SCORE_INPUT_ERROR); "8" posts msg
            // (what SCORE_INPUT_BINGO) and then examEvalMsg with self_score 8.
            int userScore;
            try {
                userScore = Integer.parseInt(strScore);
            } catch (NumberFormatException e) {
                showShortToast("您输入的分值错误,请检查重新输入");
                EventBus.getDefault().post(message);
                return;
            }
            // Both bounds are inclusive: 0 and the full score are accepted, and anything outside
            // posts the error message. A decimal entry such as "4.5" fails integer parsing and
            // takes the error path above.
            if (userScore > this.userScore || userScore < 0) {
                showShortToast("您输入的分值错误,请检查重新输入");
                EventBus.getDefault().post(message);
            } else {
                EventBus.getDefault().post(msg);
                examEvalMsg.self_score=userScore;
                EventBus.getDefault().post(examEvalMsg);
            }
        }
    }

    /**
     * Drives the bound media views for types 4 and 5: no media type means nothing shown, "1" means
     * video, and any other value means audio.
     */
    private void setSubjectiveQuestion() {
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            videoContent.setVisibility(View.VISIBLE);
            setSubjectiveVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            audioContent.setVisibility(View.VISIBLE);
            setSubjectiveAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * A tap pauses when playing with progress past zero. It prepares from scratch while initAudio
     * is true, otherwise it resumes. Preparing resets the video manager first so only one stream
     * plays, shows the spinner until onPrepared, and swaps in subjectiveAudioListener.
     */
    private void setSubjectiveAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveAudio");
        // The click handler reads the field when tapped, not this parameter, so the last URL
        // stored by any setter is what gets prepared.
        this.mediaUrl = mediaUrl;
        final ExamMediaManager manager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        audioPlay.setOnClickListener(v -> {
            if (manager.isPlaying() && audioSeekBar.getProgress() > 0) {
                manager.pause(true);
            } else {
                if (initAudio) {
                    ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                    manager.reset();
                    audioProgress.setVisibility(View.VISIBLE);
                    audioPlay.setVisibility(View.INVISIBLE);
                    manager.clearOnMediaListener();
                    manager.addOnMediaListener(subjectiveAudioListener);
                    manager.setDataSource(this.mediaUrl);
                } else {
                    manager.start();
                }
            }
        });
        // dragPosition follows the finger and updates the time label live, but the player seeks
        // only on release. The shared fromUser flag stops player progress from moving the bar
        // mid-drag.
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int dragPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    dragPosition = progress;
                    audioPosition.setText(TimeUtils.convertMillis(dragPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                manager.seekTo(dragPosition);
            }
        });
    }

    /**
     * The cover frame's first tap prepares playback, and the play button only toggles pause and
     * start. The surface callback hands the display back to the shared manager after surface
     * changes.
     */
    private void setSubjectiveVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveVideo");
        this.mediaUrl = mediaUrl;
        final ExamMediaManager manager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoPlay.setOnClickListener(v -> {
            // The play button also counts as interaction: a non-forced toggle shows a hidden
            // controller and schedules its auto-hide.
            toggleController(false, controller);
            if (manager.isPlaying()) {
                manager.pause(true);
            } else {
                manager.start();
            }
        });
        // The cover tap resets the audio manager before preparing video, so both streams never
        // play together. It hides the cover, attaches subjectiveVideoListener and the surface,
        // then sets the source.
        videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager.isPlaying() && videoSeekBar.getProgress() > 0) {
                    manager.pause(true);
                } else {
                    ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                    manager.reset();
                    videoFrame.setVisibility(View.GONE);
                    manager.clearOnMediaListener();
                    manager.addOnMediaListener(subjectiveVideoListener);
                    manager.setDisplay(surfaceView.getHolder());
                    manager.setDataSource(ExamAnalysisFragment.this.mediaUrl);
                }
            }
        });
        videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
            }
        });
        // Tapping the container forces the toggle, hiding a visible controller immediately or
        // showing a hidden one.
        videoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController(true, controller);
            }
        });
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int dragPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    dragPosition = progress;
                    videoPosition.setText(TimeUtils.convertMillis(dragPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                // The spinner appears when a drag starts and is hidden by onSeekComplete once the
                // player finishes seeking.
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false, controller);
                manager.seekTo(dragPosition);
            }
        });
    }

    /**
     * Header-based audio views, filled by getHeaderView and used by setAudio and audioListener.
     */
    private SeekBar examAudioSeekBar;
    private ProgressBar examAudioProgress;
    private ImageView examAudioPlay;
    private TextView examAudioPosition, examAudioDuration;
    private LinearLayout examAudioContent;

    /**
     * Header-based video views, filled by getHeaderView and used by setVideo and videoListener.
     */
    private FrameLayout examVideoContent;
    private SurfaceView examSurfaceView;
    private LinearLayout controllerContent;
    private ImageView examVideoPlay, videoInitFrame, examVideoFull;
    private TextView examVideoPosition, examVideoDuration;
    private SeekBar examVideoSeekBar;
    private View examVideoProgressView;
    private ProgressBar examVideoProgress;

    /**
     * Same tap and seek behaviour as setSubjectiveAudio, but on the header views with
     * audioListener.
     */
    private void setAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setAudio");
        this.mediaUrl = mediaUrl;
        final ExamMediaManager manager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        examAudioPlay.setOnClickListener(v -> {
            if (manager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                manager.pause(true);
            } else {
                if (initAudio) {
                    ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                    manager.reset();
                    examAudioProgress.setVisibility(View.VISIBLE);
                    examAudioPlay.setVisibility(View.INVISIBLE);
                    manager.clearOnMediaListener();
                    manager.addOnMediaListener(audioListener);
                    manager.setDataSource(this.mediaUrl);
                } else {
                    manager.start();
                }
            }
        });
        examAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int dragPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    dragPosition = progress;
                    examAudioPosition.setText(TimeUtils.convertMillis(dragPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                manager.seekTo(dragPosition);
            }
        });
    }

    /**
     * Same behaviour as setSubjectiveVideo, but on the header views with videoListener and the
     * header controller.
     */
    private void setVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setVideo");
        this.mediaUrl = mediaUrl;
        final ExamMediaManager manager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        examVideoPlay.setOnClickListener(v -> {
            toggleController(false, controllerContent);
            if (manager.isPlaying()) {
                manager.pause(true);
            } else {
                manager.start();
            }
        });
        videoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                    manager.pause(true);
                } else {
                    ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                    manager.reset();
                    videoInitFrame.setVisibility(View.GONE);
                    manager.clearOnMediaListener();
                    manager.addOnMediaListener(videoListener);
                    manager.setDisplay(examSurfaceView.getHolder());
                    manager.setDataSource(ExamAnalysisFragment.this.mediaUrl);
                }
            }
        });
        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
            }
        });
        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController(true, controllerContent);
            }
        });
        examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int dragPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    dragPosition = progress;
                    examVideoPosition.setText(TimeUtils.convertMillis(dragPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                examVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false, controllerContent);
                manager.seekTo(dragPosition);
            }
        });
    }

    /**
     * Drives the header audio row. Each callback returns early when its views are missing. The
     * seek bar maximum is the duration, so progress and seek values share the manager's
     * millisecond units.
     */
    private ExamMediaManager.OnMediaListener audioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (examAudioPlay == null || examAudioDuration == null || examAudioSeekBar == null) return;
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioDuration.setText(TimeUtils.convertMillis(duration));
            examAudioSeekBar.setMax(duration);
            examAudioProgress.setVisibility(View.GONE);
            examAudioPlay.setVisibility(View.VISIBLE);
            // Clearing initAudio makes the next play tap resume instead of preparing again.
            initAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            // While the user drags, player progress is ignored so the thumb stays under the
            // finger.
            if (fromUser) return;
            if (examAudioPosition == null || examAudioSeekBar == null) return;
            examAudioPosition.setText(TimeUtils.convertMillis(progress));
            examAudioSeekBar.setProgress(progress);
        }


        @Override
        public void onCompletion() {
            if (examAudioPlay == null || examAudioPosition == null || examAudioSeekBar == null) return;
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioPosition.setText("0:00");
            examAudioDuration.setText("0:00");
            examAudioSeekBar.setProgress(0);
            // After completion the labels reset and initAudio returns to true, so the next tap
            // prepares the stream from the start.
            initAudio = true;
        }

        @Override
        public void onStart() {
            if (examAudioPlay == null) return;
            examAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examAudioPlay == null) return;
            examAudioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Drives the header video row, mirroring subjectiveVideoListener on the header fields.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (examVideoPlay == null || examVideoDuration == null || examVideoSeekBar == null)
                return;
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoDuration.setText(TimeUtils.convertMillis(duration));
            examVideoSeekBar.setMax(duration);
            examVideoProgress.setVisibility(View.GONE);
            examVideoProgressView.setVisibility(View.GONE);
            controllerContent.setVisibility(View.VISIBLE);
            // Once prepared, the controller is shown and an auto-hide is scheduled.
            toggleController(false, controllerContent);
        }

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Fits the header surface to the reported video size within its container.
            resizePlayer(width, height, examVideoContent, examSurfaceView);
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) return;
            if (examVideoPosition == null || examVideoSeekBar == null) return;
            examVideoPosition.setText(TimeUtils.convertMillis(progress));
            examVideoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (examVideoPlay == null || examVideoPosition == null || examVideoSeekBar == null || videoInitFrame == null)
                return;
            // Completion brings back the cover frame and spinner overlay and hides the controller,
            // so the next cover tap prepares playback again.
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoPosition.setText("0:00");
            examVideoDuration.setText("0:00");
            examVideoSeekBar.setProgress(0);
            videoInitFrame.setVisibility(View.VISIBLE);
            examVideoProgress.setVisibility(View.VISIBLE);
            examVideoProgressView.setVisibility(View.VISIBLE);
            controllerContent.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (examVideoPlay == null) return;
            examVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examVideoPlay == null) return;
            examVideoPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Registered on both surfaces. On surfaceChanged it hands the holder to the shared video
     * manager only when this page is visible to the user, so a page off screen cannot take over
     * the display.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated" + examIndex);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (getUserVisibleHint()) {
                Log.i("ExamMediaManager", "surfaceChanged" + examIndex);
                ((ExamAnalysisActivity) requireActivity()).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed" + examIndex);
        }
    };

    /**
     * Drives the bound video row on the answer-type path. It also reacts to full-screen changes by
     * hiding the surface in landscape and showing it again in portrait.
     */
    private ExamMediaManager.OnMediaListener subjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (videoPlay == null || videoDuration == null || videoSeekBar == null) return;
            videoPlay.setImageResource(R.drawable.exam_play);
            videoDuration.setText(TimeUtils.convertMillis(duration));
            videoSeekBar.setMax(duration);
            videoProgress.setVisibility(View.GONE);
            videoProgressView.setVisibility(View.GONE);
            controller.setVisibility(View.VISIBLE);
            toggleController(false, controller);
        }

        @Override
        public void onSeekComplete() {
            videoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onToggleFullScreen(boolean landscape) {
            if (landscape) {
                surfaceView.setVisibility(View.GONE);
            } else {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, videoContent, surfaceView);
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) return;
            if (videoPosition == null || videoSeekBar == null) return;
            videoPosition.setText(TimeUtils.convertMillis(progress));
            videoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (videoPlay == null || videoPosition == null || videoSeekBar == null || videoFrame == null)
                return;
            videoPlay.setImageResource(R.drawable.exam_play);
            videoPosition.setText("0:00");
            videoDuration.setText("0:00");
            videoSeekBar.setProgress(0);
            videoFrame.setVisibility(View.VISIBLE);
            videoProgress.setVisibility(View.VISIBLE);
            videoProgressView.setVisibility(View.VISIBLE);
            controller.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (videoPlay == null) return;
            videoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (videoPlay == null) return;
            videoPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Drives the bound audio row on the answer-type path. It shares initAudio with audioListener,
     * so a completion on either resets the flag for both play buttons.
     */
    private ExamMediaManager.OnMediaListener subjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (audioPlay == null || audioDuration == null || audioSeekBar == null) return;
            audioPlay.setImageResource(R.drawable.exam_play);
            audioDuration.setText(TimeUtils.convertMillis(duration));
            audioSeekBar.setMax(duration);
            audioProgress.setVisibility(View.GONE);
            audioPlay.setVisibility(View.VISIBLE);
            initAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) return;
            if (audioPosition == null || audioSeekBar == null) return;
            audioPosition.setText(TimeUtils.convertMillis(progress));
            audioSeekBar.setProgress(progress);
        }


        @Override
        public void onCompletion() {
            if (audioPlay == null || audioPosition == null || audioSeekBar == null) return;
            audioPlay.setImageResource(R.drawable.exam_play);
            audioPosition.setText("0:00");
            audioDuration.setText("0:00");
            audioSeekBar.setProgress(0);
            initAudio = true;
        }

        @Override
        public void onStart() {
            if (audioPlay == null) return;
            audioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (audioPlay == null) return;
            audioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * One flag shared by every seek bar. It is true between touch start and touch stop, and both
     * progress updates and the controller auto-hide skip while it is set.
     */
    private boolean fromUser;
    /**
     * True until a prepare completes, and true again after playback completes. It decides whether
     * a play tap prepares or resumes.
     */
    private boolean initAudio = true;
    /**
     * The URL most recently passed to a media setter. The play and cover handlers read it when
     * tapped.
     */
    private String mediaUrl;

    // Fits the player to the container height while keeping the video aspect ratio
    private void resizePlayer(int width, int height, View content, View player) {
        // A zero dimension returns early, avoiding division by zero. For a container 540 high and
        // a 1280x720 video, the player becomes 540*1280/720 = 960 wide and 540 high, centred. The
        // player's params must be FrameLayout.LayoutParams.
        if (width == 0 || height == 0) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        params.height = content.getHeight();
        params.width = content.getHeight() * width / height;
        params.gravity = Gravity.CENTER;
        player.setLayoutParams(params);
    }

    /**
     * Time the controller was last shown from hidden, shared by both controllers.
     */
    private long controllerInterval;

    // Shows the controller and hides it again after 5 seconds without interaction
    private void toggleController(final boolean force, final View controller) {
        // Hidden: show it, stamp the time and schedule the check. Visible and forced: hide it at
        // once with no timer. Visible and not forced: schedule a check without restamping, so
        // repeated taps do not extend the original five seconds.
        if (controller.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            controller.setVisibility(View.VISIBLE);
        } else {
            if (force) {
                controller.setVisibility(View.GONE);
                return;
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed check keeps the controller during a drag, and hides it only if more
                // than 5000 ms have passed since the last stamp.
                if (fromUser) return;
                if (System.currentTimeMillis() - controllerInterval > 5000L) {
                    controller.setVisibility(View.GONE);
                }
            }
        }, 5000L);
    }

    /**
     * Request code for every AddMarksActivity launch, checked in onActivityResult.
     */
    private final int MARK_REQUEST_CODE=11;

    /**
     * Mirrors the pager's visibility hint. SubMarkUpdateEvent reads it to decide whether this page
     * handles the event.
     */
    private boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is recorded even before the fragment is added, but the media and adapter work
        // waits until it is. Leaving the page resets both shared managers and hides sub-trunk
        // surfaces, and returning shows those surfaces again.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (!isAdded()) {
            return;
        }
        if (!isVisibleToUser) {
            ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
            ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(false);
            }
        } else {
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful mark result with this request code. The result intent is then
        // expected to carry mark and time, and the mark is saved into the activity slot for this
        // question.
        if (resultCode==Activity.RESULT_OK&&requestCode==MARK_REQUEST_CODE){
            String mark=data.getStringExtra("mark");
            String time=data.getStringExtra("time");
            boolean subMark=data.getBooleanExtra("subMark",false);
            ((ExamAnalysisActivity)requireActivity()).setMark(mark,time,examIndex-1);
            // Sub-trunk marks go to the sub-trunk adapter, which must exist. Otherwise the footer
            // views are updated when an option footer was built, or else the bound answer-layout
            // views. The panel is left expanded and that state is saved.
            if (subMark){
                examSubTrunkAdapter.markUpdate(true,mark,time);
            }else {
                if (showMarksTextOb!=null){
                    showMarksOb.setVisibility(View.VISIBLE);
                    addMarksOb.setVisibility(View.GONE);
                    showMarksTextOb.setText("收起");
                    showMarksIconOb.setImageResource(R.drawable.marks_hide);
                    marksContentOb.setText(mark);
                    marksTimesOb.setText(time);
                    marksContentOb.setVisibility(View.VISIBLE);
                    marksEditAreaOb.setVisibility(View.VISIBLE);
                }else {
                    showMarks.setVisibility(View.VISIBLE);
                    addMarks.setVisibility(View.GONE);
                    showMarksText.setText("收起");
                    showMarksIcon.setImageResource(R.drawable.marks_hide);
                    marksContent.setText(mark);
                    marksTimes.setText(time);
                    marksContent.setVisibility(View.VISIBLE);
                    marksEditArea.setVisibility(View.VISIBLE);
                }
            }
            ((ExamAnalysisActivity)requireActivity()).setMarkShow(true,examIndex-1);
        }
    }

    /**
     * Rows for fill-in-the-blank answers. Entries with show set get a right or wrong icon from
     * their status. Each label is the blank prefix, the row position plus one, a colon and the
     * answer, so the first row is numbered 1.
     */
    static class AnswerAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {

        public AnswerAdapter() {
            super(R.layout.item_blank_answer_layout);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AnswerEntity entity) {
            if (entity.isShow()) {
                baseViewHolder.setGone(R.id.item_answer_img, true);
                if (entity.isTrue()) {
                    baseViewHolder.setImageResource(R.id.item_answer_img, R.drawable.answer_right);
                } else {
                    baseViewHolder.setImageResource(R.id.item_answer_img, R.drawable.answer_wrong);
                }
            } else {
                baseViewHolder.setGone(R.id.item_answer_img, false);
            }

            baseViewHolder.setText(R.id.item_answer_tv, "空" + (baseViewHolder.getAdapterPosition() + 1) + "：" + entity.getAnswer());
        }


    }
}
