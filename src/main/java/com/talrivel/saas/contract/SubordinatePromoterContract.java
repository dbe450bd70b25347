/*
 * Contract for listing sub-promoters. queryChildAgentUserList takes an agent id and a page number,
 * both as Strings. The View adds nothing to BaseViewI and is typed to BaseBean<AgentUserListBean>.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;

/**
 * 下级推广员契约类：applyResult 表示没有更多数据
 */
public interface SubordinatePromoterContract {
    interface View extends BaseViewI<BaseBean<AgentUserListBean>> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String currentPage);
    }
}
