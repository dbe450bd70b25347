/*
 * A list row for a sectioned adapter. One constructor builds a titled header row, the other wraps
 * a SubjectTypeEntity.EntityBean item.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SubjectTypeSection extends SectionEntity<SubjectTypeEntity.EntityBean> {
    public SubjectTypeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SubjectTypeSection(SubjectTypeEntity.EntityBean enetity) {
        super(enetity);
    }
}
