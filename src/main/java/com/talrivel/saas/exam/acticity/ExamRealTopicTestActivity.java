/*
 * Shows a paged, filterable list of real exam papers and sends each row's buttons to buying,
 * membership, details, sharing or starting a test. The filter drop menu supplies the swipe-refresh
 * layout and the recycler view. Its type, sort and year callbacks store the chosen value and
 * reload from page one. getData asks the presenter for a page using subjectId, sort, year and
 * currentPage, and the presenter answers through the view callbacks below. currentPage is the
 * shared state that decides whether a reply replaces the list or is appended, and an EventBus
 * event can mark a row as bought.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.adapter.ExamRealTestAdapter;
import com.talrivel.saas.exam.contract.ExamRealTopicContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.entity.RealExamListRefresh;
import com.talrivel.saas.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.saas.exam.view.RealExamTipsDialog;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity> implements ExamRealTopicContract.View {


    @BindView(R.id.real_test_filter_menu)
    RealTestFilterDropMenu filterMenu;

    /**
     * Page number of the latest request. It starts at 1, and pull-to-refresh and every filter
     * change reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Filter values sent with every list request; each stays empty until the filter menu reports a
     * choice.
     */
    private String subjectId = "";
    private String sort = "";
    private String year = "";
    private ExamRealTestAdapter listAdapter;
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public ExamRealTopicPresenter getPresenter() {
        return new ExamRealTopicPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.real_test_filter_menu);
    }

    @Override
    protected void initView() {
        // Attached before any request is made, so presenter replies can reach this view.
        mPresenter.attachView(this,this);

        // The list and its refresh layout come from the drop menu rather than being bound
        // directly, so this must run after filterMenu is bound.
        refreshLayout = filterMenu.getRefreshLayout();
        listView = filterMenu.getListView();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ExamRealTestAdapter();
        listView.setAdapter(listAdapter);
        // Each child click looks up the row's entity and ignores the click when the adapter has no
        // item at that position.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExamListEntity.EntityBean.ListBean realTestEntity = (ExamListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (realTestEntity == null) return;
            switch (view.getId()) {
                case R.id.item_exam_real_buy://收费试卷 立即购买
                    // The action depends on the button's current label, so the view is looked up
                    // by position; when it is not found the click is dropped.
                    TextView textView=(TextView) adapter.getViewByPosition(listView,position,R.id.item_exam_real_buy);
                    if (textView==null){
                        return;
                    }
                    if(textView.getText().toString().equals("立即购买")){
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TRUE_ID, realTestEntity.getId());
                        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                        startActivity(SubmitOrderActivity.class, bundle);
                    }else{
                        // Any other label takes the free-order path. It sends the buy status's
                        // record id and pay type with a key built as id-ORDER_EXAM-1 (paper 42
                        // gives "42-" + Constant.ORDER_EXAM + "-1"), plus "APP" and the position
                        // so onFreeOrder can update this row.
                        String s=realTestEntity.getExamBuyStatus().getPayType();
                        this.mPresenter.createFreeOrder(String.valueOf(realTestEntity.getExamBuyStatus().getRecordId()),s, realTestEntity.getId()+"-"+Constant.ORDER_EXAM+"-1","APP",position);
                    }
                    break;
                case R.id.item_exam_real_buy_member://收费试卷 开通会员
                    startActivity(OpenMemberActivity.class);
                    break;
                case R.id.item_exam_real_detail: //试卷详情
                case R.id.item_exam_real_name:
                    // The row position is passed along with the paper id.
                    RealExamDetailActivity.start(context, realTestEntity.getId(), position);//试卷点击
                    break;
                case R.id.item_exam_real_share: //试卷分享
                    // Sharing needs a share URL; the H5 page address is built from the best user
                    // score, the paper name and the share URL.
                    if(!TextUtils.isEmpty(realTestEntity.getShareUrl())){
                        WebFunctionActivity.start(context, Address.H5URL+ Address.EXAM_PAPER_SHARE(realTestEntity.getMaxUserScore(), realTestEntity.getName(), realTestEntity.getShareUrl()), 0,realTestEntity.getShareUrl(), realTestEntity.getName(), "发现了一套试卷，邀请您一起来挑战高分", "", false);
                    }else {
                        Toast.makeText(context, "暂无可分享的内容", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.item_exam_real_start://开始测试
                    // The presenter creates the exam and replies through onStartExam.
                    this.mPresenter.startExam(String.valueOf(realTestEntity.getId()));
                    break;
            }
        });
        // Refresh restarts at page 1 so the reply replaces the list instead of being appended.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        // Load-more moves to the next page before requesting; setExamPaperList steps it back if
        // the request fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);

        //查询条件结果回调
        filterMenu.setOnFilterListener(new RealTestFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String subjectId) {
                // A filter change stores the new value and restarts at page 1, leaving the other
                // two filters as they were.
                ExamRealTopicTestActivity.this.subjectId = subjectId;
                currentPage = 1;
                getData();
            }

            @Override
            public void onSortResult(String sort) {
                ExamRealTopicTestActivity.this.sort = sort;
                currentPage = 1;
                getData();
            }

            @Override
            public void onFilterResult(String year) {
                ExamRealTopicTestActivity.this.year = year;
                currentPage = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Subject types for the filter menu and the first list page are requested together, and
        // neither waits for the other.
        mPresenter.getSubjectType();
        getData();
    }


    @Override
    public void setSubjectType(boolean flag, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> subjectType) {
        // On failure the menu keeps its current data and msg is ignored.
        if (flag) {
            filterMenu.setData(subjectType);
        }
    }

    @Override
    public void setExamPaperList(boolean flag, String msg, List<ExamListEntity.EntityBean.ListBean> list, boolean hasMore, boolean once, String sealType) {
        // The spinner is stopped and the seal type is passed to the adapter on success and on
        // failure alike.
        refreshLayout.setRefreshing(false);
        listAdapter.setSealType(sealType);
        if (flag) {
            // Page 1 replaces the adapter data; later pages are appended.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            // hasMore keeps load-more enabled; otherwise the end state stops further paging.
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Rolling the page back makes the next load-more ask for the same page again. A failed
            // page 3 leaves currentPage at 2, and the retry raises it to 3. Page 1 is never
            // decremented.
            if (currentPage > 1) currentPage--;
            listAdapter.loadMoreFail();
        }
        // The empty view is set again on every reply, and its text is rewritten each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView emptyTv = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无数据");
    }

    @Override
    public void onFreeOrder(boolean flag, String msg,int position) {

        if(flag){
            // Marks the row at the position sent with createFreeOrder as bought and redraws it; if
            // no item exists at that index, nothing happens.
            ExamListEntity.EntityBean.ListBean realTestEntity = (ExamListEntity.EntityBean.ListBean) listAdapter.getItem(position);
            if (realTestEntity == null) return;
            realTestEntity.getExamBuyStatus().setBuy(true);
            listAdapter.notifyItemChanged(position);
            Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartExam(boolean flag, String msg, CreateCustomExamEntity createCustomExamEntity) {
        // On success the test opens with the created exam entity; on failure the server message is
        // shown.
        if (flag){
            //开始测试
            ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity());
        }else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Delivered on the main thread because it changes adapter data. Only buy events are acted on:
     * the row at the event's position, the same index that item clicks pass to
     * RealExamDetailActivity.start, is marked bought.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RealExamListRefresh realExamListRefresh) {
        if (realExamListRefresh.isBuy()) {
            ExamListEntity.EntityBean.ListBean realTestEntity = (ExamListEntity.EntityBean.ListBean) listAdapter.getItem(realExamListRefresh.getPosition());
            if (realTestEntity == null) return;
            realTestEntity.getExamBuyStatus().setBuy(true);
            listAdapter.notifyItemChanged(realExamListRefresh.getPosition());
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.real_test_back, R.id.real_test_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_test_back:
                // Back first closes an open filter menu and only finishes the activity when the
                // menu is already closed, matching onKeyDown.
                if (filterMenu.isVisibility()) {
                    filterMenu.closeMenu();
                } else {
                    finish();
                }
                break;

            case R.id.real_test_tips:
                RealExamTipsDialog.create().show(getSupportFragmentManager(), "RealExamTipsDialog");
                break;


        }
    }

    //获取试卷列表
    private void getData() {
        // The pull spinner shows only for first-page loads; later pages show no spinner here.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getExamPaperList(subjectId, sort, year, currentPage);
    }

    /**
     * 重写返回键，筛选菜单展开时先关闭菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The super call is skipped, so back closes the menu and leaves the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

}
