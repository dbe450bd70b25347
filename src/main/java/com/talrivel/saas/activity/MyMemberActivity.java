/*
 * Shows the user's membership state and a paged list of membership purchase records. initData,
 * reloadActivity, pull-to-refresh and an EventBus message each start with
 * presenter.checkMemberState. The memberStateChecked callback picks one of three layouts and, only
 * on success, calls getData, whose result arrives in setMemberBuyRecord. currentPage is the shared
 * page cursor: refresh and the event reset it to 1, load-more increments it, and a failed page
 * load rolls it back.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MemberRecordAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.presenter.MemberPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的会员
 */

public class MyMemberActivity extends BaseActivity<MemberPresenter, MemberEntity> implements MemberContract.View {

    @BindView(R.id.my_member_open_layout)
    LinearLayout openLayout;
    @BindView(R.id.my_member_open)
    TextView memberOpen;
    @BindView(R.id.my_member_info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.my_member_user)
    TextView memberUser;
    @BindView(R.id.my_member_last_time)
    TextView memberLastTime;
    @BindView(R.id.my_member_expired)
    TextView memberExpired;
    @BindView(R.id.my_member_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_member_listview)
    RecyclerView listview;
    @BindView(R.id.my_member_renew)
    TextView renewMember;
    @BindView(R.id.my_member_function_state)
    TextView memberFunctionState;
    @BindView(R.id.my_member_function_depict)
    TextView memberFunctionDepict;

    private String userName;
    /**
     * 1-based page cursor; page 1 replaces the list and shows the refresh spinner, higher pages
     * append.
     */
    private int currentPage = 1;
    /**
     * False until a successful state check reports status "1"; while true, open and renew taps do
     * nothing.
     */
    private boolean memberIsShutdown = false;
    private MemberRecordAdapter listAdapter;

    /**
     * Passes the user name as the USER_NAME extra, which initView reads back and the member layout
     * displays.
     */
    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, MyMemberActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_member_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    public MemberPresenter getPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected void initView() {
        // Attached before the listeners below are registered, so no refresh or load-more reaches
        // an unattached presenter.
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        userName = getIntent().getStringExtra("USER_NAME");
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MemberRecordAdapter();
        listview.setAdapter(listAdapter);
        // A pull resets to page 1 and re-checks membership instead of reloading records directly;
        // records follow from memberStateChecked.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.checkMemberState();
        });
        // Increments first, so getData asks for the next page; after page 1 it requests page 2.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);
    }

    @Override
    protected void initData() {
        mPresenter.checkMemberState();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.checkMemberState();
    }

    @Override
    public void memberStateChecked(boolean isSuccess, String message, String endTime, String status, boolean isNotMember, boolean isExpired) {
        // A failed check changes no layout and loads no records.
        if (isSuccess) {
            memberIsShutdown = "1".equals(status);
            // Shutdown is tested first, so status "1" shows the closed-function panel even when
            // isNotMember is also true; isExpired matters only in the last branch.
            if (memberIsShutdown) {
                infoLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                memberOpen.setBackgroundResource(R.drawable.solid_fillet_gray);
                memberFunctionState.setText("会员功能已关闭");
                memberFunctionDepict.setText("会员功能已关闭，感谢关注，后续请期待");
            } else if (isNotMember) {
                infoLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                memberOpen.setBackgroundResource(R.drawable.btn_shape_red_tv);
                memberFunctionState.setText("您还未开通会员");
                memberFunctionDepict.setText("开通会员可以免费观看会员权限的课程");
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
                memberUser.setText(userName);
                memberLastTime.setText(String.format("有效期至：%s", endTime));
                if (isExpired) {
                    memberExpired.setVisibility(View.VISIBLE);
                    memberExpired.setText("会员已到期，续费后可继续使用哦！");
                } else {
                    memberExpired.setVisibility(View.GONE);
                }
            }
            getData();
        }
    }

    @Override
    public void setMemberBuyRecord(boolean isSuccess, String message, List<MemberEntity.ListBean> list, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            // Page 1 replaces the adapter data, so a refresh discards appended pages; later pages
            // are appended.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Undoes the load-more increment: if page 2 fails, currentPage returns to 1 and the
            // next load-more asks for page 2 again; page 1 is never decremented.
            if (currentPage > 1) currentPage--;
            listAdapter.loadMoreFail();
        }
        listAdapter.setEmptyView(R.layout.member_record_empty_layout, listview);
    }

    @OnClick({R.id.my_member_back, R.id.my_member_open, R.id.my_member_renew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_member_back:
                finish();
                break;
            case R.id.my_member_open:
            case R.id.my_member_renew:
                // Open and renew share one action, blocked while membership is shut down.
                if (!memberIsShutdown) {
                    startActivity(OpenMemberActivity.class);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only messages whose what equals 1104 restart from page 1 with a fresh state check;
        // delivery on the main thread lets this touch views directly.
        if (message.what == 1104) {
            currentPage = 1;
            mPresenter.checkMemberState();
        }
    }

    private void getData() {
        // The spinner is shown only for page 1; setMemberBuyRecord hides it on any result.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMemberBuyRecord(currentPage);
    }
}
