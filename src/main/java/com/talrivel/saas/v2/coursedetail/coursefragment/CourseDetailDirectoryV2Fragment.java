/*
 * Shows a course's chapter directory and, for a package, a horizontal strip of its courses above
 * it. The sticky directory message fills both lists, and showCourse rebuilds the directory rows
 * for one course index and stores it in coursePosition. Later selection messages, row taps and the
 * download event all read that index. Row taps go through onDirectoryClick, which either folds a
 * chapter or, after a login check, posts the chosen lesson for the page to play. A selection map
 * that the page sends back only moves the highlight.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.OpenDownloadEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.adapter.CourseDirectoryV2Adapter;
import com.talrivel.saas.v2.coursedetail.adapter.PackageListAdapter;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程目录: the directory tab of the course page. The directory arrives as the page's sticky
 * DirectoryMessage (what SEND_DIRECTORY); a package lists its courses on top and the directory of
 * the chosen one below. A tap on a lesson posts CourseMessage flag SEND_CATALOGID for the page to
 * play it; Message UPDATE_DIR_UI (the page's selection map) moves the highlight; the page's
 * download button (sticky OpenDownloadEvent) opens the download list of the chosen course. The
 * page reads the public directoryAdapter.
 */
public class CourseDetailDirectoryV2Fragment extends BaseFragment {

    RecyclerView courseDetailDirectoryRecyclerView;
    RecyclerView courseDetailPackageListView;

