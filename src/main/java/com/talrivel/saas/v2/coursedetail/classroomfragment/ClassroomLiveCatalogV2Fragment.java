/*
 * Shows a live course's catalog as an expandable list with feedback, share and consult buttons.
 * initData attaches the presenter, reads the stored user id and asks the presenter for the catalog
 * using the host activity's courseId and planId. The presenter answers through showDataSuccess or
 * showDataError. On success, generateDatas turns the response into top-level parent entries with
 * their children attached as sub items, and a fresh adapter is installed with its first group
 * expanded. The fragment reads its ids from the host and forwards button clicks to it, so the host
 * must be a ClassroomLiveDetailV2Activity or the cast fails.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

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
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.adapter.ClassroomLiveCatalogV2Adapter;

import java.util.ArrayList;
import java.util.List;

public class ClassroomLiveCatalogV2Fragment extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {
    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    /**
     * Assigned only in getPresenter. initData calls attachView on it, so getPresenter must already
     * have run by then.
     */
    private LiveDetailNewCatalogFrgPresenter presenter;
    /**
     * Reused across responses and cleared each time, so a second result replaces the previous rows
     * instead of appending to them.
     */
    private ArrayList<MultiItemEntity> entityList;
    private ClassroomLiveCatalogV2Adapter adapter;
    /**
     * Set in initData and read later for planId in showDataSuccess and for the feedback and share
     * clicks.
     */
    ClassroomLiveDetailV2Activity activity;

    /**
     * 错误提醒文字
     *
     * @param string
     */

    @Override
    public void showDataError(String string) {
        showShortToast(string);
    }

    private String catalogId;

    /**
     * 获取直播课程成功
     */
    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
        ArrayList<MultiItemEntity> res = generateDatas(liveCourseDetailCatalogEntity);
        // A new adapter is built for every response, carrying the host's current planId.
        adapter = new ClassroomLiveCatalogV2Adapter(res, getActivity(), activity.planId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        // The empty view is only shown when the list has no parent entries, and its default text
        // is replaced here.
        TextView noData = adapter.getEmptyView().findViewById(R.id.nodata_tv);
        noData.setText("亲，小编正在整理中");
        recyclerView.setAdapter(adapter);
        // Opens the first parent group so its children are visible at once. With an empty list
        // there is no position 0 to expand.
        adapter.expand(0);
    }

    @Override
    protected void initView() {
        LiveCourseDetailEntity course = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    }



    /**
     * Only parent entries go into the returned list; children become sub items that the adapter
     * shows when a parent is expanded. For example, with two parents where the first has three
     * children, the list holds 2 entries, and the first parent gets sub items sorted 0, 1 and 2.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity parentDatas) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> parentBeans = parentDatas.getEntity();
        if (parentBeans != null) {
            for (int i = 0; i < parentBeans.size(); i++) {
                entityList.add(parentBeans.get(i));
                if (parentBeans.get(i).getChildCourseCatalogList() != null) {
                    // Skipping parents that already have sub items means children are attached
                    // only once per parent object, even if this runs again on the same objects.
                    if (!parentBeans.get(i).hasSubItem()) {
                        for (int j = 0; j < parentBeans.get(i).getChildCourseCatalogList().size(); j++) {
                            // The sort value is the child's index within its own parent, so
                            // numbering restarts at 0 for each parent.
                            parentBeans.get(i).getChildCourseCatalogList().get(j).setSort(j);
                            parentBeans.get(i).addSubItem(parentBeans.get(i).getChildCourseCatalogList().get(j));
                        }
                    }
                }
            }
        }
        return entityList;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        long userId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        // The cast throws if the fragment sits in any other activity.
        activity = (ClassroomLiveDetailV2Activity) requireActivity();
        presenter.getLiveCourseCatalog(userId, activity.courseId, activity.planId);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog_layout_v2;
    }

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * 重试
     */
    @Override
    protected void doRetry() {

    }

    @OnClick({R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        // Each button id maps to one host action; any other id does nothing.
        switch (view.getId()) {
            case R.id.rb_feedback://反馈
                activity.feedback();
                break;
            case R.id.rb_share://分享
                activity.share();
                break;
            case R.id.rb_consult://咨询
                ((ClassroomLiveDetailV2Activity) getActivity()).openAdvisory();
                break;
        }
    }

}
