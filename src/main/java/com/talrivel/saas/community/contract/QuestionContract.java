package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.QuestionEntity;

import java.util.List;

public interface QuestionContract {
    interface View extends BaseViewI<QuestionEntity> {

        void setQuestion(boolean success, String msg, List<QuestionEntity.EntityBean.ListBean> beanList, boolean isLoadMore);

    }

    interface Presenter {

        /**
         * type, keyword and orderType are Strings; isLoadMore in setQuestion tells append from
         * replace.
         */
        void getQuestion(String type, String keyword, String orderType, int page);

    }
}
