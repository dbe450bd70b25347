/*
 * Shows a paged list of classroom topics loaded through MyTopicPresenter. It supports
 * pull-to-refresh and load-more, opens topic details on an item tap, and opens a photo preview on
 * an image tap once storage permission is held. currentPage is the shared state: refresh resets it
 * to 1, load-more increments it, and getData sends it with which to the presenter. The presenter's
 * reply comes back through setMyTopicList. The first request in initData needs the adapter and
 * refresh layout that initView sets up.
 */
package com.talrivel.saas.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.ClassroomTopicAdapter;
import com.talrivel.saas.community.contract.MyTopicContract;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.presenter.MyTopicPresenter;
import com.talrivel.saas.util.Constant;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings("unchecked")
public class MyTopicFragment extends BaseFragment<MyTopicPresenter, ClassroomTopicEntity> implements MyTopicContract.View {

    /**
     * Page most recently requested, starting at 1. Page 1 replaces the list contents; any later
     * page appends to them.
     */
    private int currentPage = 1;
    /**
     * List selector passed to the presenter with each request. It stays 1 only when the fragment
     * has no arguments.
     */
    private int which = 1;
    @BindView(R.id.class_hot_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.class_hot_list_view)
    RecyclerView listView;
    private ClassroomTopicAdapter listAdapter;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    @Override
    public MyTopicPresenter getPresenter() {
        return new MyTopicPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // getInt returns 0 when arguments exist but lack this key, so which then becomes 0,
            // not 1.
            which = bundle.getInt("which");
        }
        listAdapter = new ClassroomTopicAdapter();
        // Takes the tapped entry by position and passes its creator's nickname and its id, as a
        // string, to TopicDetailsActivity.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            Bundle detailBundle = new Bundle();
            detailBundle.putString(Constant.USER_HEAD_URL, ((ClassroomTopicEntity.EntityBean.ListBean) data.get(position)).getCreateUser().getNickname());
            detailBundle.putString(Constant.TOPIC_ID, String.valueOf(((ClassroomTopicEntity.EntityBean.ListBean) data.get(position)).getId()));
            startActivity(TopicDetailsActivity.class,detailBundle);
        });
        listAdapter.setOnImageClickListener(this::photoPreviewWrapper);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listView.setAdapter(listAdapter);
        // Moves to the next page before fetching. If that fetch fails, setMyTopicList steps the
        // page back, so the next load-more asks for the same page again. For example, after page 2
        // a load-more asks for 3; on failure the page returns to 2, and the next attempt asks for
        // 3 again.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        // Going back to page 1 makes the reply replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the first request so the presenter has somewhere to deliver
        // setMyTopicList.
        mPresenter.attachView(this, getActivity());
        getData();
    }



    /**
     * On failure the current rows are kept, the page is rolled back (never below 1) and load-more
     * is marked failed. On success, haveNextPage decides whether load-more stays open or is ended.
     */
    @Override
    public void setMyTopicList(boolean isSuccess, String message, List<ClassroomTopicEntity.EntityBean.ListBean> list, boolean haveNextPage) {
        if (isSuccess) {
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (haveNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }
        // Runs on success and failure alike, so the spinner that getData starts for page 1 always
        // stops.
        refreshLayout.setRefreshing(false);

        // The empty layout is installed and its message text set again on every reply.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        View emptyView = listAdapter.getEmptyView();
        TextView emptyText = emptyView.findViewById(R.id.emptyTv);
        emptyText.setText("暂无数据");
    }

    @Override
    protected void doRetry() {

    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout photoLayout) {
        if (photoLayout == null) {
            return;
        }
        // Directory under external storage that is handed to the preview screen along with the
        // images.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (photoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, photoLayout.getCurrentClickItem()));
            } else if (photoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * The refresh spinner is shown only for page 1, so a load-more request does not trigger the
     * pull-to-refresh indicator.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMyTopicList(which, currentPage);
    }
}
