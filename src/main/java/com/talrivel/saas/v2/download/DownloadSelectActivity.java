/*
 * Lists a course's directory for download and lets the user queue a video or audio download for
 * any entry, while showing the number of downloads in progress and the free storage. initData
 * reads the course ids and display strings from the intent and asks the presenter for the
 * directory. setDirectory flattens the answer into the expandable adapter. Tapping an entry's
 * video or audio control asks for storage permission and, once granted, calls the presenter
 * through downloadRequest. onDownloadCode then queues the play URL with DownloadManagerUtils and
 * records an OwnDownloadInfo for the download list. The presenter calls rely on initView having
 * already attached this view.
 */
package com.talrivel.saas.v2.download;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;
import com.talrivel.saas.v2.download.adpater.DownloadSelectAdapter;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程选集v2
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, PlayCodeInfoEntity> implements DownloadSelectContract.View {

    @BindView(R.id.download_select_listview)
    RecyclerView selectListView;
    @BindView(R.id.download_select_caching_num)
    TextView cachingCount;
    @BindView(R.id.download_select_usable_space)
    TextView usableSpace;
    /**
     * Owns the flattened row list that findPreviousCatalogId walks, so its order must match what
     * is on screen.
     */
    private DownloadSelectAdapter selectAdapter;
    private int courseId;
    /**
     * The "" defaults are replaced in initData by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String courseName = "";
    private String courseImageUrl = "";
    /**
     * Sent together with courseId to every directory request, including retries.
     */
    private int subCourseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select_v2;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_content);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        return new DownloadSelectPresenter();
    }

    /**
     * Checked on every resume: on a mobile connection with the Wi-Fi-only preference set, a dialog
     * offers to continue or to open settings. After the user returns from settings with the
     * preference turned off, the dialog no longer appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
            usualDialog.setOnNegativeClickListener("继续下载", null);
            usualDialog.setOnPositiveClickListener("前去设置", () -> startActivity(SysSettingActivity.class));
            usualDialog.setPositiveColor(R.color.main_color);
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        }
    }

    /**
     * onRestart runs only when returning from a stopped state, so the counters set in initView are
     * refreshed after visits to other screens, such as the downloading list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        cachingCount.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        cachingCount.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        selectListView.setLayoutManager(new LinearLayoutManager(this));
        selectAdapter = new DownloadSelectAdapter();
        selectListView.setAdapter(selectAdapter);
        // Only clicks on an item's child controls reach this handler; a position with no item is
        // ignored.
        selectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Permission is requested on every tap, and RxPermissions emits true only when both
            // storage permissions are granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // The clicked control decides two things: group ids mean the row is an
                            // EntityBean and child ids mean it is a ChildCourseCatalogListBean
                            // (the cast depends on this), while video versus audio sets the
                            // isVideo flag.
                            switch (view.getId()) {
                                case R.id.item_group_video:
                                    DirectoryEntity.EntityBean parent = (DirectoryEntity.EntityBean) item;
                                    // The screen's courseId comes first, then the row's own course
                                    // id as the sub-course, the row id as the catalog, and the
                                    // nearest earlier downloadable row as the parent. The row's
                                    // catalog name is passed as the parent name.
                                    downloadRequest(courseId, parent.getCourseId(), parent.getId(),
                                            findPreviousCatalogId(item), true, courseName, courseImageUrl,
                                            parent.getCatalogName());
                                    break;
                                case R.id.item_group_audio:
                                    DirectoryEntity.EntityBean parentA = (DirectoryEntity.EntityBean) item;
                                    downloadRequest(courseId, parentA.getCourseId(), parentA.getId(),
                                            findPreviousCatalogId(item), false, courseName, courseImageUrl,
                                            parentA.getCatalogName());
                                    break;
                                case R.id.item_child_video:
                                    DirectoryEntity.EntityBean.ChildCourseCatalogListBean child =
                                            (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                                    downloadRequest(courseId, child.getCourseId(), child.getId(),
                                            findPreviousCatalogId(item), true, courseName, courseImageUrl,
                                            child.getCatalogName());
                                    break;
                                case R.id.item_child_audio:
                                    DirectoryEntity.EntityBean.ChildCourseCatalogListBean childA =
                                            (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                                    downloadRequest(courseId, childA.getCourseId(), childA.getId(),
                                            findPreviousCatalogId(item), false, courseName, courseImageUrl,
                                            childA.getCatalogName());
                                    break;
                            }
                        } else {
                            // Shown when either storage permission is denied; nothing is queued.
                            Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }

    @Override
    protected void initData() {
        // Missing ids default to 0 and are still sent to the presenter.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", 0);
        courseName = getIntent().getStringExtra("COURSE_NAME");
        courseImageUrl = getIntent().getStringExtra("COURSE_IMAGE_URL");
        mPresenter.getDirectory(courseId, subCourseId);
    }

    /**
     * Retry path: repeats the same directory request as initData.
     */
    @Override
    protected void reloadActivity() {
        mPresenter.getDirectory(courseId, subCourseId);
    }

    @Override
    public void setDirectory(boolean success, String msg, List<DirectoryEntity.EntityBean> data) {
        if (success) {
            // expandAll inserts each group's children directly after it in the flat list, which is
            // the layout findPreviousCatalogId expects. The empty view is set after the data and
            // shows only when the list has no rows.
            selectAdapter.setNewData(generateData(data));
            selectAdapter.expandAll();
            selectAdapter.setEmptyView(R.layout.download_empty_layout, selectListView);
            TextView emptyTv = selectAdapter.getEmptyView().findViewById(R.id.emptyTv);
            emptyTv.setText("暂无可下载数据");
        } else {
            showRetryView();
        }
    }

    @Override
    public void onDownloadCode(boolean success, String msg, PlayCodeInfoEntity.EntityBean data, boolean isVideo,
                               String courseName, String courseImageUrl, String catalogName) {
        // On success the response is assumed to carry a material with a play URL; on failure only
        // a toast is shown.
        if (success) {
            String playUrl = data.getMaterial().getPlayUrl();
            // This local courseId is the String from the response and hides the int field inside
            // this method.
            String courseId = data.getCourseId();
            int parentId = data.getParentId();
            int id = data.getId();
            // 2: video, 3: audio
            int type;
            if (isVideo) {
                type = 2;
            } else {
                type = 3;
            }
            // The returned id links the queued download to the record built below.
            String downloadId = DownloadManagerUtils.getInstance().add(playUrl, type);
            //数据库记录
            OwnDownloadInfo downloadInfo = new OwnDownloadInfo();
            downloadInfo.setDownloadId(downloadId);
            downloadInfo.setImageUrl(courseImageUrl);
            downloadInfo.setCourseId(courseId);
            downloadInfo.setCourseName(courseName);
            downloadInfo.setCatalogId(id);
            downloadInfo.setCatalogName(data.getCatalogName());
            downloadInfo.setParentId(parentId);
            downloadInfo.setParentName(catalogName);
            // Shop url and name come from preferences and fall back to "" when they are unset.
            downloadInfo.setShopUrl(PreferencesUtils.getString(this, Constant.SHOP_KEY, ""));
            downloadInfo.setShopName(PreferencesUtils.getString(this, Constant.SHOP_NAME, ""));
            DownloadManagerUtils.getInstance().addUIInfo(downloadInfo);
            // Refreshed right after queueing so the counter includes the new download.
            cachingCount.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        } else {
            Toast.makeText(context, "暂无可下载资源", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Thin pass-through; the display strings and isVideo travel through the presenter and come
     * back unchanged in onDownloadCode.
     */
    private void downloadRequest(int courseId, int sonCourseId, int catalogId, int parentId,
                                 boolean isVideo, String courseName, String courseImageUrl, String parentName) {
        mPresenter.getDownloadCode(courseId, sonCourseId, catalogId, parentId, isVideo, courseName, courseImageUrl, parentName);
    }

    @OnClick({R.id.download_select_title_back, R.id.download_select_to_downloading})
    public void onViewClicked(View view) {
        // Back closes this screen; the other button opens the downloading list and leaves this
        // screen on the stack.
        switch (view.getId()) {
            case R.id.download_select_title_back:
                finish();
                break;
            case R.id.download_select_to_downloading:
                startActivity(DownloadingActivity.class);
                break;
        }
    }

    /**
     * Attaches each group's child list as sub-items so the adapter can expand them later; only
     * groups go into the returned list. A null input yields null, and groups without children are
     * still added.
     */
    private List<MultiItemEntity> generateData(List<DirectoryEntity.EntityBean> existBeanList) {
        if (existBeanList == null) return null;
        List<MultiItemEntity> res = new ArrayList<>();
        for (DirectoryEntity.EntityBean item : existBeanList) {
            if (item.getChildCourseCatalogList() != null) {
                for (DirectoryEntity.EntityBean.ChildCourseCatalogListBean data : item.getChildCourseCatalogList()) {
                    item.addSubItem(data);
                }
            }
            res.add(item);
        }
        return res;
    }

    /**
     * Walks backwards through the flat rows from v to the nearest earlier row whose materialId is
     * greater than 0 and returns that row's id. It returns 0 once the walk reaches index 0,
     * without checking that row. Example: rows [G id 5 material 0, C1 id 7 material 3, C2 id 8
     * material 4]. For C2 the result is 7. For C1 the walk reaches G, which has no material, then
     * recurses from G at index 0 and returns 0. Item type 0 is treated as a group, and any other
     * type as a child.
     */
    private int findPreviousCatalogId(MultiItemEntity v) {
        List<MultiItemEntity> datas = selectAdapter.getData();
        int idx = datas.indexOf(v);
        if (idx == 0) return 0;
        MultiItemEntity multiItemEntity = datas.get(idx - 1);
        if (multiItemEntity.getItemType() == 0) {
            DirectoryEntity.EntityBean e = (DirectoryEntity.EntityBean) multiItemEntity;
            if (e.getMaterialId() > 0) {
                return e.getId();
            } else {
                return findPreviousCatalogId(multiItemEntity);
            }
        } else {
            DirectoryEntity.EntityBean.ChildCourseCatalogListBean e = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) multiItemEntity;
            if (e.getMaterialId() > 0) {
                return e.getId();
            } else {
                return findPreviousCatalogId(multiItemEntity);
            }
        }
    }
}
