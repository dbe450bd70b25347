/*
 * Connects an ExamContentFragment to the views of its inflated layout. The constructor resolves
 * each resource id under the root view, checks its type and stores it in a fragment field; unbind
 * nulls every such field and rejects a second call. Most ids, including the marks,
 * answer-comparison, audio and video ones, are the same ids the analysis binding looks up. The
 * question header uses exam_-prefixed ids, and the option, sub-question and answer-entry views are
 * bound only here.
 */
package com.talrivel.saas.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Held as an Unbinder by whoever creates it; the fragment's views stay referenced through its
 * fields until unbind runs.
 */
public class ExamContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind's repeated-call check relies on this.
   */
  private ExamContentFragment target;

  /**
   * Runs on the main thread with source as the layout root. If an id is missing from source, or
   * present with an incompatible view type, the lookup throws IllegalStateException naming the
   * quoted field, and the constructor stops there.
   */
  @UiThread
  public ExamContentFragment_ViewBinding(ExamContentFragment target, View source) {
    this.target = target;

    // The header uses exam_typeName, exam_question_index and exam_totalquestionCount rather than
    // the analysis binding's analysis_-prefixed ids, so a layout without these ids fails here.
    target.examTypeName = Utils.findRequiredViewAsType(source, R.id.exam_typeName, "field 'examTypeName'", TextView.class);
    target.examQuestionIndex = Utils.findRequiredViewAsType(source, R.id.exam_question_index, "field 'examQuestionIndex'", TextView.class);
    target.examTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.exam_totalquestionCount, "field 'examTotalquestionCount'", TextView.class);
    target.examQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.exam_question_content_tv, "field 'examQuestionContentTv'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    target.marksEditArea = Utils.findRequiredViewAsType(source, R.id.marks_edit_area, "field 'marksEditArea'", LinearLayout.class);
    target.addMarks = Utils.findRequiredViewAsType(source, R.id.add_marks, "field 'addMarks'", TextView.class);
    target.showMarks = Utils.findRequiredViewAsType(source, R.id.show_marks, "field 'showMarks'", LinearLayout.class);
    target.showMarksIcon = Utils.findRequiredViewAsType(source, R.id.show_marks_icon, "field 'showMarksIcon'", ImageView.class);
    target.showMarksText = Utils.findRequiredViewAsType(source, R.id.show_marks_text, "field 'showMarksText'", TextView.class);
    target.marksContent = Utils.findRequiredViewAsType(source, R.id.marks_content, "field 'marksContent'", TextView.class);
    target.marksTimes = Utils.findRequiredViewAsType(source, R.id.marks_times, "field 'marksTimes'", TextView.class);
    target.marksEdit = Utils.findRequiredViewAsType(source, R.id.marks_edit, "field 'marksEdit'", TextView.class);
    // The sub-question list, option list and answer entry views are bound only in this class, and
    // each is required, so the content fragment's layout must contain all of them.
    target.examSubQuestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.exam_sub_question_recyclerview, "field 'examSubQuestionRecyclerview'", RecyclerView.class);
    target.examSplitviewRl = Utils.findRequiredViewAsType(source, R.id.exam_splitview_rl, "field 'examSplitviewRl'", RelativeLayout.class);
    target.examOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_option_recyclerView, "field 'examOptionRecyclerView'", RecyclerView.class);
    // exam_answer_edit must be an EditText or a subclass of it for the type check to pass.
    target.examAnswerEdit = Utils.findRequiredViewAsType(source, R.id.exam_answer_edit, "field 'examAnswerEdit'", EditText.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    // These are the same analysis_content and exam_point_content ids that the analysis binding
    // stores as analysisContent and examPointContent. Here they land in fields with an answer
    // prefix, which shows that the field name does not decide which id is looked up.
    target.answerAnalysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'answerAnalysisContent'", TextView.class);
    target.answerExamPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'answerExamPointContent'", TextView.class);
    target.examAnswerLayout = Utils.findRequiredViewAsType(source, R.id.exam_answer_layout, "field 'examAnswerLayout'", LinearLayout.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", TextView.class);
    target.answerContentLayout = Utils.findRequiredViewAsType(source, R.id.answer_content_layout, "field 'answerContentLayout'", LinearLayout.class);
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.examAudioProgress, "field 'audioProgress'", ProgressBar.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.examAudioPlay, "field 'audioPlay'", ImageView.class);
    target.audioPosition = Utils.findRequiredViewAsType(source, R.id.examAudioPosition, "field 'audioPosition'", TextView.class);
    target.audioDuration = Utils.findRequiredViewAsType(source, R.id.examAudioDuration, "field 'audioDuration'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.examAudioSeekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioContent = Utils.findRequiredViewAsType(source, R.id.examAudioContent, "field 'audioContent'", LinearLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'surfaceView'", SurfaceView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'videoPlay'", ImageView.class);
    target.videoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'videoPosition'", TextView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'videoDuration'", TextView.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'videoSeekBar'", SeekBar.class);
    target.videoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'videoFull'", ImageView.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controller'", LinearLayout.class);
    // Here the progress bar is bound before examVideoProgressView, the reverse of the analysis
    // binding. Since these lookups are independent, the order only decides which missing id is
    // reported first.
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'videoProgress'", ProgressBar.class);
    // No cast is done, so any view with this id satisfies the lookup.
    target.videoProgressView = Utils.findRequiredView(source, R.id.examVideoProgressView, "field 'videoProgressView'");
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.videoInitFrame, "field 'videoFrame'", ImageView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'videoContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamContentFragment target = this.target;
    // Throws on a repeated call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field in the same order the constructor bound them, dropping the fragment's
    // references to the views; code that reads them after this point gets null.
    target.examTypeName = null;
    target.examQuestionIndex = null;
    target.examTotalquestionCount = null;
    target.examQuestionContentTv = null;
    target.marksLayout = null;
    target.marksEditArea = null;
    target.addMarks = null;
    target.showMarks = null;
    target.showMarksIcon = null;
    target.showMarksText = null;
    target.marksContent = null;
    target.marksTimes = null;
    target.marksEdit = null;
    target.examSubQuestionRecyclerview = null;
    target.examSplitviewRl = null;
    target.examOptionRecyclerView = null;
    target.examAnswerEdit = null;
    target.examRightAnswer = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.answerAnalysisContent = null;
    target.answerExamPointContent = null;
    target.examAnswerLayout = null;
    target.answerContent = null;
    target.answerContentLayout = null;
    target.audioProgress = null;
    target.audioPlay = null;
    target.audioPosition = null;
    target.audioDuration = null;
    target.audioSeekBar = null;
    target.audioContent = null;
    target.surfaceView = null;
    target.videoPlay = null;
    target.videoPosition = null;
    target.videoDuration = null;
    target.videoSeekBar = null;
    target.videoFull = null;
    target.controller = null;
    target.videoProgress = null;
    target.videoProgressView = null;
    target.videoFrame = null;
    // A field added to the constructor needs a matching line here, or its view stays referenced
    // after unbind.
    target.videoContent = null;
  }
}
