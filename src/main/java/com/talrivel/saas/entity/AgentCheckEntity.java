package com.talrivel.saas.entity;

/**
 * Reply of the agent check; entity is the agent status (2 opens the promotion center).
 */
public class AgentCheckEntity {
    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