    public CourseDirectoryV2Adapter directoryAdapter;
    private PackageListAdapter packageListAdapter;
    /**
     * Read from the arguments and 0 when absent; sent as COURSEID for downloads and used as the
     * fallback sub-course id.
     */
    private int courseId;
    /**
     * Null until the first valid directory message. It holds the same object that message carries,
     * so the checked flags and sub items set by showCourse live on that object.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /** Index of the shown course in the directory (0 for a single course). */
    private int coursePosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_directory_v2;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Without arguments courseId stays 0.
        if (getArguments() != null) {
            courseId = getArguments().getInt(Constant.COURSEID, 0);
        }
        courseDetailPackageListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        packageListAdapter = new PackageListAdapter();
        courseDetailPackageListView.setAdapter(packageListAdapter);
        // Hidden until a directory with more than one course arrives.
        courseDetailPackageListView.setVisibility(View.GONE);
        packageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the course already shown does nothing, so its directory rows are not
            // rebuilt.
            if (position != coursePosition) {
                showCourse(position);
            }
        });

        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        directoryAdapter = new CourseDirectoryV2Adapter();
        courseDetailDirectoryRecyclerView.setAdapter(directoryAdapter);
        // The position counts the flattened rows, so expanded sections are included.
        directoryAdapter.setOnItemClickListener((adapter, view, position) -> onDirectoryClick(position));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDirectoryMessage(DirectoryMessage message) {
        // Other what values and empty directories are ignored. Because the subscription is sticky,
        // the last directory message is also delivered when this subscriber registers.
        if (message.what != Constant.SEND_DIRECTORY || message.directoryEntity == null || message.directoryEntity.getEntity() == null) {
            return;
        }
        directoryEntity = message.directoryEntity;
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directoryEntity.getEntity();
        // A single course hides the package strip.
        courseDetailPackageListView.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
        packageListAdapter.setNewData(courses);
        // Keeps the shown course when the new list still has that index, otherwise falls back to
        // 0. For example, coursePosition 2 with a two-course list shows course 0.
        showCourse(coursePosition < courses.size() ? coursePosition : 0);
    }

    /** Message UPDATE_DIR_UI carries the page's selection map; the highlight follows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onPageMessage(Message message) {
        // Selections that arrive before any directory are dropped.
        if (message.what != Constant.UPDATE_DIR_UI || !(message.obj instanceof Map) || directoryEntity == null) {
            return;
        }
        Map<String, Integer> map = (Map<String, Integer>) message.obj;
        Integer course = map.get(Constant.DIR_LEVEL_1);
        Integer catalog = map.get(Constant.DIR_LEVEL_2);
        Integer sub = map.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = map.get(Constant.DIR_LEVEL_ISCATALOG);
        // The course and chapter indexes are required. The section index and the chapter flag are
        // optional.
        if (course == null || catalog == null || course < 0 || course >= directoryEntity.getEntity().size()) {
            return;
        }
        // The shown course is switched first so that the highlight lands in the rebuilt rows.
        if (course != coursePosition) {
            showCourse(course);
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean = directoryEntity.getEntity().get(course).getCourse();
        if (bean == null || bean.getCatalogList() == null || catalog < 0 || catalog >= bean.getCatalogList().size()) {
            return;
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogBean = bean.getCatalogList().get(catalog);
        // A section is highlighted only when the map says the item is not a chapter and its index
        // fits; otherwise the chapter's id is used. For example, course 0, catalog 3, ISCATALOG_NO
        // and sub 1 highlight the second section of the fourth chapter.
        if (isCatalog != null && isCatalog == Constant.ISCATALOG_NO && sub != null && sub >= 0
                && catalogBean.getSubCatalogList() != null && sub < catalogBean.getSubCatalogList().size()) {
            directoryAdapter.setCheckId(catalogBean.getSubCatalogList().get(sub).getId());
        } else {
            directoryAdapter.setCheckId(catalogBean.getId());
        }
    }

    /** The page's download button: the download list of the course shown. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenDownloadEvent(OpenDownloadEvent event) {
        // Removed at once so each press is handled a single time and is not redelivered on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (directoryEntity == null || directoryEntity.getEntity() == null || directoryEntity.getEntity().isEmpty()) {
            ToastUtil.showShort("暂无可下载资源");
            return;
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(coursePosition).getCourse();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        // A course entry without a CourseBean falls back to the page's courseId and an empty name.
        bundle.putInt("SUB_COURSE_ID", course != null ? course.getId() : courseId);
        bundle.putString("COURSE_NAME", course != null ? course.getCourseName() : "");
        // The image stays an empty string unless the whole image map chain is present.
        String image = "";
        if (course != null && course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            image = course.getImageMap().getMobileUrlMap().getLarge();
        }
        bundle.putString("COURSE_IMAGE_URL", image);
        startActivity(DownloadSelectActivity.class, bundle);
    }

    /** Shows the directory of the course at this index, its chapters expanded. */
    private void showCourse(int position) {
        // Needs directoryEntity to be set. An out-of-range index returns with nothing changed.
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directoryEntity.getEntity();
        if (position < 0 || position >= courses.size()) return;
        coursePosition = position;
        // Exactly one course is flagged checked, and the package strip redraws from these flags.
        for (int i = 0; i < courses.size(); i++) {
            courses.get(i).setChecked(i == position);
        }
        packageListAdapter.notifyDataSetChanged();
        CourseDetailEntity.DirectoryEntity.EntityBean entityBean = courses.get(position);
        // Tells the page the package index and that entry's id.
        if (getActivity() instanceof CourseDetailV2Activity) {
            ((CourseDetailV2Activity) getActivity()).setPackagePosition(position, entityBean.getId());
        }
        List<MultiItemEntity> data = new ArrayList<>();
        if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogs = entityBean.getCourse().getCatalogList();
            for (int j = 0; j < catalogs.size(); j++) {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogs.get(j);
                // These stored indexes are what postCourseMessage sends as parentIndex and
                // subIndex, the same levels the page sends back as DIR_LEVEL_2 and DIR_LEVEL_3.
                catalog.setCatalogIndex(j);
                // Every chapter is reset to collapsed here, and expandAll at the end opens them,
                // so a chapter folded earlier is shown unfolded again.
                catalog.setExpanded(false);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subs = catalog.getSubCatalogList();
                if (subs != null) {
                    // The beans persist across calls, so sections are attached only once;
                    // otherwise showing a course again would add them twice.
                    boolean add = !catalog.hasSubItem();
                    for (int k = 0; k < subs.size(); k++) {
                        subs.get(k).setCatalogIndex(k);
                        subs.get(k).setParentCatalogIndex(j);
                        if (add) catalog.addSubItem(subs.get(k));
                    }
                }
                data.add(catalog);
            }
        }
        // The list holds only chapters; their sections enter the rows through expansion.
        directoryAdapter.setNewData(data);
        directoryAdapter.expandAll();
    }

    /**
     * A lesson with material is played by the page (CourseMessage flag SEND_CATALOGID); a
     * chapter without material folds or unfolds its sections.
     */
    private void onDirectoryClick(int position) {
        // A position with no item is ignored.
        MultiItemEntity item = directoryAdapter.getItem(position);
        if (item == null) return;
        if (item.getItemType() == CourseDirectoryV2Adapter.CATALOG) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog =
                    (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
            // A material id of 0 means nothing can be played. Such a chapter folds or unfolds its
            // sections, or shows a toast when it has none.
            if (catalog.getMaterialId() == 0) {
                if (catalog.hasSubItem()) {
                    if (catalog.isExpanded()) {
                        directoryAdapter.collapse(position);
                    } else {
                        directoryAdapter.expand(position);
                    }
                } else {
                    ToastUtil.showShort("该节未添加素材资源");
                }
                return;
            }
            // Login is checked only before playing, so folding works while signed out.
            if (!checkLogin()) return;
            // A subIndex of -1 marks the chapter itself.
            postCourseMessage(catalog.getId(), catalog.getCatalogName(), catalog.getCatalogIndex(), -1, true);
        } else {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub =
                    (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
            if (sub.getMaterialId() == 0) {
                ToastUtil.showShort("该节未添加素材资源");
                return;
            }
            if (!checkLogin()) return;
            postCourseMessage(sub.getId(), sub.getCatalogName(), sub.getParentCatalogIndex(), sub.getCatalogIndex(), false);
        }
    }

    private boolean checkLogin() {
        // A user id equal to the default id counts as signed out, and the login page gets
        // bundleHere.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return false;
        }
        return true;
    }

    private void postCourseMessage(int id, String name, int parentIndex, int subIndex, boolean isCatalog) {
        // The highlight moves at once, before the page reacts.
        directoryAdapter.setCheckId(id);
        CourseMessage message = new CourseMessage();
        message.flag = Constant.SEND_CATALOGID;
        message.id = id;
        message.courseName = name;
        // coursePosition tells the page which course of the package the lesson belongs to.
        message.courseIndex = coursePosition;
        message.parentIndex = parentIndex;
        message.subIndex = subIndex;
        message.isCatalog = isCatalog;
        EventBus.getDefault().post(message);
    }
}
