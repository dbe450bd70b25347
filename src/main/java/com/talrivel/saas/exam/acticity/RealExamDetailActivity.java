/*
 * Shows the detail screen for one real exam paper: it reads the paper id and list position from
 * the launching intent, sets up a line chart, a scatter chart and five recycler lists, then asks
 * the presenter for the paper detail, and asks again on restart and on reload. The presenter
 * answers through setExamPaperDetail, which fills in price and purchase state, score statistics,
 * both charts, the difficulty table, the per-point analysis table, the user's own result and the
 * ranking lists. The buy button's text acts as shared state: setExamPaperDetail and onFreeOrder
 * set it, and onViewClicked compares it to decide whether to start the exam, open an order or
 * place a free order. The nested model and adapter classes turn entity data into cells for the
 * horizontal tables.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.exam.adapter.RealExamRankAdapter;
import com.talrivel.saas.exam.adapter.RealExamRankTop3Adapter;
import com.talrivel.saas.exam.contract.RealExamDetailContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.exam.entity.RealExamListRefresh;
import com.talrivel.saas.exam.presenter.RealExamDetailPresenter;
import com.talrivel.saas.exam.view.CompletedView;
import com.talrivel.saas.exam.view.PointChartMarkView;
import com.talrivel.saas.exam.view.RealExamPointDialog;
import com.talrivel.saas.exam.view.RealExamRankInfoDialog;
import com.talrivel.saas.exam.view.RealExamSubjectDialog;
import com.talrivel.saas.exam.view.ScoreChartMarkView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's view; the presenter calls setExamPaperDetail, onFreeOrder and onStartExam
 * with a success flag and a message.
 */
public class RealExamDetailActivity extends BaseActivity<RealExamDetailPresenter, ExamPaperDataEntity> implements RealExamDetailContract.View {
    @BindView(R.id.real_exam_detail_new_tag)
    TextView examNewTag;
    @BindView(R.id.real_exam_detail_name)
    TextView examName;
    @BindView(R.id.real_exam_detail_info)
    TextView examInfo;
    @BindView(R.id.real_exam_detail_subjects)
    TextView examSubjects;
    @BindView(R.id.real_exam_detail_time)
    TextView examTime;
    @BindView(R.id.real_exam_detail_total_number)
    TextView examTotalNumber;
    @BindView(R.id.real_exam_detail_score)
    TextView examScore;
    @BindView(R.id.real_exam_detail_student_score)
    TextView examStudentScore;
    @BindView(R.id.real_exam_detail_average)
    TextView examAverage;
    @BindView(R.id.real_exam_detail_total_count)
    TextView examTotalCount;

    @BindView(R.id.real_exam_detail_price)
    TextView price;
    @BindView(R.id.real_exam_detail_old_price)
    TextView oldPrice;
    @BindView(R.id.real_exam_detail_member_price)
    TextView memberPrice;
    @BindView(R.id.real_exam_detail_buy)
    TextView buyExam;
    @BindView(R.id.real_exam_detail_buy_member_layout)
    LinearLayout buyMemberLayout;
    @BindView(R.id.real_exam_detail_free_price)
    TextView freePrice;

    @BindView(R.id.real_exam_detail_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.real_exam_detail_user_name)
    TextView userName;
    @BindView(R.id.real_exam_detail_user_time)
    TextView userTime;
    @BindView(R.id.real_exam_detail_user_score)
    TextView userScore;
    @BindView(R.id.real_exam_detail_start)
    TextView userStart;


    @BindView(R.id.real_exam_detail_easy_percent)
    CompletedView examEasyPercent;
    @BindView(R.id.real_exam_detail_easy)
    TextView examEasy;
    @BindView(R.id.real_exam_detail_medium_percent)
    CompletedView examMediumPercent;
    @BindView(R.id.real_exam_detail_medium)
    TextView examMedium;
    @BindView(R.id.real_exam_detail_hard_percent)
    CompletedView examHardPercent;
    @BindView(R.id.real_exam_detail_hard)
    TextView examHard;

    @BindView(R.id.real_exam_detail_paper_data)
    RecyclerView paperData;
    /**
     * Holds the six rows of the difficulty table built by createPaperData.
     */
    private PaperDataAdapter paperDataAdapter;

    @BindView(R.id.real_exam_detail_paper_info)
    RecyclerView paperInfo;
    /**
     * Holds the six columns of the knowledge-point analysis table built by createPaperInfo.
     */
    private PaperInfoAdapter paperInfoAdapter;

    @BindView(R.id.real_exam_detail_chart)
    LineChart scoreChart;
    @BindView(R.id.real_exam_detail_score_layout)
    LinearLayout scoreLayout;
    @BindView(R.id.real_exam_detail_no_score)
    TextView noScore;
    /**
     * Kept as a field so setExamPaperDetail can install a label formatter bound to the latest
     * score list, and setChartLine can set the label count on the same axis.
     */
    private XAxis xAxis;

    @BindView(R.id.real_exam_detail_rank)
    LinearLayout rankLayout;
    @BindView(R.id.real_exam_detail_no_rank)
    TextView noRankLayout;
    @BindView(R.id.real_exam_detail_rank_info)
    RecyclerView rankInfo;
    /**
     * Holds the six summary cells from createRankInfo, shown only when ranking data exists.
     */
    private RankInfoAdapter rankInfoAdapter;

