/*
 * Loads a live course's catalog and shows it as an expandable list. initData attaches the
 * presenter, reads the stored user id and the host activity's course and plan ids, and requests
 * the catalog. The presenter answers through showDataSuccess or showDataError. On success, the
 * top-level entries are copied into a flat list, each gets its child catalog entries attached as
 * sub-items, and a new adapter is built with the first group expanded. initData relies on
 * getPresenter having already set the presenter field.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.coursedetail.adapter.LiveCourseDetailCatalogV2Adapter;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailNewCatalogV2Frg extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {


    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    /**
     * Host activity, assigned only in initData; showDataSuccess reads its planId, so a result must
     * not arrive before initData runs.
     */
    LiveDetailNewV2Act activity;
    /**
     * Kept across loads and cleared on each success, so a repeated result replaces the rows
     * instead of appending to them.
     */
    private ArrayList<MultiItemEntity> entityList;
    private LiveDetailNewCatalogFrgPresenter presenter;
    private String catalogId;
    public LiveCourseDetailCatalogV2Adapter directoryAdapter;

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_catalog_v2;
    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
        ArrayList<MultiItemEntity> multiItemEntities = generateDatas(liveCourseDetailCatalogEntity);
        // A fresh adapter is built on every success, taking the host activity's plan id along with
        // the rows.
        directoryAdapter = new LiveCourseDetailCatalogV2Adapter(multiItemEntities, getActivity(),activity.planId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty-view text is set just below, so it shows when the catalog has no entries.
        directoryAdapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        TextView nodata_tv = (TextView) directoryAdapter.getEmptyView().findViewById(R.id.nodata_tv);
        nodata_tv.setText("亲，小编正在整理中");
        recyclerView.setAdapter(directoryAdapter);
        directoryAdapter.expand(0);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }


    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");

    }
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }else {
            entityList.clear();
        }
        //根据条目所属类目归类生成多个条目
        List<LiveCourseDetailCatalogEntity.EntityBean> entities = liveCourseDetailCatalogEntity.getEntity();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                entityList.add(entities.get(i));
                if (entities.get(i).getChildCourseCatalogList()!= null) {
                    // The hasSubItem check stops a group object that already holds its children
                    // from getting them added a second time.
                    if (!entities.get(i).hasSubItem()){
                        for (int j = 0;j<entities.get(i).getChildCourseCatalogList().size();j++){
                            // Each child is numbered by its zero-based position within its own
                            // group, so a group with three children gets 0, 1 and 2.
                            entities.get(i).getChildCourseCatalogList().get(j).setSort(j);
                            entities.get(i).addSubItem(entities.get(i).getChildCourseCatalogList().get(j));
                        }
                    }
                }

            }
        }
        return entityList;
    }

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        long userId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not a LiveDetailNewV2Act.
        activity = (LiveDetailNewV2Act) requireActivity();
        presenter.getLiveCourseCatalog(userId, activity.courseId,activity.planId);
    }

    @Override
    protected void doRetry() {

    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
