/*
 * Shows a month calendar of the user's check-ins, the check-in counts, and a button to check in
 * today. Loading runs as a chain of presenter callbacks. getData requests this month's sign-ins,
 * and getSignInSuccess marks those dates and requests the total. getAccumulativeSuccess then shows
 * the total and requests today's record, and getDataRecordSuccess sets the button label or calls
 * checkIn2. A successful check-in arrives in signIn, which shows a dialog and starts the chain
 * again.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.presenter.DateCheckInActivityPresenter;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.widget.CheckInCustomDayView;
import com.talrivel.saas.widget.CheckInDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DataCheckSignInEntity>
        implements DateCheckInActivityContract.View {

    @BindView(R.id.checkIn_days_title_back)
    LinearLayout checkInDaysTitleBack;
    @BindView(R.id.checkIn_days_counts)
    TextView checkInDaysCounts;
    @BindView(R.id.checkIn_days_all_record)
    TextView checkInDaysAllRecord;
    @BindView(R.id.checkIn_days_date)
    TextView checkInDaysDate;
    @BindView(R.id.checkIn_days_calendar_view)
    MonthPager checkInDaysCalendarView;
    @BindView(R.id.checkIn_days_checkIn)
    TextView checkInDaysCheckIn;
    @BindView(R.id.checkIn_days_no_scroll)
    TextView checkInDaysNoScroll;
    /**
     * The last pager position, updated on every page change.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private PopupWindow popupWindow;
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;
    //当前日历控件对应的当前页(滚动监听位置）
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    //日历控件日期监听
    private OnSelectDateListener onSelectDateListener;
    //日历控制器
    private CalendarViewAdapter calendarAdapter;
    //当前日历控件对应的当前日期
    private CalendarDate currentDate;
    /**
     * Maps each formatted sign-in date to a mark for the calendar adapter. It is created or
     * cleared in initData and filled in getSignInSuccess.
     */
    private HashMap<String, String> markData;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.checkIn_days_stateView);
    }

    @Override
    protected void initView() {
        dateCheckInActivityPresenter.attachView(this, this);
        // Back stays disabled until getSignInSuccess re-enables it, once the month's sign-ins have
        // arrived.
        checkInDaysTitleBack.setEnabled(false);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        getData();
        // An existing map is cleared rather than replaced, so earlier marks do not carry over.
        if (markData == null) {
            markData = new HashMap<>();
        } else {
            markData.clear();
        }
    }

    private void getData() {
        java.util.Calendar instance = java.util.Calendar.getInstance();

        String year = String.valueOf(instance.get(java.util.Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added; March gives 2 and is sent as "3".
        String month = String.valueOf((instance.get(java.util.Calendar.MONTH) + 1));
        dateCheckInActivityPresenter.getDataSignIn(year, month);

    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(DataCheckSignInEntity dataCheckSignInEntity) {

    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        // Also kept in a field, because every method here calls the presenter through
        // dateCheckInActivityPresenter.
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    /**
     * Runs from getSignInSuccess each time sign-in data arrives, so the title, listener and
     * adapter are rebuilt each time.
     */
    private void initCanlendar() {
        //初始化日历
        checkInDaysCalendarView.setViewheight(370);
        //初始化时间日期
        initCurrentDate();
        //设置初始化日历
        initCalendarView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    /**
     * The listener must exist before the adapter is built, because the adapter's constructor
     * receives it. The adapter must exist before initMonthPager hands it to the pager.
     */
    private void initCalendarView() {


        //日历监控事件
        initCanlendarListener();
        //日历自定义
        CheckInCustomDayView myViewPagerView = new CheckInCustomDayView(this, R.layout.custom_day_check_in);
        //初始化日历控制器
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                myViewPagerView

        );
        //初始化日历
        initMonthPager();
    }


    /**
     * 日历监听事件
     */
    private void initCanlendarListener() {
        // Tapping a date only records it in currentDate. Moving to another month passes the given
        // offset to the pager.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                checkInDaysCalendarView.selectOtherMonth(offset);
            }
        };


    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
    }

    /**
     * 初始化当前的日历日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        // The title shows the year and month of a newly created CalendarDate, followed by the 年
        // and 月 characters.
        checkInDaysDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");

    }

    /**
     * 初始化滚动
     */
    private void initMonthPager() {
        checkInDaysCalendarView.setAdapter(calendarAdapter);
        checkInDaysCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by their distance from the center, with alpha = sqrt(1 - |position|). A
        // centered page at 0 is fully opaque, and a page at 0.75 gets sqrt(0.25) = 0.5.
        checkInDaysCalendarView.setPageTransformer(false,
                (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        checkInDaysCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The position is wrapped into the adapter's page list with %, so position 1000
                // over 3 pages uses page 1. That page's seed date becomes currentDate.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                }
            }
        });
    }


    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.checkIn_days_title_back, R.id.checkIn_days_checkIn, R.id.checkIn_days_no_scroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkIn_days_title_back:
                finish();
                break;
            case R.id.checkIn_days_checkIn:
                // Checks in only while the label is not 已签到, the text set after a successful
                // check-in or when today's record already exists.
                if (!checkInDaysCheckIn.getText().toString().trim().equals("已签到")) {
                    dateCheckInActivityPresenter.checkIn();
                }
                break;
            case R.id.checkIn_days_no_scroll:
                // Clicks on the no-scroll view are consumed without any action.
                break;
        }
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity creation) {
        // The label is set at once, so later taps do not check in again. getData then reloads the
        // month so that today's date is marked.
        checkInDaysCheckIn.setText("已签到");
        CheckInDialog checkInDialog = new CheckInDialog();
        checkInDialog.setInfo(creation.getEntity().getScore(), creation.getEntity().getDay());
        checkInDialog.show(getSupportFragmentManager(), "CheckInDialog");
        getData();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity dateCheckSignInEntity) {
        // Requests the total first; its answer continues the chain in getAccumulativeSuccess.
        dateCheckInActivityPresenter.getDataAccumulative();
        checkInDaysTitleBack.setEnabled(true);
        if (dateCheckSignInEntity.getEntity() != null) {
            // The count shown is the number of sign-in entries returned for the requested month.
            checkInDaysCounts.setText(String.valueOf(dateCheckSignInEntity.getEntity().size()));
            for (int i = 0; i < dateCheckSignInEntity.getEntity().size(); i++) {
                String dataCheckInTime = TimeUtils.getDataCheckInTime(dateCheckSignInEntity.getEntity().get(i).getSignDate());
                // Each sign-in date is formatted with TimeUtils and used as a key in markData,
                // with the value "0" for every date.
                markData.put(dataCheckInTime, "0");
            }
        }
        // The calendar is rebuilt on every call, including after a check-in, and then given the
        // marks.
        initCanlendar();
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataSetChanged();


    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity totalEntity) {
        if (totalEntity.isSuccess()) {
            // On failure the chain stops here, and today's record is not requested.
            checkInDaysAllRecord.setText("累计签到" + totalEntity.getEntity() + "天");
            dateCheckInActivityPresenter.getDataRecord();
        }
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity iChectEntity) {
        if (iChectEntity.isSuccess()) {
            // A successful record sets the label to signed in. Otherwise the label goes back to 签到
            // and checkIn2 is called on the presenter.
            checkInDaysCheckIn.setText("已签到");
        } else {
            checkInDaysCheckIn.setText("签到");
            dateCheckInActivityPresenter.checkIn2();

        }

    }
}
