/*
 * Shows a paged list of community topics with type tabs, a sort and course filter, pull-to-refresh
 * and load-more. Every trigger sets the shared paging and filter fields and calls getData, which
 * asks the presenter for one page. The presenter answers through setTopic, which replaces the list
 * for page 1, appends otherwise, and on failure rolls currentPage back to loadedPage. initData
 * attaches this view to the presenter before the first request, and event bus handlers either
 * reload from page 1 or patch a single row after likes, favourites or reply counts change.
 */
package com.talrivel.saas.community;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishTopicActivity;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.AllTopicAdapter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.CollectRefreshEvent;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.presenter.TopicPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部话题界面
 */

public class AllTopicFragment extends BaseFragment<TopicPresenter, TopicEntity> implements TopicContract.View {
    /**
     * Filled in by AllTopicFragment_ViewBinding from R.id.all_topic_list_menu; initView reads the
     * refresh layout and list from it, so binding must come first.
     */
    @BindView(R.id.all_topic_list_menu)
    CommunityFilterDropMenu filterDropMenu;
    @BindView(R.id.all_topic_add)
    ImageView allTopicAdd;
    private AllTopicAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    /**
     * Page of the request last sent; 1 means the response replaces the list instead of appending
     * to it.
     */
    private int currentPage = 1;
    /**
     * The last page that loaded, so a failed request can fall back to it.
     */
    private int loadedPage;
    /**
     * Filter values sent with every request; each filter change resets paging to page 1.
     */
    private String sortType = "desc";
    private String hotType = "";
    private String searchStr = "";

    @Override
    public TopicPresenter getPresenter() {
        return new TopicPresenter();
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

        // The first tab passes true and an empty second value, the same as hotType's starting
        // value.
        List<CommunityFilterDropMenu.TypeData> typeDataList = new ArrayList<>();
        typeDataList.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeDataList.add(new CommunityFilterDropMenu.TypeData("热门", "topic_hot", false));
        typeDataList.add(new CommunityFilterDropMenu.TypeData("最新", "topic_newest", false));
        typeDataList.add(new CommunityFilterDropMenu.TypeData("推荐", "topic_rec", false));
        filterDropMenu.setTabData(typeDataList);



        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new AllTopicAdapter();
        listView.setAdapter(listAdapter);
        // Load-more moves to the next page before asking; if it fails, setTopic restores the last
        // loaded page, so with pages 1 and 2 shown a failed request for 3 leaves currentPage at 2
        // and the next load-more asks for 3 again.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        // Pull-to-refresh restarts at page 1, so setTopic replaces the rows rather than appending.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // Sends the row position with the topic id; the refresh events handled below carry a
        // position and topic id that holdsTopic checks against the current rows.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicEntity.EntityBean.ListBean listBean = (TopicEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString(Constant.TOPIC_ID, listBean.getId());
            bundle.putInt("POSITION_FROM", position);
            startActivity(TopicDetailsActivity.class, bundle);
        });

        listAdapter.setOnImageClickListener(bgaNinePhotoLayout -> {
            previewImage(bgaNinePhotoLayout);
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
                AllTopicFragment.this.sortType = sortType;
                searchStr = courseName;

                currentPage = 1;
                getData();
            }
        });

        allTopicAdd.setOnClickListener(v -> {
            // A stored user id of zero or less counts as logged out, so the login screen opens
            // instead of the publish screen.
            long id = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
            if (id <= 0) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_CLASS_SELECT", true);
            startActivity(PublishTopicActivity.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must be attached before getData, which calls mPresenter.getTopic.
        mPresenter.attachView(this, requireActivity());
        currentPage = 1;
        getData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_topic;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }


    @Override
    public void setTopic(boolean isSuccess, String msg, List<TopicEntity.EntityBean.ListBean> entityList, boolean isHasNext, boolean needLogout) {
        // The spinner is cleared on every response, success or failure, whether a refresh or a
        // load-more started it.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(entityList);
            } else {
                listAdapter.addData(entityList);
            }
            // isHasNext chooses between letting the adapter ask for another page and showing the
            // end of the list.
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
            // The cast requires the hosting activity to be MainActivity; any other host throws
            // ClassCastException here.
            if (needLogout) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }

        // The empty view and its text are set again after every response, whatever the outcome.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无话题");
    }

    private void getData() {
        // Only page 1 shows the pull-to-refresh spinner; later pages rely on the adapter's
        // load-more state.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getTopic(sortType, hotType, searchStr, "", currentPage);
    }


    //region订阅登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent loginEvent) {
        // A login event reloads the list from page 1, replacing every row.
        currentPage = 1;
        getData();
    }
    //endregion

    //region点赞及收藏更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefresh(StarRefreshEvent event) {
        // Sets the like flag and the count, stored as a string, on the row, then redraws only that
        // row.
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        listAdapter.getData().get(event.getPosition()).setLike(event.isStared());
        listAdapter.getData().get(event.getPosition()).setLikeNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectRefresh(CollectRefreshEvent event) {
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        listAdapter.getData().get(event.getPosition()).setFavorites(event.isCollected());
        listAdapter.getData().get(event.getPosition()).setFavoritesNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    /**
     * Whether the row at the position still holds the topic: a reload since the topic page opened,
     * or a topic page opened from another list, leaves the rows alone.
     */
    private boolean holdsTopic(int position, String topicId) {
        // The size check comes before get, so a position past the end returns false instead of
        // throwing; TextUtils.equals treats two null ids as equal.
        return position < listAdapter.getData().size()
                && TextUtils.equals(topicId, listAdapter.getData().get(position).getId());
    }
    //endregion

    //region评论数更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(CommentRefreshEvent event) {
        if (!holdsTopic(event.getPosition(), event.getTopicId())) return;
        listAdapter.getData().get(event.getPosition()).setReplyNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }
    //endregion

    //region发表话题订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(TopicRefresh topicRefresh) {
        // A TopicRefresh event reloads the list from page 1.
        currentPage = 1;
        getData();
    }
    //endregion

    /**
     * 预览图片
     */
    private void previewImage(BGANinePhotoLayout photoLayout) {
        // Storage permission is requested on each image tap; a grant opens the preview and a
        // refusal shows a toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(grant -> {
            if (grant) {


                // The leading slash in the child path still resolves under the external storage
                // root; this directory is handed to the preview screen.
                File file = new File(Environment.getExternalStorageDirectory(), "/268pic/image");

                // One image previews just the tapped item, more than one previews the whole set
                // starting at the tapped index, and zero opens nothing.
                if (photoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), file, photoLayout.getCurrentClickItem()));
                } else if (photoLayout.getItemCount() > 1) {
                    // 预览多张图片


                    startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), file, photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));


                }
            } else {
                Toast.makeText(requireActivity(), "需要授权访问及修改存储权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
