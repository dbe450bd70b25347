/*
 * Shows a paged two-column grid of classes with two type tabs, a sort and course filter,
 * pull-to-refresh and load-more, and lets a logged-in user join a class from a row. Paging works
 * as in AllTopicFragment: triggers set currentPage and the filter fields, getData asks the
 * presenter, and setClassroom replaces or appends rows or rolls back to loadedPage. A join goes to
 * the presenter with the row position, and classroomAdded either marks that row joined or shows a
 * dialog that leads to the matching course detail screen. Event bus handlers mark joined rows or
 * reload on login.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.adapter.ClassroomAdapter;
import com.talrivel.saas.community.contract.ClassroomContract;
import com.talrivel.saas.community.dialog.AddClassroomDialog;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.JoinRefreshEvent;
import com.talrivel.saas.community.presenter.ClassroomPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门班级界面
 */

public class ClassroomFragment extends BaseFragment<ClassroomPresenter, ClassroomEntity> implements ClassroomContract.View {
    /**
     * Bound from R.id.classroom_list_menu; it supplies the refresh layout and grid used
     * throughout.
     */
    @BindView(R.id.classroom_list_menu)
    CommunityFilterDropMenu filterDropMenu;
    private ClassroomAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private int currentPage = 1;
    /**
     * The last page that loaded, so a failed request can fall back to it.
     */
    private int loadedPage;
    private String sortType = "desc";
    private String hotType = "";
    private String searchStr = "";

    @Override
    public ClassroomPresenter getPresenter() {
        return new ClassroomPresenter();
    }

    @Override
    protected void initView() {
        refreshLayout = filterDropMenu.getRefreshLayout();
        listView = filterDropMenu.getListView();

        refreshLayout.setColorSchemeResources(R.color.main_color);
        //消除item刷新闪烁
        if (listView.getItemAnimator() != null) {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // With clipping off, rows scroll through the padding; the right and bottom edges get dp20
        // against dp5 on the left and top.
        listView.setClipToPadding(false);
        int dp5 = getResources().getDimensionPixelSize(R.dimen.dp5);
        int dp20 = getResources().getDimensionPixelSize(R.dimen.dp20);
        listView.setPadding(dp5, dp5, dp20, dp20);

        List<CommunityFilterDropMenu.TypeData> typeDataList = new ArrayList<>();
        typeDataList.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeDataList.add(new CommunityFilterDropMenu.TypeData("热门", "hot", false));
        filterDropMenu.setTabData(typeDataList);

        // Two columns, filled left to right, then row by row down the list.
        listView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        listAdapter = new ClassroomAdapter();
        listView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassroomEntity.EntityBean.ListBean listBean = (ClassroomEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean == null) return;
            // The image URL stays empty when the class has no image map; it is passed to the
            // detail screen with the id, row position and name.
            String imgUrl = "";
            if (listBean.getImageMap() != null) {
                imgUrl = listBean.getImageMap().getMobileUrlMap().getSmall();
            }
            ClassroomDetailActivity.start(requireActivity(), listBean.getId(), position, listBean.getName(), imgUrl);
        });
        // Child-view clicks start a join: a logged-in user's request carries the course type key,
        // empty when the class has no course, and the row position that classroomAdded later
        // updates.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassroomEntity.EntityBean.ListBean listBean = (ClassroomEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean == null) return;
            long id = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
            if (id > 0) {
                String typeKey = "";
                if (listBean.getCourse() != null) {
                    typeKey = listBean.getCourse().getCourseTypeKey();
                }
                mPresenter.addClassroom(listBean.getId(), listBean.isFree(), listBean.getCourseId(), typeKey, position);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        filterDropMenu.setOnFilterListener(new CommunityFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeSwitch(String type) {
                hotType = type;
                currentPage = 1;
                getData();
            }

            @Override
            public void onFilterResult(String sortType, String courseName) {
                ClassroomFragment.this.sortType = sortType;
                searchStr = courseName;

                currentPage = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        RecordStudyTools.getInstance().savePageCount("5");
        // Attached before getData, which calls mPresenter.getClassroom.
        mPresenter.attachView(this, requireActivity());
        currentPage = 1;
        getData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classroom;
    }

    @Override
    protected int injectTarget() {
        return R.id.classroom_list_menu;
    }


    @Override
    public void setClassroom(boolean isSuccess, String msg, List<ClassroomEntity.EntityBean.ListBean> entityList, boolean isHasNext, boolean needLogout) {
        // Cleared on every response, so neither a finished refresh nor a failed load-more leaves
        // the spinner running.
        refreshLayout.setRefreshing(false);

        if (isSuccess) {
            // loadedPage records each successful page; on failure currentPage drops back to it, so
            // after pages 1 and 2 a failed request for page 3 is asked for again on the next
            // load-more.
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(entityList);
            } else {
                listAdapter.addData(entityList);
            }
            if (isHasNext) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Falls back to the last page that loaded, so the next load-more asks for the page
            // after the ones shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            // Requires the host to be MainActivity; another host throws ClassCastException.
            if (needLogout) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }

        // The empty view and its text are reset after every response.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无热门班级");
    }

    @Override
    public void classroomAdded(boolean isSuccess, String msg, boolean isAdd, int position, int classroomId, boolean isFree, int courseId, String courseType) {
        if (isSuccess) {
            if (isAdd) {
                listAdapter.getData().get(position).setJoin(true);
                listAdapter.notifyItemChanged(position);
            } else {
                AddClassroomDialog classroomDialog = new AddClassroomDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("FREE", isFree);
                classroomDialog.setArguments(bundle);
                classroomDialog.setOnConfirmListener(() -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(Constant.COURSEID, courseId);
                    bundle1.putString(Constant.CLASS_ID_KEY, String.valueOf(classroomId));
                    bundle1.putString(Constant.COURSE_TYPE_KEY, courseType);
                    // courseType picks the screen: "LIVE" opens LiveDetailNewV2Act, "SMALL" opens
                    // ClassroomLiveDetailV2Activity, and anything else, including null, opens
                    // CourseDetailV2Activity; each gets the course id, the class id as a string
                    // and the type.
                    if ("LIVE".equals(courseType)) {
                        //直播课程
                        startActivity(LiveDetailNewV2Act.class, bundle1);
                    } else if ("SMALL".equals(courseType)) {
                        //小班课程
                        startActivity(ClassroomLiveDetailV2Activity.class, bundle1);
                    } else {
                        startActivity(CourseDetailV2Activity.class, bundle1);
                    }
                });
                classroomDialog.show(getFragmentManager(), "AddClassroom");
            }
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        // Only page 1 shows the refresh spinner; later pages show the adapter's load-more state.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        // Sends the current sort, type tab, search text and page.
        mPresenter.getClassroom(sortType, hotType, searchStr, currentPage);
    }

    //region加入班级订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinRefreshEvent(JoinRefreshEvent event) {
        // The row is marked only if the event position still holds that class: a reload since the
        // detail page opened, or a detail page opened from elsewhere, leaves the rows alone.
        if (event.getPosition() >= listAdapter.getData().size()
                || listAdapter.getData().get(event.getPosition()).getId() != event.getClassroomId()) {
            return;
        }
        // Marks the matched row joined and redraws only that row.
        listAdapter.getData().get(event.getPosition()).setJoin(true);
        listAdapter.notifyItemChanged(event.getPosition());
    }
    //endregion

    //region订阅登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent loginEvent) {
        // A login event reloads from page 1, replacing every row along with its joined flag.
        currentPage = 1;
        getData();
    }
    //endregion
}
