package com.talrivel.saas.service;

/**
 * Binder interface of course96k.service.MyDownLoadService, reached through
 * DownloadBinder.getInstance(ctx).getDownloadService().
 */
public interface ImplDownloadService {

    /**
     * Queues the download of one directory item (video or audio) and stores its display row. The
     * outcome is posted sticky as a course96k.Message.DownloadMessage.
     */
    void gotoDownload(String videoCode, boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex,
                      int courseId, String courseImageUrl, String courseName, String catalogName, String parentName,
                      int index);
}
