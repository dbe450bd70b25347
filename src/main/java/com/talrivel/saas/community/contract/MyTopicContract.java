/*
 * Links a view and a presenter for listing the user's topics one page at a time, using
 * ClassroomTopicEntity rows, the same row type as a classroom's topic list.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;

import java.util.List;

public interface MyTopicContract {
    interface View extends BaseViewI<ClassroomTopicEntity> {

        /**
         * hasNextPage tells the view whether another page can be loaded.
         */
        void setMyTopicList(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> entity, boolean hasNextPage);

    }

    interface Presenter {

        /**
         * which filters the user's topics; the result arrives in setMyTopicList.
         */
        void getMyTopicList(int which, int page);

    }
}
