/*
 * Drives one multi-part exam question as a sectioned list in which every sub-question has a header
 * row followed by an answer row. convertHead renders the trunk and connects its audio or video
 * controls to the activity's shared media managers. convert builds the matching answer widget and
 * posts each change on the default EventBus. Rows share playback state (initAudio, audioSub,
 * fromUser, controllerInterval), and the blanks and texts maps keep answers across rebinds. The
 * constructor marks saved option choices before any row is bound, so the nested option adapters
 * show them.
 */
package com.talrivel.saas.exam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSection2;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 子题干答题
 * Each sub-question is a header (its trunk and media) followed by its answer row: options for
 * types 1 to 3, blanks for 4, a text input for 5. Every answer is posted as an
 * ExamSubAnswerMessage with the 1-based sub-question index. With setIsShowAnswer(true) each
 * answer row also shows the right answer and the analysis. The context must be
 * ExamBeginAcitivity, which owns the shared audio and video managers.
 */
public class ExamSubTrunkAdapter extends BaseSectionQuickAdapter<ExamSection2, BaseViewHolder> implements OnImageClickListener {
    /**
     * 1-based page of the question; messages carry examIndex - 1.
     */
    private final int examIndex;
    /**
     * Copied into every ExamSubAnswerMessage by newMessage and passed to the fill-in adapter,
     * together with questionId.
     */
    private final int examRecordId;
    private final int questionId;
    /**
     * When false, the free-answer input has copy and paste turned off; it is also passed to the
     * fill-in adapter.
     */
    private final boolean canCopy;
    /**
     * Read by convert on each bind; changed only through setIsShowAnswer, which rebinds all rows.
     */
    private boolean isShowAnswer;
    private boolean isShow = true;        // 为 false 时不绑定视频显示
    /**
     * Blanks and typed text per sub-question, kept across rebinds.
     */
    private final Map<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean, List<FillInEntity>> blanks = new HashMap<>();
    /**
     * Typed text of each free-answer sub-question. It is seeded from the saved answer on first
     * bind and then updated by that row's watcher.
     */
    private final Map<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean, String> texts = new HashMap<>();
    /**
     * Shared by all audio rows. True means the next play tap loads the source.
     */
    private boolean initAudio = true;
    /**
     * The sub-question whose audio was last loaded into the shared audio manager.
     */
    private ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean audioSub;
    /**
     * True while an audio or video seek bar is being dragged.
     */
    private boolean fromUser;
    /**
     * Time in ms when the video controller last became visible.
     */
    private long controllerInterval;
    /**
     * Shared by the header and answer rich text so images are sized the same way everywhere in
     * this list.
     */
    private final ImageFixCallback imageFixCallback;

