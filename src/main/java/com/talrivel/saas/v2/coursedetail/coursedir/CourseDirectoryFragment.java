/*
 * Keeps two lists in step: the package's courses across the top and the directory of the chosen
 * course below. A DirectoryMessage fills the course list and selects a course. selectPackage
 * records that choice in packagePosition, and loadDirectory requests the course's directory, which
 * setDirectory turns into expanded chapter and section rows. Opening a lesson runs a chain of
 * presenter callbacks, onSourceSign, onSourceData and then onMediaUrl, and each step starts only
 * after the previous one succeeds. openPosition and openCatalogId carry the tapped row through
 * that chain.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CoursePayPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录 (the View of CourseDirectoryContract). The courses of a package come from the course
 * page's sticky DirectoryMessage (what SEND_DIRECTORY); the directory of the chosen one is loaded
 * here, its chapters expanded into their sections. A tap on a lesson checks it (getSourceSign),
 * loads its play data (getSourceData) and opens the material: audio and video through their play
 * url, any other material (a document) through CheckDownloadEvent.
 */
public class CourseDirectoryFragment extends BaseFragment<CourseDirectoryPresenter, DirectoryEntity> implements CourseDirectoryContract.View {

    /**
     * Horizontal list of the package's courses, shown only when there is more than one.
     */
    RecyclerView packageListView;
    RecyclerView refreshLayout;
    RecyclerView catalogListview;

