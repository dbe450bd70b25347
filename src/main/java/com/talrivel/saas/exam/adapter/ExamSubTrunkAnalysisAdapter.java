/*
 * Binds a sectioned review list for one question's sub-questions. Header rows show the numbered
 * sub-question stem and, when a media type is set, an audio or video player. Item rows show the
 * user's score, the teacher comment and an answer area chosen by sub-question type: types 1 to 3
 * use a nested option list with an answer and marks footer, type 4 lists blanks, and type 5 shows
 * free-text answers with an optional score input. Playback goes through the audioManager and
 * videoManager fields of the context, which is cast to ExamAnalysisActivity. Pressing play resets
 * both managers, attaches a new OnMediaListener bound to that row's views and loads the row's
 * media URL. The mark fields and the seek-drag flag are shared by every row; markUpdate replaces
 * the mark values and rebinds all rows.
 */
package com.talrivel.saas.exam.adapter;

import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AnswerEntity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSection2;
import com.talrivel.saas.exam.entity.SubMarkUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.util.ToastUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 子题干解析
 */
public class ExamSubTrunkAnalysisAdapter extends BaseSectionQuickAdapter<ExamSection2, BaseViewHolder> implements OnImageClickListener {
    private final List<ExamSection2> dataList;
    /**
     * Replaced on every call to showIsMultiType, so it holds only the option adapter of the row
     * bound most recently. That adapter is handed to that row's RecyclerView at the end of the
     * same call.
     */
    private ExamOptionAnalysisAdapter examOptionAdapter;
    private boolean isEval;             // 是否是阅卷
    /**
     * Mark state shared by every option footer. It is set in the constructor and replaced as a
     * group by markUpdate. showMark decides whether footers open expanded.
     */
    private boolean showMark;
    private String markContent;
    private String markTime;
    /**
     * qusType and questionId are not used for display; they are copied into each ExamEvalMsg
     * posted from a type 5 score input.
     */
    private int qusType;
    private final int questionId;
    /**
     * Adapter-wide audio state. It turns false when a source is prepared and true again on
     * completion, and a tap on play reloads the source only while it is true or another row owns
     * the source.
     */
    private boolean initAudio = true;
    /**
     * The sub-question whose audio source was last loaded into the shared audio manager.
     */
    private Object audioOwner;
    /**
     * Read only by surfaceCallback. While false, a changed surface is not attached as the video
     * display; it is set through showSubSurface.
     */
    private boolean isShow = true;        // 为 false 时不绑定视频显示
    /**
     * True while the user drags either seek bar. Progress callbacks skip their updates so the
     * thumb does not jump under the finger, and the controller's delayed hide is skipped.
     */
    private boolean fromUser;
    /**
     * Wall-clock time in ms at which the video controller was last made visible from hidden; the
     * delayed hide in toggleController compares against it.
     */
    private long controllerInterval;


    /**
     * layoutResId inflates item rows and sectionHeadResId inflates header rows. data is kept as
     * dataList and also passed to the base adapter.
     */
    public ExamSubTrunkAnalysisAdapter(int layoutResId, int sectionHeadResId, List<ExamSection2> data,
                                       int questionId, int qusType, boolean isEval, boolean showMark, String markContent, String markTime) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.isEval = isEval;
        this.qusType = qusType;
        this.questionId = questionId;
        this.showMark = showMark;
        this.markContent = markContent;
        this.markTime = markTime;
        // Built here because every RichText load, in headers and in setRichTextContent, passes
        // this callback to fix, and binding can start right after construction.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Before an image's real size is used, its box is set to a fixed 300 by 300,
                // whatever the reported image width and height are.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // Once the image is ready, its holder is set to the width and height that the
                // library reports for it.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }


