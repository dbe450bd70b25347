package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Answer-card row: a header with the section's template name, or one question cell.
 */
public class ExamCardSection extends SectionEntity<ExamCardEntity> {

    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity entity) {
        super(entity);
    }
}
