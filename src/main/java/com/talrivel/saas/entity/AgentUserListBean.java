/*
 * Holds one page of a subordinate-agent listing: the overall count plus this page's agents, each
 * with avatar, name, mobile and creation time as plain strings.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of subordinate agents (the entity of BaseBean<AgentUserListBean>).
 */
public class AgentUserListBean {
    /**
     * Counts agents across all pages, so it can be larger than list.size(), which covers only the
     * current page.
     */
    private int totalCount;
    private List<AgentUserBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<AgentUserBean> getList() {
        return list;
    }

    public static class AgentUserBean {
        private String avatar;
        private String agentUserName;
        private String mobile;
        private String createTime;

        public String getAvatar() {
            return avatar;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
