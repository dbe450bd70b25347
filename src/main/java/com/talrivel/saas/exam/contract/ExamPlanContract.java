package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * <p>Title:ExamPlanContract</p>
 * <p>Description:考试计划相关地方</p>
 *
 */
public interface ExamPlanContract {

    /**
     * Every callback has an empty default, so a screen overrides only the ones it handles and
     * anything else is dropped without error. isNeedCheckFace and userChecked hand planId, examId,
     * idType and idCardNo back with the result. The download callbacks report start, then progress
     * as an int, then the finished file with its url and examId.
     */
    interface View extends BaseViewI<ExamPlanEntity> {
        /**
         * 加载考试计划
         *
         * @param status 状态
         * @param msg    信息
         * @param beans  数据
         * @param isLoad 是否加载
         */
        default void setExamPlan(boolean status, String msg, List<ExamPlanEntity.EntityBean.ListBean> beans, boolean isLoad) {
        }

        /**
         * 考试计划继续考试
         *
         * @param status   状态
         * @param msg      信息
         * @param recordId 考试id
         */
        default void examPlanContinue(boolean status, String msg, int recordId, boolean isStartExam) {
        }

        /**
         * 考试计划开始考试
         *
         * @param status       状态
         * @param msg          信息
         * @param examRecordId 考试id
         */
        default void examPlanStart(boolean status, String msg, int examRecordId) {
        }

        /**
         * 设置完成考试数据
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         * @param type   类型
         */
        default void setExamQuestion(boolean status, String msg, ExamQuestionEntity res, int type, int examRecordId) {
        }

        /**
         * 响应考试计划结果
         *
         * @param status   状态
         * @param msg      信息
         * @param position 位置
         */
        default void respondExamPlanResult(boolean status, String msg, int position) {
        }

        /**
         * 是否需要认证
         */
        default void isNeedCheckFace(boolean status, String msg, String userId, String userName, int planId, int examId, int idType, String idCardNo, boolean isFilled) {
        }

        /**
         * 用户认证结果
         */
        default void userChecked(boolean status, String msg, boolean isSucceed, int planId, String userId, int examId, int idType, int selProcess, String idCardNo) {
        }

        /**
         * 专业科目设置数据
         */
        default void setSubjectData(Map<String, List<SubjectTypeEntity.EntityBean>> itemMap) {
        }

        /**
         * 年份分类点击事件
         *
         * @param isSuccess 是否成功
         * @param isHide    是否隐藏年份
         */
        default void showYearFilter(boolean isSuccess, boolean isHide) {
        }

        /**
         * 开始下载
         */
        default void downloadStart() {
        }

        /**
         * 下载进度
         *
         * @param progress 进度
         */
        default void downloadProgress(int progress) {
        }

        /**
         * 下载完成
         */
        default void downloadReady(File file, String filePath, boolean fileExists, String msg) {
        }
    }

    /**
     * Presenter methods also default to no-ops, so calling one the implementation did not override
     * does nothing and never reaches the View. getExamPlan takes size as a String but page as an
     * int. In checkUser, planId, type and isFreeCourse are adjacent ints, so passing them in the
     * wrong order still compiles. needCheckFace puts idCardNo before idType, the reverse of the
     * View callbacks, but their differing types make a swap fail to compile.
     */
    interface Presenter {
        /**
         * 获取专业科目数据
         */
        default void getSubjectType() {
        }

        /**
         * 获取考试计划信息
         *
         * @param subjectIds  科目id
         * @param typeStatus  状态
         * @param year        年份
         * @param name        名称
         * @param currentPage 页
         */
        default void getExamPlan(String subjectIds, String typeStatus, String year, String name, int currentPage) {
        }

        /**
         * 继续考试
         */
        default void continueExamPlan(int examPlanId, int planId, boolean isContinue) {
        }

        /**
         * 开始考试
         */
        default void startExamPlan(int examPlanId, int planId, int type) {
        }

        /**
         * 试题提交
         */
        default void respondExamPlan(int examPlanId, int position) {
        }

        /**
         * 完成计划的考试列表
         */
        default void getExamQuestion(int type, int examRecordId, int currentPage) {
        }

        /**
         * 是否开启认证
         */
        default void getShopSwitch() {
        }

        /**
         * 人脸认证
         *
         * @param userId       用户id
         * @param userName     用户名
         * @param idType       类型
         * @param idCardNo     id卡号
         * @param isFreeCourse 是否免费课程
         */
        default void needCheckFace(int planId, String userId, String userName, String idCardNo, int idType, int isFreeCourse) {
        }

        /**
         * 认证用户验证
         *
         * @param func 方法
         * @param type 类型
         */
        default void checkUser(int func, String userId, int planId, int type, int isFreeCourse, String userName) {
        }

        /**
         * 文件下载
         *
         * @param fileName 文件名
         * @param url      地址
         * @param dir      文件保存目录
         */
        default void downloadFile(String fileName, String url, File dir) {
        }

        /**
         * 下载取消
         */
        default void downloadCancel() {
        }
    }
}
