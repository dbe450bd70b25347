package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the downloading list: a course header or one download.
 */
public class DownloadingSection extends SectionEntity<DownloadingNewEntity> {
    public DownloadingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DownloadingSection(DownloadingNewEntity entity) {
        super(entity);
    }
}
