/*
 * Renders one exam question page hosted by ExamBeginAcitivity, lets the user answer it, and posts
 * option and free-text answers back through EventBus. initView reads the question and its settings
 * from the fragment arguments and picks a layout by template type: an option list for types 1 to
 * 3, blank rows for 4, a free-text box for 5 and a sub-question list for any other value. Marks,
 * their times and their expanded state are kept in the host activity under the slot examIndex - 1,
 * and this page reads and writes them there. initAnalysis adds or removes the answer and analysis
 * footer whenever isShowAnswer changes, either from initData or from a Message event. Audio and
 * video go through the activity's two shared ExamMediaManager instances, so a page swaps in its
 * own listener before preparing and resets both players when it stops being visible.
 */
package com.talrivel.saas.exam.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.adapter.ExamFillInAdapter;
import com.talrivel.saas.exam.adapter.ExamOptionAdapter;
import com.talrivel.saas.exam.adapter.ExamSubTrunkAdapter;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSection2;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.HtmlFormat;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item click listener for the option list and as the rich-text image click listener,
 * so taps on options and on inline images both end up in this fragment. Every cast of
 * requireActivity() to ExamBeginAcitivity below requires that activity as the host; any other host
 * throws ClassCastException.
 */
public class ExamContentFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, OnImageClickListener {
    /**
     * Set only in showSubTrunkTypeQuestion. The default branch of initAnalysis uses it without a
     * check, which works because both switches choose their branch from the same questionType.
     */
    private ExamSubTrunkAdapter examSubTrunkAdapter;
    /**
     * The deserialized question record from the arguments. Its id and exam record id go into every
     * answer message and every mark request.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;
    /**
     * Set only for types 1 to 3 in showQuestion. Stays null otherwise, which addFoot and
     * removeFoot check for.
     */
    private ExamOptionAdapter examOptionAdapter;
    private ExamFillInAdapter examFillInAdapter;
    /**
     * Template type, read once in initView. initView, initAnalysis, addFoot and onItemClick each
     * switch on it, so a new type has to be handled in all of them.
     */
    private int questionType;
    /**
     * The footer fields here are repointed each time getFooterView inflates a new footer. They
     * always refer to the most recently inflated footer, whether or not that footer was attached
     * to an adapter.
     */
    private LinearLayout rightLl, yourLl;
    private TextView rightAnswer , yourAnswer;
    private ImageView rightImg, yourImg;
    private TextView analysisContent;
    private TextView examPointContent;
    /**
     * Whether answers and analysis are shown. It is set by setShowAnswer or by the Message event,
     * and the screen only changes when initAnalysis runs.
     */
    private boolean isShowAnswer;
    private TextView footAnswerContent;
    private LinearLayout footAnswerContentLayout;
    private View botoomView;
    private View subBotoomView;
    private View headView;
    /**
     * When false, copy and paste are turned off on the free-text answer box, and the flag is also
     * passed to the fill-in and sub-question adapters. It defaults to true when the argument is
     * absent.
     */
    private boolean canCopy = true;
    private TextView subExamPointContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Views bound by ButterKnife from the fragment layout. The marks_ views in this group form the
     * page-level mark block, which is separate from the header copies kept in the Ob fields.
     */
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.marks_content)
    TextView marksContent;
    @BindView(R.id.marks_times)
    TextView marksTimes;
    @BindView(R.id.marks_edit)
    TextView marksEdit;
    @BindView(R.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R.id.marks_edit_area)
    LinearLayout marksEditArea;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;

    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.add_marks)
    TextView addMarks;
    @BindView(R.id.show_marks_icon)
    ImageView showMarksIcon;
    @BindView(R.id.show_marks_text)
    TextView showMarksText;
    @BindView(R.id.show_marks)
    LinearLayout showMarks;
    @BindView(R.id.answer_content)
    TextView answerContent;
    @BindView(R.id.answer_content_layout)
    LinearLayout answerContentLayout;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    /**
     * Shown to the user as the question number. examIndex - 1 is the slot passed to the activity's
     * mark getters and setters and placed in answer messages, so an argument of 3 reads and writes
     * slot 2.
     */
    private int examIndex;
    /**
     * Only the value 2 changes anything here: it makes the mark block visible in both the page and
     * the option header.
     */
    private int mode;
    /**
     * Copies of the mark widgets that live inside the option-list header. They stay null unless
     * getHeaderView has run, and that happens only for types 1 to 3.
     */
    TextView marksTimesOb;
    LinearLayout marksEditAreaOb;
    TextView addMarksOb;
    LinearLayout showMarksOb;
    ImageView showMarksIconOb;
    TextView showMarksTextOb;
    TextView marksContentOb;
    TextView marksEditOb;
    LinearLayout marksLayoutOb;

    /**
     * Builds the page in one pass. It sizes the video box, reads the arguments, dispatches on the
     * question type, then wires the page-level mark block to the activity's stored mark for slot
     * examIndex - 1.
     */
    @Override
    protected void initView() {
        // RichText needs its cache directory before any setRichTextContent call made by the show
        // methods below.
        RichText.initCacheDir(getActivity());
        // Registers the page so the Message event can toggle answers. initData repeats the
        // isRegistered check, so the page is never registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //宽度确定之后进行布局设置
        ViewGroup.LayoutParams layoutParams = videoContent.getLayoutParams();
        // The height comes from DensityUtil as a 16:9 height for the activity's screen, so the
        // video box has its shape before any video size is known.
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        videoContent.setLayoutParams(layoutParams);

        // Absent arguments fall back to 0 for the counts and mode and to true for canCopy. The
        // question itself has no fallback; a null one fails at getTemplateName just below.
        int totalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        examTotalquestionCount.setText(String.valueOf(totalNum));
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        mode = getArguments().getInt("mode", 0);
        canCopy = getArguments().getBoolean("canCopy", true);
        examQuestionIndex.setText(String.valueOf(examIndex));
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        examTypeName.setText(questionsBean.getTemplateName());
        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();

        // Types 1, 2 and 3 share the option list, 4 builds fill-in blanks and 5 builds the
        // free-text box. Every other value, including 0 from missing data, goes to the
        // sub-question layout.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                showQuestion();
                break;
            case 4:
                showFillInQuestion();
                break;
            case 5:
                showAnswerTypeQuestion();
                break;
            default:
                showSubTrunkTypeQuestion();
                break;
        }

        // Any mode other than 2 leaves the visibility the layout gives the mark block.
        if (mode == 2) {
            marksLayout.setVisibility(View.VISIBLE);
        }

        // An empty stored mark shows the add button. Any text shows the view and collapse toggle
        // instead.
        if (TextUtils.isEmpty(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1))) {
            addMarks.setVisibility(View.VISIBLE);
            showMarks.setVisibility(View.GONE);
        } else {
            addMarks.setVisibility(View.GONE);
            showMarks.setVisibility(View.VISIBLE);
        }

        // Adding a mark sends only the question record id. The result returns in onActivityResult
        // under MARK_REQUEST_CODE.
        addMarks.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });

        // Restores the label and icon from the activity's saved expanded state, so the toggle
        // matches how the user left it when they come back to this page. This block sets only the
        // label and icon, not the visibility of marksContent or marksEditArea.
        if (((ExamBeginAcitivity) requireActivity()).getMarkShow(examIndex - 1)) {
            showMarksText.setText("收起");
            showMarksIcon.setImageResource(R.drawable.marks_hide);
        } else {
            showMarksText.setText("查看");
            showMarksIcon.setImageResource(R.drawable.marks_show);
        }

        marksContent.setText(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1));
        marksTimes.setText(((ExamBeginAcitivity) requireActivity()).getMarkTime(examIndex - 1));

        // The toggle decides its direction by comparing the label text, so the collapse and view
        // strings must match the ones set in initView, getHeaderView and onActivityResult exactly.
        // Each flip also saves the new state in the activity slot.
        showMarks.setOnClickListener(v -> {
            if (showMarksText.getText().equals("查看")) {
                showMarksText.setText("收起");
                showMarksIcon.setImageResource(R.drawable.marks_hide);
                marksContent.setVisibility(View.VISIBLE);
                marksEditArea.setVisibility(View.VISIBLE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksText.setText("查看");
                showMarksIcon.setImageResource(R.drawable.marks_show);
                marksContent.setVisibility(View.GONE);
                marksEditArea.setVisibility(View.GONE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });

        // Editing also sends the mark text currently shown, so the edit screen can start from it.
        // The result comes back through the same request code as adding.
        marksEdit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContent.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
    }

    /**
     * Builds the sub-question list. Each sub-trunk becomes a header section that carries its trunk
     * text and its bean, followed by a content section, so three sub-trunks give six rows in that
     * order.
     */
    private void showSubTrunkTypeQuestion() {
        //如果是主观题的话
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        // For this type the trunk text and any media go into the page-level views, not into a list
        // header.
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        setSubjectiveQuestion();
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        List<ExamSection2> examSection2s = new ArrayList<>();
        for (int i = 0; i < subTrunkList.size(); i++) {
            ExamSection2 examSection2 = new ExamSection2(true, subTrunkList.get(i).getTrunk());
            examSection2.t = subTrunkList.get(i);
            examSection2s.add(examSection2);
            examSection2s.add(new ExamSection2(subTrunkList.get(i)));
        }
        // The adapter also receives the question number, both record ids and the copy flag. It
        // uses them for the sub-questions it shows.
        examSubTrunkAdapter = new ExamSubTrunkAdapter(R.layout.item_sub_trunk, R.layout.item_sub_head_exam, examSection2s,
                examIndex, questionsBean.getExamRecordId(), questionsBean.getId(), canCopy);
        examSubQuestionRecyclerview.setAdapter(examSubTrunkAdapter);
    }

    private void showAnswerTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examAnswerEdit.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.GONE);

        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        setSubjectiveQuestion();

        // getUserAnswerJson() is used directly here, so a type 5 question needs an answer object
        // in its data.
        examAnswerEdit.setText(questionsBean.getUserAnswerJson().getUserSpecialAnswer());
        // Copy and paste are turned off before the watcher is attached.
        if (!canCopy) {
            StringUtils.disableCopyAndPaste(examAnswerEdit);
        }
        // The saved text is put in the box before this watcher is added, so restoring it does not
        // post an answer.
        examAnswerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts the whole current text after every change, so the receiver always holds
                // the latest full answer. Clearing the box posts an empty string.
                ExamNormalAnswerMessage answerMessage = new ExamNormalAnswerMessage();
                answerMessage.position = examIndex - 1;
                answerMessage.answer = s.toString();
                answerMessage.questionId = questionsBean.getId();
                answerMessage.examRecordId = questionsBean.getExamRecordId();
                answerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
                EventBus.getDefault().post(answerMessage);
            }
        });
    }

    /**
     * Builds one row per blank for a fill-in question. The rows are labelled "1,", "2," and so on.
     */
    private void showFillInQuestion() {
        //如果是填空题的话
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        setSubjectiveQuestion();
        List<String> optionList = questionsBean.getExamQuestion().getTemplateContent().getOptionList();
        // Unlike the option and free-text paths, a null answer object is accepted here and treated
        // as no saved blanks.
        List<String> answerList = null;
        if (questionsBean.getUserAnswerJson() != null) {
            answerList = questionsBean.getUserAnswerJson().getAnswerBlankList();
        }
        List<FillInEntity> fillInEntities = new ArrayList<>();
        // Saved blanks decide the row count when there are any. Otherwise the row count is the
        // size of optionList, with empty text. For example, no saved blanks and three options give
        // the rows "1,", "2," and "3," all empty.
        if (answerList != null && answerList.size() > 0) {
            for (int i = 0; i < answerList.size(); i++) {
                fillInEntities.add(new FillInEntity((i + 1) + ",", answerList.get(i)));
            }
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                fillInEntities.add(new FillInEntity((i + 1) + ",", ""));
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, fillInEntities,
                examIndex, -1, questionsBean.getExamRecordId(), questionsBean.getId(),
                0, canCopy);
        // Any child click scrolls the list back to its first row through moveToPosition.
        examFillInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            moveToPosition(linearLayoutManager, examSubQuestionRecyclerview, 0);
        });
        examSubQuestionRecyclerview.setAdapter(examFillInAdapter);
    }

    /**
     * Option questions put the trunk, marks and media into a header view added to the option list,
     * so the page-level split view is hidden.
     */
    private void showQuestion() {
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionList = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();
        // Options whose key appears in the saved answers start as clicked, and a saved key that
        // matches no option is ignored. With saved ["A","C"] and options A to D, only A and C
        // start selected. This path uses getUserAnswerJson() directly, so the answer object must
        // be present.
        List<String> userAnswerList = questionsBean.getUserAnswerJson().getAnswerOptList();
        for (String selectOption : userAnswerList) {
            for (int i = 0; i < optionList.size(); i++) {
                if (selectOption.equals(optionList.get(i).getKey())) {
                    optionList.get(i).setClick(true);
                }
            }
        }
        examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, optionList, getActivity());
        examOptionAdapter.setOnItemClickListener(this);
        // initHead must run before the trunk is rendered and before setVideo or setAudio, because
        // examOptionTv and every header media view are looked up only while the header is
        // inflated.
        initHead();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examOptionTv);
        examOptionRecyclerView.setAdapter(examOptionAdapter);
        //处理媒体文件
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            //视频的格式
            examMediaType.setText("视频");
            examVideoContent.setVisibility(View.VISIBLE);
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            //音频的格式
            examMediaType.setText("音频");
            examAudioContent.setVisibility(View.VISIBLE);
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * 设置是否展示答案
     */
    public void setShowAnswer(boolean isShowAnswer) {
        // Only stores the flag. The footer changes the next time initAnalysis runs, from initData
        // or from the Message event.
        this.isShowAnswer = isShowAnswer;
    }

    /**
     * Runs on the main thread, which initAnalysis needs because it adds and removes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message message) {
        // Only what == SEND_ISSHOWANSWER is handled, and obj must then be a Boolean or the cast
        // throws. Every registered page gets the same message, so all built pages switch together.
        if (message.what == Constant.SEND_ISSHOWANSWER) {
            isShowAnswer = (boolean) message.obj;
            initAnalysis();
        }
    }

    /**
     * Trunk text view inside the option-list header. It stays null until getHeaderView runs.
     */
    private TextView examOptionTv;

    /**
     * 设置富文本内容
     */
    private void setRichTextContent(String htmlString, TextView textView) {
        // An empty source leaves the view untouched, so it keeps whatever it showed before.
        if (TextUtils.isEmpty(htmlString)) {
            return;
        }
        try {
            // Only sources containing an image tag written exactly this way go through HtmlFormat.
            // If the rewrite returns an empty string, the view shows "无" (none) instead.
            if (htmlString.contains("<img src=")) {
                htmlString = HtmlFormat.getNewExamContent(htmlString);
            }
            // Images are fitted and centered in the view, a failed image shows the placeholder
            // drawable, and taps on an image go to imageClicked. Of the image callbacks, only
            // onImageReady does anything.
            RichText.from(TextUtils.isEmpty(htmlString) ? "无" : htmlString).clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center).errorImage((holder, config, n) -> getResources().getDrawable(R.drawable.richtext_placeholder))
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            // Each image is sized to the width and height the loader reports once
                            // it is ready.
                            holder.setSize(width, height);
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {

                        }
                    }).imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            // Any exception while building or rendering leaves "无" (none) in the view.
            textView.setText("无");
        }
    }

    /**
     * Header media views for option questions. getHeaderView finds them, and they stay null for
     * other types, which use the ButterKnife-bound media views further down.
     */
    private TextView examAudioPosition;
    private TextView examAudioDuration;
    private SeekBar examAudioSeekBar;
    /**
     * URL of the question's media, stored by whichever set method ran. The play and cover handlers
     * read this field when they prepare playback.
     */
    private String mediaUrl;
    private TextView examVideoPosition, examVideoDuration;
    private SeekBar examVideoSeekBar;
    private TextView examMediaType;
    private ImageView examAudioPlay, examVideoPlay;
    private LinearLayout examAudioContent;
    private FrameLayout examVideoContent;
    private SurfaceView examSurfaceView;
    private ImageView examVideoFull;
    private ImageView videoInitFrame;
    private ProgressBar examVideoProgress;
    private View examVideoProgressView;
    private ProgressBar examAudioProgress;
    /**
     * Time in milliseconds when toggleController last made a controller visible. The delayed hide
     * compares against it.
     */
    private long controllerInterval;
    private LinearLayout controllerContent;

    /**
     * Opens the photo screen with a single image URL under EXAM_PHOTOS.
     */
    private void startShowBigPhoto(String url) {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, url);
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * Adds the header before showQuestion sets the adapter on the list, so the header is part of
     * the first layout.
     */
    private void initHead() {
        View newInstance = getHeaderView();
        examOptionAdapter.addHeaderView(newInstance);
    }

    /**
     * Inflates the header against the option list's parent without attaching it. It then wires a
     * second copy of the mark block the same way initView wires the page-level one, and collects
     * the header's media views.
     */
    private View getHeaderView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);

        marksLayoutOb = headView.findViewById(R.id.marks_layout);
        marksEditAreaOb = headView.findViewById(R.id.marks_edit_area);
        addMarksOb = headView.findViewById(R.id.add_marks);
        showMarksOb = headView.findViewById(R.id.show_marks);
        showMarksIconOb = headView.findViewById(R.id.show_marks_icon);
        showMarksTextOb = headView.findViewById(R.id.show_marks_text);
        marksContentOb = headView.findViewById(R.id.marks_content);
        marksTimesOb = headView.findViewById(R.id.marks_times);
        marksEditOb = headView.findViewById(R.id.marks_edit);

        if (mode == 2) {
            marksLayoutOb.setVisibility(View.VISIBLE);
        }

        // Same rule as the page-level block: an empty stored mark shows the add button, and any
        // text shows the toggle.
        if (TextUtils.isEmpty(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1))) {
            addMarksOb.setVisibility(View.VISIBLE);
            showMarksOb.setVisibility(View.GONE);
        } else {
            addMarksOb.setVisibility(View.GONE);
            showMarksOb.setVisibility(View.VISIBLE);
        }

        addMarksOb.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });

        if (((ExamBeginAcitivity) requireActivity()).getMarkShow(examIndex - 1)) {
            showMarksTextOb.setText("收起");
            showMarksIconOb.setImageResource(R.drawable.marks_hide);
        } else {
            showMarksTextOb.setText("查看");
            showMarksIconOb.setImageResource(R.drawable.marks_show);
        }

        marksContentOb.setText(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1));
        marksTimesOb.setText(((ExamBeginAcitivity) requireActivity()).getMarkTime(examIndex - 1));

        // This toggle writes the same activity slot as the page-level one, so both copies share
        // one saved expanded state.
        showMarksOb.setOnClickListener(v -> {
            if (showMarksTextOb.getText().equals("查看")) {
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksTextOb.setText("查看");
                showMarksIconOb.setImageResource(R.drawable.marks_show);
                marksContentOb.setVisibility(View.GONE);
                marksEditAreaOb.setVisibility(View.GONE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });

        marksEditOb.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContentOb.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });

        examMediaType = headView.findViewById(R.id.examMediaType);
        examAudioContent = headView.findViewById(R.id.examAudioContent);
        examAudioPlay = headView.findViewById(R.id.examAudioPlay);
        examAudioPosition = headView.findViewById(R.id.examAudioPosition);
        examAudioDuration = headView.findViewById(R.id.examAudioDuration);
        examAudioSeekBar = headView.findViewById(R.id.examAudioSeekBar);

        examVideoContent = headView.findViewById(R.id.examVideoContent);
        controllerContent = headView.findViewById(R.id.controllerContent);
        examSurfaceView = headView.findViewById(R.id.examSurfaceView);
        examVideoPlay = headView.findViewById(R.id.examVideoPlay);
        videoInitFrame = headView.findViewById(R.id.videoInitFrame);
        examVideoProgress = headView.findViewById(R.id.examVideoProgress);
        examVideoProgressView = headView.findViewById(R.id.examVideoProgressView);
        examAudioProgress = headView.findViewById(R.id.examAudioProgress);

        examVideoPosition = headView.findViewById(R.id.examVideoPosition);
        examVideoDuration = headView.findViewById(R.id.examVideoDuration);
        examVideoSeekBar = headView.findViewById(R.id.examVideoSeekBar);
        examVideoFull = headView.findViewById(R.id.examVideoFull);

        //宽度确定之后进行布局设置
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        // The header's video box gets the same 16:9 height as the page-level one.
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        examVideoContent.setLayoutParams(layoutParams);
        return headView;
    }

    /**
     * Attaches the answer footer to the option list at most once. The inner check adds it only
     * when the adapter exists and has no footer. A repeat call while answers are shown still
     * inflates a fresh footer through getFooterView but attaches nothing.
     */
    private void addFoot() {
        View newInstance = getFooterView();
        if (examOptionAdapter == null || examOptionAdapter.getFooterLayoutCount() != 1) {
            if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
                examOptionAdapter.addFooterView(newInstance);
                // The user's-answer row is hidden, so only the correct answer is shown.
                yourLl.setVisibility(View.GONE);
                switch (questionType) {
                    case 1:
                        //单选
                        rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        //多选
                        StringBuilder stringBuilder1 = new StringBuilder();
                        // Correct keys are joined with commas, so ["A","C"] gives "A,C". A
                        // separator is written only once the builder is non-empty, so a leading
                        // empty key gets no comma before the next key: ["","B"] gives "B".
                        for (String s : questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList()) {
                            if (!TextUtils.isEmpty(stringBuilder1)) {
                                stringBuilder1.append(",");
                                stringBuilder1.append(s);
                            } else {
                                stringBuilder1.append(s);
                            }
                        }
                        rightAnswer.setText(stringBuilder1.toString());
                        setRichTextContent(stringBuilder1.toString(), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        //判断
                        rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        //填空
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList()) {
                            if (!TextUtils.isEmpty(stringBuilder)) {
                                stringBuilder.append(",");
                                stringBuilder.append(s);
                            } else {
                                stringBuilder.append(s);
                            }
                        }
                        rightAnswer.setText(stringBuilder.toString());
                        setRichTextContent(stringBuilder.toString(), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        //问答题
                        rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer());
                        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // Analysis and knowledge points fill the same footer. The points are the values of
                // getLoresetDataMap in insertion order, one per line, so {k1:"a", k2:"b"} becomes
                // "a\nb\n". They are skipped when the map is null.
                setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
                LinkedHashMap<String, String> map = questionsBean.getLoresetDataMap();
                StringBuilder stringBuilder = new StringBuilder();
                if (map != null) {
                    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                        stringBuilder.append(stringStringEntry.getValue()).append("\n");
                    }
                    setRichTextContent(stringBuilder.toString(), examPointContent);
                }
            }
        }
    }

    /**
     * Removes footers only when exactly one is attached, which is the most addFoot ever adds.
     */
    private void removeFoot() {
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            examOptionAdapter.removeAllFooterView();
        }
    }

    /**
     * Attaches the knowledge-point footer to the sub-question list once, using the same check as
     * addFoot. Showing the answers themselves is left to the adapter through setIsShowAnswer.
     */
    private void addSubFoot() {
        View subFoot = getSubFootView();
        getFooterView();
        if (examSubTrunkAdapter == null || examSubTrunkAdapter.getFooterLayoutCount() != 1) {
            if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
                examSubTrunkAdapter.addFooterView(subFoot);
                LinkedHashMap<String, String> map = questionsBean.getLoresetDataMap();
                StringBuilder stringBuilder = new StringBuilder();
                if (map != null) {
                    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                        stringBuilder.append(stringStringEntry.getValue()).append("\n");
                    }
                    setRichTextContent(stringBuilder.toString(), subExamPointContent);
                }
            }
        }
    }

    private void removeSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            examSubTrunkAdapter.removeAllFooterView();
        }
    }

    /**
     * Each call inflates a new footer and repoints the footer fields at it. Callers decide whether
     * to attach the footer and then fill the fields.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);

        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisContent = botoomView.findViewById(R.id.analysis_content);
        examPointContent = botoomView.findViewById(R.id.exam_point_content);
        footAnswerContent = botoomView.findViewById(R.id.answer_content);
        footAnswerContentLayout = botoomView.findViewById(R.id.answer_content_layout);
        return botoomView;
    }

    /**
     * Inflates the knowledge-point footer for the sub-question list and keeps its single text view
     * for addSubFoot.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        subExamPointContent = subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    /**
     * 不用实现的方法
     */
    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Applies the current show-answer state. initAnalysis relies on questionType and the adapter
     * that the show methods in initView build.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAnalysis();
    }

    /**
     * 用于显示答案页面，及其他知识点
     */
    private void initAnalysis() {
        // Each branch adds or removes its own kind of footer. Type 5 instead changes a block that
        // is already in the page layout.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                if (isShowAnswer) {
                    addFoot();
                } else {
                    removeFoot();
                }
                break;
            case 4:
                if (isShowAnswer) {
                    addFillInFoot();
                } else {
                    removeFillInFoot();
                }
                break;
            case 5:
                if (isShowAnswer) {
                    getFooterView();
                    // For free-text questions the answer block is part of the fragment layout, so
                    // only its visibility and contents change. The user's-answer row and the
                    // right-or-wrong icon are hidden.
                    examAnswerLayout.setVisibility(View.VISIBLE);
                    examYourAnswerLl.setVisibility(View.GONE);
                    examIsRight.setVisibility(View.GONE);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), answerContent);
                    answerContentLayout.setVisibility(View.VISIBLE);

                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), answerAnalysisContent);
                    LinkedHashMap<String, String> map = questionsBean.getLoresetDataMap();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (map != null) {
                        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                            stringBuilder.append(stringStringEntry.getValue()).append("\n");
                        }
                        setRichTextContent(stringBuilder.toString(), answerExamPointContent);
                    }
                } else {
                    examAnswerLayout.setVisibility(View.GONE);
                }
                break;
            default:
                if (isShowAnswer) {
                    addSubFoot();
                } else {
                    removeSubFoot();
                }
                // The sub-question adapter is told the flag on every pass, whether answers are
                // being shown or hidden.
                examSubTrunkAdapter.setIsShowAnswer(isShowAnswer);
                break;
        }
    }

    private void removeFillInFoot() {
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            examFillInAdapter.removeAllFooterView();
        }
    }

    /**
     * Same once-only footer logic as addFoot, for the fill-in adapter. Here the right-or-wrong
     * icon is hidden as well. Correct blanks are joined with commas in the same way, so ["x","y"]
     * gives "x,y".
     */
    private void addFillInFoot() {
        View newInstance = getFooterView();
        if (examFillInAdapter == null || examFillInAdapter.getFooterLayoutCount() != 1) {
            if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
                examFillInAdapter.addFooterView(newInstance);
                yourLl.setVisibility(View.GONE);
                rightImg.setVisibility(View.GONE);
                switch (questionType) {
                    case 4:
                        //填空
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList()) {
                            if (!TextUtils.isEmpty(stringBuilder)) {
                                stringBuilder.append(",");
                                stringBuilder.append(s);
                            } else {
                                stringBuilder.append(s);
                            }
                        }
                        rightAnswer.setText(stringBuilder.toString());
                        setRichTextContent(stringBuilder.toString(), footAnswerContent);
                        footAnswerContentLayout.setVisibility(View.VISIBLE);
                        break;
                }
                setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
                LinkedHashMap<String, String> map = questionsBean.getLoresetDataMap();
                StringBuilder stringBuilder = new StringBuilder();
                if (map != null) {
                    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                        stringBuilder.append(stringStringEntry.getValue()).append("\n");
                    }
                    setRichTextContent(stringBuilder.toString(), examPointContent);
                }
            }
        }
    }

    /**
     * Single choice and true/false post one key per tap. Multiple choice updates the tapped
     * option's state and then posts the whole current selection.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (questionType) {
            case 1:
                //单选
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            case 2:
                //多选
                examOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(examOptionAdapter, position);
                break;
            case 3:
                //判断
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
        }
    }

    /**
     * Collects the keys of all clicked options in list order, so clicking C and then A posts
     * ["A","C"]. When no option is clicked, an empty list is posted.
     */
    private void sendToMultiOptionData(ExamOptionAdapter examOptionAdapter, int position) {
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data = examOptionAdapter.getData();
        List<String> answerList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                answerList.add(data.get(i).getKey());
            }
        }
        ExamNormalAnswerMessage answerMessage = new ExamNormalAnswerMessage();
        answerMessage.position = examIndex - 1;
        answerMessage.questionId = questionsBean.getId();
        answerMessage.examRecordId = questionsBean.getExamRecordId();
        answerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        answerMessage.multi = answerList;
        EventBus.getDefault().post(answerMessage);
    }

    /**
     * Posts the key of the adapter item at the click position as the answer, together with this
     * question's slot, ids and type.
     */
    private void sentToNext(ExamOptionAdapter examOptionAdapter, int position) {
        ExamNormalAnswerMessage answerMessage = new ExamNormalAnswerMessage();
        answerMessage.position = examIndex - 1;
        answerMessage.answer = examOptionAdapter.getItem(position).getKey();
        answerMessage.questionId = questionsBean.getId();
        answerMessage.examRecordId = questionsBean.getExamRecordId();
        answerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        EventBus.getDefault().post(answerMessage);
    }

    /**
     * Releases RichText resources and stops event delivery. The isRegistered check keeps a second
     * call from unregistering twice.
     */
    @Override
    public void unRegisterSomething() {
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Brings item n to the top when it is on screen, and otherwise jumps to it. For first 2, last
     * 6 and n 4, child index 2 is the item and the list scrolls by that child's top offset. If n
     * is at or before the first visible item, or past the last, scrollToPosition is used. With n
     * 0, as the fill-in click passes, the first branch runs whenever any item is visible.
     */
    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Opens the tapped image, picked by its index from the rich text's image list.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int clicked) {
        startShowBigPhoto(imageUrls.get(clicked));
    }

    /**
     * Media for types 4 and above uses the page-level views bound by ButterKnife. It follows the
     * same media-type rule as showQuestion.
     */
    private void setSubjectiveQuestion() {
        //处理媒体文件
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            //视频的格式
            videoContent.setVisibility(View.VISIBLE);
            setSubjectiveVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            //音频的格式
            audioContent.setVisibility(View.VISIBLE);
            setSubjectiveAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * True until audio has been prepared. Both audio paths share it: when true, the next play tap
     * prepares from mediaUrl, and when false it resumes. onPrepared clears it and onCompletion
     * sets it again.
     */
    private boolean initAudio = true;
    /**
     * Request code shared by the add and edit mark requests and checked in onActivityResult.
     */
    private final int MARK_REQUEST_CODE = 11;
    /**
     * Page-level media views bound from the fragment layout, used by questions that are not option
     * questions.
     */
    @BindView(R.id.examAudioContent)
    LinearLayout audioContent;
    @BindView(R.id.examAudioPlay)
    ImageView audioPlay;
    @BindView(R.id.examAudioPosition)
    TextView audioPosition;
    @BindView(R.id.examAudioDuration)
    TextView audioDuration;
    @BindView(R.id.examAudioSeekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.examAudioProgress)
    ProgressBar audioProgress;
    @BindView(R.id.examVideoContent)
    FrameLayout videoContent;
    @BindView(R.id.examSurfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.controllerContent)
    LinearLayout controller;
    @BindView(R.id.examVideoPlay)
    ImageView videoPlay;
    @BindView(R.id.videoInitFrame)
    ImageView videoFrame;
    @BindView(R.id.examVideoProgress)
    ProgressBar videoProgress;
    @BindView(R.id.examVideoProgressView)
    View videoProgressView;
    @BindView(R.id.examVideoPosition)
    TextView videoPosition;
    @BindView(R.id.examVideoDuration)
    TextView videoDuration;
    @BindView(R.id.examVideoSeekBar)
    SeekBar videoSeekBar;
    @BindView(R.id.examVideoFull)
    ImageView videoFull;
    //用户是否正在拖动进度条
    private boolean fromUser;

    private void setSubjectiveAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveAudio");
        // Stores the URL in the field. The click handler reads it from there when it prepares
        // playback.
        this.mediaUrl = mediaUrl;
        // The activity owns one audio manager that every page shares.
        ExamMediaManager audioManager = ((ExamBeginAcitivity) requireActivity()).audioManager;
        audioPlay.setOnClickListener(v -> {
            //是否正在播放
            if (audioManager.isPlaying() && audioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                //是否有播放过
                if (initAudio) {
                    ((ExamBeginAcitivity) requireActivity()).videoManager.reset();//重置已经开启的视频
                    //准备播放音频
                    audioManager.reset();
                    audioProgress.setVisibility(View.VISIBLE);//进度条显示
                    audioPlay.setVisibility(View.INVISIBLE);//开始按钮隐藏
                    // Clearing the old listeners first means only this page's listener gets
                    // callbacks from the shared manager. Resetting the video player just before
                    // keeps both players from running at once.
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(subjectiveAudioListener);
                    //设置数据源
                    audioManager.setDataSource(this.mediaUrl);
                } else {
                    //之前播放过，继续播放
                    audioManager.start();
                }
            }
        });

        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last position chosen by dragging. It starts at 0, keeps its value between drags, and
            // the player seeks to it only when a drag ends.
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label. Progress set from onProgress is ignored here.
                if (fromUser) {
                    userSelectedPosition = progress;
                    audioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting the fragment field stops onProgress from moving the bar while the thumb
                // is held.
                ExamContentFragment.this.fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = false;
                // Seeking waits until release, so the player gets one seek per drag rather than
                // one per movement.
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Only the page the user sees reacts. Its page-level surface is shown in portrait and hidden
     * in any other orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getUserVisibleHint()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                surfaceView.setVisibility(View.VISIBLE);
            } else {
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for page-level audio. Each one checks its views first because the shared manager
     * may call back after this page's views are gone.
     */
    private ExamMediaManager.OnMediaListener subjectiveAudioListener = new ExamMediaManager.OnMediaListener() {

        @Override
        public void onPrepared(int duration) {
            //回调时视图可能已被销毁
            if (audioPlay == null || audioDuration == null || audioSeekBar == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_play);
            audioDuration.setText(TimeUtils.convertMillis(duration));
            // The duration becomes the seek bar maximum, so progress, drag positions and seek
            // targets all use the duration's unit.
            audioSeekBar.setMax(duration);
            audioProgress.setVisibility(View.GONE);
            audioPlay.setVisibility(View.VISIBLE);
            // Clearing initAudio makes the next play tap resume instead of preparing again.
            initAudio = false;
        }

        @Override
        public void onProgress(int position) {
            // Skipped during a drag so the thumb stays where the user holds it.
            if (fromUser) {
                return;
            }
            if (audioPosition == null || audioSeekBar == null) {
                return;
            }
            audioPosition.setText(TimeUtils.convertMillis(position));
            audioSeekBar.setProgress(position);
        }

        @Override
        public void onStart() {
            if (audioPlay == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (audioPlay == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_play);
        }

        @Override
        public void onCompletion() {
            if (audioPlay == null || audioPosition == null || audioSeekBar == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_play);
            audioPosition.setText("0:00");
            audioDuration.setText("0:00");
            audioSeekBar.setProgress(0);
            // Setting initAudio again makes the next tap prepare from the URL.
            initAudio = true;
        }
    };

    /**
     * Wires the page-level video. The cover frame prepares playback, the play button toggles it,
     * the full-screen button asks the activity to rotate, and a tap on the box shows or hides the
     * controller.
     */
    private void setSubjectiveVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveVideo");
        this.mediaUrl = mediaUrl;
        final ExamMediaManager videoManager = ((ExamBeginAcitivity) requireActivity()).videoManager;
        // surfaceCallback repoints the shared player at this surface when the surface changes
        // while the page is visible.
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoPlay.setOnClickListener(view -> {
            // Shows the controller if it is hidden and schedules the auto-hide either way, then
            // toggles playback.
            toggleController(false, controller);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });
        videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the cover pauses only while playing with progress. Otherwise it resets
                // both players, hides the cover, swaps in this page's listener, points the display
                // at this surface and prepares the URL, in that order, so callbacks and frames
                // reach this page.
                if (videoManager.isPlaying() && videoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {

                    ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                    //准备播放视频
                    videoManager.reset();
                    videoFrame.setVisibility(View.GONE);//封面隐藏
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(subjectiveVideoListener);
                    //设置surfaceview
                    videoManager.setDisplay(surfaceView.getHolder());
                    //设置数据源
                    videoManager.setDataSource(ExamContentFragment.this.mediaUrl);
                }
            }
        });
        videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
            }
        });
        videoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the box hides a visible controller at once, or shows a hidden one and
                // schedules its auto-hide.
                toggleController(true, controller);
            }
        });
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    videoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = true;
                // The spinner stays visible until onSeekComplete hides it.
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = false;
                // Restarts the auto-hide after release, then seeks to the dragged position.
                toggleController(false, controller);
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Page-level video callbacks. The prepared callback reveals the controller, and the completion
     * callback brings the cover back, so the next cover tap prepares again.
     */
    private ExamMediaManager.OnMediaListener subjectiveVideoListener = new ExamMediaManager.OnMediaListener() {

        @Override
        public void onPrepared(int duration) {
            if (videoPlay == null || videoDuration == null || videoSeekBar == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_play);
            videoDuration.setText(TimeUtils.convertMillis(duration));
            videoSeekBar.setMax(duration);
            videoProgress.setVisibility(View.GONE);
            videoProgressView.setVisibility(View.GONE);
            // The controller is made visible first, so toggleController only schedules its hide.
            controller.setVisibility(View.VISIBLE);
            toggleController(false, controller);
        }

        @Override
        public void onSeekComplete() {
            videoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int w, int h) {
            // Fits the surface to the container's height at the video's aspect ratio.
            resizePlayer(w, h, videoContent, surfaceView);
        }

        @Override
        public void onProgress(int position) {
            if (fromUser) {
                return;
            }
            if (videoPosition == null || videoSeekBar == null) {
                return;
            }
            videoPosition.setText(TimeUtils.convertMillis(position));
            videoSeekBar.setProgress(position);
        }

        @Override
        public void onStart() {
            if (videoPlay == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (videoPlay == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_play);
        }

        @Override
        public void onCompletion() {
            if (videoPlay == null || videoPosition == null || videoSeekBar == null || videoFrame == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_play);
            videoPosition.setText("0:00");
            videoDuration.setText("0:00");
            videoSeekBar.setProgress(0);
            // The cover, spinner and overlay return and the controller hides, which restores the
            // state before the first tap.
            videoFrame.setVisibility(View.VISIBLE);
            videoProgress.setVisibility(View.VISIBLE);
            videoProgressView.setVisibility(View.VISIBLE);
            controller.setVisibility(View.GONE);
        }
    };

    /**
     * Header version of setSubjectiveAudio for option questions, using the header views and
     * audioListener. It shares initAudio with that method.
     */
    private void setAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setAudio");
        this.mediaUrl = mediaUrl;
        ExamMediaManager audioManager = ((ExamBeginAcitivity) requireActivity()).audioManager;
        examAudioPlay.setOnClickListener(view -> {
            //是否正在播放
            if (audioManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                //是否有播放过
                if (initAudio) {
                    ((ExamBeginAcitivity) requireActivity()).videoManager.reset();//重置已经开启的视频
                    //准备播放音频
                    audioManager.reset();
                    examAudioProgress.setVisibility(View.VISIBLE);//进度条显示
                    examAudioPlay.setVisibility(View.INVISIBLE);//开始按钮隐藏
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(audioListener);
                    //设置数据源
                    audioManager.setDataSource(this.mediaUrl);
                } else {
                    //之前播放过，继续播放
                    audioManager.start();
                }
            }
        });

        examAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    examAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = false;
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Same callbacks as subjectiveAudioListener, applied to the header audio views.
     */
    private ExamMediaManager.OnMediaListener audioListener = new ExamMediaManager.OnMediaListener() {

        @Override
        public void onPrepared(int duration) {
            //回调时视图可能已被销毁
            if (examAudioPlay == null || examAudioDuration == null || examAudioSeekBar == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioDuration.setText(TimeUtils.convertMillis(duration));
            examAudioSeekBar.setMax(duration);
            examAudioProgress.setVisibility(View.GONE);
            examAudioPlay.setVisibility(View.VISIBLE);
            // The next tap on the header play button resumes instead of preparing.
            initAudio = false;
        }

        @Override
        public void onProgress(int position) {
            if (fromUser) {
                return;
            }
            if (examAudioPosition == null || examAudioSeekBar == null) {
                return;
            }
            examAudioPosition.setText(TimeUtils.convertMillis(position));
            examAudioSeekBar.setProgress(position);
        }

        @Override
        public void onStart() {
            if (examAudioPlay == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examAudioPlay == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_play);
        }

        @Override
        public void onCompletion() {
            if (examAudioPlay == null || examAudioPosition == null || examAudioSeekBar == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioPosition.setText("0:00");
            examAudioDuration.setText("0:00");
            examAudioSeekBar.setProgress(0);
            initAudio = true;
        }
    };

    /**
     * Header version of setSubjectiveVideo, driving examSurfaceView and controllerContent through
     * videoListener.
     */
    private void setVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setVideo");
        this.mediaUrl = mediaUrl;
        final ExamMediaManager videoManager = ((ExamBeginAcitivity) requireActivity()).videoManager;
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        examVideoPlay.setOnClickListener(view -> {
            toggleController(false, controllerContent);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });
        videoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same cover logic as the page-level player: reset both players, hide the cover,
                // swap the listener, set this surface, then prepare.
                if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {

                    ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                    //准备播放视频
                    videoManager.reset();
                    videoInitFrame.setVisibility(View.GONE);//封面隐藏
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(videoListener);
                    //设置surfaceview
                    videoManager.setDisplay(examSurfaceView.getHolder());
                    //设置数据源
                    videoManager.setDataSource(ExamContentFragment.this.mediaUrl);
                }
            }
        });
        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
            }
        });
        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleController(true, controllerContent);
            }
        });
        examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = true;
                examVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamContentFragment.this.fromUser = false;
                toggleController(false, controllerContent);
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Same callbacks as subjectiveVideoListener, applied to the header video views.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {

        @Override
        public void onPrepared(int duration) {
            if (examVideoPlay == null || examVideoDuration == null || examVideoSeekBar == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoDuration.setText(TimeUtils.convertMillis(duration));
            examVideoSeekBar.setMax(duration);
            examVideoProgress.setVisibility(View.GONE);
            examVideoProgressView.setVisibility(View.GONE);
            controllerContent.setVisibility(View.VISIBLE);
            // controllerContent is already visible here, so this call only schedules the
            // auto-hide.
            toggleController(false, controllerContent);
        }

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int w, int h) {
            resizePlayer(w, h, examVideoContent, examSurfaceView);
        }

        @Override
        public void onProgress(int position) {
            if (fromUser) {
                return;
            }
            if (examVideoPosition == null || examVideoSeekBar == null) {
                return;
            }
            examVideoPosition.setText(TimeUtils.convertMillis(position));
            examVideoSeekBar.setProgress(position);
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

        @Override
        public void onCompletion() {
            if (examVideoPlay == null || examVideoPosition == null || examVideoSeekBar == null || videoInitFrame == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoPosition.setText("0:00");
            examVideoDuration.setText("0:00");
            examVideoSeekBar.setProgress(0);
            videoInitFrame.setVisibility(View.VISIBLE);
            examVideoProgress.setVisibility(View.VISIBLE);
            examVideoProgressView.setVisibility(View.VISIBLE);
            controllerContent.setVisibility(View.GONE);
        }
    };

    /**
     * Shared by both surfaces. Only surfaceChanged acts, and only for the visible page, since
     * every page feeds the one video manager.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated" + examIndex);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Without this check, a hidden page's surface change would repoint the shared player
            // at that hidden surface.
            if (getUserVisibleHint()) {
                Log.i("ExamMediaManager", "surfaceChanged" + examIndex);
                ((ExamBeginAcitivity) requireActivity()).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed" + examIndex);
        }
    };

    /**
     * Fits the surface to the container's height and scales its width by the video's aspect ratio.
     * Zero sizes are skipped, which avoids dividing by zero. A 1280x720 video in a 540-pixel-high
     * box gets a 960x540 centered surface. The surface's layout params must be FrameLayout params,
     * as the cast requires.
     */
    private void resizePlayer(int videoWidth, int videoHeight, View videoContent, View mTextureView) {
        if (videoWidth != 0 && videoHeight != 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTextureView.getLayoutParams();
            lp.height = videoContent.getHeight();
            lp.width = videoContent.getHeight() * videoWidth / videoHeight;
            lp.gravity = Gravity.CENTER;
            mTextureView.setLayoutParams(lp);
        }
    }

    /**
     * A hidden controller is shown and stamped with the current time. A visible one is hidden at
     * once when refresh is true. A visible one with refresh false keeps its old timestamp, and in
     * both non-hiding cases a hide check is scheduled.
     */
    private void toggleController(boolean refresh, View view) {
        if (view.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            view.setVisibility(View.VISIBLE);
        } else if (refresh) {
            view.setVisibility(View.GONE);
            return;
        }
        // The Handler uses the calling thread's looper. The check does nothing while a seek bar is
        // being dragged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromUser) {
                    return;
                }
                // Hides only if more than 5000 ms have passed since the controller was last made
                // visible. A check scheduled at 3000 ms after showing runs at about 8000 ms and
                // hides it.
                if (System.currentTimeMillis() - controllerInterval > 5000) {
                    view.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * May run before the fragment is attached. The isAdded check returns early then, because
     * requireActivity would throw.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() == false) {
            return;
        }
        // Leaving a page stops both shared players and hides the sub-question surfaces. Coming
        // back shows the surfaces again, but playback is not restarted.
        if (!isVisibleToUser) {
            ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
            ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(false);
            }
        } else {
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(true);
            }
        }
    }

    /**
     * On a saved mark, stores its text and time in this question's activity slot. It then updates
     * the page-level block and, if the header exists, its copy, leaving both expanded, and saves
     * the expanded state last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both RESULT_OK and the mark request code. Cancelled or other results change
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == MARK_REQUEST_CODE) {
            String mark = data.getStringExtra("mark");
            String time = data.getStringExtra("time");
            ((ExamBeginAcitivity) requireActivity()).setMark(mark, time, examIndex - 1);
            showMarks.setVisibility(View.VISIBLE);
            addMarks.setVisibility(View.GONE);
            showMarksText.setText("收起");
            showMarksIcon.setImageResource(R.drawable.marks_hide);
            marksContent.setText(mark);
            marksTimes.setText(time);
            marksContent.setVisibility(View.VISIBLE);
            marksEditArea.setVisibility(View.VISIBLE);
            // showMarksTextOb is set only when the option header was inflated, so a non-null value
            // means the header copy exists.
            if (showMarksTextOb != null) {
                showMarksOb.setVisibility(View.VISIBLE);
                addMarksOb.setVisibility(View.GONE);
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setText(mark);
                marksTimesOb.setText(time);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
            }
            ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
        }
    }
}
