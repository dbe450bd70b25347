/*
 * Shows article categories in a horizontal strip above a paged, pull-to-refresh article list.
 * initData loads the categories. setInformationType then requests page currentPage for typeId, and
 * setInformationList replaces or appends the items depending on whether currentPage is 1. Picking
 * a category, pulling to refresh and reaching the end of the list each change typeId or
 * currentPage and call the presenter again, so these two fields describe the request whose reply
 * comes next. Tapping an article opens InformationDetailActivity with its id.
 */
package com.talrivel.saas.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.InformationListAdapter;
import com.talrivel.saas.adapter.InformationTypeAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.InformationListContract;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.presenter.InformationListPresenter;
import com.talrivel.saas.util.RecordStudyTools;

import java.util.List;

public class InformationListActivity extends BaseActivity<InformationListPresenter, InformationTypeEntity>
        implements InformationListContract.View {


    @BindView(R.id.information_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.information_type_listview)
    RecyclerView typeListview;
    @BindView(R.id.information_listview)
    RecyclerView listView;
    @BindView(R.id.information_back)
    ImageView back;

    private InformationTypeAdapter typeAdapter;
    private InformationListAdapter listAdapter;
    /**
     * 1-based page of the last list request. It is reset to 1 on refresh and on a category change,
     * and raised by load-more.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a category is tapped, so the first list request uses id 0.
     */
    private int typeId = 0;
    /**
     * Set by the category reply. While it is false, a refresh also asks for the categories again.
     */
    private boolean typeLoadSuccess = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public InformationListPresenter getPresenter() {
        return new InformationListPresenter();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        mPresenter.attachView(this, this);

        back.setOnClickListener(view -> finish());
        refreshLayout.setColorSchemeResources(R.color.main_color);

        typeAdapter = new InformationTypeAdapter();
        typeListview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeListview.setAdapter(typeAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new InformationListAdapter();
        listView.setAdapter(listAdapter);

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            // If the categories failed earlier they are requested again; their reply in turn
            // requests the list through setInformationType.
            if (!typeLoadSuccess) {
                mPresenter.getInformationType();
            }
            mPresenter.getInformationList(typeId, currentPage);
        });
        // Bound to listView so the adapter calls this when the end of the list is reached; each
        // call asks for the next page.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getInformationList(typeId, currentPage);
        }, listView);

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationTypeEntity.EntityBean itemEntity = (InformationTypeEntity.EntityBean) adapter.getItem(position);
            if (itemEntity == null) {
                return;
            }
            // Keeps exactly one category selected: all are cleared, the tapped one is set, and the
            // whole strip is redrawn.
            for (InformationTypeEntity.EntityBean bean : typeAdapter.getData()) {
                bean.setSelected(false);
            }
            itemEntity.setSelected(true);
            adapter.notifyDataSetChanged();

            typeId = itemEntity.getId();
            currentPage = 1;
            // The spinner is turned on here because this request does not come from a pull
            // gesture.
            refreshLayout.setRefreshing(true);
            mPresenter.getInformationList(typeId, currentPage);
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationListEntity.EntityBean.ListBean itemEntity = (InformationListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (itemEntity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("articleId", itemEntity.getId());
            intent.setClass(context, InformationDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshing(true);
        RecordStudyTools.getInstance().savePageCount("6");
        mPresenter.getInformationType();
    }

    @Override
    public void setInformationType(boolean typeLoadSuccess, String errorMsg, List<InformationTypeEntity.EntityBean> typeList) {
        // The list is requested even when the categories failed, using the current typeId.
        this.typeLoadSuccess = typeLoadSuccess;
        typeAdapter.setNewData(typeList);
        mPresenter.getInformationList(typeId, currentPage);
    }

    @Override
    public void setInformationList(boolean loadSuccess, String errorMsg, List<InformationListEntity.EntityBean.ListBean> listBeans, boolean loadMore) {
        // The spinner stops on every reply, whether it succeeded or failed.
        refreshLayout.setRefreshing(false);

        if (loadSuccess) {
            // Example: after two load-mores currentPage is 3, so the reply is appended. After a
            // refresh it is 1 again, so the list is replaced.
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            // When loadMore is true the footer stays ready for another page; when it is false the
            // footer marks the end and stops further requests.
            if (loadMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A failed later page is stepped back, so the next load-more asks for it again.
            if (currentPage > 1) currentPage--;
            // Puts the footer into its failed state after the page number has been stepped back.
            listAdapter.loadMoreFail();
        }
        // Set after every reply, so an empty first page shows the placeholder layout.
        listAdapter.setEmptyView(R.layout.empty_list_view, listView);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

}
