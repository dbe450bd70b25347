/*
 * Second step of building a custom (free) exam paper. It receives a CustomQuestionEntity through
 * the intent, and the compose value inside it selects one of two modes. In mode 1 the presenter
 * loads question types and showDataSuccess fills a RecyclerView adapter with them; on start, only
 * types with a non-zero number are kept. In mode 2 a SeekBar sets a single total question count.
 * Starting serializes the entity to JSON for the presenter, and its showExam callback closes the
 * setup screens and opens the exam.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建自由组卷
 */
public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {

    /**
     * Created and stored by getPresenter. initView calls attachView on it, so getPresenter has to
     * run before initView or this field is still null.
     */
    private ExamFreeNextPresenter examFreeNextPresenter;
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    /**
     * Stays null until the first showDataSuccess; the start handler checks for that and ignores
     * the tap.
     */
    private ExamFreeTestAdapter examFreeTestAdapter;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    /**
     * Read from the intent in initView, then edited in place before being sent as JSON: mode 2
     * sets its number and mode 1 sets its type list.
     */
    private CustomQuestionEntity questionEntity;

    /**
     * Compose mode parsed from the entity: 1 for per-type counts, 2 for a single total. It decides
     * both which widgets are visible and which check runs on start.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);

        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //初始化自由组卷参数
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        // Integer.parseInt throws NumberFormatException if the compose value is not a decimal
        // number. A value other than 1 or 2 matches no case and leaves visibility as the layout
        // sets it.
        value = Integer.parseInt(questionEntity.getCompose().getValue());
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                // The result comes back through showDataSuccess or showDataError.
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                // Both progress callbacks write the same progress to the label and to the entity's
                // number, so the two agree once the bar has moved. For example, a progress of 12
                // gives the text "12" and the number "12".
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(QuestionType message) {
        Log.i("wtf", "size:" + message.getEntity().size());
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, message.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, 0);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Dispatches by view id for the back and start buttons that
     * ExamFreeTestPaperNextActivity_ViewBinding binds.
     */
    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                //开始考试
                if (value == 1) {
                    //统计题数为0的题型
                    if (examFreeTestAdapter == null) {
                        return;
                    }
                    // Example: numbers "0", "5", "0" give num 2, which is less than the size 3, so
                    // the exam may start.
                    int num = 0;
                    for (int i = 0, size = examFreeTestAdapter.getTypeList().size(); i < size; i++) {
                        if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals("0")) {
                            num += 1;
                        }
                    }
                    if (num == examFreeTestAdapter.getTypeList().size()) {
                        ToastUtil.showLong("请多添加几道试题");
                        return;
                    }
                    // Only non-zero types are copied into the entity; continuing the example, the
                    // uploaded list holds just the type with "5".
                    List<CustomQuestionEntity.ComposeBean.TypeBean> typeBeanList = new ArrayList<>();
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        //重新设置一下上传的对象
                        if (!"0".equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                            typeBeanList.add(examFreeTestAdapter.getTypeList().get(i));
                        }
                    }
                    questionEntity.getCompose().setType(typeBeanList);
                    startBeginExam();
                } else {
                    // Any mode other than 1 lands here and checks the label text rather than the
                    // entity, so a label still showing "0" blocks the start.
                    if (!examTotalNum.getText().toString().equals("0")) {
                        startBeginExam();
                    } else {
                        ToastUtil.showLong("请多添加几道试题");
                    }
                }
                break;
        }
    }

    /**
     * Serializes the whole entity with Gson, including the number or type list set above, and
     * hands the JSON to the inherited mPresenter, whose success reply arrives in showExam.
     */
    private void startBeginExam() {
        //postJson 把所有要上传的参数汇总到json
        Gson gson = new Gson();
        String json = gson.toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + json);
        mPresenter.startExamFreeCustom(json);
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        //此时需要关闭掉创建规则页面
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(ExamFreeTestPaperNextActivity.this, examEntity.getEntity());
        finish();
    }
}