    /**
     * 分组头布局
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection2 item) {
        // Renders the stem as rich text with a 1-based question number. It then sets up either the
        // video or the audio player, depending on the media type.
        TextView contentTv = helper.itemView.findViewById(R.id.exam_option_content);
        // Removes any click listener on the header container, so taps on the header itself do
        // nothing.
        helper.itemView.findViewById(R.id.option_head).setOnClickListener(null);
        // Header and item rows alternate, so the integer division maps header positions 0, 2 and 4
        // to question numbers 1, 2 and 3.
        RichText.from("问题(" + (helper.getAdapterPosition() / 2 + 1) + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true).fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        // Drawable shown in place of any stem image that fails to load.
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                }).imageClick(this).singleLoad(true).into(contentTv);

        final ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // Headers with no media type show only their text. The audio and video areas are hidden.
        if (TextUtils.isEmpty(subTrunksBean.getMediaType())) {
            helper.setGone(R.id.examAudioContent, false).setGone(R.id.examVideoContent, false);
            return;
        }

        // 音频
        final ProgressBar examAudioProgress = helper.itemView.findViewById(R.id.examAudioProgress);
        final ImageView examAudioPlay = helper.itemView.findViewById(R.id.examAudioPlay);
        final TextView examAudioPosition = helper.itemView.findViewById(R.id.examAudioPosition);
        final TextView examAudioDuration = helper.itemView.findViewById(R.id.examAudioDuration);
        final SeekBar examAudioSeekBar = helper.itemView.findViewById(R.id.examAudioSeekBar);
        final LinearLayout examAudioContent = helper.itemView.findViewById(R.id.examAudioContent);
        // 视频
        SurfaceView examSurfaceView = helper.itemView.findViewById(R.id.examSurfaceView);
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
        // The container height is set from DensityUtil.get16_9_height before the branch, so the
        // video area has its height whether it is shown or hidden.
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
        examVideoContent.setLayoutParams(layoutParams);
        // Only the exact string "1" selects video; any other non-empty media type goes to the
        // audio branch.
        if (subTrunksBean.getMediaType().equals("1")) { // 视频
            examVideoContent.setVisibility(View.VISIBLE);
            examAudioContent.setVisibility(View.GONE);
            ExamMediaManager videoManager = ((ExamAnalysisActivity) mContext).videoManager;
            examSurfaceView.getHolder().addCallback(surfaceCallback);
            // First calls toggleController with isClick false, which shows a hidden controller and
            // starts its auto-hide timer. It then flips between pause and start based on the
            // manager's current state.
            examVideoPlay.setOnClickListener(view -> {
                toggleController(false, controllerContent);
                boolean playing = videoManager.isPlaying();
                if (playing) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });
            examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last position the user dragged to, in the seek bar's own units. onPrepared sets
                // the bar's max to the duration that the manager reports.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Only drags by the user update the label; the programmatic setProgress calls
                    // from onProgress pass false and are ignored here.
                    if (b) {
                        userSelectedPosition = progress;
                        examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    fromUser = true;
                    // A loading spinner is shown for the length of the seek; onSeekComplete in the
                    // video listener hides it again.
                    examVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    toggleController(false, controllerContent);
                    // Seeking happens once, on release, to the last dragged position, not on every
                    // step of the drag.
                    videoManager.seekTo(userSelectedPosition);
                }
            });
            videoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses only if the manager is playing and this bar has moved past zero. Any
                    // other tap restarts from scratch: both managers are reset so only one plays,
                    // the surface replaces the still frame, and the old listener is cleared before
                    // this row's listener is added, so no other row's views get updates. The
                    // display is attached before the source URL is loaded.
                    if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                        videoManager.pause(true);
                    } else {
                        ((ExamAnalysisActivity) mContext).audioManager.reset();
                        videoManager.reset();
                        examSurfaceView.setVisibility(View.VISIBLE);
                        videoInitFrame.setVisibility(View.GONE);
                        videoManager.clearOnMediaListener();
                        videoManager.addOnMediaListener(addVideoListener(examVideoPlay, examVideoDuration,
                                examVideoSeekBar, examVideoProgress, examVideoPosition, controllerContent, examVideoContent, examSurfaceView, videoInitFrame, examVideoProgressView));
                        videoManager.setDisplay(examSurfaceView.getHolder());
                        videoManager.setDataSource(subTrunksBean.getMediaUrl());
                    }
                }
            });

            examVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamAnalysisActivity) mContext).changeScreenOrientation();
                }
            });
            examVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the video area passes isClick true, so a visible controller hides
                    // at once and a hidden one is shown with the 5 second auto-hide.
                    toggleController(true, controllerContent);
                }
            });
        } else { // 音频
            examAudioContent.setVisibility(View.VISIBLE);
            examVideoContent.setVisibility(View.GONE);
            // The audio branch mirrors the video one, but its spinner covers only loading, not
            // seeking.
            final ExamMediaManager audioManager = ((ExamAnalysisActivity) mContext).audioManager;
            examAudioPlay.setOnClickListener(view -> {
                // Pausing needs all three conditions: this row owns the loaded source, the manager
                // is playing, and the bar has moved. Otherwise the tap starts, resumes or reloads.
                if (audioOwner == subTrunksBean && audioManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else {
                    // initAudio is a single flag for the whole adapter, not one per row. While it
                    // is true, or when another row's source is loaded, a tap reloads the source.
                    // Otherwise a tap just resumes.
                    if (initAudio || audioOwner != subTrunksBean) {
                        // Ownership is recorded first, so a later tap on this row can tell whether
                        // the loaded source is its own.
                        audioOwner = subTrunksBean;
                        ((ExamAnalysisActivity) mContext).videoManager.reset();
                        audioManager.reset();
                        // The spinner replaces the play button until onPrepared in the audio
                        // listener swaps them back.
                        examAudioProgress.setVisibility(View.VISIBLE);
                        examAudioPlay.setVisibility(View.INVISIBLE);
                        audioManager.clearOnMediaListener();
                        audioManager.addOnMediaListener(addAudioListener(examAudioPlay, examAudioDuration,
                                examAudioSeekBar, examAudioProgress, examAudioPosition));
                        audioManager.setDataSource(subTrunksBean.getMediaUrl());
                    } else {
                        audioManager.start();
                    }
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
                    // No spinner is shown here, because the audio listener has no onSeekComplete
                    // to hide one.
                    fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    // As with video, the seek is applied once, on release.
                    audioManager.seekTo(userSelectedPosition);
                }
            });

        }
    }

    /**
     * Returns a listener that writes into one row's audio views. The manager's listener list is
     * cleared before each add, so only the row that started playback receives these callbacks.
     */
    private ExamMediaManager.OnMediaListener addAudioListener(ImageView audioPlay, TextView audioDuration, SeekBar audioSeekBar, ProgressBar audioProgress, TextView audioPosition) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                // When prepared, the play icon is restored, the total time is shown, and the bar's
                // max becomes the duration, so later progress and seekTo values share that range.
                if (audioPlay != null && audioDuration != null && audioSeekBar != null) {
                    audioPlay.setImageResource(R.drawable.exam_play);
                    audioDuration.setText(TimeUtils.convertMillis(duration));
                    audioSeekBar.setMax(duration);
                    audioProgress.setVisibility(View.GONE);
                    audioPlay.setVisibility(View.VISIBLE);
                    // Clearing the flag makes the next tap on the same row resume instead of
                    // reloading the source.
                    initAudio = false;
                }
            }

            @Override
            public void onProgress(int progress) {
                // Skipped while the user drags, so the manager's progress does not override the
                // thumb position.
                if (fromUser) {
                    return;
                }
                if (audioPosition != null && audioSeekBar != null) {
                    audioPosition.setText(TimeUtils.convertMillis(progress));
                    audioSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onCompletion() {
                if (audioPlay != null && audioPosition != null && audioSeekBar != null) {
                    audioPlay.setImageResource(R.drawable.exam_play);
                    // Resets both time labels to 0:00 and the bar to zero. Setting initAudio to
                    // true makes the next tap on play reload the source rather than resume it.
                    audioPosition.setText("0:00");
                    audioDuration.setText("0:00");
                    audioSeekBar.setProgress(0);
                    initAudio = true;
                }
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
    }

    /**
     * One callback instance is added to the holder of every video header. On each surface change
     * it attaches that holder as the video display, unless showSubSurface has turned isShow off.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated sub");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (isShow) {
                Log.i("ExamMediaManager", "surfaceChanged sub");
                ((ExamAnalysisActivity) mContext).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed sub");
        }
    };

    /**
     * Returns a listener bound to one video row's views. As with audio, the manager's listeners
     * are cleared before it is added, so only the playing row is updated.
     */
    private ExamMediaManager.OnMediaListener addVideoListener(ImageView videoPlay, TextView videoDuration,
                                                              SeekBar videoSeekBar, ProgressBar videoProgress, TextView videoPosition, LinearLayout controller,
                                                              FrameLayout videoContent, SurfaceView videoView, ImageView videoFrame, View progressView) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                if (videoPlay != null && videoDuration != null && videoSeekBar != null) {
                    videoPlay.setImageResource(R.drawable.exam_play);
                    videoDuration.setText(TimeUtils.convertMillis(duration));
                    videoSeekBar.setMax(duration);
                    // When prepared, the loading views and still frame are hidden and the
                    // controller is made visible. The toggleController call then only schedules
                    // the 5 second auto-hide, because the controller is already visible and
                    // isClick is false.
                    videoProgress.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    controller.setVisibility(View.VISIBLE);
                    videoFrame.setVisibility(View.GONE);
                    toggleController(false, controller);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (fromUser) {
                    return;
                }
                if (videoPosition != null && videoSeekBar != null) {
                    videoPosition.setText(TimeUtils.convertMillis(progress));
                    videoSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onCompletion() {
                // Puts the row back in its first state: still frame visible, surface hidden,
                // controller hidden and loading views shown. The next tap on the still frame
                // therefore takes the full restart path.
                if (videoPlay != null && videoPosition != null && videoSeekBar != null && videoFrame != null) {
                    videoPlay.setImageResource(R.drawable.exam_play);
                    videoPosition.setText("0:00");
                    videoDuration.setText("0:00");
                    videoSeekBar.setProgress(0);
                    videoFrame.setVisibility(View.VISIBLE);
                    videoProgress.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    controller.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSeekComplete() {
                // Hides the spinner that was shown when the user started dragging the video seek
                // bar.
                videoProgress.setVisibility(View.GONE);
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

            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Each time the video reports a new size, the surface is refitted to the container
                // with resizePlayer.
                resizePlayer(width, height, videoContent, videoView);
            }

            @Override
            public void onToggleFullScreen(boolean isFullScreen) {
                // Full-screen mode hides this row's surface, and leaving full screen shows it
                // again.
                if (isFullScreen) {
                    videoView.setVisibility(View.GONE);
                } else {
                    videoView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Binds an item row. Score and comment are filled first, then the answer area is chosen by
     * sub-question type.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamSection2 item) {
        final ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean = item.t;
        // A score string of exactly "0" is shown in red. Any other string, including "0.0", keeps
        // the layout's text color.
        helper.setGone(R.id.user_exam_grade_layout, true);
        TextView userGrade = helper.getView(R.id.user_exam_grade);
        String score = subTrunksBean.getUserAnswerJson().getUserScore();
        if (score.equals("0")) {
            userGrade.setText(score);
            userGrade.setTextColor(0xffff0000);
        } else {
            userGrade.setText(score);
        }
        TextView comment_Tv = helper.getView(R.id.teacher_comment);
        TextView teacher_comment_lab = helper.getView(R.id.teacher_comment_lab);
        // An empty or null comment shows fixed placeholder text instead.
        if (TextUtils.isEmpty(subTrunksBean.getUserAnswerJson().getComment())) {
            comment_Tv.setText("暂无");
        } else {
            comment_Tv.setText(subTrunksBean.getUserAnswerJson().getComment());
        }
        // Holders are marked non-recyclable, so the nested adapters and the text watcher attached
        // below stay with this row's views.
        helper.setIsRecyclable(false);
        int type = subTrunksBean.getType();
        // The teacher comment is always hidden for type 4. For other types it is shown only
        // outside evaluation mode.
        if (type == 4) {
            teacher_comment_lab.setVisibility(View.GONE);
            comment_Tv.setVisibility(View.GONE);
        } else if (!isEval) {
            teacher_comment_lab.setVisibility(View.VISIBLE);
            comment_Tv.setVisibility(View.VISIBLE);
        } else {
            teacher_comment_lab.setVisibility(View.GONE);
            comment_Tv.setVisibility(View.GONE);
        }
        // Types 1 to 3 render options in a nested list; only type 2 passes isMulti true. Types 4
        // and 5 use the answer layout, and any other type leaves both areas as the layout sets
        // them.
        switch (subTrunksBean.getType()) {
            case 1:
                helper.setVisible(R.id.sub_trunk_recyclerView, true).setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView subTrunkRecyclerView1 = helper.getView(R.id.sub_trunk_recyclerView);
                // A manager that never scrolls vertically leaves scrolling to the outer list while
                // the nested options lay out inside the row.
                subTrunkRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showIsMultiType(subTrunksBean, subTrunksBean.getType(), subTrunkRecyclerView1, false);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true).setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView subTrunkRecyclerView2 = helper.getView(R.id.sub_trunk_recyclerView);
                subTrunkRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showIsMultiType(subTrunksBean, subTrunksBean.getType(), subTrunkRecyclerView2, true);
                break;
            case 3:
                helper.setVisible(R.id.sub_trunk_recyclerView, true).setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView subTrunkRecyclerView3 = helper.getView(R.id.sub_trunk_recyclerView);
                subTrunkRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showIsMultiType(subTrunksBean, subTrunksBean.getType(), subTrunkRecyclerView3, false);
                break;
            case 4:
            case 5:
                // Types 4 and 5 share the answer layout. The correctness icons and point fields
                // are hidden for both, and the analysis text is filled before the inner switch.
                helper.setVisible(R.id.sub_trunk_recyclerView, false)
                        .setVisible(R.id.item_exam_answer_layout, true).setVisible(R.id.exam_is_right, false)
                        .setVisible(R.id.exam_point_title, false)
                        .setVisible(R.id.exam_point_content, false)
                        .setVisible(R.id.exam_your_is_right, false);
                TextView analysisContent = helper.getView(R.id.analysis_content);//解析
                setRichTextContent(subTrunksBean.getAnalyzeContext(), analysisContent);
                TextView exam_right_answer = helper.getView(R.id.exam_right_answer);//正确答案
                TextView exam_your_answer = helper.getView(R.id.exam_your_answer);//你的答案
                LinearLayout exam_user_answer_layout = helper.getView(R.id.user_answer_list_layout);
                LinearLayout exam_right_answer_layout = helper.getView(R.id.answer_list_layout);
                LinearLayout exam_your_answer_ll = helper.getView(R.id.exam_your_answer_ll);
                LinearLayout exam_right_answer_ll = helper.getView(R.id.exam_right_answer_ll);
                RecyclerView answer_list = helper.getView(R.id.answer_list);
                RecyclerView user_answer_list = helper.getView(R.id.user_answer_list);
                switch (subTrunksBean.getType()) {
                    case 4:
                        exam_user_answer_layout.setVisibility(View.VISIBLE);
                        exam_right_answer_layout.setVisibility(View.VISIBLE);
                        answer_list.setLayoutManager(new LinearLayoutManager(mContext));
                        answer_list.setNestedScrollingEnabled(false);
                        AnswerAdapter answerAdapter = new AnswerAdapter();
                        answer_list.setAdapter(answerAdapter);
                        // One entry per correct blank. The show flag is not set here, while user
                        // entries set it to true, so AnswerAdapter shows the right or wrong icon
                        // only for the user's answers.
                        List<AnswerEntity> answerEntities = new ArrayList<>();
                        int size = subTrunksBean.getQuestionAnswerJson().getAnswerBlankList().size();
                        for (int i = 0; i < size; i++) {
                            AnswerEntity answerEntity = new AnswerEntity();
                            answerEntity.setAnswer(subTrunksBean.getQuestionAnswerJson().getAnswerBlankList().get(i));
                            answerEntities.add(answerEntity);
                        }
                        answerAdapter.addData(answerEntities);
                        user_answer_list.setLayoutManager(new LinearLayoutManager(mContext));
                        user_answer_list.setNestedScrollingEnabled(false);
                        AnswerAdapter userAnswerAdapter = new AnswerAdapter();
                        user_answer_list.setAdapter(userAnswerAdapter);
                        List<AnswerEntity> userAnswerEntities = new ArrayList<>();
                        // The user's blank list is read on its own and may differ in length from
                        // the correct list; each entry carries its own status.
                        int usersize = subTrunksBean.getUserAnswerJson().getBlankAnswerMapList().size();
                        for (int i = 0; i < usersize; i++) {
                            AnswerEntity answerEntity = new AnswerEntity();
                            answerEntity.setAnswer(subTrunksBean.getUserAnswerJson().getBlankAnswerMapList().get(i).getAnswer());
                            answerEntity.setTrue(subTrunksBean.getUserAnswerJson().getBlankAnswerMapList().get(i).isStatus());
                            answerEntity.setShow(true);
                            userAnswerEntities.add(answerEntity);
                        }
                        userAnswerAdapter.addData(userAnswerEntities);
                        break;
                    case 5:
                        exam_your_answer_ll.setVisibility(View.VISIBLE);
                        exam_right_answer_ll.setVisibility(View.VISIBLE);
                        setRichTextContent(subTrunksBean.getSpecialAnswer(), exam_right_answer);
                        setRichTextContent(subTrunksBean.getUserAnswerJson().getSpecialAnswer(), exam_your_answer);
                        // The type 5 score input. Its wrapper is shown only in evaluation mode,
                        // and the examScoreLL block is always hidden.
                        EditText examScoreTv = helper.getView(R.id.exam_score_user_input);
                        TextView examScoreSubTrunk = helper.getView(R.id.exam_score_subTrunk);
                        examScoreSubTrunk.setText(String.valueOf(subTrunksBean.getScore()));
                        LinearLayout layoutTV = helper.getView(R.id.user_input_score_layout);
                        LinearLayout examScoreLL = helper.getView(R.id.user_input_score);
                        examScoreLL.setVisibility(View.GONE);
                        if (isEval) {
                            layoutTV.setVisibility(View.VISIBLE);
                        } else {
                            layoutTV.setVisibility(View.GONE);
                        }
                        // Restores the text saved in the bean by afterTextChanged, so a rebind
                        // shows what was typed before.
                        if (!TextUtils.isEmpty(subTrunksBean.getInPutScore())) {
                            examScoreTv.setText(subTrunksBean.getInPutScore());
                        }
                        // The position at bind time is stored in the tag. afterTextChanged acts
                        // only while it still matches the holder's current adapter position.
                        examScoreTv.setTag(helper.getAdapterPosition());
                        examScoreTv.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                Integer tag = (Integer) examScoreTv.getTag();
                                if (tag == helper.getAdapterPosition()) {
                                    ExamEvalMsg examEvalMsg = new ExamEvalMsg();
                                    // Item rows sit at odd positions after their headers, so
                                    // layout positions 1, 3 and 5 give indexes 1, 2 and 3.
                                    examEvalMsg.index = (helper.getLayoutPosition() + 1) / 2;
                                    examEvalMsg.type = qusType;
                                    examEvalMsg.questionId = questionId;
                                    // Empty or blank input posts nothing, but the raw text is
                                    // still saved below.
                                    if (!TextUtils.isEmpty(examScoreTv.getText().toString().trim())) {
                                        int num1;
                                        try {
                                            num1 = Integer.parseInt(examScoreTv.getText().toString().trim());
                                        } catch (NumberFormatException e) {
                                            // Unparsable input becomes -1 and fails the range
                                            // check. With a maximum score of 10, "7" posts 7,
                                            // while "12" or "abc" shows the error toast.
                                            num1 = -1;
                                        }
                                        if (num1 <= subTrunksBean.getScore() && num1 >= 0) {
                                            examEvalMsg.self_score = num1;
                                            EventBus.getDefault().post(examEvalMsg);
                                        } else {
                                            ToastUtil.showShort("您输入的分值错误,请检查重新输入");
                                        }
                                    }
                                    // The raw text is saved even when invalid or empty, so the
                                    // field shows it again after a rebind.
                                    subTrunksBean.setInPutScore(s.toString());
                                }
                            }
                        });
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new option adapter from the option list and the user's answer string: the first
     * answer for types 1 and 3, a comma-joined list for type 2. It then adds a footer with the
     * correct answer, the user's answer and grade, the analysis and the marks controls before
     * attaching the adapter.
     */
    private void showIsMultiType(final ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunksBean, int type, RecyclerView subTrunkRecyclerView, boolean isMulti) {
        switch (type) {
            case 1:
            case 3:
                // An empty user answer list passes an empty string instead of indexing into the
                // list.
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, subTrunksBean.getOptionContextList(),
                        mContext, subTrunksBean.getUserAnswerJson().getAnswerOptList().isEmpty() ? ""
                        : subTrunksBean.getUserAnswerJson().getAnswerOptList().get(0), isMulti);
                break;
            case 2:
                // A comma goes before every letter except the first, so ["A","C","D"] becomes
                // "A,C,D" and an empty list becomes "".
                StringBuilder ansewrBuilder1 = new StringBuilder();
                for (String letter : subTrunksBean.getUserAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(ansewrBuilder1)) {
                        ansewrBuilder1.append(",");
                        ansewrBuilder1.append(letter);
                    } else {
                        ansewrBuilder1.append(letter);
                    }
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, subTrunksBean.getOptionContextList(),
                        mContext, ansewrBuilder1.toString(), isMulti);
                break;
        }
        // Inflated with the RecyclerView's parent for layout parameters but not attached; the
        // option adapter takes it as a footer.
        View foot_view = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subTrunkRecyclerView.getParent(), false);
        LinearLayout marksLayout = foot_view.findViewById(R.id.marks_layout);
        LinearLayout marksContentArea = foot_view.findViewById(R.id.marks_edit_area);
        TextView marksEdit = foot_view.findViewById(R.id.add_marks);
        LinearLayout marksShow = foot_view.findViewById(R.id.show_marks);
        ImageView marksIcon = foot_view.findViewById(R.id.show_marks_icon);
        TextView marksText = foot_view.findViewById(R.id.show_marks_text);
        TextView content = foot_view.findViewById(R.id.marks_content);
        TextView marksTime = foot_view.findViewById(R.id.marks_times);
        TextView onClickEdit = foot_view.findViewById(R.id.marks_edit);
        LinearLayout correctLayout = foot_view.findViewById(R.id.exam_right_answer_ll);
        TextView correctTitle = foot_view.findViewById(R.id.exam_right_answer);
        LinearLayout myLayout = foot_view.findViewById(R.id.exam_your_answer_ll);
        TextView myTitle = foot_view.findViewById(R.id.exam_your_answer);
        ImageView isRight = foot_view.findViewById(R.id.exam_your_is_right);
        ImageView examIsRight = foot_view.findViewById(R.id.exam_is_right);
        TextView examAnalysis = foot_view.findViewById(R.id.analysis_content);
        TextView examPointContent = foot_view.findViewById(R.id.exam_point_content);
        TextView examPointTitle = foot_view.findViewById(R.id.exam_point_title);
        TextView userExamGrade = foot_view.findViewById(R.id.user_exam_grade);
        TextView teacherComment = foot_view.findViewById(R.id.teacher_comment);
        TextView teacherCommentLab = foot_view.findViewById(R.id.teacher_comment_lab);
        LinearLayout userExamGradeLayout = foot_view.findViewById(R.id.user_exam_grade_layout);
        correctLayout.setVisibility(View.VISIBLE);
        userExamGradeLayout.setVisibility(View.VISIBLE);
        examIsRight.setVisibility(View.GONE);
        // The adapter was just created in the switch, so for types 1 to 3 it has no footer and the
        // second branch fills and adds one. A count of 1 leaves it as is.
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {

        } else if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            examOptionAdapter.addFooterView(foot_view);
            myLayout.setVisibility(View.VISIBLE);
            userExamGrade.setText(subTrunksBean.getUserAnswerJson().getUserScore());
            // The user's overall correctness picks the right or wrong background for the icon next
            // to the user's answer.
            if (subTrunksBean.getUserAnswerJson().isOptAnswer()) {
                isRight.setBackgroundResource(R.drawable.answer_right);
            } else {
                isRight.setBackgroundResource(R.drawable.answer_wrong);
            }
            // Type 2 shows both answer lists comma-joined, built the same way as the user string
            // above.
            if (type == 2) {
                StringBuilder ansewrBuilder1 = new StringBuilder();
                for (String letter : subTrunksBean.getQuestionAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(ansewrBuilder1)) {
                        ansewrBuilder1.append(",");
                        ansewrBuilder1.append(letter);
                    } else {
                        ansewrBuilder1.append(letter);
                    }
                }
                setRichTextContent(ansewrBuilder1.toString(), correctTitle);
                StringBuilder ansewrBuilder2 = new StringBuilder();
                for (String letter : subTrunksBean.getUserAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(ansewrBuilder2)) {
                        ansewrBuilder2.append(",");
                        ansewrBuilder2.append(letter);
                    } else {
                        ansewrBuilder2.append(letter);
                    }
                }
                setRichTextContent(ansewrBuilder2.toString(), myTitle);
            } else {
                // For non-multi types only the first entry of each answer list is shown. The
                // correct-answer list must be non-empty; an empty user list shows nothing.
                setRichTextContent(subTrunksBean.getAnswerOptList().get(0), correctTitle);
                setRichTextContent(subTrunksBean.getUserAnswerJson().getAnswerOptList().isEmpty() ? ""
                        : subTrunksBean.getUserAnswerJson().getAnswerOptList().get(0), myTitle);
            }
            setRichTextContent(subTrunksBean.getAnalyzeContext(), examAnalysis);
            examPointTitle.setVisibility(View.GONE);
            examPointContent.setVisibility(View.GONE);
            // The footer's teacher comment views are hidden; the text below is still set.
            teacherCommentLab.setVisibility(View.GONE);
            teacherComment.setVisibility(View.GONE);
            if (TextUtils.isEmpty(subTrunksBean.getUserAnswerJson().getComment())) {
                teacherComment.setText("暂无");
            } else {
                teacherComment.setText(subTrunksBean.getUserAnswerJson().getComment());
            }
            // With no mark content, only the add button shows. Otherwise the show toggle replaces
            // it.
            if (TextUtils.isEmpty(markContent)) {
                marksEdit.setVisibility(View.VISIBLE);
                marksShow.setVisibility(View.GONE);
            } else {
                marksEdit.setVisibility(View.GONE);
                marksShow.setVisibility(View.VISIBLE);
            }
            // The add and edit buttons post the same event, carrying the currently shown mark text
            // trimmed.
            marksEdit.setOnClickListener(v -> EventBus.getDefault().post(new SubMarkUpdateEvent(false, false, content.getText().toString().trim())));
            // The initial expanded or collapsed state comes from the shared showMark value, not
            // from the footer's previous state.
            if (showMark) {
                marksText.setText("收起");
                marksIcon.setImageResource(R.drawable.marks_hide);
                content.setVisibility(View.VISIBLE);
                marksContentArea.setVisibility(View.VISIBLE);
            } else {
                marksText.setText("查看");
                marksIcon.setImageResource(R.drawable.marks_show);
                content.setVisibility(View.GONE);
                marksContentArea.setVisibility(View.GONE);
            }
            content.setText(markContent);
            marksTime.setText(markTime);
            marksShow.setOnClickListener(v -> {
                // The next state is read from the label text. Each toggle also posts an event
                // whose second flag matches the new expanded state.
                if (marksText.getText().equals("查看")) {
                    marksText.setText("收起");
                    marksIcon.setImageResource(R.drawable.marks_hide);
                    content.setVisibility(View.VISIBLE);
                    marksContentArea.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new SubMarkUpdateEvent(true, true, ""));
                } else {
                    marksText.setText("查看");
                    marksIcon.setImageResource(R.drawable.marks_show);
                    content.setVisibility(View.GONE);
                    marksContentArea.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SubMarkUpdateEvent(true, false, ""));
                }
            });
            onClickEdit.setOnClickListener(v -> EventBus.getDefault().post(new SubMarkUpdateEvent(false, false, content.getText().toString().trim())));
        }

        // The adapter is attached only after the footer is in place.
        subTrunkRecyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * Renders rich text into a view. A null content becomes a fixed fallback string, and if
     * RichText throws, the raw content is set as plain text instead.
     */
    private void setRichTextContent(String content, TextView correctTitle) {
        try {
            RichText.from(content == null ? "无" : content)
                    .clickable(true).scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    }).imageClick(this).into(correctTitle);
        } catch (Exception e) {
            correctTitle.setText(content);
        }
    }

    private ImageFixCallback imageFixCallback;

    /**
     * Rebinds all rows, then opens ExamPhotoActivity with only the tapped image's URL. position
     * indexes into imageUrls.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Stored for surfaceCallback, which attaches a changed surface as the video display only while
     * this is true.
     */
    public void showSubSurface(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Lists blank answers, one row each, labeled with a 1-based number. An icon shows only for
     * entries with the show flag set.
     */
    static class AnswerAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {

        public AnswerAdapter() {
            super(R.layout.item_blank_answer_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity item) {
            if (item.isShow()) {
                helper.setVisible(R.id.item_answer_img, true);
                if (item.isTrue()) {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_right);
                } else {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_wrong);
                }
            } else {
                helper.setVisible(R.id.item_answer_img, false);
            }
            // Adapter position 0 is labeled 1, so the third blank reads as number 3, followed by
            // its answer text.
            helper.setText(R.id.item_answer_tv, "空" + (helper.getAdapterPosition() + 1) + "：" + item.getAnswer());
            Log.i("wtf", "空" + (helper.getAdapterPosition() + 1) + "：" + item.getAnswer());
        }
    }

    /**
     * Shows a hidden controller and records the time. A visible controller with isClick true is
     * hidden at once with no timer. Otherwise a hide is scheduled 5 seconds later on the calling
     * thread's looper.
     */
    private void toggleController(boolean isClick, View controllerContent) {
        if (controllerContent.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            controllerContent.setVisibility(View.VISIBLE);
        } else {
            if (isClick) {
                controllerContent.setVisibility(View.GONE);
                return;
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // No hide happens while a seek bar is being dragged.
                if (fromUser) {
                    return;
                }
                long currTime = System.currentTimeMillis();
                // A controller shown again after a tap hide resets the time, so older timers leave
                // it alone. For example, shown at 0 s, hidden by tap at 2 s and shown again at 3
                // s: the first timer fires at 5 s, sees 2 s elapsed and keeps it.
                if (currTime - controllerInterval > 5000) {
                    controllerContent.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Fills the container's height and scales the width by the video's aspect ratio, centered. For
     * example, a 540 px container and 1920x1080 video give 540 * 1920 / 1080 = 960 px wide.
     */
    private void resizePlayer(int width, int height, View videoContent, View videoPlayer) {
        // A zero dimension returns early, so the division below never divides by zero.
        if (width == 0 || height == 0) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        int realHeight = videoContent.getHeight();
        int realWidth = videoContent.getHeight() * width / height;
        params.height = realHeight;
        params.width = realWidth;
        params.gravity = Gravity.CENTER;
        videoPlayer.setLayoutParams(params);
    }

    /**
     * Replaces the shared mark state and rebinds every row, so each footer rebuilds from the new
     * values.
     */
    public void markUpdate(boolean showMark, String markContent, String markTime) {
        this.showMark = showMark;
        this.markContent = markContent;
        this.markTime = markTime;
        notifyDataSetChanged();
    }
}
