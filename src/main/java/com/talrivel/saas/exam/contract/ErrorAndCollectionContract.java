package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;

import java.util.List;

/**
 * <p>Title:ErrorAndCollectionContract</p>
 * <p>Description:错题和收藏契约类</p>
 *
 */
public interface ErrorAndCollectionContract {

    /**
     * Every callback has an empty default, so a screen overrides only the ones it handles. A
     * result sent to a callback it did not override is dropped without error.
     */
    interface View extends BaseViewI<ErrorAndCollectionEntity> {

        /**
         * 设置错题数据
         *
         * @param status  状态
         * @param message 信息
         * @param beans   高频错题集合
         */
        default void setErrorInfo(boolean status, String message, List<ErrorAndCollectionEntity.EntityBean.ErrorTypeMapBean> beans) {
        }

        /**
         * 开始错题考试
         *
         * @param status 状态
         * @param msg    信息
         * @param res    考试id
         */
        default void startErrorQuestionExam(boolean status, String msg, int res) {
        }

        /**
         * 设置收藏数据
         *
         * @param status 状态
         * @param msg    信息
         * @param beans  章节类别集合
         */
        default void setCollectionInfo(boolean status, String msg, List<CollectionBaseInfoEntity.EntityBean> beans) {
        }

        /**
         * 开始收藏考试
         *
         * @param status 状态
         * @param msg    信息
         * @param res    考试id
         */
        default void startCollectionExam(boolean status, String msg, int res) {
        }

    }

    /**
     * Unlike the View, none of these methods has a default body, so an implementation must provide
     * all four.
     */
    interface Presenter {

        void getErrorInfo(long userId);

        void getCollectionInfo(long userId);

        void startErrorQuestionExam(long userId, String subjectIds, int mode, int type, String number);

        void startCollectionExam(long userId, String subjectIds, int mode, int type, String number);

    }
}
