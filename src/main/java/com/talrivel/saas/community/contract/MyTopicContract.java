package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;

import java.util.List;

public interface MyTopicContract {
    interface View extends BaseViewI<ClassroomTopicEntity> {

        void setMyTopicList(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> entity, boolean is_loadMore);

    }

    interface Presenter {

        /**
         * publicState filters the user's topics; the result arrives in setMyTopicList.
         */
        void getMyTopicList(int publicState, int page);

    }
}
