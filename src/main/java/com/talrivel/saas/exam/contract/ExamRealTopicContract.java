package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;

import java.util.List;
import java.util.Map;

/**
 * <p>Title:ExamRealTopicContract</p>
 * <p>Description:真题练习契约类</p>
 *
 */
public interface ExamRealTopicContract {

    /**
     * All four callbacks are abstract. Each reports status and msg first, with its payload after
     * them.
     */
    interface View extends BaseViewI<ExamListEntity> {

        /**
         * 设置科目类别数据
         *
         * @param status   状态
         * @param msg      信息
         * @param itemList map数据
         */
        void setSubjectType(boolean status, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> itemList);

        /**
         * 设置考试列表
         *
         * @param status 状态
         * @param msg    信息
         * @param isLoad 是否加载
         * @param isFree 是否免费
         * @param beans  考试列表
         */
        void setExamPaperList(boolean status, String msg, List<ExamListEntity.EntityBean.ListBean> beans, boolean isLoad, boolean isFree, String limitTime);

        /**
         * 开始创建考试
         *
         * @param status 状态
         * @param msg    信息
         * @param bean   数据
         */
        void onStartExam(boolean status, String msg, CreateCustomExamEntity bean);

        /**
         * 免费自定义考试
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void onFreeOrder(boolean status, String msg, int res);
    }

    interface Presenter {

        /**
         * 获取科目类别
         */
        void getSubjectType();

        /**
         * 考试试卷列表
         *
         * @param subjectIds 科目id
         * @param order      排序
         * @param year       年
         * @param page       页
         */
        void getExamPaperList(String subjectIds, String order, String year, int page);

        /**
         * 开始考试
         *
         * @param examId 考试id
         */
        void startExam(String examId);

        /**
         * 免费自定义考试（创建订单）
         */
        void createFreeOrder(String shopId, String payType, String shopData, String orderForm, int index);
    }
}
