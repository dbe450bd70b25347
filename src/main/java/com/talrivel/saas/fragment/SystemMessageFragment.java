/*
 * Shows a paged list of system messages with pull-to-refresh, load-more, an edit mode for checking
 * messages to delete or mark read, and a slide-down filter panel for sort order and keywords.
 * initData wires the list, its click handlers and the filter grid, then asks the presenter for
 * page 1; results come back through the view callbacks setSystemMessageList, getSystemMessageError
 * and messageConfirmed. currentPage, sortType and keywords are shared state read by every list
 * request, and loadedPage lets a failed request roll back. Tapping a message outside edit mode
 * marks it read and opens a screen chosen by its afficheType.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.activity.MyOrderListActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.PromotionCenterActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.adapter.SystemMessageAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SystemMessageContract;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.presenter.SystemMessagePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseFragment<SystemMessagePresenter, SystemMessageEntity> implements SystemMessageContract.View {
    @BindView(R.id.systemMessageBack)
    ImageView systemMessageBack;
    @BindView(R.id.systemMessageListView)
    RecyclerView systemMessageListView;
    @BindView(R.id.systemMessageDelete)
    TextView systemMessageDelete;
    @BindView(R.id.systemMessageRead)
    TextView systemMessageRead;
    @BindView(R.id.systemMessageRefresh)
    SwipeRefreshLayout systemMessageRefresh;
    @BindView(R.id.systemMessageEdit)
    TextView systemMessageEdit;
    @BindView(R.id.editArea)
    LinearLayout editArea;
    @BindView(R.id.editAreaLine)
    View editAreaLine;
    @BindView(R.id.selectAll)
    CheckBox selectAll;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.filter_layout)
    View filterLayout;
    @BindView(R.id.filter_listview)
    RecyclerView filterListview;
    @BindView(R.id.filter_input)
    EditText filterInput;

    /**
     * Holds the loaded messages; its data list is the only record of which rows are checked, and
     * select-all, delete and mark-read all read it.
     */
    private SystemMessageAdapter messageAdapter;
    /**
     * Page sent with the next list request: 1 makes setSystemMessageList replace the list,
     * anything higher appends. Refresh, retry and confirm_filter reset it to 1, and load-more
     * increments it.
     */
    private int currentPage = 1;
    /**
     * The last page that loaded successfully, so a failed request can fall back to it.
     */
    private int loadedPage;
    /**
     * Tag of the checked sort chip; "2" matches the chip createData marks as checked, and
     * clear_filter sets it back to "2".
     */
    private String sortType = "2";
    /**
     * Trimmed filter-box text, taken only when the filter is confirmed; empty means no keyword.
     */
    private String keywords = "";

    /**
     * When true, row taps toggle the row's check instead of opening the message.
     */
    private boolean editMode;

    @Override
    public SystemMessagePresenter getPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int injectTarget() {
        return R.id.systemMessageRefresh;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Done first so the presenter is bound to this view before any request below is issued.
        mPresenter.attachView(this, requireActivity());

        // The back button stays in its layout state unless the "showBack" argument is true;
        // missing arguments leave it untouched.
        if (getArguments() != null) {
            boolean showBack = getArguments().getBoolean("showBack", false);
            if (showBack) {
                systemMessageBack.setVisibility(View.VISIBLE);
            }
        }

        systemMessageListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ((SimpleItemAnimator) systemMessageListView.getItemAnimator()).setSupportsChangeAnimations(false);
        messageAdapter = new SystemMessageAdapter();
        systemMessageListView.setAdapter(messageAdapter);

        systemMessageRefresh.setColorSchemeResources(R.color.main_color);
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        systemMessageRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getSystemMessageList(localUserId, sortType, keywords, currentPage);
        });
        // currentPage moves ahead before the request; if it fails, getSystemMessageError puts it
        // back to loadedPage. Example: pages 1 and 2 shown, load-more asks for 3, the failure
        // restores 2, and the next load-more asks for 3 again.
        messageAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getSystemMessageList(localUserId, sortType, keywords, currentPage);
        }, systemMessageListView);
        // The loading view covers only this first request; later refreshes use the swipe spinner.
        showLoadingView();
        mPresenter.getSystemMessageList(localUserId, sortType, keywords, currentPage);
        // In edit mode a tap flips the row's check and resyncs the select-all box; otherwise the
        // message is marked read with its position, so messageConfirmed can update just that row,
        // and its detail screen opens.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            SystemMessageEntity.EntityBean.ListBean item = (SystemMessageEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                if (editMode) {
                    item.setChecked(!item.isChecked());
                    messageAdapter.notifyItemChanged(position);
                    selectAll.setChecked(isAll());
                } else {
                    // 消息已读
                    mPresenter.confirmMessage(localUserId, String.valueOf(item.getId()), position);
                    // 打开详情
                    openDetail(item.getAfficheType(), item.getLink(), item.getCourseId(), item.getCourseType());
                }
            }
        });
        // Child-view taps run the same logic as whole-row taps, so the two handlers must be
        // changed together.
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SystemMessageEntity.EntityBean.ListBean item = (SystemMessageEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                if (editMode) {
                    item.setChecked(!item.isChecked());
                    messageAdapter.notifyItemChanged(position);
                    selectAll.setChecked(isAll());
                } else {
                    // 消息已读
                    mPresenter.confirmMessage(localUserId, String.valueOf(item.getId()), position);
                    // 打开详情
                    openDetail(item.getAfficheType(), item.getLink(), item.getCourseId(), item.getCourseType());
                }
            }
        });

        // Filter chips are laid out four per row.
        filterListview.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        if (filterListview.getItemAnimator() != null) {
            ((SimpleItemAnimator) filterListview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        filterListview.setAdapter(filterAdapter);
        // Seeds the grid with one header and two sort chips, "倒序" checked to match the default
        // sortType.
        createData(filterAdapter);
        // Single choice: headers are ignored, every chip is unchecked, then the tapped one is
        // checked. sortType changes at once, but the list reloads only on confirm_filter, refresh
        // or retry.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            final FilterData filterData = (FilterData) adapter.getItem(position);
            if (filterData == null || filterData.isHeader) {
                return;
            }
            FilterData.Filter filter = filterData.t;
            for (FilterData data : filterAdapter.getData()) {
                if (!data.isHeader) {
                    data.t.setChecked(false);
                }
            }
            filter.setChecked(true);
            adapter.notifyDataSetChanged();
            sortType = filter.getTag();
        });
    }

    /**
     * Reloads from page 1 with the current sort and keywords.
     */
    @Override
    protected void doRetry() {
        showLoadingView();
        currentPage = 1;
        mPresenter.getSystemMessageList(localUserId, sortType, keywords, currentPage);
    }

    /**
     * Stops the spinner and records currentPage as loadedPage, since only a successful response
     * proves that page is shown.
     */
    @Override
    public void setSystemMessageList(List<SystemMessageEntity.EntityBean.ListBean> systemMessageList, boolean hasNext) {
        systemMessageRefresh.setRefreshing(false);
        loadedPage = currentPage;
        // Page 1 replaces the list; later pages are appended.
        if (currentPage == 1) {
            messageAdapter.setNewData(systemMessageList);
        } else {
            messageAdapter.addData(systemMessageList);
        }
        // hasNext keeps load-more active; otherwise the footer shows the end state and stops
        // asking.
        if (hasNext) {
            messageAdapter.loadMoreComplete();
        } else {
            messageAdapter.loadMoreEnd();
        }
        // Resynced because appended rows can break an all-checked state, and a new page 1 drops
        // the old checks.
        selectAll.setChecked(isAll());
        // The empty view is installed again on each result and given the no-messages text; it only
        // appears when the list is empty.
        messageAdapter.setEmptyView(R.layout.download_empty_layout, systemMessageListView);
        TextView emptyTv = (TextView) messageAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无消息");
    }

    @Override
    public void getSystemMessageError(String errorMessage) {
        systemMessageRefresh.setRefreshing(false);
        // Returns to the last page that loaded, so the next load-more asks for the page after
        // the ones shown instead of skipping or restarting.
        currentPage = loadedPage;
        // Puts the footer into its failed state; with the rollback above, the next load-more
        // repeats the page that failed.
        messageAdapter.loadMoreFail();
        Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void messageConfirmed(int position) {
        if (position < 0) {
            int size = messageAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                if (messageAdapter.getData().get(i).isChecked()) {
                    messageAdapter.getData().get(i).setStatus(2);
                    messageAdapter.refreshNotifyItemChanged(i);
                }
            }
        } else {
            messageAdapter.getData().get(position).setStatus(2);
            messageAdapter.refreshNotifyItemChanged(position);
        }
    }

    @OnClick({R.id.systemMessageBack, R.id.systemMessageEdit, R.id.systemMessageDelete, R.id.systemMessageRead, R.id.selectAll, R.id.clear_filter, R.id.confirm_filter, R.id.filter_click, R.id.mask_view})
    public void onViewClicked(View view) {
        // Single click handler for all bound buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.systemMessageBack:
                requireActivity().finish();
                break;
            case R.id.systemMessageDelete:
                // Deleting needs at least one checked row; with none, a toast is shown and no
                // dialog opens.
                boolean hasChoose = false;
                // 首先判断是否有消息被选中
                for (SystemMessageEntity.EntityBean.ListBean item : messageAdapter.getData()) {
                    if (item.isChecked()) {
                        hasChoose = true;
                        break;
                    }
                }
                if (!hasChoose) {
                    Toast.makeText(requireActivity(), "请选中需要删除的消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                UsualDialog deleteMessageDialog = new UsualDialog();
                deleteMessageDialog.setMessage("确认要删除选中的消息吗？");
                deleteMessageDialog.setOnNegativeClickListener("取消", null);
                deleteMessageDialog.setNegativeColor(R.color.main_color);
                // On confirm, walks from the last row to the first so removing row i never shifts
                // rows still to be visited. Example: rows 1 and 3 checked with ids 10 and 30 give
                // "30,10", removing row 3 then row 1. Rows leave the list before the server call
                // is made.
                deleteMessageDialog.setOnPositiveClickListener("确认", () -> {
                    StringBuilder builder = new StringBuilder();
                    // 拼接id
                    for (int i = messageAdapter.getData().size() - 1; i >= 0; i--) {
                        if (messageAdapter.getData().get(i).isChecked()) {
                            if (TextUtils.isEmpty(builder)) {
                                builder.append(messageAdapter.getData().get(i).getId());
                            } else {
                                builder.append(",").append(messageAdapter.getData().get(i).getId());
                            }
                            // 逆序删除
                            messageAdapter.remove(i);
                        }
                    }
                    selectAll.setChecked(isAll());
                    // 删除消息，请求接口
                    mPresenter.deleteMessage(builder.toString());
                });
                // Cancel dismisses with no action; only the positive button changes data.
                deleteMessageDialog.show(getFragmentManager(), "UsualDialog");
                break;
            case R.id.systemMessageRead:
                // hasNoRead turns true as soon as any row is checked; with none checked, a toast
                // is shown and no dialog opens.
                boolean hasNoRead = false;
                // 首先判断是否有消息被选中
                for (SystemMessageEntity.EntityBean.ListBean listBean : messageAdapter.getData()) {
                    if (listBean.isChecked()) {
                        hasNoRead = true;
                        break;
                    }
                }
                if (!hasNoRead) {
                    Toast.makeText(requireActivity(), "请选中需要标记已读的消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                UsualDialog readMessageDialog = new UsualDialog();
                readMessageDialog.setMessage("确认要标记为已读吗？");
                readMessageDialog.setOnNegativeClickListener("取消", null);
                readMessageDialog.setNegativeColor(R.color.main_color);
                // Builds the same comma-joined id list from last row to first but keeps the rows;
                // passing -1 makes messageConfirmed update every checked row.
                readMessageDialog.setOnPositiveClickListener("确认", () -> {
                    StringBuilder builder = new StringBuilder();
                    // 拼接id
                    for (int i = messageAdapter.getData().size() - 1; i >= 0; i--) {
                        if (messageAdapter.getData().get(i).isChecked()) {
                            if (TextUtils.isEmpty(builder)) {
                                builder.append(messageAdapter.getData().get(i).getId());
                            } else {
                                builder.append(",").append(messageAdapter.getData().get(i).getId());
                            }
                        }
                    }
                    // 消息已读，请求接口
                    mPresenter.confirmMessage(localUserId, builder.toString(), -1);
                });
                readMessageDialog.show(getFragmentManager(), "UsualDialog");
                break;
            case R.id.systemMessageEdit:
                // The button's current label holds the mode: "编辑" enters edit mode and swaps the
                // label to "完成", any other label leaves it and swaps back.
                if (systemMessageEdit.getText().toString().equals("编辑")) {
                    // 切换为编辑模式
                    editMode = true;
                    messageAdapter.setEditMode(true);
                    systemMessageEdit.setText("完成");
                    editArea.setVisibility(View.VISIBLE);
                    editAreaLine.setVisibility(View.VISIBLE);
                } else {
                    editMode = false;
                    messageAdapter.setEditMode(false);
                    // 退出编辑模式时清空勾选
                    clearEdit();
                    systemMessageEdit.setText("编辑");
                    editArea.setVisibility(View.GONE);
                    editAreaLine.setVisibility(View.GONE);
                }
                break;
            case R.id.selectAll:
                // Applies the box's new state to every loaded row, then redraws them all since any
                // row may have changed.
                for (SystemMessageEntity.EntityBean.ListBean listBean : messageAdapter.getData()) {
                    listBean.setChecked(selectAll.isChecked());
                }
                messageAdapter.notifyDataSetChanged();
                break;

            case R.id.filter_click:
                // 切换筛选菜单
                if (maskView.getVisibility() == View.GONE) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
            case R.id.mask_view:
                closeMenu();
                break;

            // Resets sort and keywords to their defaults and rebuilds the chips, but neither
            // reloads the list nor closes the menu; the defaults apply on the next confirm,
            // refresh or retry.
            case R.id.clear_filter:
                sortType = "2";
                keywords = "";
                filterInput.setText("");
                createData(filterAdapter);
                break;
            // Closes the menu, takes the trimmed keywords and reloads from page 1 with the current
            // sortType.
            case R.id.confirm_filter:
                closeMenu();
                keywords = filterInput.getText().toString().trim();
                currentPage = 1;
                mPresenter.getSystemMessageList(localUserId, sortType, keywords, currentPage);
                break;
        }
    }

    /**
     * 清空勾选
     */
    private void clearEdit() {
        // 全选取消勾选
        selectAll.setChecked(false);
        // Clears every loaded row's flag so re-entering edit mode starts with nothing selected.
        for (SystemMessageEntity.EntityBean.ListBean listBean : messageAdapter.getData()) {
            listBean.setChecked(false);
        }
    }

    /**
     * 打开详情
     */
    private void openDetail(int afficheType, String link, int courseId, String courseType) {
        // Routes by message type: 4 and 10 share the account page, 5 and 6 share exam history, and
        // a type with no case here opens nothing, though the caller has already marked it read.
        switch (afficheType) {
            case 1:
                // 打开课程详情页
                openCourseDetail(courseId, courseType);
                break;
            case 2:
                // 打开优惠券页面
                startActivity(CouponActivity.class);
                break;
            case 3:
                // Type 3 depends on the app-wide promoteOpen flag; when it is off only a toast
                // appears, and when on the explain text is passed along.
                if (DemoApplication.promoteOpen) {
                    Bundle bundle = new Bundle();
                    bundle.putString("explain", DemoApplication.promoteExplain);
                    // 打开推广页面
                    startActivity(PromotionCenterActivity.class,bundle);
                } else {
                    Toast.makeText(requireActivity(), "推广中心已关闭", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
            case 10:
                //跳转到账户管理
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.ACCOUNT_URL, 1);
                break;
            case 5:
            case 6:
                // 跳转到我的考试
                startActivity(ExamMyHistoryActivity.class);
                break;
            case 7:
                // 跳转到直播日程界面
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), 2);
                break;
            case 8:
                //跳转到我的作业
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_WORK_URL, 0);
                break;
            case 9:
                //跳转我的问答列表
                startActivity(MyQuestionActivity.class);
                break;
            case 11:
                //跳转我的订单列表
                startActivity(MyOrderListActivity.class);
                break;
            case 15:
                //跳转我的签到界面
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.SIGNATURE_URL, 0);
                break;
            case 16:
                //在外部浏览器打开网页
                openSystemBrowser(link);
                break;
        }
    }

    /**
     * 外部浏览器打开网址
     *
     * @param link 一个网络资源地址
     */
    private void openSystemBrowser(String link) {
        // Rejects empty links and any without "http" anywhere in them; the check is a substring
        // test, so a link containing "http" at any position is accepted.
        if (TextUtils.isEmpty(link) || !link.contains("http")) {
            Toast.makeText(requireActivity(), "可能不是一个正确的网络链接", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        //地址为系统的打开方式
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    /**
     * 打开课程详情
     *
     * @param courseId   课程id
     * @param courseType 课程的类型
     */
    private void openCourseDetail(int courseId, String courseType) {
        // A null or empty course type stops here with a toast; courseId is passed on unchecked.
        if (TextUtils.isEmpty(courseType)) {
            Toast.makeText(requireActivity(), "未知课程类型", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        // "LIVE" and "SMALL" open their own detail screens; any other non-empty type falls through
        // to the general course detail, and all three get the same id and type bundle.
        switch (courseType) {
            case "LIVE"://直播大班课详情
                startActivity(LiveDetailNewV2Act.class, bundle);
                break;
            case "SMALL":// 辅导班课程详情
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                break;
            default:
                startActivity(CourseDetailV2Activity.class, bundle);
                break;
        }
    }

    /**
     * 判断是否全选
     */
    private boolean isAll() {
        // An empty list counts as not all selected, so the box unchecks after everything is
        // deleted or before anything loads.
        if (messageAdapter.getData().isEmpty()) {
            return false;
        }
        for (SystemMessageEntity.EntityBean.ListBean listBean : messageAdapter.getData()) {
            if (!listBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two-layout section adapter: header entries bind their title through convertHead, chip
     * entries bind through convert; it starts with no data until createData fills it.
     */
    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {
        public FilterDateAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterData item) {
            // A checked chip gets the highlighted background and main color, others the plain
            // style; the filter click refreshes every chip, so only one shows highlighted.
            final FilterData.Filter filter = item.t;
            helper.setText(R.id.item_order_name, filter.getTagName());
            if (filter.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when initData attaches it and when
     * clear_filter reseeds it.
     */
    final FilterDateAdapter filterAdapter = new FilterDateAdapter();

    /**
     * Builds new entries on each call, so clearing filters discards earlier checks and restores
     * "倒序" checked with tag "2".
     */
    private void createData(FilterDateAdapter adapter) {
        List<FilterData> data = new ArrayList<>();
        data.add(new FilterData(true, "按时间排序"));
        data.add(new FilterData(new FilterData.Filter("倒序", "2", true)));
        data.add(new FilterData(new FilterData.Filter("正序", "1", false)));
        adapter.setNewData(data);
    }

    /**
     * Each entry is either a header carrying only its title text or a chip wrapping a Filter in t;
     * code reading t must skip headers.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterData(Filter filter) {
            super(filter);
        }

        /**
         * tagName is the label shown on the chip, tag is the value copied into sortType, and
         * checked marks the selected chip.
         */
        public static class Filter {
            private String tagName;
            private String tag;
            private boolean checked;

            public Filter(String tagName, String tag, boolean checked) {
                this.tagName = tagName;
                this.tag = tag;
                this.checked = checked;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * Each view's running animation is cleared before the new one is set, so quick toggling starts
     * fresh. The arrow rotates, the panel slides in and the mask fades in; showing the mask is
     * what marks the menu open.
     */
    public void openMenu() {
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_in));
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.VISIBLE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_in));
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_in));
    }

    /**
     * Mirror of openMenu: views are hidden at once with out-animations attached, and hiding the
     * mask marks the menu closed.
     */
    public void closeMenu() {
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_out));
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.GONE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_out));
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_out));
    }
}