    @BindView(R.id.real_exam_detail_rank_top3)
    RecyclerView rankTop3Listview;
    /**
     * Receives the merged entries of ranking levels one to three, each tagged with its level in
     * setExamPaperDetail.
     */
    private RealExamRankTop3Adapter rankTop3Adapter;
    @BindView(R.id.real_exam_detail_rank_listview)
    RecyclerView rankListview;
    /**
     * Receives the entries of ranking levels from the fourth onward; its emptiness decides whether
     * startLine is shown.
     */
    private RealExamRankAdapter rankAdapter;
    /**
     * Read from the PAPER_ID extra with default 0, and reused for every detail fetch, exam start
     * and order.
     */
    private int paperId;
    private int position; // 点击的item的位置
    /**
     * Raw subject list from the last successful detail response, kept for the "more" link handled
     * by showMoreSubject.
     */
    private List<Map<String, Object>> subjects;
    /**
     * Stays "0.0" until the response carries max-score data, and is passed into the share address.
     */
    private String maxScore = "0.0";
    private String paperName = "";
    /**
     * While this is empty, the share button only shows a toast and opens nothing.
     */
    private String shareURL = "";
    @BindView(R.id.real_exam_detail_start_line)
    View startLine;

    @BindView(R.id.real_exam_detail_point_chart)
    ScatterChart pointChart;
    /**
     * Scatter-chart x axis, kept so setExamPaperDetail can attach the score-label formatter.
     */
    private XAxis xAxisPoint;

    /**
     * Starts this screen. The two extras must use the same keys that initData reads back, and
     * position is later echoed in the RealExamListRefresh event after a free order succeeds.
     */
    public static void start(Context context, int paperId, int position) {
        Intent realExamDetailIntent = new Intent(context, RealExamDetailActivity.class);
        realExamDetailIntent.putExtra("PAPER_ID", paperId);
        realExamDetailIntent.putExtra("POSITION_FROM", position);
        context.startActivity(realExamDetailIntent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.real_exam_detail_content);
    }

