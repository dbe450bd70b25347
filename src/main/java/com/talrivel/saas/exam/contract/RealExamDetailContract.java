package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;

/**
 * <p>Title:RealExamDetailContract</p>
 * <p>Description:真题详情契约类</p>
 *
 */
public interface RealExamDetailContract {
    interface View extends BaseViewI<ExamPaperDataEntity> {

        /**
         * 设置试卷数据
         */
        void setExamPaperDetail(boolean isSuccess, String message, ExamPaperDataEntity.EntityBean bean);

        /**
         * 开始考试
         */
        void onStartExam(boolean status, String msg, CreateCustomExamEntity bean);

        /**
         * 免费自定义考试
         */
        void onFreeOrder(boolean status, String msg, int res);
    }

    /**
     * createFreeOrder takes four String ids in a row, so misordered arguments still compile.
     * paperId is an int, while startExam takes its id as a String.
     */
    interface Presenter {
        /**
         * 考试试卷数据
         */
        void getExamPaperDetail(int paperId);

        /**
         * 开始考试（真题）
         */
        void startExam(String examId);

        /**
         * 创建订单
         */
        void createFreeOrder(String userId, String periodId, String periodType, String vipId, int type);
    }
}
