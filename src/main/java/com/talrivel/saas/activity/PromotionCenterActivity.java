/*
 * Shows a promoter dashboard with summary figures (total income, customer count, orders,
 * sub-promoters) above a paged list of shareable courses. initView sets up the refresh layout and
 * list adapter, and initData asks the presenter for the summary and for page 1 of the list.
 * Pull-to-refresh and load-more repeat both requests. currentPage decides whether returned list
 * items replace the adapter's data or are appended to it. Results come back through the contract's
 * view methods, which also stop the refresh and load-more animations. isInvite and shareKey are
 * filled from the summary, and they gate and build the invite share.
 */
package com.talrivel.saas.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.PropeCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.PromotionCenterContract;
import com.talrivel.saas.entity.ExtensionEntity;
import com.talrivel.saas.entity.PromotionDataEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.PromotionCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.widget.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh delegate and adapter child-click listener. It talks to the presenter
 * through promotionCenterPresenter, which is created in getPresenter and attached in initView.
 */
public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.client_num)
    TextView clientNum;
    @BindView(R.id.popularize_order)
    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    private PropeCenterAdapter propeCenterAdapter;
    private PromotionCenterPresenter promotionCenterPresenter;
    private Bundle bundle;
    /**
     * Backing list given to the adapter when the adapter is built. initView makes sure it exists
     * and is empty at that point.
     */
    private List<ExtensionEntity.Entity.EntityBean> courseListDatas;
    @BindView(R.id.rule_tv)
    TextView rule_tv;
    /**
     * Rule text taken from the launching intent's "explain" extra and passed unchanged to
     * RuleActivity.
     */
    private String explain;
    /**
     * Appended to Address.H5URL plus Address.SHARE_KEY to form the invite link. It is set from
     * each summary result.
     */
    private String shareKey;
    private String shareUrl;
    private String agentUserName;
    private int agentId;
    /**
     * 1-based page of the course list last requested. Page 1 replaces the list and higher pages
     * append to it. For example, two load-mores after the first load send "2" and then "3".
     */
    private int currentPage = 1;
    /**
     * Once applyResult sets this to true, load-more is refused until a pull-to-refresh sets it
     * back to false.
     */
    private boolean isLoadMore;
    /**
     * Comes from the summary. It enables the invite click and picks the orange or gray button
     * background.
     */
    private boolean isInvite;
    private int status;
    @Override
    public PromotionCenterPresenter getPresenter() {
        // Keeps the presenter in a field so initView, initData and the refresh callbacks can issue
        // requests through it.
        promotionCenterPresenter = new PromotionCenterPresenter(this);
        return promotionCenterPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.popularize_state_view);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    protected void initView() {
        // setStatusBarColor needs API 21, so on older devices the default status bar is left as it
        // is.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Reused by onItemClick for every course opened. Its keys are overwritten on each click.
        bundle = new Bundle();
        if (courseListDatas == null){
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0){
            courseListDatas.clear();
        }
        // Requires the launching intent to carry extras. explain is still null if the "explain"
        // key is absent.
        Bundle explainBun = getIntent().getExtras();
        explain = explainBun.getString("explain");
        // Registers this activity as the presenter's view; both arguments are this activity.
        promotionCenterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        // The layout calls back into this activity when a pull-to-refresh or load-more begins.
        popularizeRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setHasFixedSize(true);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter shares courseListDatas. setNewData and addData later change what it shows.
        // Only child clicks, which trigger sharing, are registered here.
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_recommend_course_pro_center_item,courseListDatas);
        propeCenterAdapter.setOnItemChildClickListener(this);
        popularizeRecyclerView.setAdapter(propeCenterAdapter);
    }

    @Override
    protected void initData() {
        // Both requests send the user id, read from preferences as a long and turned into a
        // string. The list request sends page "1".
        showLoadingView();
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)),String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Dispatches on the clicked view's id. Opening income hides the red point first. The
     * sub-promoter screen receives agentId, which stays 0 until a summary arrives.
     */
    @OnClick({R.id.invite_friends_btn,R.id.popularize_back,R.id.popularize_user_btn,R.id.total_income_btn,R.id.rule_tv})
    public void onViewClicked(View view) {
         switch (view.getId()){
             case R.id.invite_friends_btn:
                 // When isInvite is false the invite click does nothing. When it is true, the
                 // share text is fixed and the title is agentUserName.
                 if(isInvite){
                     BottomShareDialog.create(Address.H5URL+Address.SHARE_KEY+shareKey,agentUserName,"邀请您成为推广员",null).show(getSupportFragmentManager(),"BottomShareDialog");
                 }
                 break;
             case R.id.popularize_back:
                 finish();
                 break;
             case R.id.total_income_btn:
                 redPoint.setVisibility(View.GONE);
                 startActivity(TotalIncomeActivity.class);
                 break;
             case R.id.popularize_user_btn:
                 // A local bundle is used here so these extras do not mix with the course-detail
                 // keys held in the field bundle.
                 Bundle bundle = new Bundle();
                 bundle.putInt(Constant.AGENTID,agentId);
                 startActivity(SubordinatePromoterActivity.class,bundle);
                 break;
             case R.id.rule_tv:
                 Bundle explainBun = new Bundle();
                 explainBun.putString("explain",explain);
                 startActivity(RuleActivity.class,explainBun);
                 break;
         }
    }

    @Override
    public void showDataSuccess(PromotionDataEntity entity) {
        // Handles a combined result: the summary part is handled as in setPopularizeMainData and
        // the list part as in setExtension.
        PublicEntity publicEntity = entity.getPublicEntity();
        ExtensionEntity extensionEntity = entity.getExtensionEntity();
        shareKey = publicEntity.getShareKey();
        // An empty income value leaves the previously shown figure in place instead of blanking
        // it.
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())){
            totalIncome.setText("¥"+publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        // Only userType 1 shows a sub-promoter count. Every other type shows a fixed placeholder
        // text.
        if (publicEntity.getEntity().getUserType() == 1){
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        }else {
            popularizeUser.setText("无");
        }
        agentId = publicEntity.getEntity().getId();
        isInvite = publicEntity.getEntity().isInvite();
        if(isInvite){
              inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        }else {
              inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = publicEntity.getEntity().getShareUrl();
        agentUserName = publicEntity.getEntity().getAgentUserName();
        // Page 1 replaces the list, and any later page appends to it.
        if (currentPage == 1){
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        }else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        // Both are ended because this result can answer either a refresh or a load-more.
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();


    }

    @Override
    public void showDataError(String errorMsg) {
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void setExtensionError(String errorMsg) {
        // Steps a failed later page back, so the next load-more asks for it again.
        if (currentPage > 1){
            currentPage = currentPage-1;
        }
        showDataError(errorMsg);
    }

    @Override
    public void applyResult() {
        // Blocks further load-more requests until the next pull-to-refresh.
        isLoadMore = true;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to the first page so setExtension replaces the list. It also clears isLoadMore so
        // load-more works again.
        currentPage = 1;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)),String.valueOf(currentPage));
        isLoadMore = false;

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to start loading more.
        if (isLoadMore){
            return false;
        }
        // Advances the page before the request. If the request fails, setExtensionError steps the
        // page back.
        currentPage = currentPage+1;
        // The summary is fetched again with every page, not only on refresh.
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY)),String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setPopularizeMainData(PublicEntity publicEntity) {
        shareKey = publicEntity.getShareKey();
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())){
            totalIncome.setText("¥"+publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        if (publicEntity.getEntity().getUserType() == 1){
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        }else {
            popularizeUser.setText("无");
        }
        agentId = publicEntity.getEntity().getId();
        isInvite = publicEntity.getEntity().isInvite();
        if(isInvite){
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        }else {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = publicEntity.getEntity().getShareUrl();
        agentUserName = publicEntity.getEntity().getAgentUserName();
    }

    @Override
    public void setExtension(ExtensionEntity extensionEntity) {
        // Replaces the list on page 1 and appends on later pages, then stops whichever animation
        // is running.
        if (currentPage == 1){
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        }else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the course at the clicked position from the adapter's data. It stores the course
        // id, type key, large mobile image URL and name in the shared bundle, then opens course
        // detail.
        List<ExtensionEntity.Entity.EntityBean> data = adapter.getData();
        int courseId = data.get(position).getId();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID,courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY,courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY,data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME,data.get(position).getCourseName());
        startActivity(CourseDetailV2Activity.class,bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Shares one course using its own share URL, name, summary and small mobile image.
        ExtensionEntity.Entity.EntityBean item = (ExtensionEntity.Entity.EntityBean) adapter.getItem(position);
        BottomShareDialog.create(item.getShareUrl(),item.getCourseName(),item.getSummary(),item.getImageMap().getMobileUrlMap().getSmall()).show(getSupportFragmentManager(),"BottomShareDialog");
    }

}
