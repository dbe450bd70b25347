package com.talrivel.saas.community.entity;

/**
 * EventBus event: the class classroomId, opened from position, has been joined.
 */
public class JoinRefreshEvent {
    private int position;
    private int classroomId;

    public JoinRefreshEvent(int position, int classroomId) {
        this.position = position;
        this.classroomId = classroomId;
    }

    public int getClassroomId() {
        return classroomId;
    }

    public int getPosition() {
        return position;
    }
}
