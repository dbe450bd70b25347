/*
 * Describes publishing a topic. The presenter loads joined classes and a class's topic types,
 * uploads images and publishes, and the view receives the lists and the uploaded image result.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.TopicTypeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface PublishTopicContract {
    interface View extends BaseViewI<PublishTopicEntity> {

        /**
         * Unlike setJoinClass, this callback and updateImg carry no success flag or message.
         */
        void setClassesTopicType(List<TopicTypeEntity.EntityBean> beanList);

        void updateImg(ImgEntity imgEntity);

        /**
         * Joined classes arrive as QuestionTagEntity beans, the same type PublishContract uses for
         * tags.
         */
        void setJoinClass(boolean success,String msg, List<QuestionTagEntity.EntityBean> beanList);

    }

    interface Presenter {

        void getJoinClass();

        void getClassesTopicType(String classesId);

        /**
         * The uploaded result reaches the view as an ImgEntity in updateImg.
         */
        void updateImg(ArrayList<File> files);

        /**
         * Every field, including ids, the image and the permissions, is passed as a String.
         */
        void publishTopic(String content, String title, String classId, String classify, String replyPermission, String topicImg, String lookPermission);

    }
}
