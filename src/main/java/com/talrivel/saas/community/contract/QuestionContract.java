package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.QuestionEntity;

import java.util.List;

public interface QuestionContract {
    interface View extends BaseViewI<QuestionEntity> {

        void setQuestion(boolean success, String msg, List<QuestionEntity.EntityBean.ListBean> beanList, boolean hasNextPage);

    }

    interface Presenter {

        /**
         * orderType, recommendType and communitySearch are Strings; hasNextPage in setQuestion tells
         * whether another page can be loaded.
         */
        void getQuestion(String orderType, String recommendType, String communitySearch, int currentPage);

    }
}