    private PackageListAdapter packageListAdapter;
    private CatalogAdapter catalogAdapter;
    private int courseId;
    private int planId;
    /**
     * Index into the package list's data of the chosen course. It starts at 0 and survives a new
     * DirectoryMessage while it is still in range.
     */
    private int packagePosition;
    /** The row being opened, until its play data comes back. */
    private int openPosition = -1;
    /**
     * Catalog id of the tapped row, used by onMediaUrl when the media reply carries no positive
     * id.
     */
    private int openCatalogId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_directory;
    }

    @Override
    public CourseDirectoryPresenter getPresenter() {
        return new CourseDirectoryPresenter();
    }

    @Override
    protected int injectTarget() {
        return R.id.fragment_course_dir_content;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            courseId = getArguments().getInt(Constant.COURSEID, 0);
            // The plan id is only forwarded to getSourceSign.
            planId = getArguments().getInt("PLAN_ID", 0);
        }
        refreshLayout.setVisibility(View.GONE);
        packageListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        packageListAdapter = new PackageListAdapter();
        packageListView.setAdapter(packageListAdapter);
        // Hidden until a message brings more than one course.
        packageListView.setVisibility(View.GONE);
        packageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the course already chosen does not reload its directory.
            if (position != packagePosition) {
                selectPackage(position);
            }
        });

        catalogListview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        catalogAdapter = new CatalogAdapter();
        catalogListview.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener((adapter, view, position) -> onCatalogClick(position));
    }

    /**
     * Nothing is requested here; the first directory request comes from onDirectoryMessage.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
        // A retry repeats the directory request for the course now chosen.
        loadDirectory();
    }

    /**
     * As a sticky subscriber on the main thread, it also receives the last such message posted
     * before it registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDirectoryMessage(DirectoryMessage message) {
        // Messages with another what value, or without courses, are ignored.
        if (message.what != Constant.SEND_DIRECTORY || message.directoryEntity == null || message.directoryEntity.getEntity() == null) {
            return;
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = message.directoryEntity.getEntity();
        packageListView.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
        packageListAdapter.setNewData(courses);
        // The earlier choice is kept if it is still in range, otherwise the first course is
        // chosen: packagePosition 2 with a new list of two courses selects 0.
        selectPackage(packagePosition < courses.size() ? packagePosition : 0);
    }

    private void selectPackage(int position) {
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = packageListAdapter.getData();
        if (position < 0 || position >= courses.size()) return;
        packagePosition = position;
        for (int i = 0; i < courses.size(); i++) {
            // Exactly one course, the chosen one, is marked checked for the package adapter.
            courses.get(i).setChecked(i == position);
        }
        packageListAdapter.notifyDataSetChanged();
        loadDirectory();
    }

    /** The directory of the chosen course of the package (the course itself otherwise). */
    private void loadDirectory() {
        // Before any message the package list is empty, so both ids sent are courseId.
        int packageId = courseId;
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = packageListAdapter.getData();
        if (packagePosition < courses.size()) {
            CourseDetailEntity.DirectoryEntity.EntityBean bean = courses.get(packagePosition);
            // An entry's nested course id is used when it is positive; otherwise the entry's own
            // id is used.
            packageId = bean.getCourse() != null && bean.getCourse().getId() > 0 ? bean.getCourse().getId() : bean.getId();
        }
        mPresenter.getDirectory(courseId, packageId);
    }

    @Override
    public void setDirectory(boolean isSuccess, String tag, List<DirectoryEntity.EntityBean> data) {
        if (!isSuccess) {
            ToastUtil.showShort(tag);
            return;
        }
        List<MultiItemEntity> items = new ArrayList<>();
        if (data != null) {
            for (DirectoryEntity.EntityBean bean : data) {
                // Every chapter is reset to collapsed, so the expandAll below starts from a known
                // state.
                bean.setExpanded(false);
                // Sections are added only to chapters that have no sub items yet, so a bean given
                // again does not get them twice.
                if (!bean.hasSubItem() && bean.getChildCourseCatalogList() != null) {
                    for (DirectoryEntity.EntityBean.ChildCourseCatalogListBean child : bean.getChildCourseCatalogList()) {
                        bean.addSubItem(child);
                    }
                }
                items.add(bean);
            }
        }
        catalogAdapter.setNewData(items);
        // expandAll inserts every section row under its chapter, so the list opens fully expanded.
        catalogAdapter.expandAll();
    }

    private void onCatalogClick(int position) {
        MultiItemEntity item = catalogAdapter.getItem(position);
        if (item == null) return;
        int catalogCourseId;
        int catalogId;
        int prevCatalogId;
        if (item.getItemType() == DirectoryEntity.TYPE_LEVEL_0) {
            DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) item;
            // A chapter with no material acts as a folder: a tap toggles its sections if it has
            // any, or otherwise reports that no material is attached. It never starts a request.
            if (bean.getMaterialId() == 0 || bean.getMaterial() == null) {
                if (bean.hasSubItem()) {
                    if (bean.isExpanded()) {
                        catalogAdapter.collapse(position);
                    } else {
                        catalogAdapter.expand(position);
                    }
                } else {
                    ToastUtil.showShort("该节未添加素材资源");
                }
                return;
            }
            catalogCourseId = bean.getCourseId();
            catalogId = bean.getId();
            prevCatalogId = bean.getPreviousCatalogId();
        } else {
            DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
            // A section has nothing to fold, so missing material only produces the toast.
            if (bean.getMaterialId() == 0 || bean.getMaterial() == null) {
                ToastUtil.showShort("该节未添加素材资源");
                return;
            }
            catalogCourseId = bean.getCourseId();
            catalogId = bean.getId();
            prevCatalogId = bean.getPreviousCatalogId();
        }
        // The login check comes after the material checks, so a guest can still fold chapters but
        // is sent to login before any request.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // Stored before the request: getMediaUrl later receives openPosition, and onMediaUrl falls
        // back to openCatalogId.
        openPosition = position;
        openCatalogId = catalogId;
        mPresenter.getSourceSign(courseId, catalogCourseId, catalogId, prevCatalogId, planId);
    }

    @Override
    public void onSourceSign(boolean isSuccess, String tag, boolean isPlay, boolean isAudition, int needBuy, String palySign) {
        if (!isSuccess) {
            ToastUtil.showShort(tag);
            return;
        }
        // needBuy 3 only shows a toast that the course is no longer sold. Any other non-zero value
        // opens the pay pop, titled for an expired viewing period when the value is 2. With 0,
        // play or audition rights fetch the play data; otherwise the user is told to finish the
        // previous lesson first.
        if (needBuy == 3) {
            ToastUtil.showShort("课程已停售");
        } else if (needBuy != 0) {
            CoursePayPop pop = new CoursePayPop(requireActivity());
            pop.setOnPayClickListener(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
                // The order is placed for courseId, the page's course, not for the package course
                // chosen in the list.
                startActivity(SubmitOrderActivity.class, bundle);
            });
            if (needBuy == 2) {
                pop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
            }
            pop.showPopupWindow();
        } else if (isPlay || isAudition) {
            mPresenter.getSourceData(palySign);
        } else {
            ToastUtil.showShort("请先完成上一节的学习");
        }
    }

    @Override
    public void onSourceData(boolean isSuccess, String tag, PlayCodeInfoEntity entity) {
        // Any failure, or a reply without an entity, shows tag.
        if (!isSuccess || entity == null || entity.getEntity() == null) {
            ToastUtil.showShort(tag);
            return;
        }
        PlayCodeInfoEntity.EntityBean bean = entity.getEntity();
        // A missing material counts as an empty url, so the same no-material toast applies.
        String playUrl = bean.getMaterial() != null ? bean.getMaterial().getPlayUrl() : null;
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtil.showShort("该节未添加素材资源");
            return;
        }
        String type = bean.getMaterialTypeKey();
        // Video and audio first need a media url from the presenter, which is given openPosition
        // and whether the material is audio. Any other type is posted as a CheckDownloadEvent with
        // its play url and name.
        if ("VIDEO".equals(type) || "AUDIO".equals(type)) {
            mPresenter.getMediaUrl(playUrl, bean.getCatalogName(), openPosition, bean.getId(), "AUDIO".equals(type));
        } else {
            EventBus.getDefault().post(new CheckDownloadEvent(false, playUrl, bean.getCatalogName()));
        }
    }

    /** Marks the row as playing and hands the url to a player. */
    @Override
    public void onMediaUrl(boolean isSuccess, String entity, String tag, String mediaName, int mediaPosition, int catalogId, boolean audioType) {
        // On failure, the entity text is shown when present, else a fixed failure message. An
        // empty url also fails when isSuccess is true.
        if (!isSuccess || TextUtils.isEmpty(entity)) {
            ToastUtil.showShort(TextUtils.isEmpty(entity) ? "获取播放地址失败" : entity);
            return;
        }
        // The row is highlighted before the player starts. A catalogId of 0 or below falls back to
        // the id stored at tap time.
        catalogAdapter.setPlayingId(catalogId > 0 ? catalogId : openCatalogId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(entity), audioType ? "audio/*" : "video/*");
        // Checking resolveActivity first avoids an ActivityNotFoundException when no app can play
        // the uri; in that case only a toast shows.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtil.showShort("没有可播放的应用");
        }
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    /** Chapters (type 0) and their sections (type 1), the playing one highlighted. */
    private static class CatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private int playingId;

        CatalogAdapter() {
            super(null);
            addItemType(DirectoryEntity.TYPE_LEVEL_0, R.layout.item_course_directory_catalog);
            addItemType(DirectoryEntity.TYPE_LEVEL_1, R.layout.item_course_directory_sub);
        }

        /**
         * Every row is redrawn, so the old highlight goes and the new one shows.
         */
        void setPlayingId(int playingId) {
            this.playingId = playingId;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Only two view types are registered, so any row that is not level 0 is a section.
            if (helper.getItemViewType() == DirectoryEntity.TYPE_LEVEL_0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) item;
                helper.setText(R.id.item_directory_catalog_name, bean.getCatalogName());
                helper.setTextColor(R.id.item_directory_catalog_name, ContextCompat.getColor(mContext,
                        bean.getId() == playingId ? R.color.main_color : R.color.col_333333));
                helper.setText(R.id.item_directory_catalog_progress, progressText(bean.getCoursePlayRecord(), bean.getProgress()));
                helper.setVisible(R.id.item_directory_catalog_fold, bean.hasSubItem());
                helper.setImageResource(R.id.item_directory_catalog_fold, bean.isExpanded() ? R.drawable.ic_chapter_open : R.drawable.ic_chapter_close);
            } else {
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.item_directory_sub_name, bean.getCatalogName());
                helper.setTextColor(R.id.item_directory_sub_name, ContextCompat.getColor(mContext,
                        bean.getId() == playingId ? R.color.main_color : R.color.col_333333));
                helper.setText(R.id.item_directory_sub_progress, progressText(bean.getCoursePlayRecord(), bean.getProgress()));
            }
        }

        /**
         * A record with finish 2 reads as finished. Otherwise the progress text gets the learned
         * prefix, and an empty progress leaves the label blank.
         */
        private static String progressText(DirectoryEntity.EntityBean.CoursePlayRecordBean record, String progress) {
            if (record != null && record.getFinish() == 2) {
                return "已学完";
            }
            return TextUtils.isEmpty(progress) ? "" : "已学" + progress;
        }
    }
}
