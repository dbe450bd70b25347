/*
 * Lists the membership plans that can be opened, lets the user pick one and moves on to order
 * submission with the chosen plan. MemberPresenter loads the plans on start and again on
 * pull-to-refresh, and hands them back through setMemberOpenType. The chosen plan's id is kept in
 * memberTypeId. Each result resets it to 0, so a choice made before a reload is not reused. The
 * open-now button starts SubmitOrderActivity only when that id is positive. An EventBus message
 * whose what is 1104 closes the page.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MemberOpenTypeAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.presenter.MemberPresenter;
import com.talrivel.saas.util.Constant;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员
 */
public class OpenMemberActivity extends BaseActivity<MemberPresenter, MemberEntity> implements MemberContract.View {

    @BindView(R.id.open_member_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.open_member_listview)
    RecyclerView listview;
    @BindView(R.id.open_member_now)
    TextView openNow;

    private MemberOpenTypeAdapter listAdapter;
    /**
     * Id of the plan the user tapped. 0 means nothing is chosen, and the open-now check rejects
     * that value.
     */
    private int memberTypeId;

    @Override
    public MemberPresenter getPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected void initView() {
        // Attaches this activity as the presenter's view, so the plans it loads arrive in
        // setMemberOpenType.
        mPresenter.attachView(this, this);
        //下拉刷新控件
        refreshLayout.setColorSchemeResources(R.color.main_color);
        //会员开通方式的列表
        listview.setLayoutManager(new LinearLayoutManager(this));
        //开通方式的adapter
        listAdapter = new MemberOpenTypeAdapter();
        listview.setAdapter(listAdapter);
        //下拉刷新开启
        refreshLayout.setOnRefreshListener(() -> mPresenter.getMemberOpenType());
        //设置点击选中状态
        listAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //获取当前点击的item条目
            MemberEntity.ListBean listBean = (MemberEntity.ListBean) baseQuickAdapter.getItem(position);
            // A null item is ignored, which leaves the previous selection in place.
            if (listBean == null) {
                return;
            }

            // Selection is single: every plan is unchecked before the tapped one is checked, and
            // then the whole list is redrawn so the old highlight disappears.
            for (MemberEntity.ListBean typeBean : listAdapter.getData()) {
                typeBean.setChecked(false);
            }

            listBean.setChecked(true);
            baseQuickAdapter.notifyDataSetChanged();

            // For example, tapping a plan whose id is 5 stores 5, which lets the open-now click go
            // through.
            memberTypeId = listBean.getId();
        });
    }

    @Override
    protected void initData() {
        //获取网络数据
        mPresenter.getMemberOpenType();
    }

    @Override
    public void setMemberOpenType(boolean success, String msg, List<MemberEntity.ListBean> memberList) {
        // This runs for both the first load and pull-to-refresh, so the spinner is stopped first
        // in every case. The success flag and the message are not read.
        refreshLayout.setRefreshing(false);
        listAdapter.setNewData(memberList);
        // A new list may not contain the earlier choice, so the selection is reset and the user
        // has to tap again.
        memberTypeId = 0;
        // The empty view is installed again on each result and its text is replaced.
        listAdapter.setEmptyView(R.layout.download_empty_layout,listview);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无可开通的会员");

        // The open-now button is hidden when the plan list comes back empty and is shown
        // otherwise.
        if (listAdapter.getData().isEmpty()){
            openNow.setVisibility(View.GONE);
        }else{
            openNow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.open_member_back, R.id.open_member_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_member_back:
                finish();
                break;
            case R.id.open_member_now:
                // Only a positive id counts as a selection; 0, the reset value, shows a prompt
                // instead.
                if(memberTypeId>0){
                    Bundle bundle = new Bundle();
                    // SubmitOrderActivity receives the order kind under ORDER_TYPE_KEY and the
                    // plan id under MEMBER_ID_KEY.
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY, memberTypeId);
                    startActivity(SubmitOrderActivity.class, bundle);
                }else{
                    Toast.makeText(this,"请选择需要开通的会员",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // The event is delivered on the main thread, and any other message code is ignored.
        if (message.what == 1104) {    //收到该消息时关闭当前页面
            finish();
        }
    }

    @Override

    protected void reloadActivity() {

    }
}
