/*
 * Loads a course's directory, playback credentials, course detail, shop switch and favourite
 * state, and reports each result to a CourseDirPlayContract.View. Every request follows the same
 * order: reset the static ParameterUtils set, put the request's keys, read the map back, then take
 * the signature and the TIME_STAMP entry from that map and subscribe to the matching
 * CourseDirPlayModel observable through addSubscription. Directory loading has two paths. A
 * package course fans out one catalog request per contained course and merges the answers in
 * order. Any other course fetches a single catalog through getCatalogList. Both paths run
 * workingData before the view receives the tree.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseDirPlayContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 课程目录和播放*/
public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {

    /**
     * Read only to fetch the stored user id from preferences, and it is looked up again on every
     * call, so a changed id is picked up by the next request.
     */
    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;

    public CourseDirPlayPresenter(Context context) {
        this.mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    /**
     * 获取课程目录数据*/
    @Override
    public void getCourseDirectory(String buyCourseId, String courseTypeKey, final int planId) {
        // The parameter set is static and shared by all requests, so it is rebuilt here, and the
        // signature and timestamp below are taken from the map read back right after these puts.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", buyCourseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));;
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        //获取课程详情目录
        addSubscription(courseDirPlayModel.getPackageCourseLit(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                buyCourseId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY))
        ).subscribe(resultInfo -> {
            // A failed result shows its message and still switches to the content view, so the
            // loading state always ends.
            if (resultInfo.isSuccess()) {
                //获取到课程详情目录信息
                if ("PACKAGE".equals(resultInfo.getEntity().getCourseTypeKey())) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> entityBeanList = resultInfo.getEntity().getPackageCourseList();
                    List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> observables = new ArrayList<>();
                    List<CourseDetailEntity.DirectoryEntity.EntityBean> beans = new ArrayList<>();
                    // Each iteration rebuilds the shared parameter set and signs it at once,
                    // before the next reset, so every child request carries a signature over its
                    // own courseId. The observables are only collected here; none is subscribed
                    // until the concat below.
                    for (final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : entityBeanList) {
                        String courseCourseId = String.valueOf(bean.getCourse().getId());
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("courseId", courseCourseId);
                        ParameterUtils.putParams("buyCourseId", buyCourseId);
                        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
                        ParameterUtils.putParams("planId", String.valueOf(planId));
                        TreeMap<String, String> requestParamsMap1 = ParameterUtils.getParamsMap();
                        Observable<CourseDetailEntity.DirectoryNewCatalogEntity> observable = courseDirPlayModel.getCourseDirectory(
                                "YOUR_SIGN_KEY",
                                ParameterUtils.getSign(requestParamsMap1),
                                requestParamsMap1.get(Constant.TIME_STAMP),
                                courseCourseId,
                                buyCourseId,
                                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                                planId
                        );
                        observables.add(observable);
                        // Wrapper beans are built in the same order as the observables, so catalog
                        // results can later be attached to them by position.
                        CourseDetailEntity.DirectoryEntity.EntityBean bean1 = new CourseDetailEntity.DirectoryEntity.EntityBean();
                        bean1.setId(bean.getCourse().getId());
                        bean1.setCourse(bean.getCourse());
                        beans.add(bean1);
                    }
                    // concat subscribes to the child requests one after another in list order, so
                    // results.get(i) answers the request for beans.get(i). An error in any child
                    // ends the whole chain in the throwable handler, and toList emits the
                    // collected list only after all of them complete.
                    addSubscription(Observable.concat(observables).toList().subscribe(results -> {
                        // A count that differs from the number of requested courses means the
                        // pairing by index cannot be trusted, so nothing is shown.
                        if (results == null || results.size() != beans.size()) {
                            mView.showDataError("获取目录失败");
                        } else if (!results.isEmpty()) {
                            CourseDetailEntity.DirectoryEntity directoryEntity = new CourseDetailEntity.DirectoryEntity();
                            directoryEntity.setSuccess(true);
                            for (int i = 0; i < beans.size(); i++) {
                                // A failed child shows its message, but the loop goes on and still
                                // attaches that child's entity, so the view can receive an error
                                // and the data together.
                                if (!results.get(i).isSuccess()) {
                                    mView.showDataError(results.get(i).getMessage());
                                }
                                beans.get(i).getCourse().setCatalogList(results.get(i).getEntity());
                            }
                            directoryEntity.setEntity(beans);
                            // The index and parent fields must be filled before the view gets the
                            // tree.
                            workingData(directoryEntity);
                            mView.showCourseDirData(directoryEntity);
                        } else {
                            mView.showCourseDirData(null);
                        }
                        // Reached after all three branches, so the content view replaces loading
                        // whether data, null or an error was shown.
                        mView.showContentView();
                    }, throwable -> {
                        mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                        mView.showContentView();
                    }));
                } else {
                    // For a non-package course, the outer entity is itself the course bean whose
                    // catalog is fetched.
                    getCatalogList(resultInfo.getEntity(), buyCourseId, planId);
                }
            } else {
                mView.showDataError(resultInfo.getMessage());
                mView.showContentView();
            }

        }, throwable -> {
            mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * Fetches the catalog of one non-package course and wraps it in a one-element DirectoryEntity,
     * the same shape the package path produces. On success it indexes the tree through workingData
     * and hands it to the view. A successful result with no entity shows null. A failed result or
     * a transport error shows an error. Every branch ends by showing the content view.
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean, String buyCourseId, final int planId) {

        String courseId = String.valueOf(courseBean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));;
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                courseId,
                buyCourseId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                planId
        ).subscribe(resultInfo -> {
            if (resultInfo.isSuccess()) {
                //获取到课程详情目录信息
                if(resultInfo.getEntity() != null) {
                    CourseDetailEntity.DirectoryEntity directoryEntity = new CourseDetailEntity.DirectoryEntity();
                    directoryEntity.setSuccess(resultInfo.isSuccess());
                    directoryEntity.setMessage(resultInfo.getMessage());
                    List<CourseDetailEntity.DirectoryEntity.EntityBean> entityList = new ArrayList<>();
                    // The single wrapper takes the passed course bean itself, so the catalog list
                    // is set on the caller's object, not on a copy.
                    entityList.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                    entityList.get(0).setCourse(courseBean);
                    entityList.get(0).setId(courseBean.getId());
                    entityList.get(0).getCourse().setCatalogList(resultInfo.getEntity());
                    directoryEntity.setEntity(entityList);
                    workingData(directoryEntity);
                    mView.showCourseDirData(directoryEntity);
                    mView.showContentView();
                }else{
                    mView.showCourseDirData(null);
                    mView.showContentView();
                }
            } else {
                mView.showDataError(resultInfo.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
            mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * 重组数据*/
    private void workingData(CourseDetailEntity.DirectoryEntity directoryEntity) {
        //为目录赋值索引、父节点索引id、父节点名字
        if(directoryEntity.getEntity() != null) {
            // Walks every course and numbers its catalog in place, skipping courses or catalog
            // lists that are null. For example, the third section of the second chapter gets
            // catalogIndex 2, parentCatalogIndex 1 and the second chapter's name as parentName.
            for (CourseDetailEntity.DirectoryEntity.EntityBean bean : directoryEntity.getEntity()) {
                if(bean.getCourse() != null && bean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeanList = bean.getCourse().getCatalogList();
                    for (int i = 0; i < catalogListBeanList.size(); i++) {
                        // Top-level chapters are numbered from 0 in list order within each course,
                        // so the numbering restarts for every course in a package.
                        catalogListBeanList.get(i).setCatalogIndex(i);
                        if (catalogListBeanList.get(i).getSubCatalogList() != null) {
                            // Sections are numbered from 0 within their chapter. A null sub-list
                            // leaves the chapter without children and skips this loop.
                            for (int j = 0; j < catalogListBeanList.get(i).getSubCatalogList().size(); j++) {
                                catalogListBeanList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                catalogListBeanList.get(i).getSubCatalogList().get(j).setParentName(catalogListBeanList.get(i).getCatalogName());
                                Log.i("zqin",
                                        "设置父类章节索引--setParentCatalogIndex" + i + "子节点索引---setCatalogIndex" + j);
                                catalogListBeanList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取课程播放码*/
    @Override
    public void getVideoPlayCode(String sign) {
        // The sign is sent under the key "palySign", and that same key is the one signed, so the
        // request parameter and the signature stay consistent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("palySign", sign);
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                sign
        ).subscribe(resultInfo -> {
            if (resultInfo.isSuccess()) {
                mView.onPlayCodeSuccess(resultInfo);
            } else {
                // A failed result reports its message, then calls checkPlayError. A transport
                // error below calls only checkPlayError and shows no message.
                mView.showDataError(resultInfo.getMessage());
                mView.checkPlayError();
            }
        }, throwable -> {
            Log.i("wtf", "获取课程播放码异常:" + throwable.getMessage());
            mView.checkPlayError();
        }));
    }

    /**
     * 获取播放凭证*/
    @Override
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId) {
        // Six keys are signed here, and planId is converted to a string so that it matches the int
        // value passed to the model call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));;
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                courseId,
                catalogId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                buyCourseId,
                prevCatalogId,
                planId
        ).subscribe(resultInfo -> {
            // The successful result is handed over whole. DownloadSelectPresenter reads a sign
            // from this same kind of response and feeds it to getVideoPlayCode.
            if (resultInfo.isSuccess()) {
                mView.checkPlaySuccess(resultInfo);
            } else {
                mView.showDataError(resultInfo.getMessage());
                mView.checkPlayError();
            }
        }, throwable -> {
            Log.i("wtf", "检查播放异常");
            mView.checkPlayError();
        }));
    }

    /**
     * 获取课程详情*/
    @Override
    public void getCourseDetail(String id, int planId) {
        // Transport errors switch to the retry view. A failed result reports its message and also
        // switches to the retry view.
        mView.showLoadingView();
        // planId goes into the signed map as a string and into the model call as an int. Both must
        // describe the same value for the signature to match.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", id);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));;
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDetail(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                id,
                planId
        ).subscribe(resultInfo -> {
            if (resultInfo.isSuccess()) {
                // The detail data is shown before the switch from loading to content.
                mView.showCourseDetailData(resultInfo);
                mView.showContentView();
            } else {
                mView.showDataError(resultInfo.getMessage());
                mView.showRetryView();
            }
        }, throwable -> {
            Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

    /**
     * 店铺开关*/
    @Override
    public void getShopSwitch() {
        // This request sends no business keys. The signature covers only what noParams leaves in
        // the map.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getShopSwitch(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP)
        ).subscribe(resultInfo -> {
            // Only success reaches the view. A failed result or an error changes nothing on screen
            // apart from the log entry.
            if (resultInfo.isSuccess()) {
                mView.showDownload(resultInfo.getEntity().getCourseDown());
            }
        }, throwable -> Log.e("wtf", "获取店铺开关错误:" + throwable.getMessage())));
    }

    /**
     * Shows loading, then sends a signed favourite request for the course with the stored user id.
     * The view receives the success flag, the server message and the collected state. The state
     * counts as false when the response has no entity, and on a transport error the success flag
     * is false and the exception message is passed.
     */
    @Override
    public void collectCourse(int id) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", String.valueOf(id));
        TreeMap<String, String> requestParamsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.collectCourse(
                "YOUR_SIGN_KEY",
                ParameterUtils.getSign(requestParamsMap),
                requestParamsMap.get(Constant.TIME_STAMP),
                userId,
                id
        ).subscribe(collectEntity -> {
            // On success the content view is restored before courseCollected, while the error
            // handler restores it after, so the loading state ends either way.
            mView.showContentView();
            mView.courseCollected(
                    collectEntity.isSuccess(),
                    collectEntity.getMessage(),
                    collectEntity.getEntity() != null && collectEntity.getEntity().isCollected()
            );
        }, throwable -> {
            Log.e("demoError", "收藏课程异常：" + throwable.getMessage());
            mView.courseCollected(false, throwable.getMessage(), false);
            mView.showContentView();
        }));
    }
}
