/*
 * Covers posting a question. The presenter fetches question types, tags, teachers and the type for
 * a chosen teacher, uploads images, then submits. Each step is answered by its own view callback
 * carrying a success flag and a message.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface PublishContract {
    interface View extends BaseViewI<PublishEntity> {

        void setQuestionType(boolean success,String msg, List<QuestionTypeEntity.EntityBean.ListBean> beanList);

        void setQuestionTag(boolean success, String message, List<QuestionTagEntity.EntityBean> beans);

        /**
         * Teachers reuse the QuestionTagEntity beans that tags use.
         */
        void setQuestionTeacher(boolean success, String message, List<QuestionTagEntity.EntityBean> beanList);

        void setQuestionTypeByTeacherId(boolean success, String message, int id, String name);

        /**
         * Both keys and values are Strings; a LinkedHashMap keeps its entries in insertion order.
         */
        void imagesUpload(boolean success, String message, LinkedHashMap<String, String> imgAllUrlMap);

        void submit(boolean success, String message, boolean fee, int questionDetailId, String content);

    }

    interface Presenter {

        void getQuestionType();

        void getQuestionTag();

        void getQuestionTeacher();

        void getQuestionTypeByTeacherId(int teacherId);

        void uploadImages(ArrayList<File> files);

        /**
         * imageStr passes the images as one String; privacy and isFree are ints rather than
         * booleans.
         */
        void submit(String context, String imageStr, int teacherId, int typeId, int tagId, int privacy, int isFree, int packageId, int courseId, int catalogId);

    }
}
