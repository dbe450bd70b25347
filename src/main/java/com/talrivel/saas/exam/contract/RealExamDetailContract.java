/*
 * Pairs a presenter with a view for one real exam paper. The presenter loads the paper's details,
 * starts that exam or creates a free order, and the view receives each result as a status, a
 * message and a payload.
 */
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
    /**
     * Each callback answers one Presenter request. onStartExam carries an entity, and onFreeOrder
     * carries an int.
     */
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
     * startExam and createFreeOrder take their ids as strings, while getExamPaperDetail takes an
     * int.
     */
    interface Presenter {
        /**
         * 考试试卷数据
         */
        void getExamPaperDetail(int examPaperId);

        /**
         * 开始考试（真题）
         */
        void startExam(String examId);

        /**
         * 创建订单
         */
        void createFreeOrder(String shopId, String payType, String shopData, String orderForm, int index);
    }
}
