package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Sticky EventBus event that hands the loaded questions to the analysis screen.
 */
public class DataEvent {
    private List<ExamQuestionEntity.EntityBean.ListBean> data;

    public DataEvent(List<ExamQuestionEntity.EntityBean.ListBean> data) {
        this.data = data;
    }

    public List<ExamQuestionEntity.EntityBean.ListBean> getData() {
        return data;
    }
}
