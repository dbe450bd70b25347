package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Sub-question list row: a header holding the sub-question's trunk, or the sub-question itself.
 * t is declared again with the SubTrunkListBean bound so that adapters using the raw type still
 * read it as a SubTrunkListBean; both copies are set by the constructor.
 */
public class ExamSection2<
        T extends ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean>
        extends SectionEntity<T> {
    public T t;

    public ExamSection2(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSection2(T t) {
        super(t);
        this.t = t;
    }
}
