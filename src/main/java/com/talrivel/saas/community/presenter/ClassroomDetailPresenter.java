/*
 * Fetches a classroom's details, its merged course and exam-paper list and its topic pages, and
 * joins the current user to a classroom, turning each reply into one view callback. Every request
 * follows the same order: the user ID is read from preferences where needed, the shared
 * ParameterUtils parameters are reset and filled, and the resulting sorted map yields both the
 * signature and the timestamp passed to CommunityModel. Replies reach the lambdas on the main
 * thread because the model observes there, so they can update the view and show a Toast directly.
 * Errors are logged and reported to the view as failures carrying the throwable's message.
 */
package com.talrivel.saas.community.presenter;

import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.ClassroomDetailContract;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ClassroomDetailPresenter extends BasePresenter<ClassroomDetailContract.View>
        implements ClassroomDetailContract.Presenter {

    private static final String APP_KEY = "YOUR_APP_KEY";

    private final CommunityModel mModel = new CommunityModel();

    @Override
    public void getClassroomDetail(int classId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // The keys put after the reset mirror the arguments sent below, so the signature covers
        // exactly this request's classId and userId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("classId", String.valueOf(classId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassroomDetail(APP_KEY,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), classId, userId)
                .subscribe(classroomDetailEntity -> {
                    // A reply counts as success only with the flag set and an entity present; the
                    // whole reply object, not just its entity, goes to the view.
                    if (classroomDetailEntity.isSuccess() && classroomDetailEntity.getEntity() != null) {
                        mView.setClassroomDetail(true, classroomDetailEntity.getMessage(), classroomDetailEntity);
                    } else {
                        mView.setClassroomDetail(false, classroomDetailEntity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setClassroomDetail(false, throwable.getMessage(), null);
                    LogUtils.e("demoError", "获取班级详情异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getClassroomCourse(int classId) {
        // Only classId is signed here; unlike the other requests in this presenter, this one
        // carries no user ID.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", String.valueOf(classId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassroomCourse(APP_KEY,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), classId)
                .subscribe(classroomCourseEntity -> {
                    if (classroomCourseEntity.isSuccess() && classroomCourseEntity.getEntity() != null) {
                        // Copied into a new list, so appending the papers leaves the reply's own
                        // course list unchanged.
                        List<ClassroomCourseEntity.EntityBean.CourseListBean> courseListBeans
                                = new ArrayList<>(classroomCourseEntity.getEntity().getCourseList());
                        // 试卷以课程条目的形式追加到列表末尾
                        for (ClassroomCourseEntity.EntityBean.ExamPaperListBean examPaperBean
                                : classroomCourseEntity.getEntity().getExamPaperList()) {
                            // Each paper becomes a course entry flagged as a paper, keeping its id
                            // and name and using a fixed drawable as its cover; other fields are
                            // not set here. For example 3 courses and 2 papers give 5 entries,
                            // with the papers at positions 3 and 4.
                            ClassroomCourseEntity.EntityBean.CourseListBean courseListBean
                                    = new ClassroomCourseEntity.EntityBean.CourseListBean();
                            courseListBean.setPaperType(true);
                            courseListBean.setId(examPaperBean.getId());
                            courseListBean.setCourseName(examPaperBean.getName());
                            courseListBean.setWorkCoverUrl(R.drawable.classroom_detail_work_bg);
                            courseListBeans.add(courseListBean);
                        }
                        // An empty merged list, with neither courses nor papers, is reported as
                        // failure with the server's message even though the reply itself
                        // succeeded.
                        if (!courseListBeans.isEmpty()) {
                            mView.setClassroomCourse(true, classroomCourseEntity.getMessage(), courseListBeans);
                        } else {
                            mView.setClassroomCourse(false, classroomCourseEntity.getMessage(), null);
                        }
                    } else {
                        mView.setClassroomCourse(false, classroomCourseEntity.getMessage(), null);
                    }
                }, throwable -> {
                    mView.setClassroomCourse(false, throwable.getMessage(), null);
                    LogUtils.e("demoError", "获取班级关联课程异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getClassroomTopic(int classId, String orderType, int currentPage) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", String.valueOf(classId));
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassroomTopic(APP_KEY, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                classId, orderType, userId, currentPage)
                .subscribe(classroomTopicEntity -> {
                    if (classroomTopicEntity.isSuccess() && classroomTopicEntity.getEntity() != null) {
                        // Inside this branch isSuccess is already true, so the first argument is
                        // always true; the list and hasNextPage come straight from the entity.
                        mView.setClassroomTopic(classroomTopicEntity.isSuccess(), classroomTopicEntity.getMessage()
                                , classroomTopicEntity.getEntity().getList(), classroomTopicEntity.getEntity().isHasNextPage());
                    } else {
                        mView.setClassroomTopic(false, classroomTopicEntity.getMessage(), null, false);
                    }
                }, throwable -> {
                    mView.setClassroomTopic(false, throwable.getMessage(), null, false);
                    LogUtils.e("demoError", "获取班级详情话题列表异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void addClassroom(int classId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", String.valueOf(classId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.addClassroom(APP_KEY,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), classId, userId)
                .subscribe(confirmEntity -> {
                    // The content view is shown before any branch, so it is restored whatever the
                    // outcome of the reply, including the Toast-only cases.
                    mView.showContentView();
                    if (confirmEntity.isSuccess()) {
                        mView.classroomAdded(true, confirmEntity.getMessage(), false);
                    } else {
                        // These two exact server messages are shown only as a short Toast and
                        // classroomAdded is not called for them; any other failure message goes to
                        // the view. Matching uses the full text, so a reworded message falls to
                        // the else branch.
                        if (confirmEntity.getMessage().equals("满班班级，无法再加入学员")
                                || confirmEntity.getMessage().equals("已加入同课程其他班级")) {
                            Toast.makeText(DemoApplication.getAppContext(), confirmEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            mView.classroomAdded(false, confirmEntity.getMessage(), false);
                        }
                    }

                }, throwable -> {
                    mView.showContentView();
                    // The third argument is true only here, on a request error; every reply from
                    // the server, success or failure, passes false.
                    mView.classroomAdded(false, throwable.getMessage(), true);
                    LogUtils.e("demoError", "加入班级异常:" + throwable.getMessage());
                }));
    }
}
