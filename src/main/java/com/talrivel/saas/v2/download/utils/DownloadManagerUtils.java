/*
 * Process-wide singleton over the download SDK and the local greenDAO database. init hands the SDK
 * a download path and this object as init callback; once onComplete fires, it becomes the SDK
 * status listener and relays each DownloadInfo to registered progress listeners. Task methods pass
 * download ids straight to the SDK, and delete also drops the matching OwnDownloadInfo row. The
 * remaining methods manage two study tables: StudyRecodeItem rows, appended by insertItem with
 * only the highest-Id row updated, and StudyRecode rows looked up by catalogId. Each database
 * method calls GreenDaoManager's getNewSession.
 */
package com.talrivel.saas.v2.download.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;
import com.talrivel.saas.course96k.download.greendao.DaoSession;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeItemDao;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerUtils implements DownloadManager.OnDownloaderInitCompleteListener, DownloadManager.OnDownloadStatusChangedListener {
    private final String TAG = "96kooDownloadManager";
    /**
     * Raw SQL returning one OWN_DOWNLOAD_INFO row per distinct non-zero parent id; which row of
     * each group comes back is left to SQLite.
     */
    private final String QUERY_PARENT_CHAPTER =
            "SELECT * FROM OWN_DOWNLOAD_INFO WHERE " +
                    OwnDownloadInfoDao.Properties.ParentId.columnName + " !=0  GROUP BY " + OwnDownloadInfoDao.Properties.ParentId.columnName;
    /**
     * Created on the first add; until then it is null, which onDownloadStatusChanged treats as no
     * listeners.
     */
    private List<OnDownloadProgressListener> onProgressListeners;

    public interface OnDownloadProgressListener {
        void onDownloadProgress(DownloadInfo downloadInfo);
    }

    /**
     * Pairs a snapshot of StudyRecodeItem rows with StudyRecode rows, filled by generateData and
     * generateDataByMaterialType.
     */
    static class RecordModel {
        private List<StudyRecodeItem> recodeItemList;
        private List<StudyRecode> recodeList;

        public List<StudyRecodeItem> getRecodeItemList() {
            return recodeItemList;
        }

        public void setRecodeItemList(List<StudyRecodeItem> recodeItemList) {
            this.recodeItemList = recodeItemList;
        }

        public List<StudyRecode> getRecodeList() {
            return recodeList;
        }

        public void setRecodeList(List<StudyRecode> recodeList) {
            this.recodeList = recodeList;
        }
    }

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private volatile static DownloadManagerUtils instance;

    public static DownloadManagerUtils getInstance() {
        if (instance == null) {
            synchronized (DownloadManagerUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new DownloadManagerUtils();
                }
            }
        }

        return instance;
    }

    private DownloadManagerUtils() {
    }

    /**
     * Call once before relying on the SDK; the result arrives in onComplete or onError, and
     * onError only logs, so a failed init leaves progress listeners without updates.
     */
    public void init() {
        Log.i(TAG, "init");
        DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "init complete");
        // The relay starts only here, so progress listeners registered before initialisation
        // completes receive nothing until then.
        DownloadManager.setOnDownloadStatusChangedListener(this);
    }

    @Override
    public void onError(Exception e) {
        Log.i(TAG, "init error：" + e.getMessage());
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo downloadInfo) {
        if (onProgressListeners != null) {
            // Dispatch runs over a copy, so a listener may add or remove listeners during it.
            List<OnDownloadProgressListener> listeners = new ArrayList<>(onProgressListeners);
            // size comes from the copy, so the loop count is fixed for this dispatch; a null entry
            // is skipped but still logged with its index.
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnDownloadProgressListener l = listeners.get(i);
                if (l != null) {
                    l.onDownloadProgress(downloadInfo);
                }
                Log.i(TAG, "download listener(" + i + ")：" + downloadInfo.getId() + "/progress=" + downloadInfo.getProgress());
            }
        }
    }

    /**
     * Returns the id the SDK assigns; callers pass it to start, stop and delete.
     */
    public String add(@NonNull String url, int type) {
        String downloadId = DownloadManager.add(url, type, 10);
        Log.i(TAG, "add：" + downloadId);

        return downloadId;
    }

    public void start(@NonNull String downloadId) {
        DownloadManager.start(downloadId);
        Log.i(TAG, "start：" + downloadId);
    }

    public void stop(@NonNull String downloadId) {
        DownloadManager.stop(downloadId);
        Log.i(TAG, "stop：" + downloadId);
    }

    public void delete(@NonNull String downloadId) {
        Log.i(TAG, "delete：" + downloadId);
        // The SDK task goes first, then the OwnDownloadInfo row with the same downloadId; unique()
        // expects at most one such row and returns null when none exists, leaving the table
        // untouched.
        DownloadManager.delete(downloadId);
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        OwnDownloadInfoDao downloadInfoDao = daoSession.getOwnDownloadInfoDao();
        OwnDownloadInfo downloadInfo = downloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).build().unique();
        if (downloadInfo != null) {
            downloadInfoDao.delete(downloadInfo);
        }
    }

    public void addUIInfo(OwnDownloadInfo info) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        OwnDownloadInfoDao downloadInfoDao = daoSession.getOwnDownloadInfoDao();
        // Plain insert of the row as given; getDownloadUIInfo returns it and delete removes it by
        // its downloadId.
        downloadInfoDao.insert(info);
    }

    /**
     * 获取正在下载和等待下载列表
     */
    @NonNull
    public List<DownloadInfo> getDownloadingInfo() {
        List<DownloadInfo> infos = new ArrayList<>();
        List<DownloadInfo> allInfos = DownloadManager.listDownloadInfo();

        // Keeps only statuses 3, 8, 5, 2 and 6, the ones DownloadingAdapter gives status text;
        // entries with statuses 3, 4 and 6 yield the 3 and 6 entries in SDK order.
        for (DownloadInfo info : allInfos) {
            switch (info.getStatus()) {
                case 3://下载中
                case 8://停止
                case 5://下载失败
                case 2://等待下载
                case 6://等待下载
                    infos.add(info);
                    break;
                default:
                    break;
            }
        }//for

        Log.i(TAG, "getDownloadingInfo：size=" + infos.size());
        return infos;
    }

    @NonNull
    public List<DownloadInfo> getDownloadInfo() {
        // Returns the SDK list unfiltered, including entries getDownloadingInfo would skip.
        List<DownloadInfo> allInfos = DownloadManager.listDownloadInfo();

        Log.i(TAG, "getDownloadInfo：size=" + allInfos.size());
        return allInfos;
    }

    @NonNull
    public List<OwnDownloadInfo> getDownloadUIInfo() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        OwnDownloadInfoDao downloadInfoDao = daoSession.getOwnDownloadInfoDao();
        // Every OwnDownloadInfo row, with no filtering by status or user.
        List<OwnDownloadInfo> list = downloadInfoDao.loadAll();
        Log.i(TAG, "getDownloadUIInfo：size=" + list.size());

        return list;
    }

    public void addOnDownloadProgressListener(OnDownloadProgressListener listener) {
        if (onProgressListeners == null) {
            onProgressListeners = new ArrayList<>();
        }
        // Duplicates are allowed; a listener added twice is called twice per status change.
        onProgressListeners.add(listener);
    }

    public void removeOnDownloadProgressListener(OnDownloadProgressListener listener) {
        if (onProgressListeners != null) {
            if (!onProgressListeners.isEmpty()) {
                // ArrayList.remove drops only the first equal entry, so each duplicate add needs
                // its own remove.
                onProgressListeners.remove(listener);
            }
        }
    }

    public void clearOnDownloadProgressListener() {
        if (onProgressListeners != null) {
            // Empties the list but keeps it allocated, so later adds reuse it.
            onProgressListeners.clear();
        }
    }

    /**
     * 添加视频播放扫描记录
     */
    public void insertItem(long buyCourseId, long courseId, long catalogId, String materialTypeKey, long duration, long materiaId, int finish, int fastForWard) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        StudyRecodeItem recodeItem = new StudyRecodeItem();
        // userId is read from preferences on every insert, tying the row to the user stored at
        // that moment.
        recodeItem.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        recodeItem.setBuyCourseId(buyCourseId);
        recodeItem.setCourseId(courseId);
        recodeItem.setCatalogId(catalogId);
        // Source is fixed at 5 for every row written here, the same value insertRecord uses.
        recodeItem.setSource(5);
        recodeItem.setMaterialTypeKey(materialTypeKey);
        recodeItem.setDuration(duration);
        recodeItem.setMaterialId(materiaId);
        recodeItem.setFinish(finish);
        recodeItem.setFastForward(fastForWard);

        // Each call appends a new row, even for a catalogId already present; updateItem later
        // edits whichever row has the highest Id.
        studyRecodeItemDao.insert(recodeItem);

        Log.i(TAG, "insertItem:catalogId=" + catalogId);
        Log.i(TAG, "insertItem:type=" + materialTypeKey);
    }

    /**
     * 移除视频播放扫描记录
     */
    public void removeItem(long catalogId) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        try {
            // Deletes every item for catalogId in one transaction; a failure is printed and
            // swallowed, and removeItem is logged either way.
            List<StudyRecodeItem> recordList = studyRecodeItemDao.queryBuilder()
                    .where(StudyRecodeItemDao.Properties.CatalogId.eq(catalogId)).list();

            studyRecodeItemDao.deleteInTx(recordList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "removeItem");
    }

    /**
     * 更新学习时长和学习进度
     */
    public void updateItem(long duration, int finish) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        // The whole table is loaded in descending Id order so that only the row with the highest
        // Id is updated; an empty table changes nothing and logs a failure.
        List<StudyRecodeItem> list = studyRecodeItemDao.queryBuilder()
                .orderDesc(StudyRecodeItemDao.Properties.Id).list();
        if (!list.isEmpty()) {
            StudyRecodeItem item = list.get(0);
            item.setDuration(duration);
            item.setFinish(finish);
            studyRecodeItemDao.update(item);

            Log.i(TAG, "updateItem:duration=" + duration + "/catalogId=" + item.getCatalogId());
        } else {
            Log.i(TAG, "updateItem failure");
        }
    }

    public List<StudyRecodeItem> loadAllItemExceptTop() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();
        List<StudyRecodeItem> recordList = studyRecodeItemDao.queryBuilder()
                .orderDesc(StudyRecodeItemDao.Properties.Id).list();
        // Drops the highest-Id row, so Ids 7, 5, 3 return 5 and 3 in that order; an empty table
        // returns an empty list.
        if (!recordList.isEmpty()) {
            recordList.remove(0);
        }

        return recordList;
    }

    /**
     * 获取所有已扫描播放记录
     */
    public List<StudyRecodeItem> loadAllItem() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        // Order follows the DAO's loadAll, not descending Id as in the two methods above.
        return studyRecodeItemDao.loadAll();
    }

    public List<StudyRecodeItem> loadAllItemByMaterialType(String materialTypeKey) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();
        // Exact equality on materialTypeKey; removeAllItemByMaterialType uses the same filter.
        return studyRecodeItemDao.queryBuilder()
                .where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(materialTypeKey)).list();
    }

    public void removeAllItemByMaterialType(String materialTypeKey) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        List<StudyRecodeItem> list = studyRecodeItemDao.queryBuilder().where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(materialTypeKey)).list();
        // One transaction deletes all matches; when none match, nothing is deleted.
        studyRecodeItemDao.deleteInTx(list);
        Log.i(TAG, "removeAllItem Of " + materialTypeKey);
    }

    /**
     * 移除所有视频播放扫描记录
     */
    public void removeAllItem() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = daoSession.getStudyRecodeItemDao();

        // Clears every StudyRecodeItem row of every user, with no filter.
        studyRecodeItemDao.deleteAll();
        Log.i(TAG, "removeAllItem");
    }

    /**
     * 添加完成播放记录
     */
    public void insertRecord(long buyCourseId, long courseId, long catalogId, String materialTypeKey,
                             long duration, int finish, long watchDuration) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        StudyRecode record = new StudyRecode();
        record.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        record.setBuyCourseId(buyCourseId);
        record.setCourseId(courseId);
        record.setCatalogId(catalogId);
        record.setSource(5);
        record.setMaterialTypeKey(materialTypeKey);
        record.setDuration(duration);
        record.setFinish(finish);
        record.setWatchDuration(watchDuration);

        // insertOrReplace replaces a row that conflicts on a key instead of failing, unlike
        // insertItem's plain insert.
        studyRecodeDao.insertOrReplace(record);

        Log.i(TAG, "insertRecord:catalogId=" + catalogId);
        Log.i(TAG, "insertRecord:type=" + materialTypeKey);
    }

    /**
     * 删除完成播放记录
     */
    public void removeRecord(long catalogId) {
        try {
            // Session creation sits inside the try here, so its failures are swallowed too, unlike
            // in removeItem.
            DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
            StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();
            // Deletes every record for this catalogId, and none when there is no match.
            List<StudyRecode> recordList = studyRecodeDao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list();

            studyRecodeDao.deleteInTx(recordList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "removeRecord");
    }

    public void updateRecord(long catalogId, long duration, long watchDuration, int finish) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        // unique() needs at most one StudyRecode per catalogId, as greenDAO throws on several
        // matches; no match logs a failure and writes nothing.
        StudyRecode record = studyRecodeDao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).unique();
        if (record != null) {
            record.setDuration(duration);
            record.setWatchDuration(watchDuration);
            record.setFinish(finish);
            studyRecodeDao.update(record);

            Log.i(TAG, "updateRecord:duration=" + duration + "/watchDuration=" + watchDuration + "/catalogId=" + catalogId);
        } else {
            Log.i(TAG, "updateRecord failure");
        }
    }

    /**
     * 获取所有完成扫描播放记录
     */
    public List<StudyRecode> loadAllRecord() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        // Returns rows of every stored userId; no user filter is applied.
        return studyRecodeDao.loadAll();
    }

    public List<StudyRecode> loadAllRecordByMaterialType(String materialTypeKey) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        return studyRecodeDao.queryBuilder().where(StudyRecodeDao.Properties.MaterialTypeKey.eq(materialTypeKey)).list();
    }

    public List<StudyRecode> loadAllRecordByCatalogId(long catalogId) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        // Returns a list, so several rows for one catalogId all come back, unlike updateRecord's
        // unique lookup.
        return studyRecodeDao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list();
    }

    /**
     * 删除所有扫描播放记录
     */
    public void removeAllRecord() {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        // Deletes every StudyRecode row; StudyRecodeItem rows need removeAllItem separately.
        studyRecodeDao.deleteAll();

        Log.i(TAG, "removeAllRecord");
    }

    public void removeAllRecordByMaterialType(String materialTypeKey) {
        DaoSession daoSession = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = daoSession.getStudyRecodeDao();

        List<StudyRecode> list = studyRecodeDao.queryBuilder().where(StudyRecodeDao.Properties.MaterialTypeKey.eq(materialTypeKey)).list();
        // All records with this exact type key are deleted in one transaction.
        studyRecodeDao.deleteInTx(list);
        Log.i(TAG, "removeAllRecord Of " + materialTypeKey);
    }

    /**
     * 生成本地数据
     */
    private RecordModel generateDataByMaterialType(String materialTypeKey) {
        RecordModel model = new RecordModel();
        // The two lists come from separate queries in separate sessions, so they are not read in
        // one transaction.
        model.setRecodeItemList(loadAllItemByMaterialType(materialTypeKey));
        model.setRecodeList(loadAllRecordByMaterialType(materialTypeKey));
        return model;
    }

    private RecordModel generateData() {
        RecordModel model = new RecordModel();
        // Same pairing with no type filter, using loadAllItem and loadAllRecord.
        model.setRecodeItemList(loadAllItem());
        model.setRecodeList(loadAllRecord());
        return model;
    }
}
