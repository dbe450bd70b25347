/*
 * Shows one course's chapters and sub items as an expandable list and queues a download for the
 * row the user clicks. initData reads the directory, course index, course id and order number from
 * the intent extras. generateDatas flattens each course's catalog into its own list, and
 * initDirData displays the list at that index. A row click saves the row's position and kind,
 * startCourse works out that row's catalog id and the id of the item before it, and the presenter
 * is asked for a download code. onCodeSuccess initialises DownloadManager and passes the play url
 * and the saved row data to the download service, and the result returns as a DownloadMessage
 * event shown as a toast.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.koo96.sdk.DownloadManager;
import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.DownloadSelectAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.presenter.DownloadSelectPresenter;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.v2.download.DownloadingActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载选择页面
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, CourseDetailEntity> implements
        DownloadSelectContract.View, DownloadSelectAdapter.OnDownloadClickListener {
    @BindView(R.id.download_select_title_back)
    ImageView titleBack;
    @BindView(R.id.caching_num)
    TextView cachingNum;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.download_select_list)
    RecyclerView downloadList;
    /**
     * One inner list per course, in the same order as the directory's entities. It is reused and
     * cleared on each generateDatas call.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    /**
     * Comes from the intent extras. If it is null, the list stays empty and no adapter is set.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private int index;         //传截过来第一层的脚标
    private DownloadSelectPresenter presenter;
    /**
     * The course picked at DIR_LEVEL_1 gives packCourseId, while courseId comes from the intent
     * extras. Both are sent to the presenter.
     */
    private int packCourseId;
    private int courseId;
    private int catalogId;
    /**
     * Id of the item just before the clicked one in reading order, or 0 when the clicked item is
     * the first chapter or the first sub item of the first chapter.
     */
    private int prevCatalogId;
    private String courseName;
    private String parentName;
    /**
     * isVideo, isCatalog and the two indexes are saved on each click and read again in
     * onCodeSuccess's callback, so they always reflect the latest click.
     */
    private boolean isVideo;
    private boolean isCatalog;
    private int parentCatalogIndex;
    private int catalogIndex;
    String TAG = "zqdown";
    @BindView(R.id.to_downloading_btn)
    LinearLayout toDownloadingBtn;
    //下载服务
    private ImplDownloadService downloadService;
    /**
     * The adapter is created only when generateDatas returns at least one course list.
     */
    private DownloadSelectAdapter downloadSelectAdapter;
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_layout);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        // The presenter is stored in the field, and initView and startCourse use that field.
        presenter = new DownloadSelectPresenter(DownloadSelectActivity.this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, but only on a mobile connection while the ONLY_WIFI preference is
        // on. The positive button opens SysSettingActivity.
        if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
            usualDialog.setOnNegativeClickListener("继续下载", () -> {

            });
            usualDialog.setOnPositiveClickListener("前去设置", () -> startActivity(SysSettingActivity.class));
            usualDialog.setPositiveColor(R.color.main_color);
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initView() {
        // initView and onRestart both refresh the downloading count and the free storage, so both
        // are current when the screen returns to the foreground.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        // Passes this activity to the presenter as its view.
        presenter.attachView(this, this);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        titleBack.setOnClickListener(v -> finish());
        toDownloadingBtn.setOnClickListener(v -> startActivity(DownloadingActivity.class));
        // Without extras, index and courseId stay 0 and directoryEntity stays null, which gives an
        // empty list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            directoryEntity = (CourseDetailEntity.DirectoryEntity) bundle.getSerializable(Constant.COURSE_DIR_DATA);
            index = bundle.getInt(Constant.COURSE_DIR_INDEX, 0);
            courseId = bundle.getInt(Constant.COURSEID, 0);
            orderNo = bundle.getString(Constant.ORDER_NUM_KEY);
        }
        initDirData();
        //服务连接
        downloadService = DownloadBinder.getInstance(this).getDownloadService();
    }


    private void initDirData() {
        ArrayList<ArrayList<MultiItemEntity>> multiItemEntities = generateDatas();
        if (!multiItemEntities.isEmpty()) {
            // index selects the course list by position, so it must be less than the number of
            // entities, or get throws.
            downloadSelectAdapter = new DownloadSelectAdapter(multiItemEntities.get(index));
            downloadSelectAdapter.setOnDownloadClickListener(this);
            downloadList.setAdapter(downloadSelectAdapter);
            downloadList.setLayoutManager(new LinearLayoutManager(DownloadSelectActivity.this, LinearLayoutManager.VERTICAL, false));
            // Opens every chapter so that its sub items show at once.
            downloadSelectAdapter.expandAll();
        }
    }

    @Override
    public void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex, int catalogId, String courseName, String parentName) {
        Log.i(TAG, "点击的是否是视频" + isVideo);
        this.isCatalog = isCatalog;
        this.isVideo = isVideo;
        this.parentCatalogIndex = parentCatalogIndex;
        this.catalogIndex = catalogIndex;
        this.catalogId = catalogId;
        this.courseName = courseName;
        this.parentName = parentName;
        // Level 1 is always the course index from the extras, not a value from the clicked row.
        changeDirUIMap.put(Constant.DIR_LEVEL_1, index);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, parentCatalogIndex);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, catalogIndex);
        // ISCATALOG_YES for a chapter row, ISCATALOG_NO for a sub item, as startCourse expects.
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, !isCatalog ? Constant.ISCATALOG_NO : Constant.ISCATALOG_YES);
        // startCourse reads the map that was filled just above.
        startCourse();
    }

    /**
     * Keys are DIR_LEVEL_1 to DIR_LEVEL_3 and DIR_LEVEL_ISCATALOG. A value of -1 at level 1 or at
     * DIR_LEVEL_ISCATALOG means there is no valid course.
     */
    private Map<String, Integer> changeDirUIMap = new HashMap<>();

    /**
     * 开启课程
     */
    private void startCourse() {
        // Both values are unboxed here. If either is -1, startCourse only shows the "no valid
        // course" toast.
        if (changeDirUIMap.get(Constant.DIR_LEVEL_1) != -1
                && changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) != -1) {
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean = directoryEntity.getEntity().get
                        (changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                packCourseId = courseBean.getId();
                // ISCATALOG_YES means a chapter row was clicked, so only DIR_LEVEL_2 is used.
                // Otherwise the sub item at DIR_LEVEL_3 inside that chapter is used.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == Constant.ISCATALOG_YES) {
                    // A chapter row: its id is the catalog id, and the first chapter has no
                    // previous item.
                    int secondPosition = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = courseBean.getCatalogList().get(secondPosition).getId();
                    if (secondPosition == 0) {
                        prevCatalogId = 0;
                    } else {
                        // The item before a chapter is the last sub item of the previous chapter,
                        // or that chapter itself if it has no sub list. For example, clicking
                        // chapter 2 when chapter 1 has sub items a, b, c gives c's id. An empty
                        // but non-null sub list makes get(size - 1) throw, and the catch below
                        // turns that into the toast.
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean
                                .CatalogListBean catalogListBean = courseBean.getCatalogList().get(secondPosition - 1);
                        if (catalogListBean.getSubCatalogList() != null) {
                            prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() -
                                    1).getId();
                        } else {
                            prevCatalogId = catalogListBean.getId();
                        }
                    }
                } else {
                    int secondPosition = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int thirdPosition = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    // A sub item row: its id is taken from the sub list of the chapter at
                    // DIR_LEVEL_2.
                    catalogId = courseBean.getCatalogList().get(secondPosition).getSubCatalogList().get(thirdPosition).getId();
                    // The first sub item of a chapter looks back to the previous chapter, by the
                    // same rule as for chapter rows.
                    if (thirdPosition == 0) {
                        if (secondPosition == 0) {
                            prevCatalogId = 0;
                        } else {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean
                                    .CatalogListBean catalogListBean = courseBean.getCatalogList().get(secondPosition - 1);
                            if (catalogListBean.getSubCatalogList() != null) {
                                prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() -
                                        1).getId();
                            } else {
                                prevCatalogId = catalogListBean.getId();
                            }
                        }
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean
                                .CatalogListBean.SubCatalogListBean> subCatalogList = courseBean.getCatalogList().get
                                (secondPosition).getSubCatalogList();
                        // Later sub items use the sibling just before them. For example,
                        // thirdPosition 3 gives the id of sub item 2.
                        prevCatalogId = subCatalogList.get(thirdPosition - 1).getId();
                    }
                }
                // All four ids are sent as strings, and courseId is the one from the extras.
                presenter.getResDownloadCode(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf
                        (courseId), String.valueOf(prevCatalogId));
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }
        } else {
            showShortToast("没有有效的课程!");
        }
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        // The material's play url is the code that the download service uses.
        final String videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
        //初始化下载组件
        DownloadManager.init(Const96k.DOWNLOAD_PATH, new DownloadManager.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                // The cover image and course title come from the course at index. courseName and
                // parentName are the clicked row's names saved by the last click.
                downloadService.gotoDownload(videoCode, isCatalog, isVideo, parentCatalogIndex, catalogIndex, courseId, directoryEntity
                        .getEntity().get(index).getCourse().getImageMap().getMobileUrlMap().getLarge(), directoryEntity
                        .getEntity().get(index).getCourse().getCourseName(), courseName, parentName, index);
                // Refreshes the count after queueing, because the new download changes it.
                cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Sticky, so the most recent DownloadMessage is delivered even if it was posted before this
     * subscriber registered. It runs on the main thread because it shows toasts. Types other than
     * the three below are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage event) {
        if (event.type == Cons.HASDOWNLOAD) {
            showShortToast("该文件已在下载列表中!");
        } else if (event.type == Cons.ADD_DOWNLOAD_SUCCESS) {
            showShortToast("添加至下载列表成功!");
        } else if (event.type == Cons.DOWNLOAD_ERROR) {
            showShortToast("源文件错误,下载失败!");
        }
    }


    /**
     * 按课程整理第一二级目录数据
     *
     * @return 每门课程的目录列表
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        if (directoryEntity == null) {
            return dirsDatas;
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();
        if (entityBeans == null) {
            return dirsDatas;
        }
        for (int i = 0; i < entityBeans.size(); i++) {
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean>
                    dirs = entityBeans.get(i).getCourse().getCatalogList();
            if (dirs != null) {
                for (int dirsIndex = 0; dirsIndex < dirs.size(); dirsIndex++) {
                    // The chapter goes into the flat list, and its sub items are attached to it as
                    // children, which the adapter expands.
                    res.add(dirs.get(dirsIndex));
                    if (dirs.get(dirsIndex).getSubCatalogList() != null) {
                        // The hasSubItem check keeps the sub items from being added a second time
                        // when generateDatas runs again on the same entities.
                        if (!dirs.get(dirsIndex).hasSubItem()) {
                            for (int subDirsIndex = 0; subDirsIndex < dirs.get(dirsIndex).getSubCatalogList()
                                    .size(); subDirsIndex++) {
                                dirs.get(dirsIndex).addSubItem(dirs.get(dirsIndex).getSubCatalogList().get(subDirsIndex));
                            }
                        }
                    }
                }
            }
            // Every course adds a list, even an empty one, so outer positions stay equal to entity
            // positions for the index lookup.
            dirsDatas.add(res);
        }
        return dirsDatas;
    }
}
