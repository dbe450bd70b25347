/*
 * Runs an exam dashboard screen. It asks ExamPresenter for the selected subject, the user's exam
 * totals and the chart series, and the presenter answers through the three set callbacks, which
 * fill text views, a prompt dialog and a two-line chart. Chart axes are configured once in
 * initView and kept in fields, so later results only swap the X label formatter and the data. The
 * login flag, the chart period, the last subject ids and the custom combo string are shared
 * between callbacks and click handlers, which pass them on to other screens. initView attaches the
 * presenter, so it has to run before any presenter request.
 */
package com.talrivel.saas.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ExamContract;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamSelectSubject;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamPlanActivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.exam.view.ExamChartMarkView;
import com.talrivel.saas.presenter.ExamPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ExamContract: every presenter response lands in one of the set methods below, and
 * each of them stops the swipe refresh spinner before anything else.
 */
public class ExamFragment extends BaseFragment<ExamPresenter, ExamSelectSubject> implements ExamContract.View {
    /**
     * Request code for the subject picker; onActivityResult compares against it and reloads the
     * subject label only when the picker returns RESULT_OK.
     */
    final int SWITCH_SUBJECT = 1;
    @BindView(R.id.exam_chart)
    LineChart examChart;
    @BindView(R.id.exam_chart_week_tv)
    TextView chartWeek;
    @BindView(R.id.exam_chart_week_indicator)
    View chartWeekIndicator;
    @BindView(R.id.exam_chart_month_tv)
    TextView chartMonth;
    @BindView(R.id.exam_chart_month_indicator)
    View chartMonthIndicator;
    @BindView(R.id.exam_chart_day_tv)
    TextView chartDay;
    @BindView(R.id.exam_chart_day_indicator)
    View chartDayIndicator;
    @BindView(R.id.exam_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.exam_question_count)
    TextView examQuestionCount;
    @BindView(R.id.exam_paper_count)
    TextView examPaperCount;
    @BindView(R.id.exam_average_score)
    TextView examAverageScore;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_select_subject)
    TextView selectSubject;
    @BindView(R.id.exam_chart_empty)
    TextView examChartEmpty;

    //X轴
    private XAxis xAxis;
    /**
     * The left axis labels plain values and the right axis appends a percent sign; both are pinned
     * to a minimum of zero in their init methods.
     */
    private YAxis leftYAxis;
    private YAxis rightYAxis;

    /**
     * Empty until a successful user-data response; passed unchanged as the custom extra to
     * ExamFreeTestPaperActivity.
     */
    private String customCombo = "";
    /**
     * Last selected subject ids from user data. An empty value makes the error, wrong, collection
     * and practice entries send the user to the subject picker instead. It is reset to empty when
     * the user-data request fails.
     */
    private String subjectIds = "";
    /**
     * Starts false and is recomputed only in onHiddenChanged and onResume by comparing the stored
     * user id with Constant.USERDEFAULTID. While false, pull-to-refresh stops at once and every
     * click goes to LoginActivity.
     */
    private boolean isLogin = false;
    /**
     * Chart period sent to getExamChartData: 1 for the day tab, 2 for week, 3 for month. It starts
     * at 2, the week value.
     */
    private int period = 2;


    @Override
    public ExamPresenter getPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_layout;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Attaching first lets the presenter call back into setSelectSubject, setExamUserData and
        // setExamChartData.
        mPresenter.attachView(this, getActivity());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        //初始化图表
        initChart(examChart);
        //X轴
        xAxis = initChartXAxis(examChart);
        //Y轴
        leftYAxis = initChartLYAxis(examChart);
        rightYAxis = initChartRYAxis(examChart);
        // Pull-to-refresh reloads all three data sets with the current period. When logged out it
        // stops the spinner itself, because no response would arrive to clear it.
        refreshLayout.setOnRefreshListener(() -> {
            if (isLogin) {
                mPresenter.getSelectSubject();
                mPresenter.getExamUserData();
                mPresenter.getExamChartData(period);
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle instanceSate) {
        // The spinner is shown up front, and whichever response arrives first hides it. User
        // totals are left to onResume and onHiddenChanged, which first recompute isLogin.
        refreshLayout.setRefreshing(true);
        mPresenter.getSelectSubject();
        mPresenter.getExamChartData(period);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Login is re-read each time the fragment is shown again, so a login or logout on
            // another screen is picked up before user totals are fetched.
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getExamUserData();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check skips the fetch while the fragment is hidden; the hidden-to-shown
        // case is handled by onHiddenChanged.
        if (isVisible()) {
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getExamUserData();
            }
        }
    }

    @Override
    public void setSelectSubject(boolean isSuccess, String msg, ExamSelectSubject.EntityBean data) {
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            // Label is the parent subject name, a slash, then the first child's name. For example,
            // subject A with children [B, C] shows A/B.
            selectSubject.setText(String.format("%s/%s", data.getSubjectName(),
                    data.getChildSubjectList().get(0).getSubjectName()));
        } else {
            // On failure the label falls back to a fixed placeholder text.
            selectSubject.setText("专业/科目");
        }
    }

    @Override
    public void setExamUserData(boolean isSuccess, String msg, ExamCountEntity.EntityBean data, boolean isLogout) {
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            subjectIds = data.getLastSelectSubjectIds();
            examQuestionCount.setText(data.getTotalCount());
            examPaperCount.setText(data.getExamCount());
            examAverageScore.setText(data.getAverageScore());
            examRightPercent.setText(data.getAveragePrecision());
            examRank.setText(data.getRank());
            customCombo = data.getCustom();
            // When the server has no saved subject selection and the screen is showing, a
            // one-button dialog opens ExamSubjectNewAct on confirm. It uses plain startActivity,
            // so no result comes back to onActivityResult from this path.
            if (TextUtils.isEmpty(subjectIds) && isVisible()) {
                UsualDialog infoDialog = new UsualDialog();
                infoDialog.setMessage("还未选择考试所属的专业科目，请先前往选择");
                infoDialog.setPositiveColor(R.color.main_color);
                infoDialog.setOnPositiveClickListener("确定", () -> {
                    infoDialog.cancel();
                    startActivity(new Intent(getActivity(), ExamSubjectNewAct.class));
                });
                infoDialog.show(getFragmentManager(), "UsualDialog");
            }
        } else {
            // Clearing subjectIds makes the subject-dependent clicks redirect to the picker; the
            // counts fall back to zero text.
            subjectIds = "";
            examQuestionCount.setText("0");
            examPaperCount.setText("0");
            examAverageScore.setText("0.0");
            examRightPercent.setText("0.0");
            examRank.setText("0");
            // The cast means the host activity has to be MainActivity whenever the presenter
            // reports a logout.
            if (isLogout) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }
    }

    @Override
    public void setExamChartData(boolean isSuccess, String msg, ExamChartEntity.EntityBean data) {
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            // Visibility is switched before the null check, so an incomplete payload leaves the
            // chart visible with whatever data it held before.
            examChartEmpty.setVisibility(View.INVISIBLE);
            examChart.setVisibility(View.VISIBLE);
            if (data == null || data.getCount() == null
                    || data.getAccuracy() == null || data.getxTagList() == null) {
                return;
            }
            final List<String> xLabel = data.getxTagList();
            // Labels come from the X tag list by entry index, and the modulo wraps larger indexes.
            // For example, with 7 tags a value of 9 maps to tag 2, and 3.6 is truncated to tag 3.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return xLabel.get((int) value % xLabel.size());
                }
            });
            setChartLine(examChart, data);
        } else {
            examChartEmpty.setVisibility(View.VISIBLE);
            examChart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subject picker's request code is handled; any other code just goes to the
        // superclass.
        switch (requestCode) {
            case SWITCH_SUBJECT:
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.getSelectSubject();
                }
                break;

        }
    }

    /**
     * Runs on the main thread for each posted LoginEvent. It resets the chart to the week period
     * and refreshes the subject and chart, in the same steps as the week tab click. isLogin is not
     * changed here; it is updated on the next onResume or onHiddenChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        mPresenter.getSelectSubject();
        period = 2;
        //重置表格周期
        resetChatTab();
        //修改Tab样式
        chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
        chartWeekIndicator.setVisibility(View.VISIBLE);
        //刷新图表数据
        mPresenter.getExamChartData(period);
    }

    @OnClick({R.id.exam_chart_week, R.id.exam_chart_month, R.id.exam_chart_day, R.id.exam_select_subject,
            R.id.exam_open_error, R.id.exam_open_history, R.id.exam_open_collect, R.id.exam_test_points,
            R.id.exam_test_real, R.id.exam_test_combo, R.id.exam_test_plan, R.id.exam_test_wrong})
    public void onViewClicked(View view) {
        // Every click, including the chart period tabs, goes to LoginActivity while logged out;
        // bundleHere is passed as is.
        if(!isLogin){
            startActivity(LoginActivity.class,bundleHere);
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            // Each period tab follows the same order: set period, reset all three tabs to the
            // neutral color with hidden indicators, highlight the chosen tab, then request data.
            // This leaves exactly one tab marked as selected.
            case R.id.exam_chart_week:
                //更新考试周期
                period = 2;
                //重置表格周期
                resetChatTab();
                //修改Tab样式
                chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartWeekIndicator.setVisibility(View.VISIBLE);
                //刷新图表数据
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_chart_month:
                //更新考试周期
                period = 3;
                //重置表格周期
                resetChatTab();
                //修改Tab样式
                chartMonth.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartMonthIndicator.setVisibility(View.VISIBLE);
                //刷新图表数据
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_chart_day:
                //更新考试周期
                period = 1;
                //重置表格周期
                resetChatTab();
                //修改Tab样式
                chartDay.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartDayIndicator.setVisibility(View.VISIBLE);
                //刷新图表数据
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_select_subject:
                // Opened for a result so that onActivityResult can reload the subject label after
                // a change.
                startActivityForResult(new Intent(getActivity(), ExamSubjectNewAct.class), SWITCH_SUBJECT);
                break;
            case R.id.exam_open_error:
            // The error and wrong-question entries open the same screen; the collection entry
            // differs only by adding collection set to true.
            case R.id.exam_test_wrong:
                if (TextUtils.isEmpty(subjectIds)) {
                    ToastUtil.show("需选择专业科目",0);
                    startActivity(ExamSubjectNewAct.class);
                } else {
                    bundle = new Bundle();
                    bundle.putString("lastSelectSubjectIds", subjectIds);
                    startActivity(ErrorAndCollectionActivity.class, bundle);
                }
                break;
            case R.id.exam_open_history:
                startActivity(ExamMyHistoryActivity.class);
                break;
            case R.id.exam_open_collect:
                if (TextUtils.isEmpty(subjectIds)) {
                    ToastUtil.show("需选择专业科目",0);
                    startActivity(ExamSubjectNewAct.class);
                } else {
                    bundle = new Bundle();
                    bundle.putBoolean("collection", true);
                    bundle.putString("lastSelectSubjectIds", subjectIds);
                    startActivity(ErrorAndCollectionActivity.class, bundle);
                }
                break;
            // Practice follows the same empty-subject rule as the error and collection entries; it
            // passes the ids straight to ExamPracticeActivity.start.
            case R.id.exam_test_points:
                if (TextUtils.isEmpty(subjectIds)) {
                    Toast.makeText(requireActivity(), "需选择专业科目", Toast.LENGTH_SHORT).show();
                    startActivity(ExamSubjectNewAct.class);
                } else {
                    ExamPracticeActivity.start(getActivity(),subjectIds);
                }
                break;
            // The combo paper opens without a subject check, so customCombo may still be empty
            // here.
            case R.id.exam_test_combo:
                bundle = new Bundle();
                bundle.putString("custom", customCombo);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.exam_test_plan:
                startActivity(ExamPlanActivity.class);
                break;
            case R.id.exam_test_real:
                startActivity(ExamRealTopicTestActivity.class);
                break;
        }
    }


    /**
     * 初始化图表
     *
     * @param lineChart
     */
    private void initChart(LineChart lineChart) {
        // 不显示描述
        lineChart.getDescription().setEnabled(false);
        // 不绘制网格背景
        lineChart.setDrawGridBackground(false);
        // Y轴的缩放
        lineChart.setScaleYEnabled(false);
        //不支持双击放大
        lineChart.setDoubleTapToZoomEnabled(false);
        // The chart draws this text while it has no data set, before the first successful chart
        // response.
        lineChart.setNoDataText("没有相关数据");

    }

    /**
     * 初始化图表X轴
     *
     * @param lineChart
     */
    private XAxis initChartXAxis(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        //是否展示X轴的线条
        xAxis.setDrawAxisLine(false);
        // Forces exactly 10 evenly spaced labels whatever the entry count, so the X formatter can
        // receive fractional values, which its int cast truncates.
        xAxis.setLabelCount(10, true);

        xAxis.setTextSize(8.0f);
        // Small, rotated labels leave room for ten tags along the bottom edge.
        xAxis.setLabelRotationAngle(45f);
        return xAxis;
    }

    /**
     * 设置图表标记
     *
     * @param lineChart
     * @param markXLables
     * @param descriptions
     */
    public void setChartMarkerView(LineChart lineChart, List<String> markXLables,
                                   List<String> descriptions) {
        // A new marker is built on each chart update. It receives the count strings as its label
        // list and the accuracy strings as descriptions, so a tapped point shows the current data.
        ExamChartMarkView mv = new ExamChartMarkView(requireActivity(),
                R.layout.exam_chart_markview, markXLables, descriptions);
        // Giving the marker the chart lets it place itself within the chart's bounds.
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }


    /**
     * 初始化Y轴
     *
     * @param lineChart
     */
    private YAxis initChartLYAxis(LineChart lineChart) {
        // 左边Y轴
        YAxis lAxis = lineChart.getAxisLeft();
        //Y轴上的标签个数
        lAxis.setLabelCount(5, true);
        lAxis.setTextSize(8f);
        //最小Y轴的值
        lAxis.setAxisMinimum(0F);
        lAxis.setDrawGridLines(true);

        return lAxis;
    }

    /**
     * 初始化Y轴
     *
     * @param lineChart
     */
    private YAxis initChartRYAxis(LineChart lineChart) {
        // 右边Y轴
        YAxis lAxisR = lineChart.getAxisRight();
        lAxisR.setLabelCount(5, true);
        //是否展示网格线
        lAxisR.setDrawGridLines(true);
        //最小Y轴的值
        lAxisR.setAxisMinimum(0F);
        lAxisR.setTextSize(8f);
        //Y轴的Value值格式化
        lAxisR.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates rather than rounds. For example, 37.8 shows as 37%.
                return (int) value + "%";
            }
        });

        return lAxisR;
    }

    /**
     * 设置点线数据
     *
     * @param lineChart
     */
    private void setChartLine(LineChart lineChart, ExamChartEntity.EntityBean entityBean) {

        // 设置数据
        lineChart.setData(generateDataLine(entityBean));

        // 显示样式
        lineChart.animateX(500);
    }

    /**
     * 作图
     */
    private LineData generateDataLine(ExamChartEntity.EntityBean entityBean) {

        // Counts are parsed as whole numbers and accuracies as floats. Each list index becomes the
        // X value, so both lines share positions 0 to n-1 and line up with xTagList by index.
        List<Integer> countList = new ArrayList<>();
        for (String val : entityBean.getCount()) {
            countList.add(Integer.parseInt(val));
        }
        ArrayList<Entry> e1 = new ArrayList<>();
        for (int i = 0, j = countList.size(); i < j; i++) {
            int val = countList.get(i);
            e1.add(new Entry(i, val));
        }
        LineDataSet d1 = new LineDataSet(e1, "做题量");
        d1.setLineWidth(2f);
        d1.setDrawCircles(true);
        //空心
        d1.setDrawCircleHole(false);
        //点大小
        d1.setCircleRadius(3f);
        // A transparent highlight color hides the tap crosshair, so the marker is the only
        // feedback on a tapped point.
        d1.setHighLightColor(Color.TRANSPARENT);
        d1.setColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        d1.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        d1.setDrawFilled(true);
        d1.setFillColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        //曲线设置
        d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Values are drawn above each point in addition to the marker shown on tap.
        d1.setDrawValues(true);
        List<Float> examResultList = new ArrayList<>();
        for (String val : entityBean.getAccuracy()) {
            examResultList.add(Float.parseFloat(val));
        }
        ArrayList<Entry> e2 = new ArrayList<>();
        for (int i = 0, j = examResultList.size(); i < j; i++) {
            float val = examResultList.get(i);
            e2.add(new Entry(i, val));
        }
        LineDataSet d2 = new LineDataSet(e2, "正确率");
        d2.setLineWidth(2f);
        d2.setDrawCircles(true);
        //空心
        d2.setDrawCircleHole(false);
        //点大小
        d2.setCircleRadius(3f);
        d2.setHighLightColor(Color.TRANSPARENT);
        d2.setColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        d2.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        d2.setDrawFilled(true);
        d2.setFillColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        //曲线设置
        d2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        d2.setDrawValues(true);
        // The marker is installed during data generation, before setChartLine hands the result to
        // setData.
        setChartMarkerView(examChart, entityBean.getCount(), entityBean.getAccuracy());
        // The count line is added first and the accuracy line second, which sets their drawing and
        // legend order.
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);
        return new LineData(sets);
    }

    /**
     * 重置周期查询tab
     */
    private void resetChatTab() {
        // Resets all three tabs to the neutral color and hides every indicator; callers then
        // highlight exactly one.
        chartDay.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartMonth.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartDayIndicator.setVisibility(View.INVISIBLE);
        chartWeekIndicator.setVisibility(View.INVISIBLE);
        chartMonthIndicator.setVisibility(View.INVISIBLE);
    }
}
