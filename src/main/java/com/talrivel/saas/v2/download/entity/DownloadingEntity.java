/*
 * Wraps a DownloadInfo for a sectioned list, where each entry is either a header with a title
 * string or a row carrying one DownloadInfo.
 */
package com.talrivel.saas.v2.download.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.koo96.sdk.DownloadInfo;

public class DownloadingEntity extends SectionEntity<DownloadInfo> {
    public DownloadingEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DownloadingEntity(DownloadInfo t) {
        super(t);
    }
}