    /**
     * layoutResId is used for answer rows and sectionHeadResId for header rows. The data is
     * expected to alternate header and answer, as subIndexOf relies on.
     */
    public ExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<ExamSection2> data,
                               int examIndex, int examRecordId, int questionId, boolean canCopy) {
        super(layoutResId, sectionHeadResId, data);
        this.examIndex = examIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
        this.canCopy = canCopy;
        // Earlier choices are restored once, here, so later taps are not undone by a rebind.
        for (ExamSection2 section : getData()) {
            // Only answer rows carry options. Headers, rows without a bean, and rows without
            // options or saved keys are skipped.
            ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub = section.t;
            if (section.isHeader || sub == null || sub.getOptionContextList() == null
                    || sub.getUserAnswerJson() == null || sub.getUserAnswerJson().getAnswerOptList() == null) {
                continue;
            }
            // Every saved key marks each option with an equal key. A key that matches no option
            // changes nothing, and a repeated key only sets the same flag again.
            for (String key : sub.getUserAnswerJson().getAnswerOptList()) {
                for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : sub.getOptionContextList()) {
                    if (key.equals(option.getKey())) {
                        option.setClick(true);
                    }
                }
            }
        }
        // Only onSizeReady and onImageReady change anything; the other hooks are left empty.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // The size reported for every image is replaced by 300 by 300, whatever imageWidth
                // and imageHeight are.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // Once the image has loaded, its holder takes the width and height passed here.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    /**
     * Shows or hides the right answer and analysis of every sub-question.
     */
    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        // A full rebind lets convert show or hide the answer layout on every answer row.
        notifyDataSetChanged();
    }

    /**
     * While false, surfaces of this list are not handed to the shared video manager (the page is
     * not the one shown).
     */
    public void showSubSurface(boolean isShow) {
        // Triggers no rebind. The flag is read only when a surface changes, in surfaceCallback.
        this.isShow = isShow;
    }

    /**
     * The 1-based sub-question number of a row: each sub-question is a header at an even data
     * position followed by its answer row, so data positions 0 and 1 are sub-question 1.
     */
    private int subIndexOf(ExamSection2 item) {
        // indexOf searches mData linearly with equals. For example, the answer row at position 5
        // gives 5 / 2 + 1 = 3.
        return mData.indexOf(item) / 2 + 1;
    }

    /**
     * 分组头布局
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection2 item) {
        // The header text is prefixed with the sub-question number from subIndexOf, such as
        // "问题(2): " for positions 2 and 3.
        TextView contentTv = helper.itemView.findViewById(R.id.exam_option_content);
        // Removing any click listener from option_head means taps on the header body do nothing
        // here.
        helper.itemView.findViewById(R.id.option_head).setOnClickListener(null);
        // Image taps in the trunk go to imageClicked through imageClick(this). Images that fail to
        // load show the placeholder drawable.
        RichText.from("问题(" + subIndexOf(item) + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true).fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                }).imageClick(this).singleLoad(true).into(contentTv);

        final ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // Without a media type the method returns before any media view is touched, so those views
        // keep the visibility the layout gives them.
        if (subTrunksBean == null || TextUtils.isEmpty(subTrunksBean.getMediaType())) {
            return;
        }

        // 音频
        final ProgressBar examAudioProgress = helper.itemView.findViewById(R.id.examAudioProgress);
        // The audio and video views are looked up on every bind, even though only one of the two
        // groups is shown for a given media type.
        final ImageView examAudioPlay = helper.itemView.findViewById(R.id.examAudioPlay);
        final TextView examAudioPosition = helper.itemView.findViewById(R.id.examAudioPosition);
        final TextView examAudioDuration = helper.itemView.findViewById(R.id.examAudioDuration);
        final SeekBar examAudioSeekBar = helper.itemView.findViewById(R.id.examAudioSeekBar);
        final LinearLayout examAudioContent = helper.itemView.findViewById(R.id.examAudioContent);
        // 视频
        final SurfaceView examSurfaceView = helper.itemView.findViewById(R.id.examSurfaceView);
        final ImageView examVideoPlay = helper.itemView.findViewById(R.id.examVideoPlay);
        final TextView examVideoPosition = helper.itemView.findViewById(R.id.examVideoPosition);
        final TextView examVideoDuration = helper.itemView.findViewById(R.id.examVideoDuration);
        final SeekBar examVideoSeekBar = helper.itemView.findViewById(R.id.examVideoSeekBar);
        final ImageView examVideoFull = helper.itemView.findViewById(R.id.examVideoFull);
        final LinearLayout controllerContent = helper.itemView.findViewById(R.id.controllerContent);
        final ProgressBar examVideoProgress = helper.itemView.findViewById(R.id.examVideoProgress);
        final View examVideoProgressView = helper.itemView.findViewById(R.id.examVideoProgressView);
        final ImageView videoInitFrame = helper.itemView.findViewById(R.id.videoInitFrame);
        final FrameLayout examVideoContent = helper.itemView.findViewById(R.id.examVideoContent);
        // The video box height comes from DensityUtil's 16:9 helper. It is set on every bind that
        // has media, including audio rows.
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
        examVideoContent.setLayoutParams(layoutParams);
        // The cast throws if the adapter's context is not ExamBeginAcitivity.
        final ExamBeginAcitivity activity = (ExamBeginAcitivity) mContext;
        // "1" means video. Any other non-empty type is treated as audio.
        if (subTrunksBean.getMediaType().equals("1")) { // 视频
            // Video rows use activity.videoManager. The surface is handed to it from two places:
            // the first-frame tap below, and surfaceCallback when the surface changes.
            examVideoContent.setVisibility(View.VISIBLE);
            final ExamMediaManager videoManager = activity.videoManager;
            examSurfaceView.getHolder().addCallback(surfaceCallback);
            // The play button first brings up or keeps the controller, then toggles between pause
            // and start on the shared video manager.
            examVideoPlay.setOnClickListener(view -> {
                toggleController(false, controllerContent);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });
            examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Only drags by the user update this position, so the seek in onStopTrackingTouch
                // uses the last dragged value rather than the playback progress.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    if (b) {
                        userSelectedPosition = progress;
                        examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While fromUser is true, onProgress leaves the bar alone and the controller's
                    // delayed hide check is skipped.
                    fromUser = true;
                    // The spinner shown at drag start is hidden again by onSeekComplete in the
                    // video listener.
                    examVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    toggleController(false, controllerContent);
                    // The seek is issued after fromUser is cleared, so progress updates reach the
                    // bar again once it completes.
                    videoManager.seekTo(userSelectedPosition);
                }
            });
            videoInitFrame.setOnClickListener(v -> {
                // A tap while the video is playing with progress past zero pauses it. Any other
                // tap, such as the first one or one after completion, reloads this row's video.
                if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {
                    // Only one medium plays at a time, and callbacks go to this row's views only.
                    activity.audioManager.reset();
                    // The listener is cleared and re-added before the source is set, so the
                    // loading callbacks reach this row's views and no earlier row's.
                    videoManager.reset();
                    examSurfaceView.setVisibility(View.VISIBLE);
                    videoInitFrame.setVisibility(View.GONE);
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(addVideoListener(examVideoPlay, examVideoDuration,
                            examVideoSeekBar, examVideoProgress, examVideoPosition, controllerContent, examVideoContent,
                            examSurfaceView, videoInitFrame, examVideoProgressView));
                    // The display is attached before the data source is set, so the manager
                    // already has this row's surface when the source arrives.
                    videoManager.setDisplay(examSurfaceView.getHolder());
                    videoManager.setDataSource(subTrunksBean.getMediaUrl());
                }
            });
            // Orientation changes are left to the activity; the listener's onToggleFullScreen then
            // hides or shows this surface.
            examVideoFull.setOnClickListener(view -> activity.changeScreenOrientation());
            // A tap on the video box passes isClick true, so it can hide a visible controller at
            // once.
            examVideoContent.setOnClickListener(view -> toggleController(true, controllerContent));
        } else { // 音频
            examAudioContent.setVisibility(View.VISIBLE);
            final ExamMediaManager audioManager = activity.audioManager;
            examAudioPlay.setOnClickListener(view -> {
                // Pausing needs all three conditions. For example, a tap on sub-question 2 while
                // sub-question 1 plays falls through to the load branch instead.
                if (audioManager.isPlaying() && audioSub == subTrunksBean && examAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else if (initAudio || audioSub != subTrunksBean) {
                    activity.videoManager.reset();
                    audioManager.reset();
                    audioSub = subTrunksBean;
                    // The spinner takes the place of the play button until onPrepared swaps them
                    // back.
                    examAudioProgress.setVisibility(View.VISIBLE);
                    examAudioPlay.setVisibility(View.INVISIBLE);
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(addAudioListener(examAudioPlay, examAudioDuration,
                            examAudioSeekBar, examAudioProgress, examAudioPosition));
                    audioManager.setDataSource(subTrunksBean.getMediaUrl());
                } else {
                    // Reached only for the same sub-question after it was prepared and is not
                    // playing, so playback resumes where it stopped.
                    audioManager.start();
                }
            });
            examAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    if (b) {
                        userSelectedPosition = progress;
                        examAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Unlike the video bar, the audio bar shows no spinner while seeking.
                    fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    audioManager.seekTo(userSelectedPosition);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSection2 item) {
        final ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // The index is fixed when the row is bound and is captured by the listeners below, so each
        // message names the sub-question of this row.
        final int subIndex = subIndexOf(item);
        // Rows are not recycled, so the nested adapters and the watcher stay with their row.
        helper.setIsRecyclable(false);
        // Both answer widgets exist in every answer row. The switch below decides which one is
        // visible.
        RecyclerView subRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
        EditText answerEdit = helper.getView(R.id.sub_trunk_answer_edit);
        int type = subTrunksBean.getType();
        switch (type) {
            case 1:
            case 2:
            case 3:
                // In this holder the setGone flag means visible: true shows the nested list and
                // false hides the text input.
                helper.setGone(R.id.sub_trunk_recyclerView, true).setGone(R.id.sub_trunk_answer_edit, false);
                subRecyclerView.setLayoutManager(fixedLayoutManager());
                // A new option adapter is made on each bind over the bean's own option list. Click
                // flags set in the constructor or by earlier taps stay on those beans.
                final ExamOptionAdapter optionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab,
                        subTrunksBean.getOptionContextList(), (Activity) mContext);
                // Single choice and true/false keep one option; multiple choice toggles each.
                optionAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The message is filled after the tap has updated the options, so it carries
                    // the state that results from the tap.
                    ExamSubAnswerMessage message = newMessage(subIndex, type);
                    if (type == 2) {
                        // After the toggle, every option whose isClick is true is collected in
                        // list order. With A already chosen, a tap on C sends multi [A, C], not
                        // just C.
                        optionAdapter.setMultiCheckPosition(true, position);
                        for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : optionAdapter.getData()) {
                            if (option.isClick()) {
                                message.multi.add(option.getKey());
                            }
                        }
                    } else {
                        // Single choice and true/false send only the tapped key as answer; multi
                        // stays empty.
                        optionAdapter.setCheckPosition(position);
                        message.answer = optionAdapter.getItem(position).getKey();
                    }
                    EventBus.getDefault().post(message);
                });
                subRecyclerView.setAdapter(optionAdapter);
                break;
            case 4:
                helper.setGone(R.id.sub_trunk_recyclerView, true).setGone(R.id.sub_trunk_answer_edit, false);
                subRecyclerView.setLayoutManager(fixedLayoutManager());
                // The cached blank list from blanksOf is passed on every bind, so the fill-in
                // adapter always gets the same entities for this sub-question.
                subRecyclerView.setAdapter(new ExamFillInAdapter(R.layout.item_fill_in_answer, blanksOf(subTrunksBean),
                        examIndex, subIndex, examRecordId, questionId, type, canCopy));
                break;
            case 5:
                helper.setGone(R.id.sub_trunk_recyclerView, false).setGone(R.id.sub_trunk_answer_edit, true);
                if (!canCopy) {
                    StringUtils.disableCopyAndPaste(answerEdit);
                }
                // The watcher of an earlier bind is taken off and the typed text restored before
                // the new watcher is added, so restoring posts nothing.
                Object oldWatcher = answerEdit.getTag(R.id.sub_trunk_answer_edit);
                // The watcher is stored as a view tag so a later bind of the same EditText can
                // find and remove it.
                if (oldWatcher instanceof TextWatcher) {
                    answerEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The saved answer seeds the map only once. After that, later binds show what was
                // typed, and a missing saved answer starts as "".
                if (!texts.containsKey(subTrunksBean)) {
                    texts.put(subTrunksBean, subTrunksBean.getUserAnswerJson() != null
                            ? subTrunksBean.getUserAnswerJson().getUserSpecialAnswer() : "");
                }
                // Restoring happens while no watcher is attached, so it posts no message.
                answerEdit.setText(texts.get(subTrunksBean));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the whole text and posts it, so the last message always
                        // holds the full current answer.
                        texts.put(subTrunksBean, s.toString());
                        ExamSubAnswerMessage message = newMessage(subIndex, type);
                        message.answer = s.toString();
                        EventBus.getDefault().post(message);
                    }
                };
                answerEdit.addTextChangedListener(watcher);
                answerEdit.setTag(R.id.sub_trunk_answer_edit, watcher);
                break;
            default:
                // Types outside 1 to 5 show neither answer widget but can still show the answer
                // layout below.
                helper.setGone(R.id.sub_trunk_recyclerView, false).setGone(R.id.sub_trunk_answer_edit, false);
                break;
        }

        // 答案与解析
        helper.setGone(R.id.item_exam_answer_layout, isShowAnswer);
        // The answer layout is visible only while isShowAnswer is true, and its contents are
        // filled only then.
        if (isShowAnswer) {
            // While answering there is no verdict yet, so the right/wrong mark stays hidden.
            helper.setGone(R.id.exam_is_right, false);
            setRichTextContent(rightAnswerOf(subTrunksBean), helper.getView(R.id.exam_right_answer));
            setRichTextContent(subTrunksBean.getAnalyzeContext(), helper.getView(R.id.analysis_content));
        }
    }

    /**
     * Example: page 3 and sub-question 2 give position 2 and index 2. The type, questionId and
     * examRecordId are copied as they are.
     */
    private ExamSubAnswerMessage newMessage(int subIndex, int type) {
        ExamSubAnswerMessage message = new ExamSubAnswerMessage();
        message.position = examIndex - 1;
        message.index = subIndex;
        message.type = type;
        message.questionId = questionId;
        message.examRecordId = examRecordId;
        return message;
    }

    /**
     * A nested list that lays out all its rows and scrolls with the outer list.
     */
    private LinearLayoutManager fixedLayoutManager() {
        // Turning off vertical scrolling lets the nested list lay out all its rows while the outer
        // list does the scrolling.
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * The blanks of a fill-in sub-question, made once: the saved answers when there are any,
     * otherwise one empty blank per right answer (at least one).
     */
    private List<FillInEntity> blanksOf(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub) {
        // A list that has been built is returned unchanged, so typed blanks are not overwritten by
        // the saved answers again.
        List<FillInEntity> list = blanks.get(sub);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        List<String> saved = sub.getUserAnswerJson() != null ? sub.getUserAnswerJson().getAnswerBlankList() : null;
        if (saved != null && !saved.isEmpty()) {
            for (int i = 0; i < saved.size(); i++) {
                // Labels are "1,", "2," and so on. Saved answers ["x", "y"] give blanks ("1,",
                // "x") and ("2,", "y").
                list.add(new FillInEntity((i + 1) + ",", saved.get(i)));
            }
        } else {
            // The count comes from the right answer's blank list. Example: three right blanks give
            // three empty blanks, and a missing answer JSON gives 0, which Math.max raises to one
            // blank.
            int count = sub.getQuestionAnswerJson() != null && sub.getQuestionAnswerJson().getAnswerBlankList() != null
                    ? sub.getQuestionAnswerJson().getAnswerBlankList().size() : 0;
            for (int i = 0; i < Math.max(count, 1); i++) {
                list.add(new FillInEntity((i + 1) + ",", ""));
            }
        }
        blanks.put(sub, list);
        return list;
    }

    /**
     * The right answer as text: option keys joined by commas for choices, blanks joined by
     * commas for fill-in, the reference answer for a free answer.
     */
    private String rightAnswerOf(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub) {
        // Stays null for types outside 1 to 5, so the caller shows "无".
        List<String> answers = null;
        switch (sub.getType()) {
            case 1:
            case 2:
            case 3:
                // The sub-question's own key list is preferred; the answer JSON's list is used
                // only when that one is null or empty. Keys ["A", "C"] give "A,C".
                answers = sub.getAnswerOptList();
                if ((answers == null || answers.isEmpty()) && sub.getQuestionAnswerJson() != null) {
                    answers = sub.getQuestionAnswerJson().getAnswerOptList();
                }
                break;
            case 4:
                answers = sub.getQuestionAnswerJson() != null ? sub.getQuestionAnswerJson().getAnswerBlankList() : null;
                break;
            case 5:
                // The reference text is returned as stored; a null value is shown as "无" by
                // setRichTextContent.
                return sub.getSpecialAnswer();
            default:
                break;
        }
        return answers == null ? null : TextUtils.join(",", answers);
    }

    private void setRichTextContent(String content, TextView textView) {
        // If rich text rendering throws, the raw content is set as plain text instead, without the
        // "无" substitution.
        try {
            // Null content is shown as "无".
            RichText.from(TextUtils.isEmpty(content) ? "无" : content)
                    .clickable(true).scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView tv) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    }).imageClick(this).into(textView);
        } catch (Exception e) {
            textView.setText(content);
        }
    }

    /**
     * Bound to one audio row's views. The play button clears and re-adds it on every load, so only
     * the row that loaded last is updated.
     */
    private ExamMediaManager.OnMediaListener addAudioListener(ImageView audioPlay, TextView audioDuration, SeekBar audioSeekBar,
                                                              ProgressBar audioProgress, TextView audioPosition) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                audioPlay.setImageResource(R.drawable.exam_play);
                audioDuration.setText(TimeUtils.convertMillis(duration));
                audioSeekBar.setMax(duration);
                audioProgress.setVisibility(View.GONE);
                audioPlay.setVisibility(View.VISIBLE);
                // Clearing initAudio means the next tap on the same sub-question resumes playback
                // instead of reloading.
                initAudio = false;
            }

            @Override
            public void onProgress(int progress) {
                // While a bar is being dragged, playback ticks do not move it, so the user's
                // position is not overwritten.
                if (fromUser) {
                    return;
                }
                audioPosition.setText(TimeUtils.convertMillis(progress));
                audioSeekBar.setProgress(progress);
            }

            @Override
            public void onCompletion() {
                audioPlay.setImageResource(R.drawable.exam_play);
                audioPosition.setText("0:00");
                audioDuration.setText("0:00");
                audioSeekBar.setProgress(0);
                // Setting initAudio means the next play tap on any audio row loads the source
                // again from the start.
                initAudio = true;
            }

            @Override
            public void onStart() {
                audioPlay.setImageResource(R.drawable.exam_pause);
            }

            @Override
            public void onPause() {
                audioPlay.setImageResource(R.drawable.exam_play);
            }
        };
    }

    /**
     * Bound to one video row's views and added only by the first-frame tap, after the old
     * listeners are cleared.
     */
    private ExamMediaManager.OnMediaListener addVideoListener(ImageView videoPlay, TextView videoDuration,
                                                              SeekBar videoSeekBar, ProgressBar videoProgress, TextView videoPosition, LinearLayout controller,
                                                              FrameLayout videoContent, SurfaceView videoView, ImageView videoFrame, View progressView) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                videoPlay.setImageResource(R.drawable.exam_play);
                videoDuration.setText(TimeUtils.convertMillis(duration));
                videoSeekBar.setMax(duration);
                videoProgress.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                controller.setVisibility(View.VISIBLE);
                videoFrame.setVisibility(View.GONE);
                // The controller is already visible at this point, so this call does not reset
                // controllerInterval; it only schedules a hide check.
                toggleController(false, controller);
            }

            @Override
            public void onProgress(int progress) {
                if (fromUser) {
                    return;
                }
                videoPosition.setText(TimeUtils.convertMillis(progress));
                videoSeekBar.setProgress(progress);
            }

            @Override
            public void onCompletion() {
                // Back to the first frame; the next tap goes through the full reset path.
                videoPlay.setImageResource(R.drawable.exam_play);
                // Resetting the bar, labels and play icon lets the row look as it did before the
                // first play.
                videoPosition.setText("0:00");
                videoDuration.setText("0:00");
                videoSeekBar.setProgress(0);
                videoFrame.setVisibility(View.VISIBLE);
                // The spinner and its overlay are shown again here, as before the first load, and
                // stay until the next onPrepared hides them.
                videoProgress.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                controller.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            }

            @Override
            public void onSeekComplete() {
                // Hides the spinner that the video seek bar showed when the drag started.
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                videoPlay.setImageResource(R.drawable.exam_pause);
            }

            @Override
            public void onPause() {
                videoPlay.setImageResource(R.drawable.exam_play);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Resizing uses the current box height, so it depends on the height set from the
                // 16:9 helper during binding.
                resizePlayer(width, height, videoContent, videoView);
            }

            @Override
            public void onToggleFullScreen(boolean isFullScreen) {
                videoView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            }
        };
    }

    /**
     * One callback object is shared by every video surface in this list.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated and surfaceDestroyed only log; only a surface change can move the
            // display.
            Log.i("ExamMediaManager", "surfaceCreated sub");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // When isShow is false, a changing surface is not given to the shared manager, so a
            // list that is not on screen leaves the display alone.
            if (isShow) {
                Log.i("ExamMediaManager", "surfaceChanged sub");
                ((ExamBeginAcitivity) mContext).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed sub");
        }
    };

    /**
     * Shows a hidden controller and schedules a hide check after 5000 ms; a click on a visible
     * controller hides it at once.
     */
    private void toggleController(boolean isClick, View controllerContent) {
        // controllerInterval is updated only when a hidden controller is shown. Later taps on a
        // visible controller keep the older time.
        if (controllerContent.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            controllerContent.setVisibility(View.VISIBLE);
        } else if (isClick) {
            controllerContent.setVisibility(View.GONE);
            return;
        }
        // Handler() uses the calling thread's looper, which is the UI thread for these click and
        // media callbacks. Example: a controller shown at t=0, hidden at t=2000 and shown again at
        // t=3000 survives the first check at t=5000 (2000 ms) and is hidden by the second at
        // t=8000.
        new Handler().postDelayed(() -> {
            // A drag in progress cancels this check, and no new one is scheduled, so the
            // controller stays up until the next toggle.
            if (fromUser) {
                return;
            }
            if (System.currentTimeMillis() - controllerInterval > 5000) {
                controllerContent.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Fills the container's height and keeps the video's aspect ratio; a zero size is ignored.
     */
    private void resizePlayer(int width, int height, View videoContent, View videoPlayer) {
        // A zero size would otherwise divide by zero or give a zero-width player.
        if (width == 0 || height == 0) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.height = videoContent.getHeight();
        // Multiplication comes before the integer division. Example: a 540 px tall box and a
        // 1280x720 video give a width of 540 * 1280 / 720 = 960.
        params.width = videoContent.getHeight() * width / height;
        params.gravity = Gravity.CENTER;
        videoPlayer.setLayoutParams(params);
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        Intent intent = new Intent();
        // Only the tapped image's URL is passed to the photo screen, not the whole list.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
