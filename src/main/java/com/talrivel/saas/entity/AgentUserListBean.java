package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of subordinate agents (the entity of BaseBean<AgentUserListBean>).
 */
public class AgentUserListBean {
    private int totalCount;
    private List<AgentUserBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<AgentUserBean> getList() {
        return list;
    }

    public static class AgentUserBean {
    }
}
