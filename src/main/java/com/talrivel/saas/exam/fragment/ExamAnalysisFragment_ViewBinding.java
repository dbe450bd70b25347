/*
 * Connects an ExamAnalysisFragment to the views of its inflated layout. The constructor looks up
 * each resource id under the given root view, checks the view's type and stores it in a field of
 * the fragment. Later, unbind sets every one of those fields back to null. The calls must come in
 * that order, and unbind may run only once, because this object keeps the fragment in target only
 * until unbind clears it. The bound views cover the question header, right and user answers,
 * grading, notes, and audio and video playback controls.
 */
package com.talrivel.saas.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Implements Unbinder so the owner can hold this object under that interface and release the views
 * through unbind without knowing the fragment type.
 */
public class ExamAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills. It is non-null from construction until unbind,
   * and unbind uses its null value to detect a second call.
   */
  private ExamAnalysisFragment target;

  @UiThread
  public ExamAnalysisFragment_ViewBinding(ExamAnalysisFragment target, View source) {
    // Stored before any lookup so that unbind can later reach the same fragment.
    this.target = target;

    target.analysisTypeName = Utils.findRequiredViewAsType(source, R.id.analysis_typeName, "field 'analysisTypeName'", TextView.class);
    target.analysisQuestionIndex = Utils.findRequiredViewAsType(source, R.id.analysis_question_index, "field 'analysisQuestionIndex'", TextView.class);
    target.analysisTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.analysis_totalquestionCount, "field 'analysisTotalquestionCount'", TextView.class);
    target.analysisContentToolBar = Utils.findRequiredViewAsType(source, R.id.analysis_content_toolBar, "field 'analysisContentToolBar'", Toolbar.class);
    target.analysisQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.analysis_question_content_tv, "field 'analysisQuestionContentTv'", TextView.class);
    // ExamContentFragment_ViewBinding looks up these same ids, from exam_right_answer to
    // exam_your_answer_ll, with the same view types, so renaming one of them in R affects both
    // classes.
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.userExamGrade = Utils.findRequiredViewAsType(source, R.id.user_exam_grade, "field 'userExamGrade'", TextView.class);
    target.rightAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'rightAnswerList'", RecyclerView.class);
    target.userAnswerList = Utils.findRequiredViewAsType(source, R.id.user_answer_list, "field 'userAnswerList'", RecyclerView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.userExamGradeLayout = Utils.findRequiredViewAsType(source, R.id.user_exam_grade_layout, "field 'userExamGradeLayout'", LinearLayout.class);
    target.answerListLayout = Utils.findRequiredViewAsType(source, R.id.answer_list_layout, "field 'answerListLayout'", LinearLayout.class);
    target.userAnswerListLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_list_layout, "field 'userAnswerListLayout'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    target.analysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContent'", TextView.class);
    target.examPointTitle = Utils.findRequiredViewAsType(source, R.id.exam_point_title, "field 'examPointTitle'", TextView.class);
    target.examTeacherComment = Utils.findRequiredViewAsType(source, R.id.teacher_comment, "field 'examTeacherComment'", TextView.class);
    target.examTeacherCommentLab = Utils.findRequiredViewAsType(source, R.id.teacher_comment_lab, "field 'examTeacherCommentLab'", TextView.class);
    target.examPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'examPointContent'", TextView.class);
    // analysis_answerType_layout must be a NestedScrollView or a subclass of it; any other scroll
    // container fails the type check when the binding is built.
    target.analysisAnswerTypeLayout = Utils.findRequiredViewAsType(source, R.id.analysis_answerType_layout, "field 'analysisAnswerTypeLayout'", NestedScrollView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_recyclerView, "field 'analysisRecyclerView'", RecyclerView.class);
    // exam_score_user has to be an EditText or a subclass of it; a plain TextView with this id
    // would fail the cast check.
    target.examScoreUser = Utils.findRequiredViewAsType(source, R.id.exam_score_user, "field 'examScoreUser'", EditText.class);
    target.userInputScore = Utils.findRequiredViewAsType(source, R.id.user_input_score, "field 'userInputScore'", LinearLayout.class);
    target.examScoreTrunk = Utils.findRequiredViewAsType(source, R.id.exam_score_trunk, "field 'examScoreTrunk'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    target.marksEditArea = Utils.findRequiredViewAsType(source, R.id.marks_edit_area, "field 'marksEditArea'", LinearLayout.class);
    // The marks ids from marks_layout to marks_edit are bound with identical types in
    // ExamContentFragment_ViewBinding.
    target.addMarks = Utils.findRequiredViewAsType(source, R.id.add_marks, "field 'addMarks'", TextView.class);
    target.showMarks = Utils.findRequiredViewAsType(source, R.id.show_marks, "field 'showMarks'", LinearLayout.class);
    target.showMarksIcon = Utils.findRequiredViewAsType(source, R.id.show_marks_icon, "field 'showMarksIcon'", ImageView.class);
    target.showMarksText = Utils.findRequiredViewAsType(source, R.id.show_marks_text, "field 'showMarksText'", TextView.class);
    target.marksContent = Utils.findRequiredViewAsType(source, R.id.marks_content, "field 'marksContent'", TextView.class);
    target.marksTimes = Utils.findRequiredViewAsType(source, R.id.marks_times, "field 'marksTimes'", TextView.class);
    target.marksEdit = Utils.findRequiredViewAsType(source, R.id.marks_edit, "field 'marksEdit'", TextView.class);
    // The audio and video controls from here on use the ids examAudio*, examVideo*,
    // controllerContent and videoInitFrame, which the content fragment's binding also looks up
    // with the same types.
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
    // findRequiredView does no cast, so examVideoProgressView may be any View subclass; the lookup
    // only checks that it is present.
    target.videoProgressView = Utils.findRequiredView(source, R.id.examVideoProgressView, "field 'videoProgressView'");
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'videoProgress'", ProgressBar.class);
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.videoInitFrame, "field 'videoFrame'", ImageView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'videoContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment into a local before the field is reset, so the nulling below still has a
    // reference to it.
    ExamAnalysisFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fails on any later call.
    this.target = null;

    // Every field the constructor assigned is set to null, so the fragment stops holding
    // references to the view tree; any code that reads these fields after unbind sees null.
    target.analysisTypeName = null;
    target.analysisQuestionIndex = null;
    target.analysisTotalquestionCount = null;
    target.analysisContentToolBar = null;
    target.analysisQuestionContentTv = null;
    target.examRightAnswer = null;
    target.userExamGrade = null;
    target.rightAnswerList = null;
    target.userAnswerList = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.userExamGradeLayout = null;
    target.answerListLayout = null;
    target.userAnswerListLayout = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.analysisContent = null;
    target.examPointTitle = null;
    target.examTeacherComment = null;
    target.examTeacherCommentLab = null;
    target.examPointContent = null;
    target.analysisAnswerTypeLayout = null;
    target.analysisRecyclerView = null;
    target.examScoreUser = null;
    target.userInputScore = null;
    target.examScoreTrunk = null;
    target.marksLayout = null;
    target.marksEditArea = null;
    target.addMarks = null;
    target.showMarks = null;
    target.showMarksIcon = null;
    target.showMarksText = null;
    target.marksContent = null;
    target.marksTimes = null;
    target.marksEdit = null;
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
    target.videoProgressView = null;
    target.videoProgress = null;
    target.videoFrame = null;
    // A field added to the constructor needs a matching line in this list, or the fragment keeps
    // that view after unbind.
    target.videoContent = null;
  }
}
