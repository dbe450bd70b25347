/*
 * Loads the directory of a purchased course and hands it to the view as one DirectoryEntity. A
 * first request fetches the course; if its type key is "PACKAGE", each packaged course's catalog
 * is requested in sequence and merged by position, otherwise a single catalog request is made
 * through getCatalogList. Both paths pass the result through workingData, which numbers catalogs
 * and sub-catalogs, before showDataSuccess. Every request builds its parameters through the shared
 * ParameterUtils just before the call, and each subscription is registered with addSubscription.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {

    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;
    /**
     * User id as text, read from preferences once at construction, so every request from this
     * presenter sends the same id even if the stored value later changes.
     */
    private final String userId;

    public DownloadedNewPresenter(Context context) {
        this.mContext = context;

        courseDirPlayModel = new CourseDirPlayModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDirectory(String buyCourseId, String planId) {
        // Signed parameters for the first request are courseId and userId. The sign is computed
        // from this map and the timestamp is read back from the same map, so both go with the
        // call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The outer callback chooses between the package path and the single-course path from the
        // course type key returned by this request.
        addSubscription(courseDirPlayModel.getPackageCourseLit("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), buyCourseId, userId)
                .subscribe(directoryEntity -> {
                    if (directoryEntity.isSuccess()) {
                        // Only the exact key "PACKAGE" takes the multi-course path. Any other
                        // value, including null, falls to getCatalogList with the returned entity
                        // treated as the one course.
                        if ("PACKAGE".equals(directoryEntity.getEntity().getCourseTypeKey())) {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> courseList = directoryEntity.getEntity().getPackageCourseList();
                            // requestData and responseDate are filled in the same loop, so index i
                            // in one matches index i in the other, and the merge below relies on
                            // that pairing.
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> requestData = new ArrayList<>();
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> responseDate = new ArrayList<>();
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean : courseList) {
                                String courseId = String.valueOf(courseBean.getCourse().getId());
                                // Each iteration rebuilds the shared parameters and computes sign
                                // and timestamp inside the call arguments, before the next
                                // iteration resets them. planId is signed as "0" to match the 0
                                // passed to the model.
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", courseId);
                                ParameterUtils.putParams("buyCourseId", buyCourseId);
                                ParameterUtils.putParams("userId", userId);
                                ParameterUtils.putParams("planId", "0");
                                TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
                                requestData.add(courseDirPlayModel.getCourseDirectory("YOUR_ORG_ID", ParameterUtils.getSign(stringStringTreeMap),
                                        stringStringTreeMap.get(Constant.TIME_STAMP), courseId, buyCourseId, userId, 0));
                                // Holder for the course and its id; its catalog list is filled
                                // once the matching response arrives.
                                CourseDetailEntity.DirectoryEntity.EntityBean responseBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                responseBean.setId(courseBean.getCourse().getId());
                                responseBean.setCourse(courseBean.getCourse());
                                responseDate.add(responseBean);
                            }
                            // concat subscribes to the requests one after another, so results keep
                            // loop order, and toList emits one list only after all have completed.
                            // An error in any request skips the list and goes to the error
                            // handler. With two courses the list is [catalog0, catalog1], matched
                            // to responseDate by index.
                            addSubscription(Observable.concat(requestData).toList().subscribe(subscription -> {
                                        // A null list, or a count that differs from the number of
                                        // requested courses, is reported as a failure. An empty
                                        // package gives an empty request list, concat emits
                                        // nothing and toList yields size 0; that equals
                                        // responseDate's 0, so the flow leads to the empty view.
                                        if (subscription != null && subscription.size() == responseDate.size()) {
                                            if (!subscription.isEmpty()) {
                                                CourseDetailEntity.DirectoryEntity detailEntity = new CourseDetailEntity.DirectoryEntity();
                                                detailEntity.setSuccess(true);
                                                for (int i = 0; i < responseDate.size(); i++) {
                                                    // A failed item reports its message to the view, but
                                                    // the loop goes on and still assigns that item's
                                                    // entity as the catalog list. The merged result is
                                                    // still delivered as successful.
                                                    if (!subscription.get(i).isSuccess()) {
                                                        mView.showDataError(subscription.get(i).getMessage());
                                                    }
                                                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = responseDate.get(i).getCourse();
                                                    course.setCatalogList(subscription.get(i).getEntity());
                                                }
                                                detailEntity.setEntity(responseDate);
                                                // Indexing runs before the view receives the data,
                                                // so catalog and parent indices are already set when
                                                // it renders.
                                                workingData(detailEntity);
                                                mView.showDataSuccess(detailEntity);
                                                mView.showContentView();
                                            } else mView.showCommentEmptyView();
                                        } else {
                                            mView.showDataError("获取目录失败");
                                            mView.showContentView();
                                        }
                                    }, e -> {
                                        mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                                        mView.showContentView();
                                    }
                            ));
                        } else {
                            getCatalogList(directoryEntity.getEntity(), buyCourseId);
                        }
                    } else {
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * Single-course path. It fetches one catalog with the same signed parameters as each package
     * item, then wraps the course in a one-element entity list so the view gets the same shape as
     * for a package.
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean, String buyCourseId) {
        String courseId = String.valueOf(courseBean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("planId", "0");
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory("YOUR_ORG_ID", ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), courseId, buyCourseId, userId, 0)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A successful response with no entity shows the empty view instead of
                        // data.
                        if (entity.getEntity() != null) {
                            CourseDetailEntity.DirectoryEntity detailEntity = new CourseDetailEntity.DirectoryEntity();
                            detailEntity.setSuccess(entity.isSuccess());
                            detailEntity.setMessage(entity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> myCourseObservables = new ArrayList<>();
                            // The single EntityBean at index 0 holds the passed course. Setting
                            // the catalog list through getCourse() therefore writes into that same
                            // courseBean object.
                            myCourseObservables.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                            myCourseObservables.get(0).setCourse(courseBean);
                            myCourseObservables.get(0).setId(courseBean.getId());
                            myCourseObservables.get(0).getCourse().setCatalogList(entity.getEntity());
                            detailEntity.setEntity(myCourseObservables);
                            workingData(detailEntity);
                            mView.showDataSuccess(detailEntity);
                            mView.showContentView();
                        } else mView.showCommentEmptyView();
                    } else {
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }

                }, e -> {
                    Log.e("zqerror", "获取课程详情目录异常:" + e.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 对数据处理
     */
    private void workingData(CourseDetailEntity.DirectoryEntity detailEntity) {
        // Indices are assigned in place and restart at 0 for each course. Each top-level catalog
        // gets its position in the list, and each sub-catalog gets its own position plus its
        // parent's. For example, catalogs [A(subs a0,a1), B(subs b0)] give A=0, B=1, a0=(0, parent
        // 0), a1=(1, parent 0), b0=(0, parent 1). Null entity lists, courses, catalog lists and
        // sub-catalog lists are skipped.
        if (detailEntity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : detailEntity.getEntity()) {
                //获取课程包数据
                if (entityBean.getCourse() != null) {
                    if (entityBean.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                        for (int i = 0; i < catalogList.size(); i++) {
                            catalogList.get(i).setCatalogIndex(i);
                            if (catalogList.get(i).getSubCatalogList() != null) {
                                for (int j = 0; j < catalogList.get(i).getSubCatalogList().size(); j++) {
                                    catalogList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                    catalogList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

}
