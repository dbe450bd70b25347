/*
 * Builds an exam paper from the user's settings: a name, a source, an answer time, a question-type
 * choice and a major with one of its courses. initView asks the presenter for the user's majors.
 * onMajorTvSuccess fills the default major and course, then requests the selectable subject tree,
 * and showUserCustomSubject turns that tree into two linked pickers. The next-step button
 * validates the form into questionEntity. The unlimited type sends it as JSON to the presenter,
 * and every other type passes it to ExamFreeTestPaperNextActivity. A non-empty "custom" extra, or
 * a record result whose flag is set, shows a popup whose click resends that stored JSON.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.contract.ExamFreeRecordContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.widget.GroupExamRecordPop;

import java.util.List;

/**
 * 自由组卷的出卷页面
 */
public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, GroupExamRecordEntity> implements ExamFreeRecordContract.View, GroupExamRecordPop.OnRecordClickListener {
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    /**
     * Set in getPresenter and used by initView and onMajorTvSuccess, while other calls go through
     * the base class's mPresenter.
     */
    private ExamFreeRecordPresenter examFreeRecordPresenter;
    /**
     * One instance is reused: getParameterJson overwrites its fields on each submit, and this same
     * object goes into the bundle for the next screen.
     */
    private CustomQuestionEntity questionEntity;
    private OptionsPickerView subjectPickerView;
    private OptionsPickerView programPickerView;
    /**
     * Subject tree from showUserCustomSubject; it stays null until that response, and while it is
     * null neither picker opens.
     */
    private List<ExamSelectSubject.EntityBean> entity;
    /**
     * Index of the chosen major in entity; it starts at 0, only the subject picker changes it, and
     * the program picker reads it to find the child list.
     */
    private int subjectPos;
    /**
     * JSON taken from the "custom" intent extra; onRecordClick sends it again unchanged.
     */
    private String custom;
    //专业ID
    private String professionId;


    /**
     * Id of the chosen course; joined after professionId to form the subject value.
     */
    private String subjectId;


    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_custom_stateView);
    }

    @Override
    public ExamFreeRecordPresenter getPresenter() {
        // Each call builds a fresh presenter and replaces the stored one.
        examFreeRecordPresenter = new ExamFreeRecordPresenter(this);
        return examFreeRecordPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Needs examFreeRecordPresenter to be set already, so getPresenter must have run before
        // initView.
        questionEntity = new CustomQuestionEntity();
        examFreeRecordPresenter.attachView(this, this);
        examFreeRecordPresenter.getMajorTv();
        // These defaults agree with one another: the error source and the unlimited type are
        // checked, and the button shows the start text that the unlimited path uses.
        fromError.setChecked(true);
        questionTypeUnlimit.setChecked(true);
        freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
        groupExamRecordPop = new GroupExamRecordPop(this);
        groupExamRecordPop.setOnRecordClickListener(this);
        if (getIntent().getExtras() != null) {
            custom = getIntent().getExtras().getString("custom");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(GroupExamRecordEntity data) {
        // The popup opens only when the result's flag is true; otherwise nothing changes.
        if (data.isEntity()) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.freedom_back, R.id.freedom_next_step, R.id.from_error_ll, R.id.from_never_do_ll,
            R.id.from_nothing_ll, R.id.question_custom_ll, R.id.question_type_random_ll, R.id.question_type_unlimit_ll, R.id.user_subject_ll,
            R.id.user_program_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_next_step:
                checkAndSendData();
                break;
            // The three source boxes act as a radio group that can also be left empty. Checking
            // one clears the other two, and tapping a checked one unchecks it, which
            // checkAndSendData then rejects.
            case R.id.from_error_ll:
                if (fromError.isChecked()) {
                    fromError.setChecked(false);
                } else {
                    fromError.setChecked(true);
                    fromNeverDo.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_never_do_ll:
                if (fromNeverDo.isChecked()) {
                    fromNeverDo.setChecked(false);
                } else {
                    fromNeverDo.setChecked(true);
                    fromError.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_nothing_ll:
                if (fromNothing.isChecked()) {
                    fromNothing.setChecked(false);
                } else {
                    fromNothing.setChecked(true);
                    fromError.setChecked(false);
                    fromNeverDo.setChecked(false);
                }
                break;
            // The type boxes follow the same pattern. The button reads "next" in every case except
            // when unlimited becomes checked, because only the unlimited type submits directly.
            case R.id.question_custom_ll:
                if (questionCustom.isChecked()) {
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionCustom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.question_type_random_ll:
                if (questionTypeRandom.isChecked()) {
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeRandom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.question_type_unlimit_ll:
                if (questionTypeUnlimit.isChecked()) {
                    questionTypeUnlimit.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeUnlimit.setChecked(true);
                    questionTypeRandom.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
                }
                break;
            case R.id.user_subject_ll:
                // The picker opens only after showUserCustomSubject has stored entity and built
                // the picker.
                if (entity != null) {
                    if (subjectPickerView != null) {
                        subjectPickerView.show();
                    }
                }
                break;
            case R.id.user_program_ll:
                // The course picker also needs hasCourse, which is false when the current major
                // has no courses.
                if (entity != null && hasCourse) {
                    if (programPickerView != null) {
                        programPickerView.show();
                    }
                }
                break;
        }
    }

    /**
     * 校验并发送数据
     */
    private void checkAndSendData() {
        //试卷名称
        String examName = freeExamName.getText().toString().trim();
        if (TextUtils.isEmpty(examName)) {
            showShortToast("试卷名称不能为空!");
            return;
        }
        // Names whose StringUtils.signTextLength is over 20 are refused.
        if (StringUtils.signTextLength(examName) > 20) {
            showShortToast("试卷名称不能超过20字");
            return;
        }
        //来源
        if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("试卷来源必须选择一项!");
            return;
        }
        // Source codes are 1 for errors, 2 for never done and 3 for nothing. The toggles leave at
        // most one box checked, so only one assignment takes effect.
        int source = 0;
        if (fromError.isChecked()) {
            source = 1;
        }
        if (fromNeverDo.isChecked()) {
            source = 2;
        }
        if (fromNothing.isChecked()) {
            source = 3;
        }
        //考试时长
        String time = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            showShortToast("请设置答题时间!");
            return;
        }
        int answerTime = Integer.parseInt(time);
        // The accepted range is 0 to 180 inclusive, so 90 passes and 181 is refused.
        if (answerTime < 0 || answerTime > 180) {
            showShortToast("请设置正确的答题时间!");
            return;
        }
        //题量、题型
        if (questionTypeUnlimit.isChecked() || questionTypeRandom.isChecked() || questionCustom.isChecked()) {
        } else {
            showShortToast("题型与题量必须选择一项!");
            return;
        }
        // Type codes are 1 for custom, 2 for random and 3 for unlimited; as with the source, at
        // most one box is checked.
        int queType = 0;
        if (questionCustom.isChecked()) {
            queType = 1;
        }
        if (questionTypeRandom.isChecked()) {
            queType = 2;
        }
        if (questionTypeUnlimit.isChecked()) {
            queType = 3;
        }
        // Only the unlimited type submits at once. For example, professionId "5" and subjectId
        // "17" give the subject "5,17" in the JSON.
        if (queType == 3) {
            String json = getParameterJson(examName, source, professionId + "," + subjectId, answerTime, queType);
            Log.i("wtf", "自由组卷规则Json：" + json);
            mPresenter.startExamFreeCustom(json);
        } else {
            // The returned JSON is ignored here; the call matters because it fills questionEntity,
            // which the next screen receives.
            getParameterJson(examName, source, professionId + "," + subjectId, answerTime, queType);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(Constant.EXAM_GROUP_KEY, questionEntity);
            startActivity(ExamFreeTestPaperNextActivity.class, mBundle);
        }

    }

    /**
     * Writes into the shared questionEntity, turning the numbers into strings and putting the type
     * into a new compose bean, then serializes the whole entity with Gson.
     */
    private String getParameterJson(String examName, int source, String subject, int answerTime, int queType) {
        questionEntity.setExamName(examName);
        questionEntity.setSubject(subject);
        questionEntity.setSource(String.valueOf(source));
        questionEntity.setAnswerTime(String.valueOf(answerTime));
        CustomQuestionEntity.ComposeBean composeBean = new CustomQuestionEntity.ComposeBean();
        composeBean.setValue(String.valueOf(queType));
        questionEntity.setCompose(composeBean);
        return new Gson().toJson(questionEntity);
    }

    private GroupExamRecordPop groupExamRecordPop;

    @Override
    public void onRecordClick() {
        mPresenter.startExamFreeCustom(custom);
        groupExamRecordPop.dismiss();
    }

    /**
     * Tells whether the current major has courses; it is set from the subject tree and by the
     * subject picker, and it gates the course picker.
     */
    private boolean hasCourse;

    @Override
    public void onMajorTvSuccess(ExamMajorTvEntity examMajorTvEntity) {
        // The first major and its first child, when present, become the defaults.
        if (examMajorTvEntity.getEntity() != null && !examMajorTvEntity.getEntity().isEmpty()) {
            userSubjectName.setText(examMajorTvEntity.getEntity().get(0).getSubjectName());
            professionId = String.valueOf(examMajorTvEntity.getEntity().get(0).getId());
            if (examMajorTvEntity.getEntity().get(0).getChildSubjectList() != null
                    && !examMajorTvEntity.getEntity().get(0).getChildSubjectList().isEmpty()) {
                userProgramName.setText(examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getSubjectName());
                subjectId = String.valueOf(examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getId());
            }
            // The subject tree is requested only after a non-empty list of majors arrives.
            examFreeRecordPresenter.getExamFreeCustomSubject();
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showUserCustomSubject(ExamSelectSubject examSelectSubject) {
        entity = examSelectSubject.getEntity();
        // hasCourse reflects only the first major, matching the initial subjectPos of 0.
        if (entity != null && !entity.isEmpty()) {
            if (entity.get(0).getChildSubjectList() != null && entity.get(0).getChildSubjectList().size() > 0) {
                hasCourse = true;
            } else {
                hasCourse = false;
            }
        } else {
            hasCourse = false;
        }
        // Both pickers are rebuilt on every response. The program picker reads
        // entity.get(subjectPos) only when entity is non-empty.
        initCustomPicker();
        initCustomProgramPicker();
        // When a custom JSON was passed in, the popup appears once the pickers are ready.
        if (!TextUtils.isEmpty(custom)) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // Starts the exam with the returned entity and closes this screen so it is not left on the
        // back stack.
        ExamBeginAcitivity.start(this, examEntity.getEntity());
        finish();
    }

    private void initCustomPicker() {

        subjectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the same major again does nothing, so the course already chosen is kept.
                if (subjectPos != options1) {
                    subjectPos = options1;
                    userSubjectName.setText(entity.get(subjectPos).getSubjectName());
                    if (entity.get(subjectPos).getChildSubjectList() != null && !entity.get(subjectPos).getChildSubjectList().isEmpty()) {
                        // The course picker is reloaded with the new major's courses, and the
                        // first course becomes the default for both its name and subjectId.
                        programPickerView.setPicker(entity.get(subjectPos).getChildSubjectList());
                        userProgramName.setText(entity.get(subjectPos).getChildSubjectList().get(0).getSubjectName());
                        professionId = String.valueOf(entity.get(subjectPos).getId());
                        subjectId = String.valueOf(entity.get(subjectPos).getChildSubjectList().get(0).getId());
                        hasCourse = true;
                    } else {
                        // A major with no courses clears subjectId and sets hasCourse to false,
                        // which keeps the course picker closed.
                        hasCourse = false;
                        professionId = String.valueOf(entity.get(subjectPos).getId());
                        subjectId = null;
                        userProgramName.setText("该专业下没有课程");
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView subjectCancel = v.findViewById(R.id.subject_cancel);
                TextView subjectOk = v.findViewById(R.id.subject_ok);
                subjectCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subjectPickerView.dismiss();
                    }
                });
                subjectOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel's current choice to the select listener
                        // above before the picker closes.
                        subjectPickerView.returnData();
                        subjectPickerView.dismiss();
                    }
                });
            }
        }).build();
        // The picker is filled with the full subject tree, so options1 in the listener is an index
        // into entity.
        subjectPickerView.setPicker(entity);
    }

    private void initCustomProgramPicker() {

        programPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the course list of the major at subjectPos, so both pickers
                // have to be built from the same entity.
                String tx = entity.get(subjectPos).getChildSubjectList().get(options1).getSubjectName();
                subjectId = String.valueOf(entity.get(subjectPos).getChildSubjectList().get(options1).getId());
                userProgramName.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_custom_program_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView subjectCancel = (TextView) v.findViewById(R.id.program_cancel);
                TextView subjectOk = (TextView) v.findViewById(R.id.program_ok);

                subjectCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        programPickerView.dismiss();
                    }
                });
                subjectOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        programPickerView.returnData();
                        programPickerView.dismiss();
                    }
                });
            }
        }).build();
        // Filling the picker only when the tree is non-empty avoids reading entity.get(subjectPos)
        // on an empty or null list.
        if (entity != null && !entity.isEmpty()) {
            programPickerView.setPicker(entity.get(subjectPos).getChildSubjectList());
        }
    }
}
