/*
 * Runs a bound Android service whose binder turns a download request into at most one queued
 * download per course, catalog name and parent name. The request is first checked against
 * OWN_DOWNLOAD_INFO rows through a fresh greenDAO session. It is then handed to
 * DownloadManagerUtils, which returns an id that addUIInfo stores with the course's display data.
 * Every path ends by posting a sticky DownloadMessage of DOWNLOAD_ERROR, HASDOWNLOAD or
 * ADD_DOWNLOAD_SUCCESS, so a subscriber that registers after the call still receives the last
 * outcome. The service keeps no state between calls.
 */
package com.talrivel.saas.course96k.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Download service started and bound by binder.DownloadBinder. Its binder queues koo96 downloads
 * through DownloadManagerUtils and posts the outcome as a sticky DownloadMessage.
 */
public class MyDownLoadService extends Service {
    private static final String TAG = "zqdown";

    private class DownloadServiceBinder extends Binder implements ImplDownloadService {
        @Override
        public void gotoDownload(String videoCode, boolean isCatalog, boolean isVideo, int parentCatalogIndex,
                                 int catalogIndex, int courseId, String courseImageUrl, String courseName,
                                 String catalogName, String parentName, int index) {
            // Delegates to the outer service's gotoDownload, where the duplicate check, the
            // queueing and the event posting take place.
            MyDownLoadService.this.gotoDownload(videoCode, isVideo, courseId, courseImageUrl, courseName,
                    catalogName, parentName);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind is enough, because it holds no state of its own and only calls
        // into the service.
        return new DownloadServiceBinder();
    }

    /**
     * DownloadBinder starts the service with the action "STOP.SERVICE.NSKDOWNLOADSERVICE" when it
     * is not running yet, so the action only tags the start; stopping is DownloadBinder.stopService.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks Android to recreate the service after its process is killed; the
        // intent, which may be null on such a restart, is never read.
        return START_STICKY;
    }

    /**
     * A row already stored for the same course, catalog and parent names counts as downloaded.
     * Otherwise the url is queued (type 2 video, 3 audio) and its display row written.
     */
    private void gotoDownload(String videoCode, boolean isVideo, int courseId, String courseImageUrl,
                              String courseName, String catalogName, String parentName) {
        if (TextUtils.isEmpty(videoCode)) {
            EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_ERROR));
            return;
        }
        String cId = String.valueOf(courseId);
        try {
            // COURSE_ID is a TEXT column, so the int course id is turned into its decimal string
            // first; for example, course 42 matches rows stored as "42".
            List<OwnDownloadInfo> stored = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao()
                    .queryBuilder().where(OwnDownloadInfoDao.Properties.CourseId.eq(cId)).list();
            for (OwnDownloadInfo info : stored) {
                // TextUtils.equals is null-safe, so two null catalog names, or two null parent
                // names, count as a match.
                if (TextUtils.equals(info.getCatalogName(), catalogName)
                        && TextUtils.equals(info.getParentName(), parentName)) {
                    EventBus.getDefault().postSticky(new DownloadMessage(Cons.HASDOWNLOAD));
                    return;
                }
            }
            // The second argument selects the media type: 2 for video and 3 for audio. An empty
            // returned id is treated as failure before any display row is built.
            String downloadId = DownloadManagerUtils.getInstance().add(videoCode, isVideo ? 2 : 3);
            if (TextUtils.isEmpty(downloadId)) {
                EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_ERROR));
                return;
            }
            OwnDownloadInfo downloadInfo = new OwnDownloadInfo();
            downloadInfo.setDownloadId(downloadId);
            downloadInfo.setImageUrl(courseImageUrl);
            downloadInfo.setCourseId(cId);
            downloadInfo.setCourseName(courseName);
            downloadInfo.setCatalogName(catalogName);
            downloadInfo.setParentName(parentName);
            // The shop url and name come from preferences, and fall back to an empty string when
            // none is stored.
            downloadInfo.setShopUrl(PreferencesUtils.getString(this, Constant.SHOP_KEY, ""));
            downloadInfo.setShopName(PreferencesUtils.getString(this, Constant.SHOP_NAME, ""));
            DownloadManagerUtils.getInstance().addUIInfo(downloadInfo);
            EventBus.getDefault().postSticky(new DownloadMessage(Cons.ADD_DOWNLOAD_SUCCESS));
        } catch (Exception e) {
            // Any failure in the query, the queueing or addUIInfo is logged and reported as
            // DOWNLOAD_ERROR instead of reaching the binder's caller.
            Log.i(TAG, "gotoDownload error:" + e.getMessage());
            EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_ERROR));
        }
    }
}