    @Override
    public RealExamDetailPresenter getPresenter() {
        return new RealExamDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds this activity to the presenter so the detail request in initData can report back
        // through the view callbacks.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0 for both the paper id and the position.
        paperId = getIntent().getIntExtra("PAPER_ID", 0);
        position = getIntent().getIntExtra("POSITION_FROM", 0);
        // Chart and axis setup runs before the detail request, so the axis fields are already
        // non-null when setExamPaperDetail installs formatters on them.
        initChart(scoreChart, pointChart);
        xAxis = initChartXAxis(scoreChart);
        xAxisPoint = initPointChartXAxis(pointChart);
        initChartLYAxis(scoreChart, pointChart);

        // Without LinkMovementMethod, the ClickableSpan that setSubject attaches to the "more"
        // link would not receive taps.
        examSubjects.setMovementMethod(LinkMovementMethod.getInstance());
        // Strikes through the original price. The flags are combined so anti-aliasing is kept
        // alongside the strike-through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rankListview.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the list scrolls together with the enclosing page
        // rather than on its own.
        rankListview.setNestedScrollingEnabled(false);
        rankAdapter = new RealExamRankAdapter();
        rankListview.setAdapter(rankAdapter);
        rankTop3Listview.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        rankTop3Adapter = new RealExamRankTop3Adapter();
        rankTop3Listview.setAdapter(rankTop3Adapter);

        paperData.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        paperDataAdapter = new PaperDataAdapter();
        paperData.setAdapter(paperDataAdapter);

        rankInfo.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        rankInfoAdapter = new RankInfoAdapter();
        rankInfo.setAdapter(rankInfoAdapter);

        paperInfo.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        paperInfoAdapter = new PaperInfoAdapter();
        paperInfo.setAdapter(paperInfoAdapter);

        // Only request made during setup; every view is filled later in setExamPaperDetail.
        mPresenter.getExamPaperDetail(paperId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again when the user comes back, for example from the order or exam screens, so
        // the purchase and score state is refreshed.
        mPresenter.getExamPaperDetail(paperId);
    }


    @Override
    protected void reloadActivity() {
        mPresenter.getExamPaperDetail(paperId);
    }

    @Override
    public void setExamPaperDetail(boolean isSuccess, String msg, ExamPaperDataEntity.EntityBean entity) {
        if (isSuccess) {
            if (entity.getExamPaper() != null) {
                // 新刊
                if (entity.getExamPaper().isNewest())
                    examNewTag.setVisibility(View.VISIBLE);
                // Saved for the share action along with shareURL; both keep their previous values
                // if getExamPaper() is null.
                paperName = entity.getExamPaper().getName();
                shareURL = entity.getExamPaper().getShareUrl();
                // 试卷名称
                examName.setText(entity.getExamPaper().getName());
                // 考试时间
                if (!TextUtils.isEmpty(entity.getExamPaper().getBeginTime()) && !TextUtils.isEmpty(entity.getExamPaper().getEndTime())) {
                    // The exam time is shown only when both the begin and end strings are
                    // non-empty; otherwise the view keeps its current visibility.
                    examTime.setVisibility(View.VISIBLE);
                    examTime.setText(String.format("考试时间：%s至%s", entity.getExamPaper().getBeginTime(), entity.getExamPaper().getEndTime()));
                }
                // 试卷信息
                examInfo.setText(getPaperInfo(entity.getExamPaper().getQuestionCount(),
                        entity.getExamPaperPointData() == null ? 0 : entity.getExamPaperPointData().size(),
                        entity.getExamPaper().getAnswerNum()));
                // 涉及考点
                subjects = entity.getExamPaper().getSubjectNameList();
                // setSubject displays only the first subject, followed by a clickable "more" link
                // that uses the subjects field set just above.
                examSubjects.setText(setSubject(entity.getExamPaper().getSubjectNameList()));
                // 满分
                examTotalNumber.setText(String.valueOf(entity.getExamPaper().getUserRightCount()));
                // 分数
                examScore.setText(String.valueOf(entity.getExamPaper().getScore()));
                // 平均分
                examAverage.setText(String.valueOf(entity.getExamPaper().getAverage()));
                // 参考人数
                examTotalCount.setText(String.valueOf(entity.getExamPaper().getUserCount()));
                // 收费
                if (entity.getExamPaper().getPrice() > 0) {
                    // A positive price is shown in red with a yen sign; zero or a negative price
                    // shows the free label in green.
                    price.setText("¥" + entity.getExamPaper().getPrice());
                    price.setTextColor(ContextCompat.getColor(context, R.color.col_E82C23));
                } else {
                    price.setText("免费");
                    price.setTextColor(ContextCompat.getColor(context, R.color.col_2bc8a0));
                }
                // 其他模式
                oldPrice.setText("¥" + entity.getExamPaper().getOrPrice());
                memberPrice.setText("¥" + entity.getExamPaper().getMemberPrice());
                // 判断购买状态
                if (entity.getExamPaper().getExamBuyStatus().isBuy()) {
                    // An already bought paper gets the start-exam label. onViewClicked matches
                    // this exact text to call startExam, so the string literals here and there
                    // must stay identical.
                    buyExam.setVisibility(View.VISIBLE);
                    buyExam.setBackgroundResource(R.drawable.solid_blue_fillet);
                    buyExam.setText("立即考试");
                } else {
                    buyExam.setBackgroundResource(R.drawable.gradient_real_exam_detail_buy_full);
                    // Sale value 2 takes priority over the member flags, so the member-free branch
                    // is checked only for other sale values.
                    if (entity.getExamPaper().getSale() == 2) {// 如果是免费考试
                        buyExam.setText("免费报名");
                        buyExam.setVisibility(View.VISIBLE);
                    } else if (entity.getExamPaper().getExamBuyStatus().isMemberFreePriceBut()) {
                        // The member-free case overrides the price text set above with the green
                        // free label. The button text is not the paid-registration label, so a tap
                        // places a free order.
                        buyExam.setText("免费报名");
                        buyExam.setVisibility(View.VISIBLE);
                        price.setText("免费");
                        price.setTextColor(ContextCompat.getColor(context, R.color.col_2bc8a0));
                    } else {
                        buyExam.setText("立即报名");
                        buyExam.setVisibility(View.VISIBLE);
                        // When isMemberBut is true the paid-registration button is hidden, even
                        // though its label was set just before.
                        if (entity.getExamPaper().getExamBuyStatus().isMemberBut()) {
                            buyExam.setVisibility(View.GONE);
                        } else {
                            buyExam.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // 学生成绩
            if (entity.getExamUserMaxScoreData() != null) {
                // Stored so the share link carries the user's best score, not the "0.0" default.
                maxScore = entity.getExamUserMaxScoreData().getUserScore();
                examStudentScore.setText(setStudentScore(entity.getExamUserMaxScoreData().getUserScore(), String.valueOf(entity.getExamUserMaxScoreData().getCount())));
            }

            // 成绩分布
            if (entity.getExamUserScoreDataList() != null && !entity.getExamUserScoreDataList().isEmpty()) {
                // With no score buckets the chart layout is replaced by the empty-score text
                // instead of drawing an empty chart.
                scoreLayout.setVisibility(View.VISIBLE);
                noScore.setVisibility(View.GONE);
                List<ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean> counts = entity.getExamUserScoreDataList();
                // A new formatter is installed on every refresh so it captures this response's
                // list, not a previous one.
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Maps each x index to that bucket's head count. The modulo wraps indexes
                        // past the end: with 5 buckets, a value of 6 reads bucket 1.
                        return counts.get((int) value % counts.size()).getCount() + "人";
                    }
                });
                setChartLine(scoreChart, entity.getExamUserScoreDataList());
            } else {
                scoreLayout.setVisibility(View.GONE);
                noScore.setVisibility(View.VISIBLE);
            }
            // 考点分布
            if (entity.getExamPaperPointData() != null && !entity.getExamPaperPointData().isEmpty()) {
                // Labels scatter x values by passing them with scale 1 to MathUtils.setScale and
                // appending the points unit.
                xAxisPoint.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return MathUtils.setScale(value, 1) + "分";
                    }
                });
                setChartScatter(pointChart, entity.getExamPaperPointData());
            }

            // 考试数据
            if (entity.getExamPaperDifficultyData() != null) {
                // The progress views take an int, so the proportion is truncated (33.7 becomes
                // 33), while the text beside it shows the full value.
                examEasyPercent.setProgress((int) entity.getExamPaperDifficultyData().getEasyCountProp());
                examMediumPercent.setProgress((int) entity.getExamPaperDifficultyData().getMediumCountProp());
                examHardPercent.setProgress((int) entity.getExamPaperDifficultyData().getDifficultyCountProp());
                examEasy.setText(String.valueOf(entity.getExamPaperDifficultyData().getEasyCountProp()));
                examMedium.setText(String.valueOf(entity.getExamPaperDifficultyData().getMediumCountProp()));
                examHard.setText(String.valueOf(entity.getExamPaperDifficultyData().getDifficultyCountProp()));
                // The same difficulty bean also feeds the six-row table of counts and accuracy.
                paperDataAdapter.setNewData(createPaperData(entity.getExamPaperDifficultyData()));
            }
            // 试卷分析
            if (entity.getExamPaperPointDataDetail() != null) {
                // createPaperInfo has already put this list into paperInfoAdapter, and the list is
                // set a second time here.
                paperInfoAdapter.setNewData(createPaperInfo(entity.getExamPaperPointDataDetail()));
            }
            // 自己成绩
            if (entity.getUserExamPaperData() != null) {
                // The avatar and name come from stored preferences, not from the response; only
                // the score and join state come from the entity.
                GlideUtil.loadCircleHeadImage(context, PreferencesUtils.getString(context, Constant.USER_HEAD_URL), userAvatar);
                userName.setText(PreferencesUtils.getString(context, Constant.USER_NAME_KEY));
                userScore.setText(String.valueOf(entity.getUserExamPaperData().getUserScore()));
                // A user who has joined sees the score and answer time; a user who has not sees
                // the start link instead, and the score view is hidden.
                if (entity.getUserExamPaperData().isJoin()) {
                    userStart.setVisibility(View.GONE);
                    userScore.setVisibility(View.VISIBLE);
                    userTime.setText(String.format("答题时间：%s", entity.getUserExamPaperData().getCreateTime()));
                } else {
                    userStart.setVisibility(View.VISIBLE);
                    userScore.setVisibility(View.GONE);
                    userTime.setText("你还没有参加过考试~");
                }
            }
            // 排行榜
            if (entity.getExamPaperRankingData() != null && !entity.getExamPaperRankingData().isEmpty()) {
                // The six summary cells are refreshed only when both ranking levels and paper
                // statistics are present.
                if (entity.getExamPaperData() != null) {
                    rankInfoAdapter.setNewData(createRankInfo(entity.getExamPaperData()));
                }
                rankLayout.setVisibility(View.VISIBLE);
                noRankLayout.setVisibility(View.GONE);
                // Collects the first three ranking levels into one list for the horizontal
                // top-three view.
                List<ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean> top3Data = new ArrayList<>();
                List<Map<String, List<ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean>>> levelData = entity.getExamPaperRankingData();
                // Each element is a map holding one level, keyed by its 1-based number as a
                // string, so element i is read with key i + 1.
                int levelSize = levelData.size();
                for (int i = 0; i < levelSize; i++) {
                    // For every level at index 3 or above, the data replaces the adapter's list,
                    // so the last such level is what remains on screen.
                    if (i > 2) {
                        rankAdapter.setNewData(levelData.get(i).get(String.valueOf(i + 1)));
                    } else {
                        List<ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean> entitys = levelData.get(i).get(String.valueOf(i + 1));
                        for (ExamPaperDataEntity.EntityBean.ExamPaperRankingDataBean dataBean : entitys) {
                            // Each entry is tagged with its level number (1 to 3) before merging,
                            // since the merged list no longer shows which level an entry came
                            // from.
                            dataBean.setRank(i + 1);
                        }
                        top3Data.addAll(entitys);
                    }
                }
                rankTop3Adapter.setNewData(top3Data);
                // The separator above the lower list is shown only when a fourth or later level
                // supplied entries.
                if (rankAdapter.getData().isEmpty()) {
                    startLine.setVisibility(View.GONE);
                } else {
                    startLine.setVisibility(View.VISIBLE);
                }
            } else {
                rankLayout.setVisibility(View.GONE);
                noRankLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFreeOrder(boolean isSuccess, String msg, int position) {
        if (isSuccess) {
            buyExam.setVisibility(View.VISIBLE);
            buyExam.setBackgroundResource(R.drawable.solid_blue_fillet);
            buyExam.setText("立即考试");
            EventBus.getDefault().post(new RealExamListRefresh(position, true));
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartExam(boolean isSuccess, String msg, CreateCustomExamEntity entity) {
        // On success the exam screen opens with the created exam entity; on failure only the
        // message is shown.
        if (isSuccess) {
            ExamBeginAcitivity.start(context, entity.getEntity());
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All listed views share this handler, which branches on the view id. The buy branches depend
     * on the button text last set by setExamPaperDetail or onFreeOrder.
     */
    @OnClick({R.id.real_exam_detail_back, R.id.real_exam_detail_rank_tips,
            R.id.real_exam_detail_buy, R.id.real_exam_detail_buy_member,
            R.id.real_exam_detail_start, R.id.real_exam_detail_share, R.id.real_exam_detail_buy2})
    public void onViewClicked(View view) {
        // Created for every click but used only by the two order branches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.real_exam_detail_back: // 返回
                finish();
                break;
            case R.id.real_exam_detail_rank_tips: // 排行榜提示
                RealExamRankInfoDialog.create().show(getSupportFragmentManager(), "RealExamRankInfoDialog");
                break;
            case R.id.real_exam_detail_buy:  // 购买
                // The label decides the action: start exam calls startExam, paid registration
                // opens SubmitOrderActivity, and any other label (the free-registration cases)
                // places a free order directly.
                if (buyExam.getText().toString().equals("立即考试")) {
                    mPresenter.startExam(String.valueOf(paperId));
                } else if (buyExam.getText().toString().equals("立即报名")) {
                    bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    // The free order's item string joins the paper id, the exam order type and 1
                    // with hyphens, for example "42-" plus ORDER_EXAM plus "-1" for paper 42, and
                    // passes position so onFreeOrder can post it.
                    mPresenter.createFreeOrder("", "FREE", paperId + "-" + Constant.ORDER_EXAM + "-" + 1, "APP", position);
                }
                break;
            case R.id.real_exam_detail_buy2: // 直接购买
                // Opens the paid order screen no matter what the buy button currently says.
                bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                startActivity(SubmitOrderActivity.class, bundle);
                break;
            case R.id.real_exam_detail_buy_member: // 开通会员
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.real_exam_detail_start:  // 开始考试
                // The start link in the user section also depends on the buy button label, so it
                // stays blocked until the paper is bought or has been registered for free.
                if (buyExam.getText().equals("立即考试")) {
                    mPresenter.startExam(String.valueOf(paperId));
                } else {
                    Toast.makeText(context, "请先报名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.real_exam_detail_share: // 分享
                // Returns early so no web page opens while the response has not provided a share
                // address.
                if (TextUtils.isEmpty(shareURL)) {
                    Toast.makeText(context, "暂无可分享的内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the share page from H5URL plus the address from EXAM_PAPER_SHARE, which
                // is given the best score, paper name and share URL.
                WebFunctionActivity.start(context, Address.H5URL +
                        Address.EXAM_PAPER_SHARE(maxScore, paperName, shareURL), 0,
                        shareURL, paperName, "发现了一套试卷，邀请您一起来挑战高分", "", false);
                break;
        }
    }

    /**
     * Builds the best-score line with both numbers enlarged 1.5 times, bold and orange. For score
     * "88.5" and count "120" the text reads "88.5分 / 共120人", with only the two numbers styled.
     */
    private SpannableStringBuilder setStudentScore(String score, String count) {
        SpannableString spannableStringScore = new SpannableString(score);
        SpannableString spannableStringCount = new SpannableString(count);
        // 设置颜色
        spannableStringScore.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.col_FE4A00)), 0, spannableStringScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        spannableStringScore.setSpan(new RelativeSizeSpan(1.5f), 0, spannableStringScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体样式
        spannableStringScore.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringScore.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        spannableStringCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.col_FE4A00)), 0, spannableStringCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        spannableStringCount.setSpan(new RelativeSizeSpan(1.5f), 0, spannableStringCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体样式
        spannableStringCount.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringCount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The plain-text pieces are appended without spans, so they keep the TextView's default
        // style.
        return new SpannableStringBuilder().append(spannableStringScore).append("分 / 共").append(spannableStringCount).append("人");
    }

    /**
     * Combines the styled subject summary from formatSubjects with a clickable "more" link that
     * opens the full subject dialog.
     */
    private SpannableStringBuilder setSubject(final List<Map<String, Object>> infos) {
        SpannableString spannableStringMore = new SpannableString("[更多]");
        // Tapping the span calls showMoreSubject, which reads the subjects field rather than the
        // infos argument.
        spannableStringMore.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showMoreSubject();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the draw state with only a color, so the link gets no underline.
                ds.setColor(context.getResources().getColor(R.color.col_3e83e5));
            }
        }, 0, spannableStringMore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString = new SpannableString(formatSubjects(infos));
        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.col_FE4A00)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two spaces separate the summary from the link.
        return new SpannableStringBuilder().append(spannableString).append("  ").append(spannableStringMore);
    }

    /**
     * A frequency of 0 or less reads as unlimited attempts. For example, 50 questions, 8 points
     * and frequency 3 gives a "3次" ending, while frequency 0 gives the unlimited ending.
     */
    private String getPaperInfo(int count, int pointCount, int frequency) {
        if (frequency > 0) {
            return "题量：" + count + "道 · 知识点：" + pointCount + "个 · 可做次数：" + frequency + "次";
        } else {
            return "题量：" + count + "道 · 知识点：" + pointCount + "个 · 可做次数：无限";
        }
    }

    /**
     * Returns the "none" text for a null or empty list; otherwise it describes only the first
     * subject.
     */
    private String formatSubjects(List<Map<String, Object>> subjects) {
        if (subjects == null || subjects.isEmpty()) {
            return "暂无";
        }
        StringBuilder builder = new StringBuilder();
        int length = subjects.size();
        for (int i = 0; i < length; i++) {
            // The loop stops after the first element, so only one subject is ever described.
            if (i > 0)
                break;
            // The parent name and separator are appended before the children are checked, so a
            // parent with no children still appears, ending in " · ".
            builder.append(subjects.get(i).get("subject_parent"));
            builder.append(" · ");
            List<String> children = (List<String>) subjects.get(i).get("subject_child");
            if (children == null || children.isEmpty()) {
                continue;
            }
            // Only the first child is shown here; showMoreSubject lists all of them.
            builder.append(children.get(0));
        }
        return builder.toString();
    }

    /**
     * Builds one line per subject that has children and opens a dialog with them; a null or empty
     * subject list only shows a toast.
     */
    private void showMoreSubject() {
        if (subjects == null || subjects.isEmpty()) {
            Toast.makeText(context, "暂无学科", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> submits = new ArrayList<>();
        int length = subjects.size();
        for (int i = 0; i < length; i++) {
            List<String> children = (List<String>) subjects.get(i).get("subject_child");
            // Unlike formatSubjects, subjects without children are left out of the dialog
            // entirely.
            if (children == null || children.isEmpty()) {
                continue;
            }
            StringBuilder item = new StringBuilder();
            for (String child : children) {
                // Children are joined with "、". For parent "Math" with children "Algebra" and
                // "Geometry", the line reads "Math · Algebra、Geometry".
                if (TextUtils.isEmpty(item)) {
                    item.append(child);
                } else {
                    item.append("、").append(child);
                }
            }
            submits.add(subjects.get(i).get("subject_parent") + " · " + item.toString());
        }
        RealExamSubjectDialog.create(submits).show(getSupportFragmentManager(), "RealExamSubjectDialog");
    }

    /**
     * Produces the difficulty table as six rows: a header row with the three level names, then
     * question, answered, right and wrong counts, and accuracy, each row split into easy, medium
     * and hard cells.
     */
    private List<PaperDataModel> createPaperData(ExamPaperDataEntity.EntityBean.ExamPaperDifficultyDataBean data) {
        List<PaperDataModel> result = new ArrayList<>();
        result.add(new PaperDataModel("难度系数", "简单", "中等", "困难", true));
        result.add(new PaperDataModel("题目数", String.valueOf(data.getEasyCount()),
                String.valueOf(data.getMediumCount()), String.valueOf(data.getDifficultyCount()), true));
        result.add(new PaperDataModel("做答数", String.valueOf(data.getEasyUserCount()),
                String.valueOf(data.getMediumUserCount()), String.valueOf(data.getDifficultyUserCount()), true));
        result.add(new PaperDataModel("做对数", String.valueOf(data.getEasyUserRightCount()),
                String.valueOf(data.getMediumUserRightCount()), String.valueOf(data.getDifficultyUserRightCount()), true));
        result.add(new PaperDataModel("做错数", String.valueOf(data.getEasyUserMistakeCount()),
                String.valueOf(data.getMediumUserMistakeCount()), String.valueOf(data.getDifficultyUserMistakeCount()), true));
        // Accuracy values get a percent sign. This last row is the only one with hasSpacer false,
        // so its spacer is hidden.
        result.add(new PaperDataModel("正确率", data.getEasyUserAccuracy() + "%",
                data.getMediumUserAccuracy() + "%", data.getDifficultyUserAccuracy() + "%", false));
        return result;
    }

    /**
     * Transposes the per-point beans into six columns, because the outer list scrolls horizontally
     * and each column lists one value per knowledge point. With three points, each column model
     * holds three cells in the same order.
     */
    private List<PaperInfoModel> createPaperInfo(List<ExamPaperDataEntity.EntityBean.ExamPaperPointDataDetailBean> data) {
        List<PaperInfoPointModel> parentPointList = new ArrayList<>();
        List<PaperInfoPointModel> sonParentNumList = new ArrayList<>();
        List<PaperInfoPointModel> relevanceQusNumList = new ArrayList<>();
        List<PaperInfoPointModel> rightNumList = new ArrayList<>();
        List<PaperInfoPointModel> sumScoreList = new ArrayList<>();
        List<PaperInfoPointModel> avgScoreRateList = new ArrayList<>();
        // Every bean adds one cell to each of the six columns, so all columns keep equal length
        // and their rows line up.
        for (ExamPaperDataEntity.EntityBean.ExamPaperPointDataDetailBean info : data) {
            parentPointList.add(new PaperInfoPointModel(info.getPointParent(), null, "", false));
            // Only the sub-point count cell is clickable. It carries the point list and the parent
            // name used as the dialog title.
            sonParentNumList.add(new PaperInfoPointModel(String.valueOf(info.getSonParentNum()), info.getSysLoresetPointList(), info.getPointParent(), true));
            relevanceQusNumList.add(new PaperInfoPointModel(String.valueOf(info.getRelevanceQusNum()), null, "", false));
            rightNumList.add(new PaperInfoPointModel(String.valueOf(info.getRightNum()), null, "", false));
            sumScoreList.add(new PaperInfoPointModel(String.valueOf(info.getSumScore()), null, "", false));
            avgScoreRateList.add(new PaperInfoPointModel(String.valueOf(info.getAverageScoreRate()), null, "", false));
        }
        // Column titles are parent point, sub-point count, related questions, correct answers,
        // total score and average score rate; only the last column has no spacer.
        List<PaperInfoModel> list = new ArrayList<>();
        list.add(new PaperInfoModel("父考点", null, true, parentPointList));
        list.add(new PaperInfoModel("子考点数", null, true, sonParentNumList));
        list.add(new PaperInfoModel("关联题数", null, true, relevanceQusNumList));
        list.add(new PaperInfoModel("答对数", null, true, rightNumList));
        list.add(new PaperInfoModel("总分值", null, true, sumScoreList));
        list.add(new PaperInfoModel("平均得分率", null, false, avgScoreRateList));
        // Also sets the adapter directly, besides returning the list to the caller.
        paperInfoAdapter.setNewData(list);
        return list;
    }

    /**
     * Builds six ranking summary cells: participants, highest, lowest, average, median and mode.
     * They have no point lists, because RankInfoAdapter reads only the title, subtitle and spacer.
     */
    private List<PaperInfoModel> createRankInfo(ExamPaperDataEntity.EntityBean.ExamPaperDataBean data) {
        List<PaperInfoModel> list = new ArrayList<>();
        list.add(new PaperInfoModel("参与人数", String.valueOf(data.getJoinNum()), true, null));
        list.add(new PaperInfoModel("最高分", String.valueOf(data.getMaxUserScore()), true, null));
        list.add(new PaperInfoModel("最低分", String.valueOf(data.getMinUserScore()), true, null));
        // The average is passed through as returned, with no String.valueOf conversion.
        list.add(new PaperInfoModel("平均分", data.getAvgUserScore(), true, null));
        list.add(new PaperInfoModel("中位数", String.valueOf(data.getMedian()), true, null));
        list.add(new PaperInfoModel("众数", String.valueOf(data.getMode()), false, null));
        return list;
    }

    /**
     * Both charts get the same base settings: no description, no grid background, horizontal-only
     * scaling, no double-tap zoom and the same no-data text.
     */
    private void initChart(LineChart chart, ScatterChart scatterChart) {
        // no description text
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // 禁止Y轴滑动
        chart.setScaleYEnabled(false);
        // 双击不缩放
        chart.setDoubleTapToZoomEnabled(false);
        // 无数据
        chart.setNoDataText("没有相关数据");
        // 设置描述信息
        scatterChart.getDescription().setEnabled(false);
        scatterChart.setDrawGridBackground(false);
        scatterChart.setScaleYEnabled(false);
        scatterChart.setDoubleTapToZoomEnabled(false);
        scatterChart.setNoDataText("没有相关数据");
    }

    /**
     * Score-chart x axis: bottom position, grid lines but no axis line, small labels rotated 45
     * degrees so head-count labels can fit.
     */
    private XAxis initChartXAxis(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(8f);
        xAxis.setLabelRotationAngle(45f);
        return xAxis;
    }

    /**
     * Scatter-chart x axis with the same settings as the score chart's x axis.
     */
    private XAxis initPointChartXAxis(ScatterChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(8f);
        xAxis.setLabelRotationAngle(45f);
        return xAxis;
    }

    /**
     * Hides the right axis on both charts and starts both left axes at 0, so bars and points are
     * measured from zero.
     */
    private void initChartLYAxis(LineChart chart, ScatterChart scatterChart) {
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setTextSize(8f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);

        YAxis leftAxisPoint = scatterChart.getAxisLeft();
        YAxis rightAxisPoint = scatterChart.getAxisRight();
        rightAxisPoint.setEnabled(false);
        leftAxisPoint.setTextSize(8f);
        leftAxisPoint.setAxisMinimum(0f);
        leftAxisPoint.setDrawGridLines(true);
        // Scatter y labels are cut to whole percents: 72.6 becomes "72%".
        leftAxisPoint.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "%";
            }
        });
    }


    /**
     * The label count is forced to one per bucket, so each x index 0 to n-1 gets exactly one
     * head-count label.
     */
    private void setChartLine(LineChart chart, List<ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean> chartData) {
        // This uses the xAxis field, so it only works for scoreChart, whose axis that field holds.
        xAxis.setLabelCount(chartData.size(), true);
        chart.setData(generateDataLine(chartData));
        chart.animateY(500);
    }

    /**
     * Unlike setChartLine, this sets no label count, so the library picks the x label spacing.
     */
    private void setChartScatter(ScatterChart chart, List<ExamPaperDataEntity.EntityBean.ExamPaperPointDataBean> chartData) {
        chart.setData(generateDataScatter(chartData));
        chart.animateY(500);
    }

    /**
     * Each point uses the bean's x and y and carries its txt as entry data, which the marker can
     * read on highlight.
     */
    private ScatterData generateDataScatter(List<ExamPaperDataEntity.EntityBean.ExamPaperPointDataBean> chartData) {
        ArrayList<Entry> values = new ArrayList<>();
        for (ExamPaperDataEntity.EntityBean.ExamPaperPointDataBean data : chartData) {
            values.add(new Entry(data.getX(), data.getY(), data.getTxt()));
        }
        ScatterDataSet set = new ScatterDataSet(values, "得分率/考点分值");
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set.setColor(ContextCompat.getColor(context, R.color.col_FF6E2D));
        set.setScatterShapeSize(20f);
        // A transparent highlight hides the selection lines, leaving the marker as the only
        // visible feedback.
        set.setHighLightColor(Color.TRANSPARENT);
        set.setDrawValues(false);

        // Always attaches the marker to the pointChart field, not to a chart passed in.
        setPointChartMarkerView(pointChart);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        return new ScatterData(dataSets);
    }

    /**
     * Plots one point per score bucket: x is the bucket's index and y is its score converted to
     * float. The formatter from setExamPaperDetail then labels that index with the bucket's head
     * count.
     */
    private LineData generateDataLine(List<ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean> chartData) {
        List<Float> values = new ArrayList<>();
        for (ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean data : chartData) {
            values.add(Float.valueOf(data.getUserScore()));
        }
        ArrayList<Entry> valuesList = new ArrayList<>();
        int length = values.size();
        for (int i = 0; i < length; i++) {
            // Using list indexes as x values keeps entries aligned with the parallel lists handed
            // to ScoreChartMarkView.
            valuesList.add(new Entry(i, values.get(i)));
        }
        LineDataSet set1;
        set1 = new LineDataSet(valuesList, "得分/人数");
        set1.setLineWidth(2f);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(3f);
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setColor(ContextCompat.getColor(context, R.color.col_FF6E2D));
        set1.setCircleColor(ContextCompat.getColor(context, R.color.col_FF6E2D));
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(context, R.color.col_FF6E2D));
        set1.setDrawValues(false);

        // Replaces the score chart's marker on every refresh so it uses the current buckets.
        setScoreChartMarkerView(scoreChart, chartData);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        return new LineData(dataSets);
    }

    /**
     * Passes parallel score and head-count lists, in bucket order, so the marker can look up the
     * values for a highlighted entry.
     */
    private void setScoreChartMarkerView(LineChart chart, List<ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean> chartData) {
        List<String> scores = new ArrayList<>();
        List<String> peoples = new ArrayList<>();
        for (ExamPaperDataEntity.EntityBean.ExamUserScoreDataListBean bean : chartData) {
            scores.add(String.valueOf(bean.getUserScore()));
            peoples.add(String.valueOf(bean.getCount()));
        }
        ScoreChartMarkView mv = new ScoreChartMarkView(context, R.layout.exam_chart_markview, scores, peoples);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.invalidate();
    }

    /**
     * Installs the scatter marker and redraws the chart; the marker receives no data lists.
     */
    private void setPointChartMarkerView(ScatterChart chart) {
        PointChartMarkView mv = new PointChartMarkView(context, R.layout.exam_chart_markview);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_exam_detail_layout;
    }



    /**
     * Renders a difficulty-table row as a title plus easy, medium and hard cells.
     */
    static class PaperDataAdapter extends BaseQuickAdapter<PaperDataModel, BaseViewHolder> {

        public PaperDataAdapter() {
            super(R.layout.item_paper_data_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaperDataModel item) {
            helper.setText(R.id.item_paper_data_title, item.getTitle());
            helper.setText(R.id.item_paper_data_easy, item.getEasy());
            helper.setText(R.id.item_paper_data_medium, item.getMedium());
            helper.setText(R.id.item_paper_data_hard, item.getHard());
            // BaseQuickAdapter's setGone shows the view when the flag is true, so hasSpacer true
            // keeps the spacer visible.
            helper.setGone(R.id.item_paper_data_spacer, item.isHasSpacer());
        }
    }

    /**
     * One row of the difficulty table: a title, three cell texts and whether a spacer follows the
     * row.
     */
    static class PaperDataModel {
        private String title;
        private String easy;
        private String medium;
        private String hard;
        private boolean hasSpacer;

        public PaperDataModel(String title, String easy, String medium, String hard, boolean hasSpacer) {
            this.title = title;
            this.easy = easy;
            this.medium = medium;
            this.hard = hard;
            this.hasSpacer = hasSpacer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEasy() {
            return easy;
        }

        public void setEasy(String easy) {
            this.easy = easy;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getHard() {
            return hard;
        }

        public void setHard(String hard) {
            this.hard = hard;
        }

        public boolean isHasSpacer() {
            return hasSpacer;
        }

        public void setHasSpacer(boolean hasSpacer) {
            this.hasSpacer = hasSpacer;
        }
    }

    /**
     * Kept as an inner, non-static class because click handling needs the enclosing activity's
     * fragment manager to show the point dialog.
     */
    class PaperInfoAdapter extends BaseQuickAdapter<PaperInfoModel, BaseViewHolder> {

        public PaperInfoAdapter() {
            super(R.layout.item_paper_info_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaperInfoModel item) {
            helper.setText(R.id.item_paper_info_title, item.getTitle());
            helper.setGone(R.id.item_paper_info_spacer, item.isHasSpacer());
            // Each column holds its own vertical list of cells; a new layout manager and adapter
            // are created on every bind.
            RecyclerView pointInfo = helper.getView(R.id.item_paper_info_point_listview);
            pointInfo.setLayoutManager(new LinearLayoutManager(mContext));
            pointInfo.setNestedScrollingEnabled(false);
            PaperInfoPointAdapter pointInfoAdapter = new PaperInfoPointAdapter(item.getPointList());
            // Only clickable cells register a child click in PaperInfoPointAdapter, so this runs
            // only for the sub-point column. An empty or missing point list shows a toast instead
            // of a dialog.
            pointInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PaperInfoPointModel model = (PaperInfoPointModel) adapter.getItem(position);
                    if (model == null || model.getPoint() == null || model.getPoint().isEmpty()) {
                        Toast.makeText(mContext, "暂无子考点", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is titled with the subject name stored on the cell, which is the
                    // parent point name from createPaperInfo.
                    if (model.isCanClick())
                        RealExamPointDialog.create(model.getPoint(), model.getSubjectName()).show(RealExamDetailActivity.this.getSupportFragmentManager(), "RealExamPointDialog");
                }
            });
            pointInfo.setAdapter(pointInfoAdapter);
        }
    }

    /**
     * Renders one cell of an analysis column and registers clicks only on cells marked clickable.
     */
    static class PaperInfoPointAdapter extends BaseQuickAdapter<PaperInfoPointModel, BaseViewHolder> {

        public PaperInfoPointAdapter(List<PaperInfoPointModel> pointList) {
            super(R.layout.item_paper_info_point_layout, pointList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaperInfoPointModel item) {
            TextView content = helper.getView(R.id.item_paper_info_point);
            // Clickable cells are underlined through HTML and colored blue; other cells are plain
            // grey text.
            if (item.isCanClick()) {
                content.setText(Html.fromHtml("<u>" + item.getTitle() + "</u>"));
                helper.setTextColor(R.id.item_paper_info_point, ContextCompat.getColor(mContext, R.color.col_3e83e5));
                helper.addOnClickListener(R.id.item_paper_info_point);
            } else {
                content.setText(item.getTitle());
                helper.setTextColor(R.id.item_paper_info_point, ContextCompat.getColor(mContext, R.color.col_666666));
            }
        }
    }

    /**
     * Shared by two tables: analysis columns use title and pointList, while ranking cells use
     * title and subtitle.
     */
    static class PaperInfoModel {
        private String title;
        private String subtitle;
        private boolean hasSpacer;
        private List<PaperInfoPointModel> pointList;


        public PaperInfoModel(String title, String subtitle, boolean hasSpacer, List<PaperInfoPointModel> pointList) {
            this.title = title;
            this.subtitle = subtitle;
            this.hasSpacer = hasSpacer;
            this.pointList = pointList;
        }

        public List<PaperInfoPointModel> getPointList() {
            return pointList;
        }

        public void setPointList(List<PaperInfoPointModel> pointList) {
            this.pointList = pointList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public boolean isHasSpacer() {
            return hasSpacer;
        }

        public void setHasSpacer(boolean hasSpacer) {
            this.hasSpacer = hasSpacer;
        }
    }

    /**
     * One analysis cell. point and subjectName are filled in only for sub-point count cells, and
     * they feed the dialog opened on click.
     */
    static class PaperInfoPointModel {
        private String title;
        private List<String> point; // 子考点
        private boolean canClick;
        private String subjectName; // 学科名称

        public PaperInfoPointModel(String title, List<String> point, String subjectName, boolean canClick) {
            this.title = title;
            this.canClick = canClick;
            this.point = point;
            this.subjectName = subjectName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<String> getPoint() {
            return point;
        }

        public void setPoint(List<String> point) {
            this.point = point;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCanClick() {
            return canClick;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }
    }

    /**
     * Shows a ranking summary cell as a title, a value line from subtitle and an optional spacer.
     */
    static class RankInfoAdapter extends BaseQuickAdapter<PaperInfoModel, BaseViewHolder> {

        public RankInfoAdapter() {
            super(R.layout.item_paper_rank_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaperInfoModel item) {
            helper.setText(R.id.item_paper_info_title, item.getTitle());
            // The value line reads subtitle, which createRankInfo fills for every cell.
            helper.setText(R.id.item_paper_info_subtitle, item.getSubtitle());
            helper.setGone(R.id.item_paper_info_spacer, item.isHasSpacer());
        }
    }

}
